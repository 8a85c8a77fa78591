// Stand-in for Cloud Firestore (not served by any registry here): documents live in memory in this
// process and snapshot listeners are called on the main looper, as the real SDK does. Only the
// members that Word Building calls.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<Registration>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        // Unlike Firestore, no FirebaseApp has to be initialized first; one in-memory store serves
        // the whole process.
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(documents.get(path));
    }

    /** A copy of the document's fields, or null when it does not exist. */
    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : FieldValue.copy(data);
    }

    /** Stores the document (null deletes it) and tells each listener of it. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) documents.remove(path);
        else documents.put(path, data);
        for (Registration registration : new ArrayList<>(listeners.getOrDefault(path, new ArrayList<>()))) {
            deliver(registration, snapshot(path));
        }
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(listener);
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(registration);
        deliver(registration, snapshot(path));
        return () -> {
            synchronized (this) {
                registration.active = false;
                listeners.get(path).remove(registration);
            }
        };
    }

    private void deliver(Registration registration, DocumentSnapshot snapshot) {
        mainHandler.post(() -> {
            // Listeners here never receive an error, while Firestore can report one, such as a
            // denied permission.
            if (registration.active) registration.listener.onEvent(snapshot, null);
        });
    }

    private static class Registration {
        final EventListener<DocumentSnapshot> listener;
        volatile boolean active = true;

        Registration(EventListener<DocumentSnapshot> listener) {
            this.listener = listener;
        }
    }
}
