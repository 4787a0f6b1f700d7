package com.dalritro.pipi.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HostActivities;

/**
 * The app's start: Robolectric is the host. It starts the launcher, lets the app go on as it does on a
 * phone, writes a PNG of the screen that shows (target/start.png) and prints the texts that are visible.
 * <p>
 * {@code mvn -q test -Dtest=AppStart [-Dscreen=STEP,STEP...]}: each step drives the app on from the
 * screen that shows, as a user would. {@code click:ID} clicks the view with that id; a class name,
 * under com.dalritro.pipi.wallpaper, or full (e.g. {@code search.SearchActivity}), calls that screen's own
 * start/launch companion.
 * <p>
 * The app's backend is the stand-in {@link BackendServer} on loopback, serving the data files of
 * {@code -Dbackend.data=DIR} (default {@code stubs/backend/data}); the setting {@code app.baseUrl} points
 * the app at it.
 */
public class AppStart {
    static final String LAUNCHER = "com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity";

    @Test
    public void start() {
        if (!present(LAUNCHER) || !present("com.dalritro.pipi.wallpaper.MainApplication")) {
            System.out.println("AppStart: the launcher MyLauncherActivity is not in the build yet; nothing to start.");
            return;
        }
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        assertTrue(result.wasSuccessful());
    }

    /** Starts the stand-in backend and points the app's base URL at it. */
    static BackendServer startBackend() throws java.io.IOException {
        BackendServer backend = BackendServer.start(new java.io.File(System.getProperty("backend.data", "stubs/backend/data")));
        System.setProperty(NetConfigHelper.BASE_URL_PROPERTY, backend.baseUrl());
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        System.out.println("AppStart: backend at " + backend.baseUrl() + " serving " + System.getProperty("backend.data", "stubs/backend/data"));
        return backend;
    }

    static boolean present(String name) {
        try {
            Class.forName(name, false, AppStart.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp", shadows = ShadowMMKV.class)
    public static class Run {
        Activity current;

        @Test
        public void run() throws Exception {
            BackendServer backend = startBackend();
            HostActivities.check();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(LAUNCHER);
            current = Robolectric.buildActivity(launcher).setup().get();
            goOn();
            String screen = System.getProperty("screen", "");
            for (String step : screen.split(",")) {
                if (step.isEmpty()) continue;
                System.out.println("AppStart: step " + step);
                if (step.startsWith("click:")) {
                    View v = find(step.substring(6));
                    if (v == null) throw new AssertionError("no view " + step.substring(6) + " on " + current);
                    v.performClick();
                } else {
                    companion(step);
                }
                goOn();
            }
            show();
            backend.stop();
        }

        /** Lets time pass and follows each activity the app starts, as the phone would. */
        void goOn() throws Exception {
            for (int hop = 0; hop < 20; hop++) {
                for (int i = 0; i < 10; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null || next.getComponent() == null) return;
                System.out.println("AppStart: the app starts " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(c, next).setup().get();
            }
        }

        View find(String idName) {
            int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
            Dialog d = ShadowDialog.getLatestDialog();
            View v = d != null && d.isShowing() ? d.findViewById(id) : null;
            return v != null ? v : current.findViewById(id);
        }

        void companion(String name) throws Exception {
            Class<?> c = Class.forName(name.startsWith("com.") ? name : "com.dalritro.pipi.wallpaper." + name);
            Object companion = null;
            try {
                companion = c.getField("Companion").get(null);
            } catch (NoSuchFieldException ignored) {
                // a Java class: its start is static
            }
            for (Object owner : new Object[] {companion, null}) {
                Class<?> k = owner != null ? owner.getClass() : c;
                for (Method m : k.getDeclaredMethods()) {
                    if ((m.getName().equals("start") || m.getName().equals("launch")) && m.getParameterCount() >= 1
                            && m.getParameterTypes()[0].isInstance(current)) {
                        Object[] args = new Object[m.getParameterCount()];
                        args[0] = current;
                        m.setAccessible(true);
                        m.invoke(owner, args);
                        return;
                    }
                }
            }
            throw new AssertionError("no start/launch companion on " + c.getName());
        }

        void show() throws Exception {
            System.out.println("AppStart: the screen is " + current.getClass().getName());
            View root = current.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                View dv = d.getWindow().getDecorView();
                new Canvas(b).drawBitmap(snapshot(dv), 0, 0, null);
                texts(dv);
            }
            texts(root);
            try (FileOutputStream o = new FileOutputStream("target/start.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("AppStart: wrote target/start.png");
        }

        static Bitmap snapshot(View v) {
            Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            return b;
        }

        static void texts(View v) {
            if (!v.isShown()) return;
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println("  text: " + ((TextView) v).getText());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
