/*
 * Runs a word-guessing round where the player types letters on an on-screen keyboard to match a
 * word whose dictionary definition is shown as the clue. Starting a round checks connectivity,
 * resets per-word state and hands loading to a background executor, which asks a random-word
 * service for a word and a dictionary service for its definition, then posts the result to the
 * main thread through a Handler. Typing and hints fill a shared entry buffer, and once it reaches
 * the word's length it is checked, awarding points or costing a life. Game state lives in activity
 * fields changed on the main thread, and a fetch counter discards results of replaced loads.
 */
package com.example.wordbuilding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.wordbuilding.utils.SoundManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * FindActivity: guess a random word from its dictionary definition.
 */
public class FindActivity extends AppCompatActivity {

    // UI Components
    private TextView tvLives, tvScore, tvClue, tvWordDisplay;
    private ProgressBar progressBar;
    private Button btnHint, btnPause, btnResume, btnRestart, btnRevealExit, btnClear, btnBackspace;
    private ConstraintLayout layoutPauseMenu;
    /**
     * Filled by initViews, then used to attach the key listener and to enable, disable or recolor
     * all keys together.
     */
    private final List<Button> keyboardButtons = new ArrayList<>();

    // Game State
    private String currentWord = "";
    /**
     * Letters entered so far; never longer than currentWord, because handleTyping and useHint both
     * stop once the entry fills the word.
     */
    private StringBuilder userEntry = new StringBuilder();
    /**
     * Reset to 5 for each new word; each wrong full entry and each hint costs one.
     */
    private int lives = 5;
    /**
     * Carries over between words and is set back to 0 only by Restart and Play Again.
     */
    private int score = 0;
    private int hintsUsed = 0;
    /**
     * Limit per word; hintsUsed is reset by resetUIForNewGame.
     */
    private static final int MAX_HINTS = 3;
    /**
     * Blocks typing and hints only; loading and the delayed next-word start still run while
     * paused.
     */
    private boolean isGamePaused = false;

    // Concurrency & Threading
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so background results and the delayed next-word start run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stamp of the last accepted start, read by the cooldown in checkNetworkAndStart.
     */
    private long lastApiCallTime = 0;
    /** Counts word loads, so that only the latest one's result is shown. */
    private int fetchCount = 0;
    private static final long API_COOLDOWN_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Set background color behind transparent bars
        getWindow().getDecorView().setBackgroundColor(android.graphics.Color.parseColor("#02162E"));
        
        // The layout must be inflated before initViews looks up its views.
        setContentView(R.layout.activity_find);

        initViews();
        setupListeners();
        // Runs last, since starting a round needs the views and listeners in place.
        checkNetworkAndStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied again each time focus returns, since the bars can show again while focus is
        // elsewhere.
        if (hasFocus) {
            // Hide system bars when window is focused to ensure they stay hidden
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                // Hide both status bar and navigation bar
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

                // Configure swipe to show transient bar
                windowInsetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music plays only while the activity is in the foreground.
        SoundManager.playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.pauseMusic();
    }

    private void initViews() {
        tvLives = findViewById(R.id.tvLives);
        tvScore = findViewById(R.id.tvScore);
        tvClue = findViewById(R.id.tvClue);
        tvWordDisplay = findViewById(R.id.tvWordDisplay);
        progressBar = findViewById(R.id.progressBar);
        btnHint = findViewById(R.id.btnHint);
        
        btnPause = findViewById(R.id.btnPause);
        layoutPauseMenu = findViewById(R.id.layoutPauseMenu);
        btnResume = findViewById(R.id.btnResume);
        btnRestart = findViewById(R.id.btnRestart);
        btnRevealExit = findViewById(R.id.btnRevealExit);
        
        btnClear = findViewById(R.id.btnClear);
        btnBackspace = findViewById(R.id.btnBackspace);

        // Keyboard key IDs in QWERTY order
        int[] ids = {
            R.id.key_q, R.id.key_w, R.id.key_e, R.id.key_r, R.id.key_t, R.id.key_y, R.id.key_u, R.id.key_i, R.id.key_o, R.id.key_p,
            R.id.key_a, R.id.key_s, R.id.key_d, R.id.key_f, R.id.key_g, R.id.key_h, R.id.key_j, R.id.key_k, R.id.key_l,
            R.id.key_z, R.id.key_x, R.id.key_c, R.id.key_v, R.id.key_b, R.id.key_n, R.id.key_m
        };
        for (int id : ids) keyboardButtons.add(findViewById(id));
    }

