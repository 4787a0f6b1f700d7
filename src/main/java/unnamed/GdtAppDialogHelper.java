/*
 * Shows the GDT SDK's open-or-install app dialog, routes the user's button choice to an
 * AppActionCallback, and reports each outcome as a stats event. showAppDialog stores the SDK's
 * return code in the static dialogResult field. The click handlers read that field to choose
 * INSTALL (code 1) or OPEN (any other code), for either the primary or the secondary action.
 * Because dialogResult is shared static state, each new showAppDialog call replaces the code that
 * any pending click will read.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAppDialogHelper {

    /**
     * Primary path, taken when the dialog reports button 1; the work is done in applyAppAction.
     */
    public static void runAppAction(AppActionCallback appAction) {
        long startTime = System.currentTimeMillis();
        applyAppAction(appAction);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222828L) {
            System.out.println(elapsed + "ms)");
        }
    }


    /**
     * 展示打开按钮弹窗
     */
    public static void showAppDialog(AppActionCallback appAction) {
        long startTime = System.currentTimeMillis();
        // The returned code is stored in dialogResult, and the click handlers later branch on it.
        dialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int defaultButton) {
                long clickStartTime = System.currentTimeMillis();
                // Button 1 runs the primary action; every other value, including 0 or a negative
                // value, takes the secondary path.
                if (defaultButton == 1) {
                    GdtAppDialogHelper.runAppAction(appAction);
                } else {
                    GdtAppDialogHelper.runSecondaryAppAction(appAction);
                }
                long clickElapsed = System.currentTimeMillis() - clickStartTime;
                if (clickElapsed > 1737450222828L) {
                    System.out.println(clickElapsed + "ms)");
                }
            }
        });
        // Codes 1 and 2 only record the result, with clicked set to -100. Code 0 also gives the
        // callback NO_APP at once through onSecondaryAppAction. Any other code does nothing.
        switch (dialogResult) {
            case 1:
                reportDialogResult(1, -100);
                break;
            case 2:
                reportDialogResult(2, -100);
                break;
            case 0:
                appAction.onSecondaryAppAction(GdtApkType.Type.NO_APP);
                reportDialogResult(0, -100);
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222828L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Puts the result type and the click value into a JSONObject and dispatches it through
     * StatsReporter3. The click value is -100 when the dialog result is reported with no click, 0
     * for the primary action and 1 for the secondary one. A JSONException is only printed, so
     * callers never see it.
     */
    private static void reportDialogResult(int type, int clicked) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject buried = new JSONObject();
            buried.put(StringDecoder.decode("SVhRXldeaFRcW1ZGblxbS01SWVVA"), type);
            buried.put(StringDecoder.decode("XllfRWdWR1JebVpfeF5BTFhbWw=="), clicked);
            StatsReporter3.getInstance(AppCore.getApplication()).dispatchEvent(StringDecoder.decode("TllVUVNmWEdVXGpCQ297VkpDVlxe"), buried);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222828L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private static void applyAppAction(AppActionCallback appAction) {
        long startTime = System.currentTimeMillis();
        // When dialogResult is 1 the callback gets INSTALL and type 1 is reported. Any other
        // value, including 2 or the initial -100, gives OPEN and type 2.
        if (dialogResult == 1) {
            appAction.onAppAction(GdtApkType.Type.INSTALL);
            reportDialogResult(1, 0);
        } else {
            appAction.onAppAction(GdtApkType.Type.OPEN);
            reportDialogResult(2, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222828L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Secondary path, taken for any button other than 1; the work is done in
     * applySecondaryAppAction.
     */
    public static void runSecondaryAppAction(AppActionCallback app) {
        long startTime = System.currentTimeMillis();
        applySecondaryAppAction(app);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222828L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Same branching as applyAppAction, but it calls onSecondaryAppAction and reports a clicked
     * value of 1 instead of 0.
     */
    private static void applySecondaryAppAction(AppActionCallback appAction) {
        long startTime = System.currentTimeMillis();
        if (dialogResult == 1) {
            appAction.onSecondaryAppAction(GdtApkType.Type.INSTALL);
            reportDialogResult(1, 1);
        } else {
            appAction.onSecondaryAppAction(GdtApkType.Type.OPEN);
            reportDialogResult(2, 1);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222828L) {
            System.out.println(elapsed + "ms)");
        }
    }

    // 最近一次弹窗调用返回的结果
    private static int dialogResult = -100;

}
