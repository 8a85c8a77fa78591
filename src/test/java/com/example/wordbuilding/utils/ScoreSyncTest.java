/*
 * Checks ScoreManager.sync. When signed in, it merges the local scores with the profile's
 * score_history, keeps the merged list locally best first, and uploads the top twenty along with
 * the high score, leaving the profile's other fields untouched. When signed out, it only calls the
 * listener.
 */
package com.example.wordbuilding.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ScoreSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signedInSyncMergesHistoriesAndUploadsTheBestTwenty() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        // These are saved while signed out, so they exist only locally and must survive into the
        // merge.
        ScoreManager.saveGameScore(context, 50);
        ScoreManager.saveGameScore(context, 7);
        auth.createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret1");
        String uid = auth.getCurrentUser().getUid();
        DocumentReference ref = FirebaseFirestore.getInstance().collection("users").document(uid);
        // The cloud list holds 50, which is also local, a non-number, 99, and 100 to 119. Merged
        // with the local 50 and 7, that gives 23 distinct numbers, because the duplicate 50
        // collapses and the string is dropped.
        List<Object> cloud = new ArrayList<>(Arrays.asList(50, "not a number", 99));
        for (int i = 100; i < 120; i++) cloud.add(i);
        Map<String, Object> doc = new HashMap<>();
        doc.put("name", "Ana");
        doc.put("score_history", cloud);
        ref.set(doc);

        boolean[] called = {false};
        ScoreManager.sync(context, v -> called[0] = true);
        // Runs the main-thread work still queued, so the listener has been reached before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(called[0]);
        List<Long> local = ScoreManager.getLocalScores(context);
        assertEquals(23, local.size());
        assertEquals(Long.valueOf(119), local.get(0));
        // Sorted descending, 119 down to 100 fill places 0 to 19, and 99, 50 and 7 fill places 20
        // to 22. Only the first 20 are uploaded, and 119 becomes high_score.
        assertEquals(Arrays.asList(99L, 50L, 7L), local.subList(20, 23));
        DocumentSnapshot saved = ref.get().getResult();
        assertEquals(local.subList(0, 20), saved.get("score_history"));
        assertEquals(Long.valueOf(119), saved.getLong("high_score"));
        assertEquals("Ana", saved.getString("name"));
    }

    @Test
    public void signedOutSyncStillCallsTheListener() {
        FirebaseAuth.getInstance().signOut();
        boolean[] called = {false};
        // With no user signed in, the listener must already have been called, without running the
        // looper.
        ScoreManager.sync(context, v -> called[0] = true);
        assertTrue(called[0]);
    }
}
