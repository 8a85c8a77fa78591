/*
 * Tests Find Word mode end to end, starting from MainActivity with no user signed in and with word
 * services started for each test. Each test opens FindActivity from the menu and waits for the
 * clue through awaitWord. It then types with the on-screen keys and reads the lives, score and
 * word display. The tests cover lives and scoring, hints, pausing, restarting while a load is
 * pending, revealing the word, and the no-network dialog.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import com.example.wordbuilding.stubs.WordServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindWordTest {
    private WordServices services;
    private MainActivity main;
    private FindActivity find;

    @Before
    public void start() throws Exception {
        services = WordServices.start();
        main = App.launch(false);
    }

    @After
    public void stop() {
        services.stop();
    }

    @Test
    public void aRoundOfGuessesHintsAndLives() throws Exception {
        find = App.open(main, R.id.btnFindWord, FindActivity.class);
        String word = awaitWord();

        // A hint reveals the first letter and costs a life; a wrong full entry costs another.
        App.tap(find, R.id.btnHint);
        // The first three characters are the hint letter, a space and a blank, e.g. "A _" for
        // APPLE.
        assertEquals(word.charAt(0) + " _", App.text(find, R.id.tvWordDisplay).substring(0, 3));
        assertEquals("Lives: 4", App.text(find, R.id.tvLives));
        // The hint already filled the first letter, so this fills every other slot and makes the
        // last one wrong: Q, or Z when the word ends in Q.
        type(word.substring(1, word.length() - 1) + (word.endsWith("Q") ? "Z" : "Q"));
        assertEquals("Lives: 3", App.text(find, R.id.tvLives));
        assertEquals("Wrong! Try again.", ShadowToast.getTextOfLatestToast());
        // After the wrong entry the display starts with blanks again, so the hinted letter is
        // cleared too.
        assertTrue(App.text(find, R.id.tvWordDisplay).startsWith("_ _"));

        // The right word scores by the lives left, then the next word loads.
        Thread.sleep(2_100); // the app spaces word loads by 2 s of wall-clock time
        type(word);
        // With 3 lives left, the solved word scores 6.
        assertEquals("Score: 6", App.text(find, R.id.tvScore));
        App.tap(find, R.id.btnHint); // the solved word is not scored again
        assertEquals("Score: 6", App.text(find, R.id.tvScore));
        assertEquals("Lives: 3", App.text(find, R.id.tvLives));
        App.advance(2_000);
        // The word is solved but the next one has not loaded, so this key press must change
        // nothing.
        type(word.substring(0, 1)); // nothing is typed while the next word loads
        String next = awaitWord();
        // A new word restores 5 lives.
        assertEquals("Lives: 5", App.text(find, R.id.tvLives));
        assertTrue(App.text(find, R.id.tvWordDisplay).startsWith("_"));

        // Hints: three at most, none at one life.
        App.tap(find, R.id.btnHint);
        App.tap(find, R.id.btnHint);
        App.tap(find, R.id.btnHint);
        // Three hints take 5 lives down to 2 and reveal the first three letters.
        assertEquals("Lives: 2", App.text(find, R.id.tvLives));
        App.tap(find, R.id.btnHint);
        assertEquals("Max 3 hints used!", ShadowToast.getTextOfLatestToast());
        // The hints revealed three letters, so typing from index 3 fills the rest with a wrong
        // last letter and takes the lives from 2 to 1.
        type(next.substring(3, next.length() - 1) + (next.endsWith("Q") ? "Z" : "Q"));
        // At one life this hint is refused and the count stays 1.
        App.tap(find, R.id.btnHint);
        assertEquals("Lives: 1", App.text(find, R.id.tvLives));

        // The last life lost ends the game.
        type(next.substring(0, next.length() - 1) + (next.endsWith("Q") ? "Z" : "Q"));
        // Total Score still holds the 6 from the first word.
        assertEquals("The word was: " + next + "\n\nTotal Score: 6", App.message(App.dialog()));
        assertFalse(find.findViewById(R.id.key_a).isEnabled());
    }

    @Test
    public void pauseRestartAndRevealExit() throws Exception {
        find = App.open(main, R.id.btnFindWord, FindActivity.class);
        String word = awaitWord();
        App.tap(find, R.id.btnPause);
        assertEquals(View.VISIBLE, find.findViewById(R.id.layoutPauseMenu).getVisibility());
        // Keys do nothing while the pause menu shows.
        type(word.substring(0, 1));
        assertTrue(App.text(find, R.id.tvWordDisplay).startsWith("_"));
        App.tap(find, R.id.btnResume);
        type(word.substring(0, 1));
        assertEquals(word.charAt(0), App.text(find, R.id.tvWordDisplay).charAt(0));

        // A second restart while the first load's result waits: only the second one's word shows.
        Thread.sleep(2_100); // the app spaces word loads by 2 s of wall-clock time
        App.tap(find, R.id.btnPause);
        // Clicked without idling the looper, so nothing the first restart posts runs before the
        // second click.
        find.findViewById(R.id.btnRestart).performClick();
        Thread.sleep(2_100);
        find.findViewById(R.id.btnRestart).performClick();
        App.idle();
        // Typed while the second load is pending, so the display must stay blank.
        type(word.substring(0, 1));
        String restarted = awaitWord();
        assertEquals(View.GONE, find.findViewById(R.id.layoutPauseMenu).getVisibility());
        assertTrue(App.text(find, R.id.tvWordDisplay).startsWith("_"));

        App.tap(find, R.id.btnPause);
        App.tap(find, R.id.btnRevealExit);
        // Nothing was solved in this test, so the total is 0.
        assertEquals("The word was: " + restarted + "\n\nTotal Score: 0", App.message(App.dialog()));
        App.press(App.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(find.isFinishing());
    }

    @Test
    public void withoutNetworkTheNoInternetDialogShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, FindActivity shows its offline dialog as soon as it opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        find = App.open(main, R.id.btnFindWord, FindActivity.class);
        assertEquals("Internet connection required for Find Word mode.", App.message(App.dialog()));
        App.press(App.dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(find.isFinishing());
    }

    /** Waits for the word to load and returns it: the stand-in's last entry, whose clue shows. */
    private String awaitWord() throws InterruptedException {
        App.await(() -> find.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        String clue = App.text(find, R.id.tvClue), word = services.lastEntry();
        // The clue must equal the definition of the last entry the word services returned;
        // otherwise the fallback below must apply.
        if (word != null && clue.equals(services.define(word))) return word.toUpperCase();
        // Five random words outside 5 to 8 letters: the app falls back to its own pair.
        assertEquals("A common fruit.", clue);
        return "APPLE";
    }

    private void type(String letters) {
        App.typeKeys(find, letters);
    }
}