    @SuppressLint("SetTextI18n")
    private void setupListeners() {
        // Keyboard Handling: each key types the first character of its label
        View.OnClickListener keyListener = v -> {
            String text = ((Button) v).getText().toString();
            // An empty label is ignored; the typed character is compared case-sensitively with the
            // uppercased word, so a lowercase label would never match.
            if (!text.isEmpty()) handleTyping(text.charAt(0));
        };
        for (Button btn : keyboardButtons) btn.setOnClickListener(keyListener);

        btnClear.setOnClickListener(v -> {
            // Clearing costs no life and does not submit.
            userEntry.setLength(0);
            updateWordDisplay();
        });

        btnBackspace.setOnClickListener(v -> {
            // The guard keeps deleteCharAt from getting index -1 on an empty entry, which would
            // throw.
            if (userEntry.length() > 0) {
                userEntry.deleteCharAt(userEntry.length() - 1);
                updateWordDisplay();
            }
        });

        btnHint.setOnClickListener(v -> useHint());
        btnPause.setOnClickListener(v -> togglePauseMenu(true));
        btnResume.setOnClickListener(v -> togglePauseMenu(false));
        
        btnRestart.setOnClickListener(v -> {
            togglePauseMenu(false);
            // Score is zeroed even if the cooldown then drops the new start, which happens when
            // Restart comes within 2000 ms of the last start.
            score = 0;
            checkNetworkAndStart();
        });

        btnRevealExit.setOnClickListener(v -> {
            togglePauseMenu(false);
            // The word is shown on screen behind the dialog; the dialog cannot be cancelled, and
            // its only button finishes the activity.
            revealWord();
            new AlertDialog.Builder(this)
                .setTitle("Reveal & Exit")
                .setMessage("The word was: " + currentWord + "\n\nTotal Score: " + score)
                .setPositiveButton("Main Menu", (dialog, which) -> finish())
                .setCancelable(false)
                .show();
        });
    }

    private void togglePauseMenu(boolean pause) {
        isGamePaused = pause;
        layoutPauseMenu.setVisibility(pause ? View.VISIBLE : View.GONE);
    }

    private void showGameOver() {
        revealWord();
        tvClue.setText("GAME OVER! Word was: " + currentWord);
        // Disabled keys stop further typing until resetUIForNewGame enables them again.
        for (Button btn : keyboardButtons) {
            btn.setEnabled(false);
        }
        new AlertDialog.Builder(this)
            .setTitle("Game Over")
            .setMessage("The word was: " + currentWord + "\n\nTotal Score: " + score)
            .setPositiveButton("Play Again", (dialog, which) -> {
                score = 0;
                checkNetworkAndStart();
            })
            .setNegativeButton("Exit", (dialog, which) -> finish())
            .setCancelable(false)
            .show();
    }

