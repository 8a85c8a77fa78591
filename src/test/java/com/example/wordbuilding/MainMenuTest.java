/*
 * Checks the main menu's routing and its high-score dialog. When signed out, multiplayer and
 * save-progress both lead to login. When signed in, multiplayer opens the lobby, and save-progress
 * stays on the menu and shows a toast. High scores are read from the scores ScoreManager keeps
 * locally and are listed best first.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.wordbuilding.utils.ScoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void eachButtonOpensItsScreenBySignInState() throws Exception {
        MainActivity main = App.launch(false);
        App.open(main, R.id.btnStartGame, GameActivity.class);
        App.open(main, R.id.btnFindWord, FindActivity.class);
        App.open(main, R.id.btnSettings, SettingsActivity.class);
        App.open(main, R.id.btnMultiplayer, LoginActivity.class);
        App.open(main, R.id.btnSaveProgress, LoginActivity.class);

        main = App.launch(true);
        App.open(main, R.id.btnMultiplayer, LobbyActivity.class);
        App.tap(main, R.id.btnSaveProgress);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Progress saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highScoresShowTheSavedScoresBestFirst() throws Exception {
        MainActivity main = App.launch(false);
        App.tap(main, R.id.btnHighScores);
        assertEquals("No scores yet!", App.message(App.dialog()));

        ScoreManager.saveGameScore(main, 12);
        ScoreManager.saveGameScore(main, 40);
        App.tap(main, R.id.btnHighScores);
        // The scores are saved as 12 and then 40, yet 40 is listed first: they are ordered by
        // value, not by when they were saved, and each line is numbered and ends in a newline.
        assertEquals("1. 40\n2. 12\n", App.message(App.dialog()));
    }
}
