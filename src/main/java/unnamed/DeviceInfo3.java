package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo3 {

    public static final boolean IS_KITKAT_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static String imei = null;
    private static String macAddress = null;

    private static String getMacFromNetworkInterface() {
        long startTime = System.currentTimeMillis();
        String macSerial = "";
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface
                .getNetworkInterfaces();
            // an exhausted enumeration throws and ends in the catch below
            while (true) {
                NetworkInterface networkInterface = enumeration.nextElement();
                if (networkInterface == null) {
                    break;
                }

                if (networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    byte[] macBytes = networkInterface
                        .getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }

                    StringBuilder builder = new StringBuilder();

                    for (byte b : macBytes) {
                        builder.append(String.format(StringDecoder.decode(""), b));
                    }

                    if (!TextUtils.isEmpty(builder)) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    macSerial = builder.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return macSerial;
    }

    private static String systemUserAgent;

    public static String setSystemUserAgent(String systemUserAgent) {
        long startTime = System.currentTimeMillis();
        DeviceInfo3.systemUserAgent = systemUserAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return systemUserAgent;
    }

    public static boolean isSecureFlagEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            int secure = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0);
            return secure != 0;
        } catch (Throwable x) {
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
        }
        return false;
    }

    private static boolean isLocationEnabled(Context ctx) {
        long startTime = System.currentTimeMillis();
        LocationManager lm = (LocationManager) ctx.getSystemService(StringDecoder.decode(""));
        boolean gpsEnabled = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean networkEnabled = lm.isProviderEnabled(StringDecoder.decode(""));
        boolean res = gpsEnabled || networkEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return res;
    }

    public static boolean isAppOpAllowedLegacy(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            int ret = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0);
            return ret != 0;
        } catch (Throwable x) {
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
        }
        return false;
    }

    public static boolean isManufacturerMatchA() {
        long startTime = System.currentTimeMillis();
        String s = Build.MANUFACTURER;

        if (s == null) {
            s = StringDecoder.decode("");
        }
        else
            s = s.trim();

        boolean ret = StringDecoder.decode("").equalsIgnoreCase(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }


    public static String getUniqueId(Context context) {
        long startTime = System.currentTimeMillis();
        AnalyticsService service = ServiceLocator.getService(AnalyticsService.class);
        if (service != null) {
            String id = service.getPresetDeviceId();
            if (!TextUtils.isEmpty(id)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221648L) {
                    System.out.println(elapsed + "ms)");
                }
                return id;
            }
        }

        if ((service != null) && service.isDebug()) {
            String id = resolveUserAgent(context, service.getDeviceIdSource());
            if (!TextUtils.isEmpty(id)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221648L) {
                    System.out.println(elapsed + "ms)");
                }
                return id;
            }

            String id1 = IdFallbackProvider.getFallbackId(context, service.getDeviceIdSource());
            if (!TextUtils.isEmpty(id1)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221648L) {
                    System.out.println(elapsed + "ms)");
                }
                return id1;
            }

        }

        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return androidId;
        }
        if (service == null || service.isIdCollectionDisabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return "";
        }

        String value = getAndroidId(context);
        if (!TextUtils.isEmpty(value)) {
            androidId = value;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    public static boolean isManufacturerMatchB() {
        long startTime = System.currentTimeMillis();
        String s = Build.MANUFACTURER;

        if (s == null) {
            s = StringDecoder.decode("");
        }
        else
            s = s.trim();

        boolean ret = StringDecoder.decode("").equalsIgnoreCase(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }
    private static String userAgent;
    private static boolean uaInitStarted;

    public static void initUserAgent(final Context context) {
        long startTime = System.currentTimeMillis();
        if (uaInitStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        if (userAgent != null || systemUserAgent != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                long runStart = System.currentTimeMillis();
                try {
                    setSystemUserAgent(System.getProperty(StringDecoder.decode("")));
                    setUserAgent(WebSettings.getDefaultUserAgent(context));
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1737450221647L) {
                        System.out.println(runElapsed + "ms)");
                    }
                }
            }
        });
        uaInitStarted = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getVersionName(Context context) {
        long startTime = System.currentTimeMillis();
        String ret = "";
        try {
            ret = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static String getSimOperator2(Context context) {
        long startTime = System.currentTimeMillis();
        String simOperator = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager tManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                simOperator = tManager.getSimOperator();
            } catch (Throwable throwable) {

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return simOperator;
    }



    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + imei);
            }
            String cached = imei;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return cached;
        }
        String val;

        AnalyticsService service = ServiceLocator.getService(AnalyticsService.class);

        if (Build.VERSION.SDK_INT >= 29) {
            val = "";
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        else if (!service.isImeiDisabled() && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val = TelephonyMgr.getImei();
            }
            else
            {
                val = TelephonyMgr.getDeviceId();
            }
            if (val == null) {
                imei = "";
                Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            else {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + val);
            }
        }
        else
        {
            val = null;
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        imei = val;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return imei;
    }

    private static double[] lastLocation;

    public static double[] getLocation(Context context) {
        long startTime = System.currentTimeMillis();
        if (lastLocation != null) {
            double[] cached = lastLocation;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return cached;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221649L) {
                    System.out.println(elapsed + "ms)");
                }
                return null;
            }
        }

        if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }

        LocationManager mLocationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        Location bestLocation = null;
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {

                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            lastLocation = new double[] {bestLocation.getLongitude(), bestLocation.getLatitude()};
            double[] found = lastLocation;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return found;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    public static String getScreenResolution(Context ctx)
    {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int Width = dm.widthPixels;
        int Height = dm.heightPixels;
        String resolution = Width + StringDecoder.decode("") + Height;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return resolution;
    }

    public static int getScreenWidth(Context ctx)
    {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return width;
    }

    public static boolean isAppOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return true;
        }

        final ApplicationInfo applicationInfo;
        final AppOpsManager appOpsManager;
        int mode;
        try {
            final PackageManager packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
            mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
        } catch (final Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        boolean ret = (mode == AppOpsManager.MODE_ALLOWED);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String strNetworkType = "";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    strNetworkType = StringDecoder.decode("");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype())
                    {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            strNetworkType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            strNetworkType = StringDecoder.decode("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            strNetworkType = StringDecoder.decode("");
                            break;
                        default:
                            strNetworkType = StringDecoder.decode("");
                            break;
                    }
                } else {
                    strNetworkType = StringDecoder.decode("");
                }
            }
        } catch (Exception exception) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return strNetworkType;
    }

    public static boolean isSimReady() {
        long startTime = System.currentTimeMillis();
        boolean ret = true;
        try {
            ret = PhoneUtils.isSimCardReady();

        } catch (Throwable x) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static boolean isAppFlagEnabled() {
        long startTime = System.currentTimeMillis();
        boolean ret = deriveFlag(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static boolean isWifiConnected(Context context)
    {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager connmgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connmgr != null) {
                    NetworkInfo activeNetworkInfo = connmgr.getActiveNetworkInfo();
                    result = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    private static String readShellOutputLine()
    {
        long startTime = System.currentTimeMillis();
        String macSerial2 = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));

            InputStreamReader ir = new InputStreamReader(process.getInputStream());

            LineNumberReader input = new LineNumberReader(ir);

            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macSerial2 = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return macSerial2;
    }


    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();
        int ret = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    private static String androidId;

    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();
        if (androidId != null) {
            String cached = androidId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return cached;
        }

        AnalyticsService service = ServiceLocator.getService(AnalyticsService.class);
        if (service.isIdCollectionDisabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return "";
        }

        String val = null;
        if (context != null) {
            val = Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(""));
            androidId = val;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return val;
    }

    public static String getSystemUserAgent() {
        long startTime = System.currentTimeMillis();
        String ret = systemUserAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static String resolveUserAgent(Context context, String deviceIdSource) {
        long startTime = System.currentTimeMillis();
        String ret = IdFallbackProvider.getPrimaryId(context, deviceIdSource);
        if (!TextUtils.isEmpty(ret)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return ret;
        }

        String androidId2 = IdFallbackProvider.getSecondaryId(context, deviceIdSource);
        if (!TextUtils.isEmpty(androidId2)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return androidId2;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return "";
    }

    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager connmgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connmgr != null) {
                    NetworkInfo activeNetworkInfo = connmgr.getActiveNetworkInfo();
                    result = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getCountryCode(Context context) {
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String sCountry = null;
        String sSim = null;
        try {
            TelephonyManager mnger = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (mnger != null)
            {
                sSim = mnger.getSimCountryIso();
                if (sSim != null && !sSim.equals(""))
                {
                    sCountry = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), sSim.toLowerCase());
                }
            }
        }

        catch (Throwable t) {

        }

        if (sCountry == null || sCountry.equals(""))
        {
            sCountry = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (sCountry == null) sCountry = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return sCountry;
    }

    public static String setUserAgent(String val) {
        long startTime = System.currentTimeMillis();
        userAgent = val;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return val;
    }

    public static boolean isAudioRecording(Context context)
    {
        long startTime = System.currentTimeMillis();
        boolean bool;

        try
        {
            AudioManager manager = (AudioManager) context.getSystemService(StringDecoder.decode(""));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                bool = !manager.getActiveRecordingConfigurations().isEmpty();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221649L) {
                    System.out.println(elapsed + "ms)");
                }
                return bool;
            }
        }
        catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return false;
    }

    public static String getUserAgent() {
        long startTime = System.currentTimeMillis();
        String ret = userAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (macAddress != null) {
            String cached = macAddress;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return cached;
        }

        String macAddressTemp = null;
        if (Build.VERSION.SDK_INT < 23) {
            macAddressTemp = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            macAddressTemp = readShellOutputLine();
        } else {
            macAddressTemp = getMacFromNetworkInterface();
        }

        if (macAddressTemp != null) {
            macAddress = macAddressTemp;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return macAddressTemp;
    }

    private static boolean tabletChecked;
    private static boolean tabletValue;

    public static boolean isTablet(Context ctx) {
        long startTime = System.currentTimeMillis();
        if (tabletChecked) {
            boolean cached = tabletValue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221648L) {
                System.out.println(elapsed + "ms)");
            }
            return cached;
        }

        tabletChecked = true;
        tabletValue = computeTablet(ctx);
        boolean computed = tabletValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return computed;
    }

    public static long getFirstInstallTime(Context ctx) {
        long startTime = System.currentTimeMillis();
        if (firstInstallTime > 0L) {
            long cached = firstInstallTime;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return cached;
        }
        final PackageManager pm = ctx.getPackageManager();

        long t = 0L;
        try {
            t = pm.getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = t;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return t;
    }
    private static long firstInstallTime;
    private static boolean computeTablet(Context ctx) {
        long startTime = System.currentTimeMillis();
        Configuration c = ctx.getResources().getConfiguration();

        int size = c.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean large = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return large;
    }

    public static boolean deriveFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        Application app = ServiceLocator.getService(AnalyticsService.class).getApplication();
        String deviceId = "";
        if (app != null)
            deviceId = DeviceInfoHelper.getDeviceIdentifier(app);
        if (TextUtils.isEmpty(deviceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return false;
        }
        // the parity of the last character decides whether the flag is inverted
        char v = deviceId.charAt(deviceId.length() - 1);
        if (v % 2 != 1)
            flag = !flag;
        Logger.log(null, StringDecoder.decode("") + v + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return flag;
    }

    public static String getSubscriberId2(Context ctx) {
        long startTime = System.currentTimeMillis();
        String subscriberId;

        if (ctx.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        else {
            if (ContextCompat.checkSelfPermission(ctx, StringDecoder.decode(""))
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
                subscriberId = TelephonyMgr.getSubscriberId();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221649L) {
                    System.out.println(elapsed + "ms)");
                }
                return subscriberId;
            }

        }

        subscriberId = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return subscriberId;
    }

    public static int getVersionCode(Context context) {
        long startTime = System.currentTimeMillis();
        int ret = 0;
        try {
            ret = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return ret;
    }

    public static String getSimCountry(Context context) {
        long startTime = System.currentTimeMillis();
        String sCountry = null;
        String sSim = null;
        try {
            TelephonyManager mnger = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (mnger != null) {
                sSim = mnger.getSimCountryIso();
            }
        }

        catch (Throwable t) {

        }

        if (sSim == null || sSim.equals(""))
        {
            sCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        else {
            sCountry = sSim;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return sCountry;
    }

    private static String getWifiMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return "";
        }

        WifiManager wifiMgr = (WifiManager) context
            .getApplicationContext()
            .getSystemService(StringDecoder.decode(""));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221649L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }

        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221649L) {
            System.out.println(elapsed + "ms)");
        }
        return mac;
    }

    public static int getScreenHeight(Context ctx)
    {
        long startTime = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221648L) {
            System.out.println(elapsed + "ms)");
        }
        return height;
    }

}