    private void checkNetworkAndStart() {
        long now = System.currentTimeMillis();
        // Example: a start at 10000 ms followed by one at 11500 ms is dropped because 1500 < 2000,
        // while one at 12000 ms passes. The stamp is set before the connectivity check, so a Retry
        // within 2000 ms is dropped too.
        if (now - lastApiCallTime < API_COOLDOWN_MS) return;
        lastApiCallTime = now;

        if (!isNetworkAvailable()) {
            new AlertDialog.Builder(this)
                .setTitle("No Internet")
                .setMessage("Internet connection required for Find Word mode.")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> checkNetworkAndStart())
                .setNegativeButton("Back", (dialog, which) -> finish())
                .show();
        } else {
            resetUIForNewGame();
            fetchNextWord();
        }
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network; a connected network
     * does not show that the word services can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // getActiveNetworkInfo is deprecated on newer API levels
            @SuppressWarnings("deprecation")
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    private void fetchNextWord() {
        // Stamps this load so the posted result can tell whether a later start has replaced it.
        int fetch = ++fetchCount;
        executor.execute(() -> {
            // Fallback word and clue, kept if all five attempts fail.
            String finalWord = "APPLE", finalClue = "A common fruit.";
            boolean success = false;

            // Up to 5 attempts to find a word with a usable definition
            for (int i = 0; i < 5 && !success; i++) {
                // Declared per attempt so the finally block releases whichever connections this
                // attempt opened.
                HttpURLConnection wc = null, dc = null;
                try {
                    // Step 1: Get random word
                    URL wordUrl = new URL("https://random-word-api.herokuapp.com/word?number=1");
                    wc = (HttpURLConnection) wordUrl.openConnection();
                    wc.setRequestMethod("GET");
                    wc.setConnectTimeout(5000);
                    wc.setReadTimeout(5000);

                    // The whole body is read into one string and parsed as a JSON array whose
                    // first element is the word.
                    BufferedReader wr = new BufferedReader(new InputStreamReader(wc.getInputStream()));
                    StringBuilder wl = new StringBuilder();
                    String line;
                    while ((line = wr.readLine()) != null) wl.append(line);
                    wr.close();
                    // getString(0) throws on an empty array; the catch below counts that as a
                    // failed attempt.
                    String word = new JSONArray(wl.toString()).getString(0);

                    // Only words of 5 to 8 ASCII letters are kept, so "cat" is skipped and
                    // "tomorrow" passes. The continue still runs the finally block and uses up one
                    // of the five attempts.
                    if (word == null || word.length() < 5 || word.length() > 8 || !word.matches("^[a-zA-Z]+$")) {
                        continue;
                    }

                    // Step 2: Get definition
                    URL defUrl = new URL("https://api.dictionaryapi.dev/api/v2/entries/en/" + word);
                    dc = (HttpURLConnection) defUrl.openConnection();
                    dc.setRequestMethod("GET");
                    dc.setConnectTimeout(5000);
                    dc.setReadTimeout(5000);

                    // Any status other than 200 leaves success false, and the loop tries another
                    // word.
                    if (dc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader dr = new BufferedReader(new InputStreamReader(dc.getInputStream()));
                        StringBuilder dl = new StringBuilder();
                        while ((line = dr.readLine()) != null) dl.append(line);
                        dr.close();

                        JSONArray defs = new JSONArray(dl.toString());
                        // Takes the first definition of the first meaning; a missing key or empty
                        // array throws, which the catch counts as a failed attempt.
                        String definition = defs.getJSONObject(0).getJSONArray("meanings")
                                .getJSONObject(0).getJSONArray("definitions")
                                .getJSONObject(0).getString("definition");

                        if (definition != null && !definition.trim().isEmpty()) {
                            // Uppercased so it can equal the keyboard input in checkSubmission.
                            finalWord = word.toUpperCase();
                            finalClue = definition;
                            success = true;
                        }
                    }
                } catch (Exception e) {
                    // Logs the 1-based attempt number with the exception.
                    Log.e("FindActivity", "Attempt " + (i+1) + " failed", e);
                } finally {
                    // Closes the streams and sockets, also after a failed read.
                    if (wc != null) wc.disconnect();
                    if (dc != null) dc.disconnect();
                }
            }

            // Update UI on Main Thread
            String finalWord1 = finalWord;
            String finalClue1 = finalClue;
            handler.post(() -> {
                if (fetch != fetchCount) return; // a later start replaced this load
                progressBar.setVisibility(View.GONE);
                // A non-empty word here is what lets typing and hints work again.
                currentWord = finalWord1;
                tvClue.setText(finalClue1);
                updateWordDisplay();
            });
        });
    }

    private void resetUIForNewGame() {
        tvClue.setText("Loading definition...");
        // Five underscores appear whatever the word's length until updateWordDisplay draws the
        // loaded word.
        tvWordDisplay.setText("_ _ _ _ _");
        progressBar.setVisibility(View.VISIBLE);
        // No word while the next one loads, so typing and hints wait for it.
        currentWord = "";
        lives = 5;
        hintsUsed = 0;
        userEntry.setLength(0);
        updateStats();
        for (Button btn : keyboardButtons) {
            btn.setEnabled(true);
            // Restores the key tint for the new round.
            btn.setBackgroundTintList(android.content.res.ColorStateList.valueOf(
                    android.graphics.Color.parseColor("#454545")));
        }
    }

