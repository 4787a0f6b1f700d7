package unnamed;

import android.text.TextUtils;

/** Reads the device id in the background at start, so that later reads find it in {@link SharedParams}. */
public class InitTask {
    public void execute() {
        BackgroundExecutor.execute(() -> {
            String id = DeviceUtils.getDeviceId(AppCore.getApplication());
            if (!TextUtils.isEmpty(id) && TextUtils.isEmpty(AppCore.getSharedParams().getDeviceId())) {
                AppCore.putSharedParam(id);
            }
        });
    }
}
