/*
 * Walks the launch screens under Robolectric with StubServer running, starting from
 * SplashActivity. Each step runs three seconds of main-looper time, prints the activity, renders
 * its window into a PNG named by step and class, then builds whatever activity it started. The
 * walk ends when no activity was started or after five screens. Native graphics mode makes the
 * drawn bitmaps hold real pixels.
 */
package com.dravirix.supply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dravirix.supply.Activity2.SplashActivity;
import com.dravirix.supply.utils2.SPUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app the way its users do, under Robolectric (its host here), with the server stand-in
 * running: `mvn -q test -Dtest=AppStart` (`-Dfirst=false` for a later run). Follows the screens the
 * launcher opens, prints each class name and saves a PNG of each under target/screens/.
 * Its name matches no surefire pattern, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        // Written before the first activity is built, so the launch runs with the flag already
        // saved.
        if ("false".equals(System.getProperty("first"))) {
            SPUtils2.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; activity != null && n <= 5; n++) {
            // Three seconds covers the two-second splash delay that StartTest checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String name = activity.getClass().getSimpleName();
            System.out.println("screen " + n + ": " + activity.getClass().getName());
            save(activity.getWindow().getDecorView(), new File(dir, n + "-" + name + ".png"));
            // getNextStartedActivity also removes the intent, so each started activity is followed
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : start(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent names its target by class name; building with the same intent keeps its
        // extras for the new screen.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
        return controller.setup().get();
    }

    private static void save(View root, File file) throws Exception {
        // Fixed EXACTLY specs give every PNG the same 1080 by 1920 size, and measure and layout
        // must run before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
