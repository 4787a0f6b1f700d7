package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** @noinspection ResultOfMethodCallIgnored*/
public class AppHelper {

    public static boolean installApk(Context context, File file){
        long t=System.currentTimeMillis();
        Intent intent =  createInstallIntent(context, file);
        boolean ok = startActivitySafely(context.getApplicationContext(), intent);
        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");

        return ok;
    }

    public static Intent createInstallIntent(Context context, File file) {
        long t=System.currentTimeMillis();
        Intent i = new Intent(StringDecoder.decode(""));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !file.exists() || !file.isFile())
        {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return i;
        }


        Uri uri;
        if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + StringDecoder.decode(""), file);
        }
        else {
            uri = Uri.fromFile(file);
        }

        i.setDataAndType(uri, StringDecoder.decode(""));

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return i;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        long t=System.currentTimeMillis();
        try
        {
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return false;
        }
        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return true;
    }

    public static boolean isAppMarketAvailable(Context context) {
        long t=System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent its = new Intent(StringDecoder.decode(""), uri);
        boolean ok = its.resolveActivity(context.getPackageManager()) != null;


        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ok;
    }


    private static long firstInstallTime;


    public static String getAppLabel(Context context, ApplicationInfo ai) {
        long t=System.currentTimeMillis();
        if (context == null || ai == null) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return "";
        }

        CharSequence cs = ai.loadLabel(context.getPackageManager());
        String lb = "";
        if (cs != null) {
            lb = cs.toString();
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return lb;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        long t=System.currentTimeMillis();
        if (context == null || pkgName == null){
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return false;
        }


        PackageInfo pi = null;
        try{
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch(Exception _e){}

        boolean ok = pi != null;

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ok;
    }

    public static boolean isActivityResolvable(Context context, ComponentName cn) {
        long t=System.currentTimeMillis();
        if (context == null || cn == null) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return false;
        }

        try{
            PackageManager pm = context.getPackageManager();

            Intent it = new Intent();
            it.setComponent(cn);

            List<ResolveInfo> lri = pm.queryIntentActivities(
                    it, 0);

            if(lri != null && !lri.isEmpty()) {
                long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
                return true;
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return false;

    }


    public static Drawable getAppIcon(Context context, String pkg) {
        long t=System.currentTimeMillis();
        if (context == null || pkg == null) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }


        Drawable dr = null;
        try {
            PackageManager pm = context.getPackageManager();

            dr = pm.getApplicationInfo(pkg, 0).loadIcon(pm);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError me) {
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return dr;
    }

    public static String getAppName(Context context) {
        long t=System.currentTimeMillis();

        String appName = "";

        try {
            appName = AppUtils.getAppName();
        }catch(Exception _e){}

        try{
            if (TextUtils.isEmpty(appName)) {
                appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        }catch(Exception _e){}

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return appName;

    }


    public static String getProcessNameReflect() {
        long t=System.currentTimeMillis();
        String processName = null;

        Class<?> activityThread = null;
        try {
            activityThread = Class.forName(StringDecoder.decode(""),
                    false,
                    Application.class.getClassLoader());
            Method declaredMethod = activityThread.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }

        } catch (Throwable e) {
        }
        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return processName;
    }

    public static long getFirstInstallTime(Context context) {
        long t=System.currentTimeMillis();
        if (firstInstallTime != 0L) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            long time = packageInfo.firstInstallTime;
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("")+time+StringDecoder.decode("")+packageInfo.lastUpdateTime);
            firstInstallTime = time;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return firstInstallTime;
    }


    public static String getVersionName(Context context, String pkg) {
        long t=System.currentTimeMillis();
        String ret = "";
        try {
            ret = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ret;
    }


    public static String getProcessName(Context context) {
        long t=System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
                return processName;
            }
        }

        try {
            BufferedReader in = new BufferedReader(new FileReader(new File(
                    StringDecoder.decode("")+android.os.Process.myPid()+StringDecoder.decode(""))));
            String processName = in.readLine().trim();
            in.close();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(
                ""));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
                    return processInfo.processName;
                }
            }
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }


        String ret = getProcessNameReflect();

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ret;
    }

    public static Drawable loadAppIcon(Context context, ApplicationInfo ai) {
        long t=System.currentTimeMillis();
        if (context == null || ai == null) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }

        Drawable drawable = ai.loadIcon(context.getPackageManager());

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return drawable;
    }

    public static void ensurePermission(Context context) {
        long t=System.currentTimeMillis();
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{StringDecoder.decode("")},
                    1001); // 请求权限的代码
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
    }


    public static void openAppDetailsSettings(Context context) {
        long t=System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode("")
                + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppHelper.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") +
                    context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppHelper.startActivitySafely(context, intent);
            }
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
    }


    public static int getVersionCode(Context context, String pkg) {
        long t=System.currentTimeMillis();
        int ret = 0;
        try {
            ret = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ret;
    }


    public static void openSettingsActivity(Context context) {
        long t=System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
    }


    public static String getAppLabelByPackage(Context context, String packageName) {
        long t=System.currentTimeMillis();
        String label = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            CharSequence labelCharSequence = packageManager.getApplicationLabel(appInfo);
            label = labelCharSequence.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return label;
    }

    public static boolean launchApp(Context context, String packageName) {
        long t=System.currentTimeMillis();
        boolean ok;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }


        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ok;
    }

    public static List<String> getInstalledThirdPartyPackages(Context context) {
        long t=System.currentTimeMillis();
        if (context == null){
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }


        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();

        for (PackageInfo packageInfo : packageInfoList) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNameList.add(packageInfo.packageName);
            }
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return packageNameList;
    }


    public static void openSystemPage(Context context) {
        long t=System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
    }

    public static boolean openUrl(Context context, String url) {
        long t=System.currentTimeMillis();
        boolean ok = false;
        if(url == null)
        {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent it = new Intent(StringDecoder.decode(""), uri);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(it);
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return ok;
    }


    public static String getExternalStorageDirPath() {
        long t=System.currentTimeMillis();
        boolean canUseSDCard = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""));
        String sdcardPath = null;
        if (canUseSDCard) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();

            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return sdcardPath;
        }
        else {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }
    }

    public static Intent getLaunchIntent(String packageName, Context context) {
        long t=System.currentTimeMillis();
        if(packageName == null || context == null) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }

        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return i;
    }

    public static int getAppIconResId(Context context, String pkg) {
        long t=System.currentTimeMillis();
        if (context == null || pkg == null)
        {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return 0;
        }

        int resId = 0;
        try {
            PackageManager pm = context.getPackageManager();
            resId = pm.getApplicationInfo(pkg, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError me) {
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return resId;
    }


    public static void openAppStorePage(Context context, String packageName) {
        long t=System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
    }

    public static Drawable getActivityIcon2(Context context, ComponentName cn) {
        long t=System.currentTimeMillis();
        if (context == null || cn == null) {
            long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
            return null;
        }


        Drawable dr = null;
        try {
            dr = context.getPackageManager().getActivityIcon(cn);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError me) {
        }

        long elapsed=System.currentTimeMillis()-t;if(elapsed>1737450221646L)System.out.println(elapsed+"ms)");
        return dr;
    }
}
