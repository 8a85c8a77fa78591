/*
 * Lets a signed-in player start or join a multiplayer room, stored as a Firestore document under
 * rooms and keyed by a random code. Creating a room builds the whole room map with the creator as
 * its only player and writes it with set. Joining reads the document, checks that it exists, is
 * still waiting and has space, then adds the player with a field-path update. Both paths read the
 * name first and stop if it is empty. Both end in openRoom, which passes the code and whether this
 * device created the room to MultiplayerGameActivity. Music plays only while the screen is in
 * front.
 */
package com.example.wordbuilding;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wordbuilding.databinding.ActivityLobbyBinding;
import com.example.wordbuilding.utils.SoundManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Creates a room (rooms/{code}) or joins one, then opens MultiplayerGameActivity for it.
 */
public class LobbyActivity extends AppCompatActivity {

    /**
     * 32 characters; with CODE_LENGTH 5 there are 32^5 = 33,554,432 possible codes.
     */
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int CODE_LENGTH = 5;

    private ActivityLobbyBinding binding;
    private FirebaseFirestore db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLobbyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = FirebaseFirestore.getInstance();
        binding.btnCreate.setOnClickListener(v -> createRoom());
        binding.btnJoin.setOnClickListener(v -> joinRoom());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.pauseMusic();
    }

    private void createRoom() {
        String name = playerName();
        if (name == null) return;
        // Spinner items start with the number, e.g. "3 Players"
        int maxPlayers = Integer.parseInt(binding.spMaxPlayers.getSelectedItem().toString().split(" ")[0]);
        StringBuilder code = new StringBuilder();
        Random random = new Random();
        // Each of the 5 characters is drawn independently and uniformly from CODE_CHARS.
        for (int i = 0; i < CODE_LENGTH; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));

        Map<String, Object> players = new HashMap<>();
        // Players are keyed by the Firebase user id, so a second add by the same account replaces
        // its entry rather than adding another.
        players.put(myUid(), newPlayer(name));
        Map<String, Object> room = new HashMap<>();
        room.put("status", "waiting");
        room.put("maxPlayers", maxPlayers);
        room.put("players", players);
        // turnOrder and usedWords start empty, lastWord starts as START and turnIndex as 0; this
        // screen never changes them after the write.
        room.put("turnOrder", new ArrayList<String>());
        room.put("usedWords", new ArrayList<String>());
        room.put("lastWord", "START");
        room.put("turnIndex", 0);

        binding.tvStatus.setText(R.string.status_creating);
        // set writes the whole document, and the room opens as admin only after that write
        // succeeds; a failure leaves the user here with the network error.
        db.collection("rooms").document(code.toString()).set(room)
                .addOnSuccessListener(v -> openRoom(code.toString(), true))
                .addOnFailureListener(e -> binding.tvStatus.setText(R.string.error_network));
    }

    private void joinRoom() {
        String name = playerName();
        if (name == null) return;
        // Trimmed and upper-cased, so a typed " ab3cd" becomes AB3CD. Only the length is checked
        // here; an unknown code fails at the exists test below.
        String code = binding.etRoomCode.getText().toString().trim().toUpperCase();
        if (code.length() != CODE_LENGTH) {
            binding.tvStatus.setText(R.string.error_code_invalid);
            return;
        }

        binding.tvStatus.setText(R.string.status_joining);
        DocumentReference roomRef = db.collection("rooms").document(code);
        roomRef.get().addOnSuccessListener(snapshot -> {
            if (!snapshot.exists()) {
                binding.tvStatus.setText(R.string.error_code_invalid);
                return;
            }
            if (!"waiting".equals(snapshot.getString("status"))) {
                binding.tvStatus.setText(R.string.error_game_started);
                return;
            }
            Object players = snapshot.get("players");
            Long maxPlayers = snapshot.getLong("maxPlayers");
            // The full check runs only when players is a map and maxPlayers is present, and is
            // skipped otherwise. For example, maxPlayers 3 with 3 entries is full.
            if (players instanceof Map && maxPlayers != null && ((Map<?, ?>) players).size() >= maxPlayers) {
                binding.tvStatus.setText(R.string.error_room_full);
                return;
            }
            // The dotted field path sets only this player's entry inside players and leaves the
            // other entries as they are.
            roomRef.update("players." + myUid(), newPlayer(name))
                    .addOnSuccessListener(v -> openRoom(code, false))
                    .addOnFailureListener(e -> binding.tvStatus.setText(R.string.error_network));
        }).addOnFailureListener(e -> binding.tvStatus.setText(R.string.error_network));
    }

    /** The typed name, or null after showing the error. */
    private String playerName() {
        String name = binding.etPlayerName.getText().toString().trim();
        if (name.isEmpty()) {
            binding.tvStatus.setText(R.string.error_name_required);
            return null;
        }
        return name;
    }

    private String myUid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private Map<String, Object> newPlayer(String name) {
        Map<String, Object> player = new HashMap<>();
        player.put("name", name);
        player.put("status", "active");
        player.put("score", 0);
        // joinedAt is this device's wall-clock time in milliseconds.
        player.put("joinedAt", System.currentTimeMillis());
        return player;
    }

    private void openRoom(String code, boolean isAdmin) {
        binding.tvStatus.setText(R.string.status_ready);
        Intent intent = new Intent(this, MultiplayerGameActivity.class);
        // The creator passes IS_ADMIN true and a joiner passes false, together with the room code
        // as ROOM_ID.
        intent.putExtra("ROOM_ID", code);
        intent.putExtra("IS_ADMIN", isAdmin);
        startActivity(intent);
    }
}
