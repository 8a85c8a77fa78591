/*
 * Prints what the launcher screen shows and the first Find Word clue, running the app under
 * Robolectric with word services started for the run. The launcher activity is found through the
 * package manager rather than named, then built with the launch intent and its main looper idled.
 * Find Word is opened from the intent that the menu's button started. Its clue is printed once the
 * progress bar hides or the wait ends.
 */
package com.example.wordbuilding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wordbuilding.stubs.WordServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a user would, from the manifest's launcher entry, with Robolectric as the
 * device, and prints what its first screen shows. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        WordServices services = WordServices.start();
        // The device's media decoder: the app's four sounds and its music load and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // The package's launcher intent names the first screen, so its class is loaded by the
        // component's class name.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + screen.getSimpleName() + " is up and shows:");
        print(activity.getWindow().getDecorView());

        // Find Word fetches its clue from the word services' stand-in.
        activity.findViewById(R.id.btnFindWord).performClick();
        Activity find = Robolectric.buildActivity(FindActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        // Up to 300 × 10 ms = 3 s of sleeping and idling for the clue to load; the clue is printed
        // even if loading has not finished.
        for (int i = 0; i < 300 && find.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== Find Word's clue: " + ((TextView) find.findViewById(R.id.tvClue)).getText());
        services.stop();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Text views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
