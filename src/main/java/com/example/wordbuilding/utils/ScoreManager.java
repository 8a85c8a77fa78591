package com.example.wordbuilding.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Upravlja skorovima igraca, lokalno i na cloudu.
 * Cuva istoriju rezultata, spaja lokalne i udaljene podatke i sinhronizuje skorove sa Firestore-om.
 */
public class ScoreManager {
    private static final String PREF_NAME = "GamePrefs";
    private static final String KEY_SCORE_HISTORY = "score_history_list";
    private static final String KEY_LOCAL_HIGH = "local_high_score";

    /**
     * Vraca sve sacuvane skorove sa uredaja.
     */
    public static List<Long> getLocalScores(Context context) {
        // History is one comma-joined string. Entries that fail to parse are dropped silently,
        // e.g. "120,abc,90" gives [120, 90]. The isEmpty guard makes an absent key yield an empty
        // list.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String history = prefs.getString(KEY_SCORE_HISTORY, "");
        List<Long> scores = new ArrayList<>();
        if (!history.isEmpty()) {
            for (String s : history.split(",")) {
                try {
                    scores.add(Long.parseLong(s));
                } catch (NumberFormatException ignored) {}
            }
        }
        return scores;
    }

    /**
     * Cuva listu skorova lokalno i azurira najbolji skor.
     */
    private static void saveLocalScores(Context context, List<Long> scores) {
        // Scores are joined with no trailing comma, e.g. [300, 120] becomes "300,120". An empty
        // list is stored as "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < scores.size(); i++) {
            sb.append(scores.get(i));
            if (i < scores.size() - 1) sb.append(",");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_SCORE_HISTORY, sb.toString()).apply();

        // This relies on the list being sorted descending; every caller passes processScores
        // output. An empty list leaves the previous high score untouched, and intValue narrows the
        // long.
        if (!scores.isEmpty()) {
            // Vec je sortirana u processScores metodi
            prefs.edit().putInt(KEY_LOCAL_HIGH, scores.get(0).intValue()).apply();
        }
    }

    /**
     * Spaja i sortira listu skorova sa deduplikacijom.
     */
    private static List<Long> processScores(List<Long> remote, List<Long> local) {
        // Deduplication merges equal scores from different games, e.g. local [50, 50, 30] plus
        // remote [30] gives [50, 30]. A null list counts as empty.
        Set<Long> uniqueSet = new HashSet<>();
        if (remote != null) uniqueSet.addAll(remote);
        if (local != null) uniqueSet.addAll(local);
        
        List<Long> unique = new ArrayList<>(uniqueSet);
        // Sortiraj descending
        Collections.sort(unique, Collections.reverseOrder());
        return unique;
    }

    private static FirebaseFirestore getDb() {
        return FirebaseFirestore.getInstance();
    }

    public static void saveGameScore(Context context, int score) {
        List<Long> scores = getLocalScores(context);
        // Passing null as remote makes processScores only dedup and sort the local list.
        scores.add((long) score);
        // Obradi i sacuvaj (dedup + sort)
        scores = processScores(scores, null);
        saveLocalScores(context, scores);
        
        // Odmah probaj sync u pozadini
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            sync(context, null);
        }
    }

    /**
     * Ucitava skorove sa cloud-a, spaja ih sa lokalnim i cuva lokalnu verziju.
     */
    public static void sync(Context context, OnSuccessListener<Void> listener) {
        // When signed out, the listener still gets success, so callers carry on with local data
        // only.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            if (listener != null) listener.onSuccess(null);
            return;
        }

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentReference ref = getDb().collection("users").document(uid);

        // A failed read also reports success to the listener, and local scores are then left
        // unmerged.
        ref.get().addOnSuccessListener(documentSnapshot -> {
            List<Long> remoteScores = new ArrayList<>();
            
            if (documentSnapshot.exists()) {
                // 1. Ucitaj listu skorova sa cloud-a
                Object historyObj = documentSnapshot.get("score_history");
                // A missing or non-list field, or non-numeric entries, are skipped. longValue
                // truncates any fractional number.
                if (historyObj instanceof List) {
                    for (Object o : (List<?>) historyObj) {
                        if (o instanceof Number) {
                            remoteScores.add(((Number) o).longValue());
                        }
                    }
                }
            }

            // 2. Ucitaj lokalne skorove
            List<Long> localScores = getLocalScores(context);

            // 3. Spoji i obradi (dedup + sort)
            List<Long> mergedScores = processScores(remoteScores, localScores);

            // 4. Sacuvaj lokalno (cacheiraj najbolji)
            saveLocalScores(context, mergedScores);

            // 5. Sacuvaj na cloud (top 20)
            List<Long> remotePayload = new ArrayList<>(mergedScores);
            // Only the best 20 are uploaded, while the local copy keeps every merged score.
            if (remotePayload.size() > 20) {
                remotePayload = remotePayload.subList(0, 20);
            }
            
            Map<String, Object> data = new HashMap<>();
            data.put("score_history", remotePayload);
            if (!remotePayload.isEmpty()) {
                // This is the first payload entry, which is the maximum because the list is sorted
                // descending.
                data.put("high_score", remotePayload.get(0)); // Održavaj high_score sinhronizovan
            }

            // Merge keeps other fields of the user document, such as name and dob.
            // A failed write falls back to the local scores too, so the listener is always called.
            ref.set(data, SetOptions.merge())
                .addOnCompleteListener(task -> {
                    if (listener != null) listener.onSuccess(null);
                });

        }).addOnFailureListener(e -> {
            // Fallback na local
            if (listener != null) listener.onSuccess(null);
        });
    }

    public static void submitScoreToFirebase(Context context, String name, String dob, int score, OnSuccessListener<Void> listener) {
        // 1. Sacuvaj lokalno
        if (score > 0) {
            List<Long> scores = getLocalScores(context);
            scores.add((long) score);
            saveLocalScores(context, processScores(scores, null));
        }

        // 2. Sync sa cloud-om (Guest samo sacuva lokalno)
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            
            Map<String, Object> data = new HashMap<>();
            data.put("name", name);
            data.put("dob", dob);
            
            // The profile is written first. Score sync, and with it the listener, runs once that
            // write ends, whether or not it succeeded.
            getDb().collection("users").document(uid)
                .set(data, SetOptions.merge())
                .addOnCompleteListener(task -> sync(context, listener)); 
        } else {
            if (listener != null) listener.onSuccess(null);
        }
    }

    /**
     * Za sada ne ucitava nista sa cloud-a; listeneru uvek vraca 0.
     */
    public static void fetchCloudHighScore(Context context, OnSuccessListener<Integer> listener) {
        // This always reports 0, whatever is stored locally or in the cloud.
        if (listener != null) listener.onSuccess(0);
    }

    /**
     * Prikazuje dijalog sa top 10 lokalnih skorova.
     */
    public static void showHighScores(Context context) {
        List<Long> scores = getLocalScores(context);
        StringBuilder message = new StringBuilder();
        if (scores.isEmpty()) {
            message.append("No scores yet!");
        } else {
            // Stored scores are already descending, so the first ten are the best ten.
            for (int i = 0; i < Math.min(scores.size(), 10); i++) {
                message.append(i + 1).append(". ").append(scores.get(i)).append("\n");
            }
        }

        new AlertDialog.Builder(context)
                .setTitle("Top Scores")
                .setMessage(message.toString())
                .setPositiveButton("OK", null)
                .show();
    }
}
