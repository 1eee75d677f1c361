/*
 * Launches home from the manifest's launcher intent, then clicks Start and replays the recorded
 * intent for the menu. For each screen, show builds the activity and lets the main looper run for
 * three seconds. It then prints every shown, non-empty TextView depth-first and writes a PNG of
 * the window's decor view.
 */
package com.obrarex.webseries.freemovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, under Robolectric, against the running stub server (see
 * README.md): prints the visible texts of the start screen and of the menu its Start control
 * opens, and saves a screenshot of each under target/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = show(launch, "home");
        home.findViewById(R.id.btnStart).performClick();
        show(shadowOf(home).getNextStartedActivity(), "menu");
    }

    private static Activity show(Intent intent, String name) throws Exception {
        // The class comes from the intent's component, so any recorded intent can be replayed as a
        // built activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // This time condition keeps the looper idling for three seconds, under idleUntil's
        // ten-second limit, so fetches and images can arrive.
        StubServer.idleUntil(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen.getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screenshot-" + name + ".png";
        // FileOutputStream needs the target directory to exist already; PNG is lossless, so the
        // quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
        return activity;
    }

    private static void printTexts(View view) {
        // EditText and Button extend TextView, so their texts print too; hidden or empty views are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
