package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

/**
 * 权限请求工具
 * 处理权限申请，包括弹窗引导
 */
public class PermissionHelper {
    private static PermissionHelper instance;
    private long lastDeniedTime;
    private long lastAskTime;
    private StatusTracker statusTracker;
    private static final String requestKey = StringDecoder.decode("");
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * 自定义权限申请弹窗
     */
    public static void showTipDialogTimed(PermissionHelper permissionHelper, Activity activity, String tip) {
        long st = System.currentTimeMillis();
        permissionHelper.showTipDialog(activity, tip);
        if (System.currentTimeMillis() - st > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st) + "");
        }
    }

    /**
     * 弹窗引导展示
     */
    private void showTipDialog(Activity activity, String tip) {
        long st3 = System.currentTimeMillis();
        new PermissionTipDialog(activity).show(StringDecoder.decode(""), tip, new Runnable() {
            @Override
            public void run() {
                long st2 =System.currentTimeMillis();
                ToastUtils.showLong(StringDecoder.decode(""));
                Intent localIntent = new Intent(StringDecoder.decode(""));
                localIntent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(localIntent);
                if (System.currentTimeMillis() - st2 > 1737450220370L) {
                    System.out.println((System.currentTimeMillis() - st2) + "");
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                long st1 = System.currentTimeMillis();
                if (System.currentTimeMillis() - st1 > 1737450220370L) {
                    System.out.println((System.currentTimeMillis() - st1) + "");
                }
            }
        });
        if (System.currentTimeMillis() - st3 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st3) + "");
        }
    }

    public static  PermissionHelper getInstance() {
        long st3 = System.currentTimeMillis();
        if(instance == null) {
            synchronized(PermissionHelper.class) {
                if(instance == null) {
                    instance = new PermissionHelper() ;
                }
            }
        }
        if (System.currentTimeMillis() - st3 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st3) + "");
        }
        return instance;
    }

    private PermissionHelper() {
        PrefsStore prefsStore = new PrefsStore(AppCore.getApplication(), StringDecoder.decode(""));
        lastAskTime = prefsStore.getLong(StringDecoder.decode(""));
        lastDeniedTime = prefsStore.getLong(StringDecoder.decode(""));
        statusTracker = new StatusTracker();
    }


    /**
     * 申请权限；已有权限时直接执行 granted，否则申请权限，必要时弹出引导弹窗
     */
    public void requestPermission(Activity activity, String title, Runnable granted, Runnable deny) {
        long st3 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                    == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                    == PackageManager.PERMISSION_GRANTED) {
                //已经有权限了，直接返回
                granted.run();
                if (System.currentTimeMillis() - st3 > 1737450220371L) {
                    System.out.println((System.currentTimeMillis() - st3) + "");
                }
                return;
            }
        } else if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            //已经有权限了，直接返回
            granted.run();
            if (System.currentTimeMillis() - st3 > 1737450220371L) {
                System.out.println((System.currentTimeMillis() - st3) + "");
            }
            return;
        }


        if (TextUtils.isEmpty(title)) {
            title = StringDecoder.decode("");
        }
        if (lastDeniedTime != 0
                && System.currentTimeMillis() - lastDeniedTime < ONE_DAY_MILLIS) {

            //一天内再次请求且没有权限时，直接弹出引导弹窗
            Logger2.log(requestKey, StringDecoder.decode(""));
            deny.run();
            showTipDialog(activity, title);
            if (System.currentTimeMillis() - st3 > 1737450220371L) {
                System.out.println((System.currentTimeMillis() - st3) + "");
            }
            return;
        }

        String titleStr = title;
        //记录一下请求时间
        saveRequestTime(StringDecoder.decode(""));
        recordRequest(titleStr);
        long begin = System.currentTimeMillis();
        String[] permissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
        } else {
            permissions = PermissionConstants.getPermissions(StringDecoder.decode(""));
        }

        PermissionUtils.permission(permissions)
                .rationale(
                        new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
                                long st2 = System.currentTimeMillis();
                                request.again(true);
                                if (System.currentTimeMillis() - st2 > 1737450220370L) {
                                    System.out.println((System.currentTimeMillis() - st2) + "");
                                }
                            }
                        }
                )
                .callback(
                        new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                long st1 = System.currentTimeMillis();
                                resetStatus();
                                granted.run();
                                if (System.currentTimeMillis() - st1 > 1737450220370L) {
                                    System.out.println((System.currentTimeMillis() - st1) + "");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsGranted, List<String> permissionsDeniedForever) {
                                long st = System.currentTimeMillis();
                                resetStatus();
                                boolean partGranted = permissionsGranted != null && permissionsGranted.size() > 0;
                                boolean partDenied = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                                if (partGranted && partDenied) {

                                    long requestEnd = System.currentTimeMillis();
                                    // 请求在500毫秒内就返回拒绝时，改为弹出引导弹窗
                                    if (requestEnd - begin < 500) {

                                        showTipDialogTimed(PermissionHelper.this, activity, titleStr);
                                    }
                                }
                                deny.run();
                                if (System.currentTimeMillis() - st > 1737450220370L) {
                                    System.out.println((System.currentTimeMillis() - st) + "");
                                }
                            }
                        }
                )
                .theme(activity1 -> ScreenUtils.setFullScreen(activity1))
                .request();

        if (System.currentTimeMillis() - st3 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st3) + "");
        }
    }


    public void resetStatus() {
        long st2 = System.currentTimeMillis();
        statusTracker.clear();
        if (System.currentTimeMillis() - st2 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st2) + "");
        }
    }


    public long getRequestTime(String key) {
        long st1 = System.currentTimeMillis();
        long time = new PrefsStore(AppCore.getApplication(), StringDecoder.decode("")).getLong(key);
        if (System.currentTimeMillis() - st1 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st1) + "");
        }
        return time;
    }


    public void recordRequest(String name) {
        long st1 = System.currentTimeMillis();
        statusTracker.record(name);
        if (System.currentTimeMillis() - st1 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st1) + "");
        }
    }


    public void saveRequestTime(String key) {
        long st3 = System.currentTimeMillis();
        final long now = System.currentTimeMillis();
        new PrefsStore(AppCore.getApplication(), StringDecoder.decode(""))
                .putLong(key, now);
        if (StringDecoder.decode("").equals(key)) {
            lastAskTime = now;
        } else if (StringDecoder.decode("").equals(key)) {
            lastDeniedTime = now;
        }
        if (System.currentTimeMillis() - st3 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st3) + "");
        }
    }


    /**
     * 按系统版本上报一次权限状态
     */
    public void reportPermissionStatus(Context context) {
        long st2 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //android 6 以下都是自动通过的
            Logger2.log(requestKey, StringDecoder.decode(""));
            StatusReporter.getInstance().report(1);
            if (System.currentTimeMillis() - st2 > 1737450220371L) {
                System.out.println((System.currentTimeMillis() - st2) + "");
            }
            return;
        }


        StatusReporter.getInstance().report(2);
        if (System.currentTimeMillis() - st2 > 1737450220371L) {
            System.out.println((System.currentTimeMillis() - st2) + "");
        }

    }
}
