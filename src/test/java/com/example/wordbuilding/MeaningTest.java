/*
 * Checks the meaning lookup for a word the bot played. It first uses the meaning button while the
 * word service runs, then uses the match history after the service is stopped, when the fallback
 * text must appear. WordServices is started before the game opens, and the expected definition is
 * taken from its define.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wordbuilding.stubs.WordServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeaningTest {
    private GameActivity game;

    @Test
    public void meaningShowsTheBotWordsDefinitionOrTheFallbackWithoutTheService() throws Exception {
        WordServices services = WordServices.start();
        game = App.open(App.launch(false), R.id.btnStartGame, GameActivity.class);
        List<String> words = App.words(game);
        String bot = null;
        while (bot == null || services.define(bot) == null) { // a few of the bot's words, such as "which", have none
            play(words);
            App.advance(20_000); // the bot's thinking and typing
            bot = App.text(game, R.id.tvBotWord);
        }

        App.tap(game, R.id.btnMeaning);
        App.dialog().getListView().performItemClick(null, 1, 1); // Bot Word
        assertEquals(services.define(bot), awaitMeaning());

        // From the match history, with the service gone.
        services.stop();
        App.tap(game, R.id.btnResume);
        App.tap(game, R.id.btnHistory);
        // History entries are bullet-prefixed text views, so the bot's word is found by its exact
        // text anywhere under the dialog's window.
        find(App.dialog().getWindow().getDecorView(), "• " + bot).performClick();
        assertEquals("Could not fetch meaning.", awaitMeaning());
    }

    /** Plays the first word of the app's list that starts with the required letter and ends in e. */
    private void play(List<String> words) {
        String label = App.text(game, R.id.tvPlayerLabel);
        // The required letter is read as the label's second-to-last character and lowered so it
        // matches the app's word list.
        char letter = Character.toLowerCase(label.charAt(label.length() - 2));
        // If no word fits, nothing is submitted, and the caller's loop just advances time again.
        for (String word : words) {
            if (word.charAt(0) == letter && word.endsWith("e")) {
                App.typeKeys(game, word);
                App.tap(game, R.id.btnSubmit);
                return;
            }
        }
    }

    private String awaitMeaning() throws InterruptedException {
        // The dialog first shows the loading string followed by " meaning...". It is polled until
        // that text changes, so the result is read only once the lookup has finished.
        String loading = game.getString(R.string.loading) + " meaning...";
        App.await(() -> !App.message(App.dialog()).equals(loading));
        return App.message(App.dialog());
    }

    /**
     * A depth-first search that returns the first TextView whose text equals this exactly, or
     * null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