    private void handleTyping(char c) {
        // Typing is ignored while paused, while a word loads, and once the entry already fills
        // the word.
        if (isGamePaused || currentWord.isEmpty() || userEntry.length() >= currentWord.length()) return;
        userEntry.append(c);
        updateWordDisplay();
        // There is no submit button: filling the last slot submits.
        if (userEntry.length() == currentWord.length()) checkSubmission();
    }

    private void checkSubmission() {
        if (userEntry.toString().equals(currentWord)) {
            // Example: 5 lives give 10 points, 2 lives give 4, and 1 life gives max(3, 2) = 3.
            int points = Math.max(3, lives * 2);
            score += points;
            updateStats();
            tvClue.setText(getString(R.string.victory) + " +" + points);
            Toast.makeText(this, "Correct!", Toast.LENGTH_SHORT).show();
            // The delay leaves the victory text visible; the full entry keeps typing and hints
            // blocked until the next word resets it.
            handler.postDelayed(this::checkNetworkAndStart, 1500);
        } else {
            lives--;
            updateStats();
            // Reaching 0 lives ends the game; otherwise the entry is cleared for another try at
            // the same word.
            if (lives <= 0) {
                showGameOver();
            } else {
                userEntry.setLength(0);
                updateWordDisplay();
                Toast.makeText(this, "Wrong! Try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateWordDisplay() {
        // Example: word "PLANET" with entry "PL" shows "P L _ _ _ _"; trim drops the trailing
        // space.
        StringBuilder display = new StringBuilder();
        for (int i = 0; i < currentWord.length(); i++) {
            if (i < userEntry.length()) display.append(userEntry.charAt(i)).append(" ");
            else display.append("_ ");
        }
        tvWordDisplay.setText(display.toString().trim());
    }

    private void updateStats() {
        // Both format resources must take one integer argument.
        tvLives.setText(String.format(getString(R.string.lives_format), lives));
        tvScore.setText(String.format(getString(R.string.score_format), score));
    }

    @SuppressLint("SetTextI18n")
    private void revealWord() {
        StringBuilder sb = new StringBuilder();
        // Unlike updateWordDisplay, this shows every letter regardless of the entry.
        for (char c : currentWord.toCharArray()) sb.append(c).append(" ");
        tvWordDisplay.setText(sb.toString().trim());
    }

    private void useHint() {
        // A full entry is already submitted, e.g. a solved word waiting for the next one.
        if (isGamePaused || currentWord.isEmpty() || userEntry.length() >= currentWord.length()) return;
        if (hintsUsed >= MAX_HINTS) {
            Toast.makeText(this, "Max 3 hints used!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A hint can never spend the last life, so hints alone never end the game.
        if (lives <= 1) {
            Toast.makeText(this, "Not enough lives!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each hint costs one life as well as one of the MAX_HINTS uses.
        lives--;
        hintsUsed++;
        updateStats();

        // Keep the correct prefix, then reveal the next letter
        int matchIndex = 0;
        // Example: word "PLANET" and entry "PLX": the match stops at 2, the entry is cut to "PL",
        // and 'A' is added, giving "PLA". Wrong letters after the correct prefix are dropped.
        while (matchIndex < userEntry.length() && userEntry.charAt(matchIndex) == currentWord.charAt(matchIndex)) {
            matchIndex++;
        }
        userEntry.setLength(matchIndex);
        if (matchIndex < currentWord.length()) userEntry.append(currentWord.charAt(matchIndex));
        updateWordDisplay();
        
        // When the hint supplies the last letter, the entry equals the word, so the submission
        // scores.
        if (userEntry.length() == currentWord.length()) {
            checkSubmission();
        } else {
            Toast.makeText(this, "Hint Used! (-1 Life)", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running fetch, and removing all callbacks drops pending result
        // posts and the delayed next-word start, so none of them touches views after destruction.
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }
}
