/*
 * Runs itself as a JUnit class from main, so that Robolectric's runner sets up the Android
 * environment, then drives the app's launcher activity and saves a picture of its window. main
 * turns the run's outcome into the exit code. start works in a fixed order: resolve the launch
 * intent, build the activity, advance time, draw, save.
 */
package org.daldanor.quizapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: under Robolectric, the app's host here, it launches the activity that the
 * manifest's MAIN/LAUNCHER filter names with native graphics, lets it run for a few seconds as a
 * device would, and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Any failure, including an activity that throws during setup, gives exit code 1, so a
        // script can tell whether the screenshot was written.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launcher activity gives a null intent from getLaunchIntentForPackage,
        // and the run then fails on this line.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its window has
        // a laid-out size before it is drawn below.
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();

        // Five seconds of real time, the main looper's clock kept in step with it.
        for (int i = 0; i < 50; i++) {
            // Sleeping 100 ms and then idling the looper for 100 ms keeps wall time and looper
            // time equal, so both threads that sleep and delayed messages advance; 50 rounds make
            // the five seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of 0, so the window must have been laid out by
        // now.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for the lossless PNG format. The relative path resolves
            // against the working directory, and the stream fails if the target folder is missing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in " + file);
    }
}
