/*
 * Runs one client's view of a word-chain match that lives in a single Firestore room document.
 * Every client listens to that document and, on each snapshot, rebuilds its local copy of the
 * players, turn order and used words, then redraws either the lobby or the game screen from that
 * copy. Moves go back as partial updates to the same document: the host starts the match, and the
 * player whose turn it is either submits a word or eliminates itself. Each client runs its own
 * countdown, and only the client whose turn it is acts when that countdown ends. Turn changes,
 * elimination popups and the final result reach every device only through these shared snapshots,
 * so the listener must stay attached from onCreate until onDestroy.
 */
package com.example.wordbuilding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.wordbuilding.utils.SoundManager;
import com.example.wordbuilding.utils.WordValidator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiplayerGameActivity extends AppCompatActivity {

    private FirebaseFirestore db;
    /**
     * Points at rooms/{roomId}, and every read and write in this activity goes through this one
     * document.
     */
    private DocumentReference roomRef;
    private ListenerRegistration roomListener; // Dùng để huỷ lắng nghe khi thoát
    
    // UI Components
    private LinearLayout headerLayout, turnInfoLayout, keyboardBlock, layoutPlayerList;
    private TextView tvRoomCode, tvGameStatus, tvCurrentTurn, tvTimer, tvLastWord, tvEntryLabel, tvSpectatorMode;
    private EditText etInput;
    private Button btnSubmit, btnStartGame; 
    private View scrollPlayers, gameArea;
    private TextView tvWaitingText;
    
    // Game State
    private String roomId, myUid;
    /**
     * Comes only from the launching intent, never from the room document, and decides who may
     * start the match, change the player limit and delete the room on leaving the lobby.
     */
    private boolean isAdmin = false;
    /**
     * Set to true by the first snapshot whose status is "active" and never set back, so it stays
     * true after the match is finished.
     */
    private boolean isGameActive = false;
    /**
     * Becomes true once my own player entry shows eliminated or spectating, and nothing clears it,
     * so later snapshots cannot enable input again.
     */
    private boolean isSpectator = false;
    /**
     * Makes the finished-match dialog open at most once for each activity instance.
     */
    private boolean isResultShown = false;
    
    /**
     * Mirrors the room's maxPlayers field and is used only for the lobby counter and the spinner
     * selection. It stays 2 until a snapshot carries a value.
     */
    private long currentMaxPlayers = 2;

    // Logic Variables
    private static final int TURN_TIME = 20;
    /**
     * Recreated on every turn change, and handleTurnChange cancels the previous one first, so at
     * most one countdown runs at a time.
     */
    private CountDownTimer turnTimer;
    /**
     * Empty until the first active snapshot. handleTurnChange runs only when the uid at turnIndex
     * differs from this value, so it also records the last turn this client reacted to.
     */
    private String currentTurnUid = "";
    /**
     * Replaced whole on every snapshot, and it holds only players still in the match because
     * eliminateSelf writes the list back without its own uid.
     */
    private List<String> turnOrder = new ArrayList<>();
    private Map<String, Map<String, Object>> playersData = new HashMap<>(); // UID -> {name, status, score, ...}
    /**
     * Local copy of the room's usedWords array, checked in submitWord before the server adds a new
     * word with arrayUnion.
     */
    private List<String> usedWords = new ArrayList<>();
    /**
     * "START" marks that no word has been played yet, so the first word may begin with any letter.
     * startGame writes the same marker to the room.
     */
    private String lastWord = "START";

    /**
     * Every later snapshot still carries an eliminated status, so this set keeps the popup to one
     * per player.
     */
    private Set<String> shownEliminations = new HashSet<>(); // Đã hiển thị popup cho UID nào chưa?

    /**
     * Letter keys of the on-screen QWERTY keyboard. setupKeyboard binds them and enableKeyboard
     * turns them on or off as a group.
     */
    private final int[] LETTER_IDS = {
            R.id.key_q, R.id.key_w, R.id.key_e, R.id.key_r, R.id.key_t, R.id.key_y, R.id.key_u, R.id.key_i, R.id.key_o, R.id.key_p,
            R.id.key_a, R.id.key_s, R.id.key_d, R.id.key_f, R.id.key_g, R.id.key_h, R.id.key_j, R.id.key_k, R.id.key_l,
            R.id.key_z, R.id.key_x, R.id.key_c, R.id.key_v, R.id.key_b, R.id.key_n, R.id.key_m
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplayer_game);
        // The system keyboard stays hidden because letters come only from the buttons in the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        roomId = getIntent().getStringExtra("ROOM_ID");
        isAdmin = getIntent().getBooleanExtra("IS_ADMIN", false);
        // Needs a signed-in user. myUid is this client's key in the room's players map.
        myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        initViews();
        setupKeyboard(); 

        db = FirebaseFirestore.getInstance();
        roomRef = db.collection("rooms").document(roomId);

        // Back presses go through confirmExit, so leaving during a match eliminates the player
        // rather than just closing the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExit();
            }
        });

        // Loads the dictionary data off the main thread, while the listener is set up in parallel.
        // The WordValidator checks in submitWord use this data.
        new Thread(() -> WordValidator.loadData(this)).start();
        // Attached last, after the views and roomRef exist, because the first snapshot at once
        // calls updateUI and updatePlayerListUI.
        listenToRoom();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen is applied again each time the window regains focus, for example after a
        // dialog closes. The bars come back only briefly on a swipe.
        if (hasFocus) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music plays only while the activity is in the foreground, and onPause pauses it again.
        SoundManager.playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.pauseMusic();
    }

    /**
     * Looks up every view once and wires the buttons. This must run before listenToRoom, because
     * snapshot handling writes to these views.
     */
    private void initViews() {
        headerLayout = findViewById(R.id.headerLayout);
        tvRoomCode = findViewById(R.id.tvRoomCode);
        tvGameStatus = findViewById(R.id.tvGameStatus);
        turnInfoLayout = findViewById(R.id.turnInfoLayout);
        tvCurrentTurn = findViewById(R.id.tvCurrentTurn);
        tvTimer = findViewById(R.id.tvTurnTimer);
        gameArea = findViewById(R.id.gameArea);
        tvLastWord = findViewById(R.id.tvLastWord);
        tvEntryLabel = findViewById(R.id.tvEntryLabel);
        tvSpectatorMode = findViewById(R.id.tvSpectatorMode);
        tvWaitingText = findViewById(R.id.tvWaitingText);
        etInput = findViewById(R.id.etWordInput);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnStartGame = findViewById(R.id.btnStartGame);
        scrollPlayers = findViewById(R.id.scrollPlayers);
        layoutPlayerList = findViewById(R.id.layoutPlayerList);
        keyboardBlock = findViewById(R.id.keyboardBlock);

        tvRoomCode.setText("CODE: " + roomId);
        // Focusing the field will not raise the system keyboard, and a tap on it also hides any
        // keyboard already shown.
        etInput.setShowSoftInputOnFocus(false);
        etInput.setOnClickListener(v -> hideKeyboard());

        btnSubmit.setOnClickListener(v -> submitWord());
        btnStartGame.setOnClickListener(v -> startGame());
        findViewById(R.id.btnMenu).setOnClickListener(v -> confirmExit());
        findViewById(R.id.btnBackspace).setOnClickListener(v -> backspace());
        // Clear only empties the local field and writes nothing to the room.
        findViewById(R.id.btnClear).setOnClickListener(v -> etInput.setText(""));
    }

    // --- CORE LOGIC: LISTEN TO ROOM ---
    private void listenToRoom() {
        // Every snapshot, including those caused by this client's own writes, runs the same steps:
        // parse, sync the turn, check my status, show new eliminations, redraw. A listener error
        // or a deleted room closes the screen, which is how the other clients leave once the host
        // or the winner deletes the room.
        roomListener = roomRef.addSnapshotListener((snapshot, e) -> {
            if (e != null || snapshot == null || !snapshot.exists()) {
                // Lỗi hoặc phòng không còn tồn tại
                finish(); 
                return;
            }

            // 1. Parse Data từ Firestore
            Object pObj = snapshot.get("players");
            // Rebuilt from scratch each time, keeping only String keys with map values, so
            // malformed entries are dropped instead of failing a cast later.
            playersData = new HashMap<>();
            if (pObj instanceof Map) {
                Map<?, ?> rawMap = (Map<?, ?>) pObj;
                for (Map.Entry<?, ?> e1 : rawMap.entrySet()) {
                    if (e1.getKey() instanceof String && e1.getValue() instanceof Map) {
                        Map<String, Object> pData = new HashMap<>();
                        Map<?, ?> rawInnerMap = (Map<?, ?>) e1.getValue();
                        for (Map.Entry<?, ?> e2 : rawInnerMap.entrySet()) {
                            if (e2.getKey() instanceof String) {
                                pData.put((String) e2.getKey(), e2.getValue());
                            }
                        }
                        playersData.put((String) e1.getKey(), pData);
                    }
                }
            }

            // Elements that are not strings are skipped. A missing field leaves an empty list,
            // which skips the turn sync below.
            Object toObj = snapshot.get("turnOrder");
            turnOrder = new ArrayList<>();
            if (toObj instanceof List) {
                List<?> rawList = (List<?>) toObj;
                for (Object o : rawList) {
                    if (o instanceof String) turnOrder.add((String) o);
                }
            }

            Object uwObj = snapshot.get("usedWords");
            usedWords = new ArrayList<>();
            if (uwObj instanceof List) {
                List<?> rawList = (List<?>) uwObj;
                for (Object o : rawList) {
                    if (o instanceof String) usedWords.add((String) o);
                }
            }

            if (snapshot.contains("maxPlayers")) {
                currentMaxPlayers = snapshot.getLong("maxPlayers");
            }
            
            String status = snapshot.getString("status");
            lastWord = snapshot.getString("lastWord");
            // A missing turnIndex counts as 0.
            long turnIndex = snapshot.getLong("turnIndex") != null ? snapshot.getLong("turnIndex") : 0;

            // 2. Logic Đồng bộ Lượt chơi
            if ("active".equals(status)) {
                // Flips once. updateUI below then switches from the waiting-room layout to the
                // game layout.
                if (!isGameActive) {
                    isGameActive = true;
                }
                
                // Kiểm tra lượt
                if (!turnOrder.isEmpty()) {
                    // An index outside the list is ignored, and the previous turn stays in effect.
                    int index = (int) turnIndex;
                    if (index >= 0 && index < turnOrder.size()) {
                        String newTurnUid = turnOrder.get(index);

                        // Restarts the timer only when the player actually changes, so a
                        // score-only update does not reset the countdown. Example: turnOrder
                        // [A,B,C] with turnIndex moving from 0 to 1 changes A to B and restarts
                        // the timer, while a later snapshot still at 1 leaves it running.
                        if (!newTurnUid.equals(currentTurnUid)) {
                            currentTurnUid = newTurnUid;
                            handleTurnChange();
                        }
                    }
                }
            } else if ("finished".equals(status) && !isResultShown) {
                isResultShown = true; // later snapshots, such as a player leaving, show it no more
                showGameResult();
            }
            
            // 3. Kiểm tra trạng thái của TÔI
            if (playersData.containsKey(myUid)) {
                String myStatus = (String) playersData.get(myUid).get("status");
                if ("eliminated".equals(myStatus) || "spectating".equals(myStatus)) {
                    isSpectator = true;
                }
            }

            // 4. TRIGGER ELIMINATION (Showing Reason) for EVERYONE
            for (String uid : playersData.keySet()) {
                // Every client shows the popup for every eliminated player, itself included.
                // HashMap iteration order is unspecified, so when two eliminations arrive together
                // their popup order is not defined.
                Map<String, Object> pData = playersData.get(uid);
                if ("eliminated".equals(pData.get("status")) && !shownEliminations.contains(uid)) {
                    shownEliminations.add(uid);
                    
                    String name = (String) pData.get("name");
                    String reason = (String) pData.get("eliminationReason");
                    // A missing or empty reason is replaced with fixed text.
                    if (reason == null || reason.isEmpty()) reason = "Unknown reason";
                    
                    // Skips the dialog while the activity is finishing, so no dialog is attached
                    // to a window that is closing.
                    if (!isFinishing()) {
                        new AlertDialog.Builder(this)
                            .setTitle("Player Eliminated")
                            .setMessage(name + " was eliminated\nReason: " + reason)
                            .setPositiveButton("OK", null)
                            .show();
                    }
                }
            }

            // 5. Update UI
            updateUI();
            // Both redraws read only the state parsed above, so they always show the same
            // snapshot.
            updatePlayerListUI();
        });
    }

    // --- ACTIONS ---

    private void startGame() {
        // Repeats the two-player rule that also controls whether the host's Start button is
        // enabled.
        if (playersData.size() < 2) {
            Toast.makeText(this, "Need at least 2 players!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Turn order follows join time
        ArrayList<String> uids = new ArrayList<>(playersData.keySet());
        // Sorts by joinedAt ascending, and a missing timestamp counts as 0, so those players go
        // first. Example: A at 300, B at 100, C missing gives [C, B, A].
        Collections.sort(uids, (a, b) -> {
            Long tA = (Long) playersData.get(a).get("joinedAt");
            Long tB = (Long) playersData.get(b).get("joinedAt");
            return Long.compare(tA != null ? tA : 0, tB != null ? tB : 0);
        });

        Map<String, Object> updates = new HashMap<>();
        updates.put("status", "active");
        updates.put("turnOrder", uids);
        // Index 0 gives the first turn to the earliest joiner.
        updates.put("turnIndex", 0);
        updates.put("lastWord", "START");
        
        // No local state changes here. The screen switches when the snapshot caused by this write
        // arrives.
        roomRef.update(updates);
    }

    private void submitWord() {
        // Only the current-turn player may submit while the match is active, and a spectator's
        // input is also disabled.
        if (!isGameActive || !myUid.equals(currentTurnUid)) return;

        // Example: "  Apple-Pie " becomes "applepie". Any character outside a-z after lowercasing,
        // including accented letters, is dropped.
        String word = etInput.getText().toString().trim().toLowerCase().replaceAll("[^a-z]", "");
        // An empty result does nothing and does not eliminate the player.
        if (word.isEmpty()) return;

        // 1. Check Connectivity
        if (!lastWord.equals("START")) {
            // The required letter is the last character of the previous word, so after "apple" the
            // word must start with 'e'. Every failed rule eliminates the player rather than just
            // rejecting the word, and the first failing check sets the reason.
            char reqChar = lastWord.charAt(lastWord.length() - 1);
            if (word.charAt(0) != reqChar) {
                 eliminateSelf("Word must start with letter '" + Character.toUpperCase(reqChar) + "'");
                 return;
            }
        }

        // 2. Check Used
        if (usedWords.contains(word)) {
            eliminateSelf("Word already used in this match");
            return;
        }

        // 3. Check Dictionary/Validity
        if (WordValidator.isBadWord(word)) {
             eliminateSelf("Word is in the blacklist");
             return;
        }
        if (!WordValidator.isValid(word)) {
             eliminateSelf("Not a valid English word");
             return;
        }

        // Success checks
        SoundManager.playPoint();
        // The input is cleared now, but the turn display changes only when the snapshot arrives.
        etInput.setText("");
        
        // Calculate next turn index locally to send to server
        int currentIndex = turnOrder.indexOf(myUid);
        // Example: turnOrder [A,B,C] with me as C at index 2 gives (2+1)%3 = 0, so A plays next.
        int nextIndex = (currentIndex + 1) % turnOrder.size();

        Map<String, Object> updates = new HashMap<>();
        updates.put("lastWord", word);
        // arrayUnion adds the word to the server array only if it is not already there.
        updates.put("usedWords", FieldValue.arrayUnion(word));
        updates.put("turnIndex", nextIndex);
        
        // Score: word length
        updates.put("players." + myUid + ".score", FieldValue.increment(word.length()));

        // The word, turn, used list and score change in one update, so other clients see them
        // together. The dotted path raises only my nested score, by the word's length, for example
        // 5 for "house".
        roomRef.update(updates);
    }

    /**
     * Called for a failed word, a timeout or quitting, and it writes only my own player entry,
     * even when it is not my turn.
     */
    private void eliminateSelf(String reason) {
        SoundManager.playWrong();
        etInput.setText("");
        
        // Remove from turnOrder
        List<String> newOrder = new ArrayList<>(turnOrder);
        // Removes my uid by value. If it is absent, newOrder stays the same.
        newOrder.remove(myUid);
        
        Map<String, Object> updates = new HashMap<>();
        updates.put("turnOrder", newOrder);
        updates.put("players." + myUid + ".status", "eliminated");
        updates.put("players." + myUid + ".eliminationReason", reason); // Save reason
        
        // Handle Game Over if <= 1 player left
        if (newOrder.size() <= 1) {
            updates.put("status", "finished");
            if (!newOrder.isEmpty()) {
                updates.put("winnerUid", newOrder.get(0));
            } else {
                updates.put("winnerUid", "");
            }
        } else {
            // The player after me takes over my old index in newOrder;
            // if I was last, wrap around to 0.
            int myOldIndex = turnOrder.indexOf(myUid);
            // The player after me moves into my old index. Example: in [A,B,C] with me as B at 1,
            // newOrder [A,C] at index 1 gives C. With me as C at 2, index 2 is not below size 2,
            // so the turn wraps to 0 and A.
            int safeIndex = (myOldIndex < newOrder.size()) ? myOldIndex : 0;
            // Not my turn: keep the turn with the current player
            if (!myUid.equals(currentTurnUid) && newOrder.contains(currentTurnUid)) {
                // If it was someone else's turn, the index follows that player into newOrder.
                // Example: in [A,B,C] on C's turn, A quits, giving [B,C] with index 1.
                safeIndex = newOrder.indexOf(currentTurnUid);
            }
            updates.put("turnIndex", safeIndex);
        }

        // The elimination popup and list changes come back to every client only through the next
        // snapshot.
        roomRef.update(updates);
    }

    private void handleTurnChange() {
        // Runs on every client, so everyone sees the countdown. The previous timer is cancelled so
        // an old turn's timer cannot fire.
        if (turnTimer != null) turnTimer.cancel();
        
        // 20 seconds, ticking once per second.
        turnTimer = new CountDownTimer(TURN_TIME * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvTimer.setText(String.valueOf(millisUntilFinished / 1000));
                // Integer division shows whole seconds, so 4999 ms shows 4, in red because it is
                // below 5000.
                tvTimer.setTextColor(millisUntilFinished < 5000 ? Color.RED : Color.WHITE);
            }

            public void onFinish() {
                // Checked again at expiry, because the turn or the game state may have changed
                // since this timer started.
                if (isGameActive && myUid.equals(currentTurnUid)) {
                    eliminateSelf("Time ran out");
                }
            }
        }.start();
    }

    // --- UPDATE UI ---

    private void updateUI() {
        // Base Background logic
        View rootLayout = findViewById(R.id.multiLayout);
        // Lobby layout: the turn info, keyboard and input are hidden until the match starts.
        if (!isGameActive) {
            rootLayout.setBackgroundColor(Color.BLACK);
            
            // WAITING ROOM UI
            headerLayout.setVisibility(View.VISIBLE);
            scrollPlayers.setVisibility(View.VISIBLE);
            gameArea.setVisibility(View.VISIBLE);
            
            turnInfoLayout.setVisibility(View.GONE);
            keyboardBlock.setVisibility(View.GONE);
            tvLastWord.setVisibility(View.GONE);
            tvEntryLabel.setVisibility(View.GONE);
            findViewById(R.id.inputLayout).setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            tvSpectatorMode.setVisibility(View.GONE);
            
            int count = playersData.size();
            // Example: three entries in players with a limit of 4 shows "(3/4)".
            tvGameStatus.setText(getString(R.string.mp_waiting_host) + " (" + count + "/" + currentMaxPlayers + ")");
            tvGameStatus.setTextColor(Color.YELLOW);
            
            // Admin Logic for Start Button
            if (isAdmin) {
                btnStartGame.setVisibility(View.VISIBLE);
                // Same two-player threshold that startGame checks.
                if (count >= 2) {
                    btnStartGame.setEnabled(true);
                    btnStartGame.setAlpha(1.0f);
                    btnStartGame.setText("Start Game");
                } else {
                    btnStartGame.setEnabled(false);
                    btnStartGame.setAlpha(0.5f);
                    btnStartGame.setText("Waiting for players...");
                }
                tvWaitingText.setVisibility(View.GONE);
            } else {
                btnStartGame.setVisibility(View.GONE);
                tvWaitingText.setVisibility(View.VISIBLE);
            }
            
            // Max Players Spinner (Admin Only)
            Spinner sp = findViewById(R.id.spMaxPlayers);
            // The layout may lack the spinner, so every use is guarded against null.
            if (sp != null) {
                 if (isAdmin) {
                     sp.setVisibility(View.VISIBLE);
                     // Sync selection
                     sp.setOnItemSelectedListener(null); // Avoid loop
                     // Set selection to match currentMaxPlayers
                     // Items start with the number, e.g. "4 ..." -> "4"
                     for (int i=0; i<sp.getCount(); i++) {
                        String val = sp.getItemAtPosition(i).toString();
                        // Compares text by prefix, so an item such as "4 players" matches a limit
                        // of 4.
                        if (val.startsWith(String.valueOf(currentMaxPlayers))) { // Simple check
                            sp.setSelection(i);
                            break;
                        }
                    }
                    // Re-attach listener
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // Takes the number before the first space. It writes only when the value
                        // differs from currentMaxPlayers, so re-selecting the synced item does not
                        // echo back to the room.
                        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selected = parent.getItemAtPosition(position).toString();
                            int newMax = Integer.parseInt(selected.split(" ")[0]);
                            if (newMax != currentMaxPlayers) roomRef.update("maxPlayers", newMax);
                        }
                        @Override public void onNothingSelected(AdapterView<?> parent) {}
                    });
                 } else {
                     sp.setVisibility(View.GONE);
                 }
            }

        } else {
            rootLayout.setBackgroundColor(Color.parseColor("#02162E")); // Game Background
            
            // GAME ACTIVE UI
            headerLayout.setVisibility(View.VISIBLE);
            scrollPlayers.setVisibility(View.VISIBLE);
            gameArea.setVisibility(View.VISIBLE);
            keyboardBlock.setVisibility(View.VISIBLE);
            
            turnInfoLayout.setVisibility(View.VISIBLE);
            tvLastWord.setVisibility(View.VISIBLE);
            tvEntryLabel.setVisibility(View.VISIBLE);
            findViewById(R.id.inputLayout).setVisibility(View.VISIBLE);
            etInput.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);

            btnStartGame.setVisibility(View.GONE);
            tvWaitingText.setVisibility(View.GONE);
            Spinner sp = findViewById(R.id.spMaxPlayers);
            if (sp != null) sp.setVisibility(View.GONE);

            // Shows "START" until the first word is played.
            tvLastWord.setText(lastWord);
            tvGameStatus.setText("GAME IN PROGRESS");
            tvGameStatus.setTextColor(Color.GREEN);
            
            // Turn Info
            String turnName = getPlayerName(currentTurnUid);
            tvCurrentTurn.setText(String.format(getString(R.string.mp_turn_format), turnName));
            
            // The spectator state takes priority over the turn check, so an eliminated player
            // never gets input back.
            if (isSpectator) {
                tvSpectatorMode.setVisibility(View.VISIBLE);
                disableInput();
                tvEntryLabel.setText("Waiting for " + turnName + "...");
                tvCurrentTurn.setTextColor(Color.WHITE);
            } else {
                if (myUid.equals(currentTurnUid)) {
                    tvSpectatorMode.setVisibility(View.GONE);
                    tvCurrentTurn.setTextColor(Color.GREEN);
                    tvCurrentTurn.setText(getString(R.string.mp_your_turn));
                    enableInput();
                    // Shows the required letter. After "apple" it reads "Start with 'e'".
                    if (lastWord.equals("START")) {
                        tvEntryLabel.setText("Enter any word");
                    } else {
                        tvEntryLabel.setText("Start with '" + lastWord.charAt(lastWord.length()-1) + "'");
                    }
                } else {
                    tvSpectatorMode.setVisibility(View.GONE);
                    tvCurrentTurn.setTextColor(Color.WHITE);
                    disableInput();
                    tvEntryLabel.setText("Waiting for " + turnName + "...");
                }
            }
        }
    }

    private void updatePlayerListUI() {
        // Rebuilt from scratch on every snapshot, so each redraw reflects only the current
        // playersData.
        layoutPlayerList.removeAllViews();
        
        List<String> activeIds = new ArrayList<>();
        List<String> inactiveIds = new ArrayList<>();

        // During a match, the players still in the game appear in turn order, followed by everyone
        // else sorted by name. A missing name sorts as "Unknown".
        if (isGameActive) {
            // Strict Turn Order
            activeIds.addAll(turnOrder);
            
            // Add spectators/eliminated (sorted alphabetically for stability)
            List<String> others = new ArrayList<>(playersData.keySet());
            Collections.sort(others, (a, b) -> getPlayerName(a).compareTo(getPlayerName(b)));
            for (String uid : others) {
                if (!activeIds.contains(uid)) {
                    inactiveIds.add(uid);
                }
            }
        } else {
            // Lobby Order: Join Time
            activeIds.addAll(playersData.keySet());
            // Same comparator as startGame, so the lobby list matches the turn order the host
            // would create.
            Collections.sort(activeIds, (a, b) -> {
                Map<String, Object> pA = playersData.get(a);
                Map<String, Object> pB = playersData.get(b);
                Long tA = (Long) pA.get("joinedAt");
                Long tB = (Long) pB.get("joinedAt");
                return Long.compare(tA != null ? tA : 0, tB != null ? tB : 0);
            });
        }
        
        for (String uid : activeIds) {
            addPlayerView(uid);
        }
        for (String uid : inactiveIds) {
            addPlayerView(uid);
        }
    }

    private void addPlayerView(String uid) {
        // Skips uids with no player entry, such as a turnOrder entry for someone already removed
        // from the map.
        if (!playersData.containsKey(uid)) return;
        
        Map<String, Object> pData = playersData.get(uid);
        String name = (String) pData.get("name");
        String status = (String) pData.get("status"); // active, eliminated, spectating
        // Read through Number so both Long and Double values work, and a missing score counts as
        // 0.
        long score = pData.containsKey("score") ? ((Number)pData.get("score")).longValue() : 0;
        
        Object reasonObj = pData.get("eliminationReason");
        // Without a stored reason, the generic eliminated text is shown.
        String reason = (reasonObj != null) ? (String)reasonObj : getString(R.string.mp_eliminated);

        // Inflate simple_list_item_2
        View v = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, null);
        TextView t1 = v.findViewById(android.R.id.text1);
        TextView t2 = v.findViewById(android.R.id.text2);

            v.setBackgroundColor(Color.TRANSPARENT);
            
            String prefix = "";
            // The current-turn highlight takes priority over the player's status.
            if (uid.equals(currentTurnUid) && isGameActive) {
                t1.setTextColor(Color.GREEN);
                t1.setTypeface(null, Typeface.BOLD);
                prefix = "▶ ";
            } else if ("active".equals(status)) {
                t1.setTextColor(Color.WHITE);
                prefix = "🟢 "; // Dot for active
            } else {
                t1.setTextColor(Color.GRAY);
                prefix = "☠️ "; // Skull for dead
            }
            
            t1.setText(prefix + name);
            
            // Subtext / Right side
            if ("active".equals(status)) {
                t2.setText("Score: " + score);
                t2.setTextColor(Color.LTGRAY);
            } else {
                t2.setText(reason);
                t2.setTextColor(Color.RED);
            }
            
            layoutPlayerList.addView(v);

    }
    

    private void showGameResult() {
        // Stops the countdown so a timer left over from the last turn cannot eliminate anyone
        // after the match ends.
        if (turnTimer != null) turnTimer.cancel();
        
        // Find Winner
        String winnerUid = "";
        // The winner is the first entry with status "active", and the room's winnerUid field is
        // not read here. If none is found, the uid stays empty and the name shown is "Unknown".
        for (String uid : playersData.keySet()) {
            if ("active".equals(playersData.get(uid).get("status"))) {
                winnerUid = uid;
                break;
            }
        }
        
        // Show Dialog
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(getString(R.string.mp_winner_format), getPlayerName(winnerUid)));
        sb.append("\n\nEliminated:\n");
        
        // Lists every player other than the winner, with their stored reason or the generic text.
        for (String uid : playersData.keySet()) {
            if (!uid.equals(winnerUid)) {
                Map<String, Object> pData = playersData.get(uid);
                Object reasonObj = pData.get("eliminationReason");
                String reason = (reasonObj != null) ? (String)reasonObj : getString(R.string.mp_eliminated);
                sb.append("☠️ ").append(pData.get("name")).append(" (").append(reason).append(")\n");
            }
        }
        
        // Allow leave
        final String finalWinnerUid = winnerUid;
        // Cannot be dismissed any other way, so the Leave Room button is the only exit.
        new AlertDialog.Builder(this)
            .setTitle("Match Ended")
            .setMessage(sb.toString())
            .setCancelable(false)
            .setPositiveButton("Leave Room", (d, w) -> {
                 // Only the winner's client deletes the room. The other clients' listeners then
                 // find it gone and close.
                 if (myUid.equals(finalWinnerUid)) {
                     roomRef.delete(); // Người thắng xoá phòng
                 }
                 finish();
            })
            .show();
    }

    private void confirmExit() {
        // An active, non-eliminated player must confirm, and quitting eliminates them before the
        // screen closes.
        if (isGameActive && !isSpectator) {
            new AlertDialog.Builder(this)
                .setTitle("Quit Game?")
                .setMessage("You will be eliminated.")
                .setPositiveButton("Quit", (d, w) -> {
                    eliminateSelf("Quit");
                    finish();
                })
                .setNegativeButton("Cancel", null)
                .show();
        } else {
            // In the lobby, or as a spectator, the player leaves without the elimination step.
            leaveRoom();
        }
    }

    private void leaveRoom() {
        // In the lobby, the host deletes the whole room, which closes everyone, while a guest
        // removes only their own entry. During a match, only a spectator's entry is removed, and
        // other entries are left in place.
        if (!isGameActive) {
             if (isAdmin) roomRef.delete();
             else roomRef.update("players." + myUid, FieldValue.delete());
        } else {
             // Spectator leaving
             if (isSpectator) roomRef.update("players." + myUid, FieldValue.delete());
        }
        finish();
    }

    private String getPlayerName(String uid) {
        // Returns "Unknown" for an unknown uid or a missing name.
        if (playersData != null && playersData.containsKey(uid)) {
             Object n = playersData.get(uid).get("name");
             return (n != null) ? (String)n : "Unknown";
        }
        return "Unknown";
    }

    // --- KEYBOARD HELPERS ---
    private void enableInput() {
        etInput.setEnabled(true);
        btnSubmit.setEnabled(true);
        btnSubmit.setAlpha(1.0f);
        enableKeyboard(true);
    }
    private void disableInput() {
        etInput.setEnabled(false);
        btnSubmit.setEnabled(false);
        btnSubmit.setAlpha(0.5f);
        enableKeyboard(false);
    }
    private void enableKeyboard(boolean enable) {
        // Disabled keys are dimmed to 0.3 alpha, and keys missing from the layout are skipped.
        for (int id : LETTER_IDS) {
            View btn = findViewById(id);
            if (btn != null) {
                btn.setEnabled(enable);
                btn.setAlpha(enable ? 1.0f : 0.3f);
            }
        }
    }
    private void setupKeyboard() { // Full binding
        for (int id : LETTER_IDS) {
            Button btn = findViewById(id);
            // Appends the key's label, and only while the field is enabled, so presses outside my
            // turn are ignored.
            if (btn != null) btn.setOnClickListener(v -> { if(etInput.isEnabled()) etInput.append(btn.getText()); });
        }
    }
    private void backspace() {
        int start = etInput.getSelectionStart();
        // Deletes the character before the cursor. With the cursor at 0, nothing happens.
        if (start > 0) etInput.getText().delete(start - 1, start);
    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed first, so no snapshot reaches views that are being destroyed.
        if (roomListener != null) roomListener.remove();
        if (turnTimer != null) turnTimer.cancel();
        
        // Runs only when the activity is really finishing in the lobby, not on a configuration
        // change, and applies the same removal as leaveRoom to routes that do not go through it.
        if (!isGameActive && isFinishing()) {
            if (isAdmin) roomRef.delete();
            else roomRef.update("players." + myUid, FieldValue.delete());
        }
    }
}
