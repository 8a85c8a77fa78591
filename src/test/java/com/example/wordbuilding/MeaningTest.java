package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wordbuilding.stubs.WordServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeaningTest {
    private GameActivity game;

    @Test
    public void meaningShowsTheDefinitionOrTheFallbackWithoutTheService() throws Exception {
        WordServices services = WordServices.start();
        game = App.open(App.launch(false), R.id.btnStartGame, GameActivity.class);
        String word = null;
        while (word == null) { // the data file has a word for each letter but X
            String label = App.text(game, R.id.tvPlayerLabel);
            char letter = Character.toLowerCase(label.charAt(label.length() - 2));
            for (String w : services.definitions().keySet()) if (w.charAt(0) == letter) word = w;
            if (word == null) {
                App.tap(game, R.id.btnPause);
                App.tap(game, R.id.btnRestart);
            }
        }
        App.typeKeys(game, word);
        App.tap(game, R.id.btnSubmit);

        App.tap(game, R.id.btnMeaning);
        App.dialog().getListView().performItemClick(null, 0, 0); // Your Word
        assertEquals(services.definitions().get(word), awaitMeaning());

        // From the match history, with the service gone.
        services.stop();
        App.tap(game, R.id.btnResume);
        App.tap(game, R.id.btnHistory);
        find(App.dialog().getWindow().getDecorView(), "• " + word).performClick();
        assertEquals("Could not fetch meaning.", awaitMeaning());
    }

    private String awaitMeaning() throws InterruptedException {
        String loading = game.getString(R.string.loading) + " meaning...";
        App.await(() -> !App.message(App.dialog()).equals(loading));
        return App.message(App.dialog());
    }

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
