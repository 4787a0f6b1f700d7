package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DisplayUtils2 {

    public static final int LEGACY_UI_VISIBILITY = 8;
    public static final int REFLECTED_FLAG   = 32;

    public static int pxToDp(Context context, float px) {
        final long startTime = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) { // Check whether a sane display density has been returned.
            scale = 1;   // If not, fall back to a density of 1.
        }
        final int ret = (int) ((px / scale) + 0.5f);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static int dpToPx(final Context context, final float dp) {
        final long startTime = System.currentTimeMillis();
        final float scale = context.getResources().getDisplayMetrics().density;
        final int ret = (int) ((dp * scale) + 0.5f);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static float getStatusBarHeight(final Context context) {
        final long startTime = System.currentTimeMillis();
        float result = 0;
        int resourceId
                = context.getApplicationContext().getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (0 < resourceId) {
            result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static int getScreenHeight(final Context context) {
        final long startTime = System.currentTimeMillis();
        final int ret = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static int getAppScreenWidth(final Context context) {
        final long startTime = System.currentTimeMillis();
        final int ret = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static float getScreenWidthDp(final Context context) {
        final long startTime = System.currentTimeMillis();
        final float scale = context.getResources().getDisplayMetrics().density;
        final float ret = context.getResources().getDisplayMetrics().widthPixels / (scale <= 0 ? 1 : scale) + 0.5f;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static float getUsableHeightDp(final Activity activity) {
        final long startTime = System.currentTimeMillis();
        float ret;
        setImmersiveMode(activity);
        final int screenH = getRealScreenHeight(activity);
        if (needsNotchPadding(activity)) {
            ret = pxToDp(activity, screenH - getStatusBarHeight(activity));
        } else {
            ret = pxToDp(activity, screenH);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static int getRealScreenHeight(Context context) {
        final long startTime = System.currentTimeMillis();
        Display display = ((WindowManager)context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
        final DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(realDisplayMetrics);
        } else {
            display.getMetrics(realDisplayMetrics);
        }
        final int ret = realDisplayMetrics.heightPixels;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static int getTotalScreenHeight(final Context context) {
        final long startTime = System.currentTimeMillis();
        int totalScreenH = (int) (getScreenHeight(context) + getStatusBarHeight(context));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return totalScreenH;
    }

    public static int[] getScreenSize(Context context) {
        final long startTime = System.currentTimeMillis();
        int mScreenWidth = 0;
        int mScreenHeight = 0;
        if (context == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226254L) {
                System.out.println(elapsed + "");
            }
            return new int[] { mScreenWidth, mScreenHeight};
        }

        final WindowManager windowManager = (WindowManager) context
                .getSystemService(StringDecoder.decode(""));

        final Display display = windowManager.getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }

        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }

        return new int[] { mScreenWidth, mScreenHeight };
    }

    public static void setViewSize(View view, int width, int height) {

        final long startTime = System.currentTimeMillis();

        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) view.getLayoutParams();
            parms.width = width;
            parms.height = height;
            view.setLayoutParams(parms);
            view.requestLayout();

        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) view.getLayoutParams();
            parms.width = width;
            parms.height = height;
            view.setLayoutParams(parms);
            view.requestLayout();

        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) view.getLayoutParams();
            parms.width = width;
            parms.height = height;
            view.setLayoutParams(parms);
            view.requestLayout();
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
    }

    public static void removeFromParent(View view) {
        final long startTime = System.currentTimeMillis();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
    }

    public static boolean needsNotchPadding(Activity activity) {
        final long startTime = System.currentTimeMillis();
        final boolean ret = hasDisplayCutout(activity)
                || getReflectedInt(StringDecoder.decode(""), activity) == 1
                || checkReflectively(activity)
                || hasFeature(activity)
                || hasFlagReflectively(activity);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    public static boolean hasDisplayCutout(Activity activity) {
        final long startTime = System.currentTimeMillis();
        boolean hasDisplayCutout = false;
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets windowInsets = null;
            try {
                windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    hasDisplayCutout = windowInsets.getDisplayCutout() != null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return hasDisplayCutout;
    }

    public static int getReflectedInt(String input, Activity activity) {
        final long startTime = System.currentTimeMillis();
        int result = 0;
        if (isClassAvailable()) {
            try {
                Class<?> targetClass = activity.getClassLoader().loadClass(StringDecoder.decode(""));

                Class[] param = new Class[] { String.class, int.class };

                Method method = targetClass.getMethod(StringDecoder.decode(""), param);
                result = (Integer) method.invoke(targetClass, new String(input), new Integer(0));

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static boolean checkReflectively(Context context) {
        final long startTime = System.currentTimeMillis();
        boolean hasNotch = true;
        try {
            Class<?> aClass = context.getClassLoader().loadClass(StringDecoder.decode(""));
            hasNotch = (Boolean) aClass.getMethod(StringDecoder.decode("")).invoke(aClass);
        } catch (ClassNotFoundException e) {
            hasNotch = false;
        } catch (NoSuchMethodException e) {
            hasNotch = false;
        } catch (Exception e) {
            hasNotch = false;
        } catch (Throwable e) {
            hasNotch = false;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return hasNotch;
    }

    public static boolean hasFeature(Context context) {
        final long startTime = System.currentTimeMillis();
        boolean hasNotch = false;
        String featureName = replaceTokens(StringDecoder.decode(""));
        PackageManager packageManager = context.getPackageManager();
        hasNotch = packageManager.hasSystemFeature(featureName);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return hasNotch;
    }

    public static String replaceTokens(String provided) {
        final long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(provided)) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226254L) {
                System.out.println(elapsed + "");
            }
            return "";
        }

        final String firstReplacement = StringDecoder.decode("");
        final String secondReplacement = StringDecoder.decode("");
        String provider = "";
        if (provided.contains(StringDecoder.decode(""))) {
            provider = provided.replace(StringDecoder.decode(""), firstReplacement);
        } else if (provided.contains(StringDecoder.decode(""))) {
            provider = provided.replace(StringDecoder.decode(""), secondReplacement);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return provider;
    }

    public static boolean hasFlagReflectively(Context context) {
        final long startTime = System.currentTimeMillis();
        boolean hasNotch = true;
        try {
            Class<?> aClass = context.getClassLoader().loadClass(StringDecoder.decode(""));
            hasNotch = (Boolean) aClass.getMethod(StringDecoder.decode(""), int.class).invoke(aClass, REFLECTED_FLAG);
        } catch (ClassNotFoundException e) {
            hasNotch = false;
        } catch (NoSuchMethodException e) {
            hasNotch = false;
        } catch (Exception e) {
            hasNotch = false;
        } catch (Throwable e) {
            hasNotch = false;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return hasNotch;
    }

    public static boolean isClassAvailable() {
        final long startTime = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(""));
        } catch (Exception e) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226254L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    public static void setImmersiveMode(Activity activity) {
        final long startTime = System.currentTimeMillis();
        if (activity == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226254L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        try {

            final int sdk = Build.VERSION.SDK_INT;

            if (sdk > 11 && sdk < 19) {
                activity.getWindow().getDecorView().setSystemUiVisibility(LEGACY_UI_VISIBILITY);
            } else if (sdk >= 19) {
                // Immersive layout with the navigation bar hidden.
                activity.getWindow().getDecorView().setSystemUiVisibility(0x00000F02);
                // Translucent navigation bar.
                activity.getWindow().addFlags(0x08000000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226254L) {
            System.out.println(elapsed + "");
        }
    }
}
