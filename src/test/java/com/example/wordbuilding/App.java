/*
 * Test helpers that start the app in Robolectric and act on it as a user would. Every tap runs the
 * main looper until it is idle, so work the tap posted is done before the test reads the screen.
 * advance moves the looper's clock forward for timers, while await mixes real sleeps with idling
 * so that work on background threads can finish. open turns the intent a tap started into a
 * running activity, and dialog, message and press act on the latest AlertDialog shown.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.wordbuilding.utils.WordValidator;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Drives the app as its user does: taps, dialogs, and the passing of time on the main looper. */
final class App {
    private App() {
    }

    /** The app as it starts, signed in or not, with its word lists loaded. */
    static MainActivity launch(boolean signedIn) throws InterruptedException {
        // Signing out first makes every launch start from the same state, whatever an earlier test
        // left.
        FirebaseAuth.getInstance().signOut();
        // A random address gives each signed-in launch a fresh account.
        if (signedIn) signIn(UUID.randomUUID() + "@example.com", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 200 × 25 ms = 5 s for the word lists that MainActivity loads on its own
        // thread; the test does not fail here if they never load.
        for (int i = 0; i < 200 && !WordValidator.isValid("apple"); i++) Thread.sleep(25);
        return main;
    }

    static void signIn(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The sign-in task's success is read at once. When it is not successful, an account is
        // created with the same email and password.
        if (!auth.signInWithEmailAndPassword(email, password).isSuccessful()) {
            auth.createUserWithEmailAndPassword(email, password);
        }
    }

    /** Taps the view and returns the screen it opened, started as the system would start it. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        tap(from, viewId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands that intent's extras to the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /** Types the letters with the screen's own keys, key_a to key_z. */
    static void typeKeys(Activity activity, String letters) {
        for (char c : letters.toLowerCase().toCharArray()) {
            // Each letter maps to a view id named key_ plus the lower-case letter, so only the
            // letters a to z can be typed.
            tap(activity, activity.getResources().getIdentifier("key_" + c, "id", activity.getPackageName()));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus an idle, about 5 s, before the timeout
        // assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** The app's word list, res/raw/wordlist.txt, in its order. */
    static List<String> words(Activity activity) throws IOException {
        List<String> words = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.wordlist)))) {
            for (String line; (line = reader.readLine()) != null; ) words.add(line);
        }
        return words;
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
