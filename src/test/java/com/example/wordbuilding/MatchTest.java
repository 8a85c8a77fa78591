/*
 * Plays a three-player match through to its result. Each player is a separate account. The test
 * keeps two maps: names, from player name to uid, filled as each account joins; and players, from
 * uid to that player's game screen, so the room's turnOrder list of uids can be turned back into
 * screens. After the host starts the game, the first player in turn plays a valid word, the second
 * breaks the chain and is eliminated, and the timer eliminates the third, leaving the first as the
 * winner.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    private final Map<String, MultiplayerGameActivity> players = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();

    @Test
    public void aMatchIsPlayedToItsWinner() throws Exception {
        MainActivity main = App.launch(true);
        LobbyActivity lobby = App.open(main, R.id.btnMultiplayer, LobbyActivity.class);
        ((EditText) lobby.findViewById(R.id.etPlayerName)).setText("Ana");
        ((Spinner) lobby.findViewById(R.id.spMaxPlayers)).setSelection(1); // 3 Players
        add("Ana", App.open(lobby, R.id.btnCreate, MultiplayerGameActivity.class));
        String code = players.get(names.get("Ana")).getIntent().getStringExtra("ROOM_ID");
        for (String name : new String[]{"Ben", "Cid"}) {
            App.signIn(UUID.randomUUID() + "@example.com", "secret1");
            lobby = App.open(main, R.id.btnMultiplayer, LobbyActivity.class);
            ((EditText) lobby.findViewById(R.id.etPlayerName)).setText(name);
            add(name, LobbyTest.joined(lobby, code));
        }
        App.idle();
        App.tap(players.get(names.get("Ana")), R.id.btnStartGame);

        DocumentReference room = FirebaseFirestore.getInstance().collection("rooms").document(code);
        // turnOrder holds uids in whatever order the start produced, which need not be the join
        // order, so the screens are looked up by uid.
        List<?> order = (List<?>) room.get().getResult().get("turnOrder");
        assertEquals(3, order.size());
        MultiplayerGameActivity first = players.get(order.get(0));
        MultiplayerGameActivity second = players.get(order.get(1));
        MultiplayerGameActivity third = players.get(order.get(2));
        // Only the player whose turn it is may submit.
        assertTrue(first.findViewById(R.id.btnSubmit).isEnabled());
        assertFalse(second.findViewById(R.id.btnSubmit).isEnabled());

        // A valid word scores its length and passes the turn.
        type(first, "planet");
        // planet scores 6, its length. The next player's screen shows it as the last word, and its
        // final letter t is the one the next word must start with.
        assertEquals("planet", App.text(second, R.id.tvLastWord));
        assertEquals(6L, ((Map<?, ?>) ((Map<?, ?>) room.get().getResult().get("players")).get(order.get(0))).get("score"));
        assertTrue(second.findViewById(R.id.btnSubmit).isEnabled());

        // A word that breaks the chain eliminates its player, and everyone sees why.
        type(second, "zebra");
        // zebra does not start with t, so the second player is out and the turn passes straight to
        // the third, whose screen says it is their turn.
        assertEquals(second.getString(R.string.mp_your_turn), App.text(third, R.id.tvCurrentTurn));
        assertTrue(message(first, "Player Eliminated").endsWith("Reason: Word must start with letter 'T'"));

        // The 20 s timer eliminates the last one but the first, who wins.
        App.advance(21_000);
        // Finds the name whose uid is first in turn order and uses it to build the expected winner
        // line.
        String winner = "Winner: " + names.entrySet().stream()
                .filter(e -> e.getValue().equals(order.get(0))).findFirst().get().getKey();
        for (MultiplayerGameActivity player : players.values()) {
            assertTrue(message(player, "Match Ended").startsWith(winner));
        }
        assertTrue(message(first, "Match Ended").contains("(Time ran out)"));
    }

    /**
     * Must be called while the account that just joined is still signed in, because the uid is
     * read from the current user.
     */
    private void add(String name, MultiplayerGameActivity activity) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        names.put(name, uid);
        players.put(uid, activity);
    }

    private static void type(MultiplayerGameActivity player, String word) {
        App.typeKeys(player, word);
        App.tap(player, R.id.btnSubmit);
    }

    /** The message of the latest dialog with this title that the player's screen showed. */
    private static String message(MultiplayerGameActivity player, String title) {
        String found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            AlertDialog alert = (AlertDialog) dialog;
            TextView titleView = alert.findViewById(androidx.appcompat.R.id.alertTitle);
            Context context = alert.getContext();
            while (context instanceof ContextWrapper && context != player) context = ((ContextWrapper) context).getBaseContext();
            if (context == player && titleView != null && title.equals(titleView.getText().toString())) {
                found = App.message(alert);
            }
        }
        // When no dialog matches, the test fails naming the title, instead of passing null into a
        // string assertion.
        if (found == null) throw new AssertionError("no dialog " + title);
        return found;
    }
}
