/*
 * Runs a word-chain game in which the player and a bot take turns giving words, each starting with
 * the last letter of the previous word, and no word may be used twice by either side. Control
 * flows from startNewGame to startPlayerTurn, then submitPlayerWord, startBotTurn, a
 * timer-triggered executeBotMove, letter-by-letter typing and finalizeBotMove, and back to the
 * player, until a broken rule, a timeout or a bot failure reaches gameOver. One CountDownTimer and
 * one main-thread Handler carry all timed work. pauseGame and resumeGame stop and restart that
 * work from shared state: the remaining time, the typing index and whose turn it is. Word meanings
 * are fetched on one background thread and posted back into a dialog on the main thread.
 */
package com.example.wordbuilding;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.wordbuilding.utils.ScoreManager;
import com.example.wordbuilding.utils.SoundManager;
import com.example.wordbuilding.utils.WordValidator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameActivity extends AppCompatActivity {

    private TextView tvBotWord, tvPlayerInput, tvTimer, tvPlayerLabel, tvScore;
    private EditText etInput;
    private Button btnSubmit;
    private ImageView imgBot;
    private LinearLayout keyboardLayout;
    private ConstraintLayout layoutPauseMenu;
    
    /**
     * Shared by both sides, so a word played by the player cannot be replayed by the bot and vice
     * versa; a HashSet gives constant-time repeat checks.
     */
    private Set<String> usedWords = new HashSet<>();
    /**
     * Keeps each side's words in play order for the history dialog, separate from the unordered
     * usedWords set.
     */
    private List<String> playerHistory = new ArrayList<>(); 
    private List<String> botHistory = new ArrayList<>(); 

    /**
     * The current end of the chain; its last character is the letter the next word must begin
     * with.
     */
    private String lastWord = "START";
    private boolean isPlayerTurn = true;
    private int score = 0;
    private boolean isPaused = false;

    private String lastPlayerWord = null;
    private String lastBotWord = null;

    private final int TURN_TIME_SEC = 30;
    private CountDownTimer turnTimer;
    /**
     * Refreshed on every timer tick so a pause can restart the countdown with only the time that
     * was left.
     */
    private long timeLeftInMillis = 0;
    /**
     * A remaining-time threshold for the bot's turn: when the countdown drops to or below it, the
     * bot moves. It is kept across pauses so a resumed bot still moves at the same point.
     */
    private long botTriggerTime = 0;
    
    /**
     * Runs the bot's typing steps on the main thread; pauseGame and cleanup clear all its queued
     * callbacks at once.
     */
    private Handler botHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so definition requests run one at a time in the order they were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Typing state lives in fields rather than in the runnable so that resumeBotTyping can
     * continue a half-typed word from currentTypingIndex after a pause.
     */
    private boolean isBotTyping = false;
    private String currentBotWord = "";
    private int currentTypingIndex = 0;
    private boolean currentBotMistake = false;
    /**
     * Marks the word whose definition is wanted now, so that a late result for an earlier word is
     * dropped.
     */
    private String currentMeaningRequestWord = null;
    
    private AlertDialog meaningDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#02162E"));
        // The views looked up below must exist before startNewGame runs, since it writes to them
        // straight away.
        setContentView(R.layout.activity_game);

        tvBotWord = findViewById(R.id.tvBotWord);
        tvPlayerInput = findViewById(R.id.tvPlayerInput);
        tvTimer = findViewById(R.id.tvTimer);
        tvPlayerLabel = findViewById(R.id.tvPlayerLabel);
        tvScore = findViewById(R.id.tvScore);
        imgBot = findViewById(R.id.imgBot);
        etInput = findViewById(R.id.etWordInput);
        keyboardLayout = findViewById(R.id.keyboardBlock);
        layoutPauseMenu = findViewById(R.id.layoutPauseMenu);
        btnSubmit = findViewById(R.id.btnSubmit);

        setupKeyboard();

        btnSubmit.setOnClickListener(v -> submitPlayerWord());
        findViewById(R.id.btnClear).setOnClickListener(v -> tvPlayerInput.setText(""));
        // Removes one trailing character; the empty check stops substring from being called with a
        // negative end.
        findViewById(R.id.btnBackspace).setOnClickListener(v -> {
            String s = tvPlayerInput.getText().toString();
            if (!s.isEmpty()) tvPlayerInput.setText(s.substring(0, s.length() - 1));
        });

        findViewById(R.id.btnMeaning).setOnClickListener(v -> showMeaningOptionsDialog());
        findViewById(R.id.btnHistory).setOnClickListener(v -> showHistoryDialog());
        findViewById(R.id.btnPause).setOnClickListener(v -> pauseGame());
        
        findViewById(R.id.btnResume).setOnClickListener(v -> resumeGame());
        // Hides the pause overlay and starts over; startNewGame also clears isPaused, so the old
        // turn's state does not carry across.
        findViewById(R.id.btnRestart).setOnClickListener(v -> {
            layoutPauseMenu.setVisibility(View.GONE);
            startNewGame();
        });
        findViewById(R.id.btnMenuExit).setOnClickListener(v -> {
            // The score is saved before leaving, as gameOver does, so quitting from the pause menu
            // still records it.
            ScoreManager.saveGameScore(this, score);
            finish();
        });

        startNewGame();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is set again each time the window regains focus, for example after a
        // dialog closes, so the system bars hide again; a swipe shows them only for a moment.
        if (hasFocus) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the music restarts here; a game stopped by onPause stays paused until the player
        // presses Resume.
        SoundManager.playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseGame();
        SoundManager.pauseMusic();
    }

    private void showHistoryDialog() {
        // Returns at once while paused, so the history dialog cannot open over the pause menu;
        // otherwise it pauses the game itself before building the dialog.
        if (isPaused) return;
        pauseGame();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Context context = builder.getContext();
        
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setPadding(50, 40, 50, 40);
        // Two columns, each with weight 1 and width 0, share the width equally: player words on
        // the left, bot words on the right.
        mainLayout.setWeightSum(2);

        // Player Column
        ScrollView pScroll = new ScrollView(context);
        pScroll.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout pLL = new LinearLayout(context);
        pLL.setOrientation(LinearLayout.VERTICAL);
        TextView pH = new TextView(context);
        pH.setText("Player Words");
        pH.setTextSize(18);
        pH.setTextColor(Color.parseColor("#4CAF50"));
        pH.setPadding(0, 0, 0, 20);
        pLL.addView(pH);
        if (playerHistory.isEmpty()) { TextView tv = new TextView(context); tv.setText("None"); pLL.addView(tv); }
        else {
            for (String w : playerHistory) {
                TextView tv = new TextView(context);
                tv.setText("• " + w);
                tv.setTextSize(16);
                tv.setPadding(0, 15, 0, 15);
                // Tapping any past word opens its definition in a dialog on top of the history
                // dialog.
                tv.setOnClickListener(v -> showDefinitionDialog(w));
                pLL.addView(tv);
            }
        }
        pScroll.addView(pLL);
        mainLayout.addView(pScroll);

        // Bot Column
        ScrollView bScroll = new ScrollView(context);
        bScroll.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout bLL = new LinearLayout(context);
        bLL.setOrientation(LinearLayout.VERTICAL);
        TextView bH = new TextView(context);
        bH.setText("Bot Words");
        bH.setTextSize(18);
        bH.setTextColor(Color.parseColor("#00E5FF"));
        bH.setPadding(0, 0, 0, 20);
        bLL.addView(bH);
        if (botHistory.isEmpty()) { TextView tv = new TextView(context); tv.setText("None"); bLL.addView(tv); }
        else {
            for (String w : botHistory) {
                TextView tv = new TextView(context);
                tv.setText("• " + w);
                tv.setTextSize(16);
                tv.setPadding(0, 15, 0, 15);
                tv.setOnClickListener(v -> showDefinitionDialog(w));
                bLL.addView(tv);
            }
        }
        bScroll.addView(bLL);
        mainLayout.addView(bScroll);

        builder.setTitle("Match History")
               .setView(mainLayout)
               .setPositiveButton("Close", (dialog, which) -> resumeGame())
               .setOnCancelListener(dialog -> resumeGame())
               .show();
    }

    private void showMeaningOptionsDialog() {
        if (isPaused) return;
        pauseGame();
        List<String> options = new ArrayList<>();
        // Kept parallel to options, so the index of the tapped item picks the matching word; null
        // marks a side that has not played yet.
        List<String> wordsToSearch = new ArrayList<>();

        if (lastPlayerWord != null) {
            options.add("Your Word: " + lastPlayerWord.toUpperCase());
            wordsToSearch.add(lastPlayerWord);
        } else {
            options.add("Your Word: (None)");
            wordsToSearch.add(null);
        }

        if (lastBotWord != null) {
            options.add("Bot Word: " + lastBotWord.toUpperCase());
            wordsToSearch.add(lastBotWord);
        } else {
            options.add("Bot Word: (None)");
            wordsToSearch.add(null);
        }

        new AlertDialog.Builder(this)
                .setTitle("Select a Word")
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    String targetWord = wordsToSearch.get(which);
                    if (targetWord != null) showDefinitionDialog(targetWord);
                    else {
                        // Picking an empty slot shows a short notice and resumes at once, because
                        // no definition dialog will follow.
                        Toast.makeText(this, "No word recorded yet!", Toast.LENGTH_SHORT).show();
                        resumeGame();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> resumeGame())
                .setOnCancelListener(dialog -> resumeGame())
                .show();
    }

    private void showDefinitionDialog(String word) {
        currentMeaningRequestWord = word;
        
        // Only one meaning dialog is shown at a time; an earlier one is closed before the new one
        // replaces the field.
        if (meaningDialog != null && meaningDialog.isShowing()) {
            meaningDialog.dismiss();
        }

        meaningDialog = new AlertDialog.Builder(this)
                .setTitle(word.toUpperCase())
                .setMessage(getString(R.string.loading) + " meaning...")
                .setPositiveButton("Close", (dialog, which) -> {
                    currentMeaningRequestWord = null;
                    if (!isPaused) resumeGame();
                })
                .setOnCancelListener(dialog -> {
                    currentMeaningRequestWord = null;
                    if (!isPaused) resumeGame();
                })
                .show();

        // The network call runs on the executor, off the main thread; the result is posted back
        // because the dialog may only be changed on the main thread. A null result is shown as a
        // fallback message.
        executor.execute(() -> {
            String definition = fetchMeaningFromApi(word);
            new Handler(Looper.getMainLooper()).post(() -> {
                // Ensure the dialog is still active and refers to the same requested word
                if (word.equals(currentMeaningRequestWord) && meaningDialog != null && meaningDialog.isShowing()) {
                    meaningDialog.setMessage(definition != null ? definition : "Could not fetch meaning.");
                }
            });
        });
    }

    /**
     * Sends a POST with a JSON body of the form {"contents":[{"parts":[{"text":prompt}]}]} and
     * reads the reply's candidates[0].content.parts[0].text. An HTTP status of 400 or above, or
     * any exception such as a network or JSON error, returns null. The connection is closed in
     * every case.
     */
    private String fetchMeaningFromApi(String word) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://generativelanguage.googleapis.com/v1beta/models/gemini-2.5-flash:generateContent?key=");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);

            String prompt = "Provide a short definition for the word '" + word + "'. Return ONLY the definition text.";
            
            JSONObject payload = new JSONObject();
            JSONArray contents = new JSONArray();
            JSONObject content = new JSONObject();
            JSONArray parts = new JSONArray();
            JSONObject part = new JSONObject();
            part.put("text", prompt);
            parts.put(part);
            content.put("parts", parts);
            contents.put(content);
            payload.put("contents", contents);

            try (OutputStream os = conn.getOutputStream()) { os.write(payload.toString().getBytes("utf-8")); }
            if (conn.getResponseCode() >= 400) return null;

            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) response.append(line.trim());

            JSONObject json = new JSONObject(response.toString());
            return json.getJSONArray("candidates").getJSONObject(0)
                    .getJSONObject("content").getJSONArray("parts").getJSONObject(0).getString("text");
        } catch (Exception e) { return null; }
        finally { if (conn != null) conn.disconnect(); }
    }

    /**
     * 26 letter keys in QWERTY row order: 10, 9 and 7 keys.
     */
    private final int[] LETTER_IDS = {
        R.id.key_q, R.id.key_w, R.id.key_e, R.id.key_r, R.id.key_t, R.id.key_y, R.id.key_u, R.id.key_i, R.id.key_o, R.id.key_p,
        R.id.key_a, R.id.key_s, R.id.key_d, R.id.key_f, R.id.key_g, R.id.key_h, R.id.key_j, R.id.key_k, R.id.key_l,
        R.id.key_z, R.id.key_x, R.id.key_c, R.id.key_v, R.id.key_b, R.id.key_n, R.id.key_m
    };

    private void setupKeyboard() {
        for (int id : LETTER_IDS) {
            Button b = findViewById(id);
            // A key press is ignored outside the player's turn or while paused, on top of
            // enableKeyboard greying the keys out. The key's own label is appended, and
            // submitPlayerWord lowercases the whole input later.
            if (b != null) b.setOnClickListener(v -> { if(isPlayerTurn && !isPaused) tvPlayerInput.append(b.getText()); });
        }
    }

    private void startNewGame() {
        // Any running timer or queued typing step from a previous game is stopped before the state
        // is reset.
        cleanup();
        usedWords.clear();
        playerHistory.clear();
        botHistory.clear();
        score = 0;
        // Seeds the chain with a random lowercase letter from 'a' to 'z'. lastWord is therefore
        // never empty, which getLastChar relies on.
        lastWord = String.valueOf((char) ('a' + new Random().nextInt(26)));
        isPlayerTurn = true;
        isPaused = false;
        layoutPauseMenu.setVisibility(View.GONE);
        isBotTyping = false;
        // Each turn gets 30 seconds: TURN_TIME_SEC times 1000, or 30000 ms.
        timeLeftInMillis = TURN_TIME_SEC * 1000L;
        lastPlayerWord = null;
        lastBotWord = null;
        tvBotWord.setText("...");
        tvPlayerInput.setText("");
        tvScore.setText(String.format(getString(R.string.score_format), 0));
        startPlayerTurn(timeLeftInMillis);
    }

    private void pauseGame() {
        // Calling it a second time does nothing, which lets dialogs call it even when onPause has
        // already paused the game.
        if (isPaused) return;
        isPaused = true;
        if (turnTimer != null) turnTimer.cancel();
        botHandler.removeCallbacksAndMessages(null);
        layoutPauseMenu.setVisibility(View.VISIBLE);
        SoundManager.pauseMusic();
    }

    private void resumeGame() {
        if (!isPaused) return;
        isPaused = false;
        layoutPauseMenu.setVisibility(View.GONE);
        SoundManager.playMusic();
        // Resumes whichever phase was cut off. On the player's turn, the countdown restarts from
        // the time left. If the bot was typing, typing continues from the same letter with no
        // timer, since executeBotMove already stopped it. Otherwise the bot's thinking countdown
        // restarts with its trigger unchanged.
        if (isPlayerTurn) startPlayerTurn(timeLeftInMillis);
        else if (isBotTyping) resumeBotTyping();
        else startBotThinkingTimer(timeLeftInMillis);
    }

    private void cleanup() {
        if (turnTimer != null) turnTimer.cancel();
        botHandler.removeCallbacksAndMessages(null);
    }

    private void startPlayerTurn(long duration) {
        isPlayerTurn = true;
        isBotTyping = false;
        // Shows the required first letter in upper case; for example, after "apple" the label
        // reads "Starts with E".
        tvPlayerLabel.setText("YOUR TURN (Starts with " + Character.toUpperCase(getLastChar(lastWord)) + ")");
        tvPlayerLabel.setTextColor(Color.GREEN);
        tvPlayerInput.setHint("Type here...");
        enableKeyboard(true);
        startTimer(duration, true);
    }

    private void submitPlayerWord() {
        if (isPaused) return;
        // Input is trimmed and lowercased, so "Egg " is checked as "egg".
        String word = tvPlayerInput.getText().toString().trim().toLowerCase();
        if (word.isEmpty()) return;

        char required = getLastChar(lastWord);
        
        // The checks run in a fixed order: first letter, repeat, bad word, dictionary. Any failure
        // ends the game as a bot win, and the first failed check gives the reason shown.
        if (!lastWord.equals("START") && word.charAt(0) != required) {
            gameOver(getString(R.string.reason_bot_won), 
                    String.format(getString(R.string.msg_wrong_start), Character.toUpperCase(required)));
            return;
        }
        if (usedWords.contains(word)) {
            gameOver(getString(R.string.reason_bot_won), getString(R.string.msg_repeated_word));
            return;
        }
        if (WordValidator.isBadWord(word)) {
            gameOver(getString(R.string.reason_bot_won), getString(R.string.msg_bad_word));
            return;
        }
        if (!WordValidator.isValid(word)) {
            gameOver(getString(R.string.reason_bot_won), getString(R.string.msg_invalid_word));
            return;
        }

        // The timer is stopped only after every check has passed; on a failure, gameOver's cleanup
        // stops it instead.
        if (turnTimer != null) turnTimer.cancel();
        SoundManager.playPoint();
        usedWords.add(word);
        playerHistory.add(word);
        lastWord = word;
        lastPlayerWord = word;
        
        // Points equal the word length, limited to between 3 and 5. For example, "go" gives 3,
        // "tree" gives 4, and "apple" or "elephant" gives 5.
        int gained = Math.max(3, Math.min(5, word.length()));
        score += gained;
        tvScore.setText(String.format(getString(R.string.score_format), score));

        tvPlayerInput.setText("");
        startBotTurn();
    }

    private void startBotTurn() {
        isPlayerTurn = false;
        isBotTyping = false;
        enableKeyboard(false);
        tvPlayerLabel.setText(getString(R.string.bot_thinking));
        tvPlayerLabel.setTextColor(Color.CYAN);
        tvBotWord.setText("...");

        // Thinking time is 5 to 15 seconds. With 7, botTriggerTime is 30000 - 7000 = 23000, so the
        // bot moves on the first tick at or below 23 s left.
        int thinkTime = 5 + new Random().nextInt(11);
        timeLeftInMillis = TURN_TIME_SEC * 1000L;
        botTriggerTime = TURN_TIME_SEC * 1000L - (thinkTime * 1000L);
        
        startBotThinkingTimer(timeLeftInMillis);
    }

    private void startBotThinkingTimer(long totalTime) {
        startTimer(totalTime, false);
    }

    private void executeBotMove() {
        // Stops the countdown so it cannot fire a second bot move while the word is being typed.
        if (turnTimer != null) turnTimer.cancel();
        char required = getLastChar(lastWord);
        boolean isMistake = false;
        String word = "";

        // Rarely the bot deliberately repeats an already used word
        if (new Random().nextInt(1000) == 0 && !usedWords.isEmpty()) {
            // HashSet order is not fixed, so which matching used word gets picked can vary. If
            // none starts with the required letter, word stays empty and a normal bot word is
            // fetched.
            for (String used : usedWords) {
                if (used.charAt(0) == required) { word = used; isMistake = true; break; }
            }
        }

        if (word.isEmpty()) word = WordValidator.getBotWord(required, usedWords);
        
        // Clean word if it contains non-alphabetic characters
        if (word != null) {
            // Each non-letter becomes a space and the ends are trimmed. For example, "ice-cream!"
            // becomes "ice cream", and a word made only of symbols becomes empty.
            word = word.replaceAll("[^a-zA-Z]", " ").trim();
        }

        // If the bot finds no usable word, the player wins.
        if (word == null || word.isEmpty()) {
            gameOver(getString(R.string.reason_you_won), getString(R.string.bot_failed_find));
            return;
        }

        startBotTyping(word, isMistake);
    }

    private Runnable typingRunnable;

    private void startBotTyping(String word, boolean isMistake) {
        isBotTyping = true;
        currentBotWord = word;
        currentBotMistake = isMistake;
        currentTypingIndex = 0;
        tvBotWord.setText("");

        resumeBotTyping();
    }

    private void resumeBotTyping() {
        typingRunnable = new Runnable() {
            @Override
            public void run() {
                // A pause stops the chain of steps; resumeBotTyping builds a new runnable that
                // picks up from currentTypingIndex.
                if (isPaused) return;
                if (currentTypingIndex < currentBotWord.length()) {
                    tvBotWord.append(String.valueOf(currentBotWord.charAt(currentTypingIndex)));
                    currentTypingIndex++;
                    // One letter every 200 ms after the first, so a five-letter word finishes
                    // about 0.8 s after typing starts.
                    botHandler.postDelayed(this, 200);
                } else {
                    isBotTyping = false;
                    finalizeBotMove(currentBotWord, currentBotMistake);
                }
            }
        };
        botHandler.post(typingRunnable);
    }

    private void finalizeBotMove(String word, boolean isMistake) {
        // A repeated word is revealed only once it is fully typed, and then the player wins.
        if (isMistake) {
            gameOver(getString(R.string.reason_you_won), getString(R.string.msg_repeated_word));
        } else {
            SoundManager.playMenuClick();
            usedWords.add(word);
            botHistory.add(word);
            lastWord = word;
            lastBotWord = word;
            // The player always gets a full 30 seconds after a bot move, however long the bot
            // took.
            timeLeftInMillis = TURN_TIME_SEC * 1000L;
            startPlayerTurn(timeLeftInMillis);
        }
    }

    private void startTimer(long duration, boolean isPlayer) {
        // Only one countdown exists at a time; starting a new one cancels the one before.
        if (turnTimer != null) turnTimer.cancel();
        turnTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long ms) {
                timeLeftInMillis = ms;
                tvTimer.setText((ms / 1000) + "s");
                // The digits turn red in the last 5 seconds; otherwise they are amber on the
                // player's turn and cyan on the bot's.
                if (ms < 5000) tvTimer.setTextColor(Color.RED);
                else tvTimer.setTextColor(isPlayer ? Color.parseColor("#FFC107") : Color.CYAN);

                // On the bot's turn, ticks are checked against botTriggerTime. onFinish below
                // still makes the bot move if the countdown ends without reaching it.
                if (!isPlayer && ms <= botTriggerTime) {
                    turnTimer.cancel();
                    executeBotMove();
                }
            }
            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                tvTimer.setText("0s");
                // When the player runs out of time, the bot wins.
                if (isPlayer) gameOver(getString(R.string.reason_bot_won), getString(R.string.reason_time_out));
                else executeBotMove();
            }
        }.start();
    }

    private char getLastChar(String s) {
        // Assumes a non-empty string; callers pass lastWord.
        return s.charAt(s.length() - 1);
    }

    private void enableKeyboard(boolean enable) {
        if (btnSubmit != null) {
            btnSubmit.setEnabled(enable);
            btnSubmit.setAlpha(enable ? 1.0f : 0.5f);
        }
        if (keyboardLayout != null) {
            // Walks only two levels deep: direct LinearLayout children of the keyboard block,
            // treated as rows, and each row's direct children. Anything else is left as it is.
            for (int i = 0; i < keyboardLayout.getChildCount(); i++) {
                View child = keyboardLayout.getChildAt(i);
                if (child instanceof LinearLayout) {
                    LinearLayout row = (LinearLayout) child;
                    for (int j = 0; j < row.getChildCount(); j++) {
                        row.getChildAt(j).setEnabled(enable);
                        row.getChildAt(j).setAlpha(enable ? 1.0f : 0.5f);
                    }
                }
            }
        }
    }

    private void gameOver(String title, String reason) {
        // Stops the timer and typing first, so nothing fires behind the result dialog.
        cleanup();
        ScoreManager.saveGameScore(this, score);
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(title);
        b.setMessage("REASON: " + reason + "\n\nTotal Score: " + score);
        // The dialog cannot be dismissed by back press or an outside tap; the player must choose
        // Play Again or Exit.
        b.setCancelable(false);
        // The icon depends on whether the title text contains "WON", and the match is
        // case-sensitive.
        b.setIcon(title.contains("WON") ? R.drawable.ic_launcher_foreground : android.R.drawable.ic_delete);
        b.setPositiveButton("Play Again", (d, w) -> startNewGame());
        b.setNegativeButton("Exit", (d, w) -> finish());
        b.show();
    }

    @Override
    protected void onDestroy() { 
        super.onDestroy(); 
        cleanup(); 
        // shutdownNow also drops definition requests that are still queued.
        executor.shutdownNow();
    }
}
