package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a toast, long or short. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
