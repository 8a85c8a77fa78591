/*
 * Drives the multiplayer lobby end to end against the Firestore rooms collection. A signed-in host
 * creates a room, and other freshly signed-in users try to join it by its code; the room document
 * and the waiting screens are checked after each step. The test keeps one MainActivity in main so
 * that lobbyAs can reopen the lobby from it after switching accounts. Every refused lobby action
 * must show a status message and start no activity, and assertStatus checks both.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private MainActivity main;

    @Test
    public void createAndJoinARoom() throws Exception {
        main = App.launch(true);
        String hostUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        LobbyActivity lobby = App.open(main, R.id.btnMultiplayer, LobbyActivity.class);
        App.tap(lobby, R.id.btnCreate);
        // Creating with the name field still empty must show the name error and open nothing.
        assertStatus(lobby, R.string.error_name_required);
        ((EditText) lobby.findViewById(R.id.etPlayerName)).setText("Host");
        MultiplayerGameActivity host = App.open(lobby, R.id.btnCreate, MultiplayerGameActivity.class);
        assertTrue(host.getIntent().getBooleanExtra("IS_ADMIN", false));
        // The room code handed to the host's screen is also the room's Firestore document id, so
        // the test uses it to read the room back.
        String code = host.getIntent().getStringExtra("ROOM_ID");
        DocumentReference room = FirebaseFirestore.getInstance().collection("rooms").document(code);
        DocumentSnapshot created = room.get().getResult();
        assertEquals("waiting", created.getString("status"));
        // A new room defaults to two players, which is why the third joiner further down is turned
        // away as full.
        assertEquals(Long.valueOf(2), created.getLong("maxPlayers"));
        assertEquals("START", created.getString("lastWord"));
        assertEquals(Long.valueOf(0), created.getLong("turnIndex"));
        assertEquals(Collections.emptyList(), created.get("turnOrder"));
        assertEquals(Collections.emptyList(), created.get("usedWords"));
        Map<?, ?> hostData = (Map<?, ?>) ((Map<?, ?>) created.get("players")).get(hostUid);
        assertEquals(Arrays.asList("Host", "active", 0L), Arrays.asList(hostData.get("name"), hostData.get("status"),
                hostData.get("score")));
        assertTrue(hostData.get("joinedAt") instanceof Long);

        lobby = lobbyAs("Guest");
        join(lobby, "");
        assertStatus(lobby, R.string.error_code_invalid);
        join(lobby, "ZZZZZ");
        assertStatus(lobby, R.string.error_code_invalid);
        // Joining with the code in lower case must still reach the room, so the app has to match
        // codes regardless of case.
        MultiplayerGameActivity guest = joined(lobby, code.toLowerCase());
        assertFalse(guest.getIntent().getBooleanExtra("IS_ADMIN", true));
        App.idle();
        // After pending work has run, the host's screen must list both players and have Start
        // enabled now that two are present.
        assertEquals(2, ((LinearLayout) host.findViewById(R.id.layoutPlayerList)).getChildCount());
        assertTrue(host.findViewById(R.id.btnStartGame).isEnabled());

        lobby = lobbyAs("Third");
        join(lobby, code);
        assertStatus(lobby, R.string.error_room_full);

        // Leaving the waiting room removes the player; the host leaving deletes the room.
        App.tap(guest, R.id.btnMenu);
        // The guest's menu button leaves the waiting room, so only the host's entry remains in the
        // players map.
        assertEquals(1, ((Map<?, ?>) room.get().getResult().get("players")).size());
        App.tap(host, R.id.btnMenu);
        assertFalse(room.get().getResult().exists());
        assertTrue(host.isFinishing());

        // A room whose game has started takes no one.
        room.set(Collections.singletonMap("status", "active"));
        lobby = lobbyAs("Late");
        join(lobby, code);
        assertStatus(lobby, R.string.error_game_started);
    }

    /**
     * Signs in a new random account and opens the lobby from the kept main menu with the given
     * name typed, so each joiner is a distinct user.
     */
    private LobbyActivity lobbyAs(String name) {
        App.signIn(UUID.randomUUID() + "@example.com", "secret1");
        LobbyActivity lobby = App.open(main, R.id.btnMultiplayer, LobbyActivity.class);
        ((EditText) lobby.findViewById(R.id.etPlayerName)).setText(name);
        return lobby;
    }

    private static void join(LobbyActivity lobby, String code) {
        ((EditText) lobby.findViewById(R.id.etRoomCode)).setText(code);
        App.tap(lobby, R.id.btnJoin);
    }

    /**
     * Package-visible so that MatchTest can reuse it. Unlike join, it expects the tap to start the
     * game screen and returns that activity.
     */
    static MultiplayerGameActivity joined(LobbyActivity lobby, String code) {
        ((EditText) lobby.findViewById(R.id.etRoomCode)).setText(code);
        return App.open(lobby, R.id.btnJoin, MultiplayerGameActivity.class);
    }

    /**
     * Checks a refused lobby action: the status line must show exactly the given string resource,
     * and no next activity may have been started.
     */
    private static void assertStatus(LobbyActivity lobby, int message) {
        assertEquals(lobby.getString(message), App.text(lobby, R.id.tvStatus));
        assertNull(org.robolectric.Shadows.shadowOf(lobby).getNextStartedActivity());
    }
}
