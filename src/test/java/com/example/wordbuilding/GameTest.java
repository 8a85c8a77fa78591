/*
 * Tests the single-player chain game against the bot, started from MainActivity, with every media
 * source given a 600 s duration so music and sounds can play. Helpers read the required starting
 * letter from the turn label, pick unused words from the app's own word list, and type them with
 * the on-screen keys. The used set tracks both the player's and the bot's words so that play never
 * repeats one by accident. assertGameOver checks the end dialog, presses Play Again and clears
 * that set. The tests cover scoring and the bot's reply, each rule that ends the game, and pause
 * and resume.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.wordbuilding.utils.ScoreManager;
import com.example.wordbuilding.utils.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameActivity game;
    private List<String> dictionary;
    private final Set<String> used = new HashSet<>();

    @Before
    public void startGame() throws Exception {
        // Every media source reports a 600,000 ms duration, so the players that SoundManager
        // creates can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        MainActivity main = App.launch(false);
        game = App.open(main, R.id.btnStartGame, GameActivity.class);
        dictionary = App.words(game);
    }

    @Test
    public void aPlayedTurnScoresAndTheBotAnswersWithTheLastLetter() throws Exception {
        String word = play(required());
        // The score is the word length held between 3 and 5: a 2-letter word gives 3, and a
        // 7-letter word gives 5.
        assertEquals("Score: " + Math.max(3, Math.min(5, word.length())), App.text(game, R.id.tvScore));
        assertTrue(isPlaying("sfxPoint"));
        assertEquals(game.getString(R.string.bot_thinking), App.text(game, R.id.tvPlayerLabel));
        // Keys stay disabled during the bot's turn.
        assertFalse(game.findViewById(R.id.key_a).isEnabled());

        App.advance(16_000); // the bot thinks at most 15 s
        // 20 letters at 200 ms each covers any bot word of up to 20 letters.
        App.advance(200 * 20); // then types a letter each 200 ms
        String botWord = App.text(game, R.id.tvBotWord);
        assertTrue(dictionary.contains(botWord));
        assertEquals(word.charAt(word.length() - 1), botWord.charAt(0));
        // The player's next required letter is the bot word's last letter, upper-cased.
        assertEquals(Character.toUpperCase(botWord.charAt(botWord.length() - 1)), required());
        assertTrue(game.findViewById(R.id.key_a).isEnabled());

        App.tap(game, R.id.btnHistory);
        List<String> shown = new ArrayList<>();
        // History entries are gathered from every TextView in the dialog's view tree, and each
        // entry has a bullet prefix.
        texts(App.dialog().getWindow().getDecorView(), shown);
        assertTrue(shown.contains("• " + word));
        assertTrue(shown.contains("• " + botWord));
    }

    @Test
    public void theRulesEndTheGameAndSaveTheScore() throws Exception {
        // A word that does not start with the required letter.
        char letter = required();
        // apple starts with A, so it is the wrong start when Z is required; zebra serves for every
        // other letter.
        type(letter == 'Z' ? "apple" : "zebra");
        assertGameOver(game.getString(R.string.msg_wrong_start, letter));

        // A word that is not in the dictionary.
        type(required() + "qqzx");
        assertGameOver(game.getString(R.string.msg_invalid_word));

        // The turn timer running out.
        App.advance(31_000);
        assertGameOver(game.getString(R.string.reason_time_out));

        // A bad word, once the game starts with a letter that has one.
        for (int i = 0; "ABCDFHIJMPSW".indexOf(required()) < 0; i++) {
            assertTrue(i < 100);
            App.tap(game, R.id.btnPause);
            App.tap(game, R.id.btnRestart);
        }
        // The array is indexed by required() - 'A', so C gives index 2. The empty strings sit at
        // letters the loop above never accepts.
        type(new String[]{"ass", "bitch", "crap", "damn", "", "fuck", "", "hell", "idiot", "jerk", "", "", "moron", "",
                "", "piss", "", "", "shit", "", "", "", "whore"}[required() - 'A']);
        assertGameOver(game.getString(R.string.msg_bad_word));

        // A word played again: play on until some used word starts with the required letter.
        String again = null;
        // Each turn plays a word and lets the bot answer, adding the bot's word to used. It stops
        // once some used word starts with the new required letter, failing after 40 turns.
        for (int turn = 0; again == null; turn++) {
            assertTrue("no repeat possible after 40 turns", turn < 40);
            play(required());
            App.advance(20_000);
            used.add(App.text(game, R.id.tvBotWord));
            for (String w : used) if (Character.toUpperCase(w.charAt(0)) == required()) again = w;
        }
        // The score is read before the repeat ends the game, because Play Again resets it to 0.
        int score = Integer.parseInt(App.text(game, R.id.tvScore).replace("Score: ", ""));
        type(again);
        assertGameOver(game.getString(R.string.msg_repeated_word));
        // Ending the game stores the score locally.
        assertTrue(ScoreManager.getLocalScores(game).contains((long) score));
    }

    @Test
    public void pauseStopsTheTurnAndResumeContinuesIt() throws Exception {
        // Submitting an empty entry keeps it the player's turn.
        App.tap(game, R.id.btnSubmit);
        assertTrue(App.text(game, R.id.tvPlayerLabel).startsWith("YOUR TURN"));

        App.advance(5_000);
        App.tap(game, R.id.btnPause);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutPauseMenu).getVisibility());
        assertFalse(isPlaying("musicPlayer"));
        String timer = App.text(game, R.id.tvTimer);
        App.advance(60_000);
        // While paused, the timer text does not change and no time-out dialog appears, even after
        // 60 s.
        assertEquals(timer, App.text(game, R.id.tvTimer));
        assertNull(App.dialog());

        App.tap(game, R.id.btnResume);
        assertEquals(View.GONE, game.findViewById(R.id.layoutPauseMenu).getVisibility());
        assertTrue(isPlaying("musicPlayer"));
        App.advance(10_000);
        assertFalse(timer.equals(App.text(game, R.id.tvTimer)));

        String word = play(required());
        App.tap(game, R.id.btnPause);
        App.tap(game, R.id.btnMenuExit);
        assertTrue(game.isFinishing());
        // Exiting from the pause menu saves the score, here the single word's 3 to 5 points.
        assertTrue(ScoreManager.getLocalScores(game).contains((long) Math.max(3, Math.min(5, word.length()))));
    }

    private char required() {
        String label = App.text(game, R.id.tvPlayerLabel);
        // The required letter sits just before the label's last character.
        return label.charAt(label.length() - 2);
    }

    /** Types and submits a dictionary word, not yet used, that starts with the letter. */
    private String play(char letter) {
        for (String word : dictionary) {
            // Skips used words, words ending in q, x or z so that the bot always gets one of the
            // listed end letters, and any word found inside the bad-word string.
            if (Character.toUpperCase(word.charAt(0)) == letter && !used.contains(word)
                    && "abcdefghijklmnoprstuvwy".indexOf(word.charAt(word.length() - 1)) >= 0
                    && !"ass bitch crap damn fuck hell idiot jerk moron piss shit slut stupid whore".contains(word)) {
                String bot = App.text(game, R.id.tvBotWord);
                // The bot's latest word is marked used, except for the ... shown before the bot
                // has played.
                if (!bot.equals("...")) used.add(bot);
                type(word);
                used.add(word);
                return word;
            }
        }
        throw new AssertionError("no word for " + letter);
    }

    private void type(String word) {
        App.typeKeys(game, word);
        App.tap(game, R.id.btnSubmit);
    }

    private void assertGameOver(String reason) {
        AlertDialog dialog = App.dialog();
        assertTrue(dialog.isShowing());
        // The reason must start the message, and the full message text is shown if the assertion
        // fails.
        assertTrue(App.message(dialog), App.message(dialog).startsWith("REASON: " + reason));
        // The title is the bot-won text whatever the reason.
        assertEquals(game.getString(R.string.reason_bot_won),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        App.press(dialog, DialogInterface.BUTTON_POSITIVE); // Play Again
        assertEquals("Score: 0", App.text(game, R.id.tvScore));
        used.clear();
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static boolean isPlaying(String player) throws Exception {
        Field field = SoundManager.class.getDeclaredField(player);
        field.setAccessible(true);
        // Reads SoundManager's private static player by its field name, sfxPoint or musicPlayer.
        return ((android.media.MediaPlayer) field.get(null)).isPlaying();
    }
}
