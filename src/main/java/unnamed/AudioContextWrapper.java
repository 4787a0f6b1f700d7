package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioContextWrapper extends ContextWrapper {
    public AudioContextWrapper(Context context) {
        super(context);
    }

    public static ContextWrapper wrap(Context context, int scene) {
        boolean shouldUpdate = scene != -2;
        if (shouldUpdate) {
            ContextHelper.prepare(context, scene);
        }
        return new AudioContextWrapper(context);
    }

    @Override
    public Object getSystemService(String name) {
        if (android.content.Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        } else {
            return super.getSystemService(name);
        }
    }

}
