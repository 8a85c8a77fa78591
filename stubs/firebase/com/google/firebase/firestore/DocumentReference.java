// Stand-in for Cloud Firestore's document reference (see FirebaseFirestore in this folder).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    /**
     * Unlike Firestore, the returned task is already complete, and no server or cache is involved.
     */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.snapshot(path));
    }

    public Task<Void> set(Map<String, Object> data) {
        return set(data, null);
    }

    /** Without merge the document is replaced; with it, nested maps are merged field by field. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        synchronized (db) {
            Map<String, Object> doc = options != null ? db.read(path) : null;
            if (doc == null) doc = new HashMap<>();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                // Here a FieldValue.delete() in a set without merge just drops the field, while
                // Firestore throws IllegalArgumentException for it.
                FieldValue.apply(doc, new String[]{field.getKey()}, field.getValue(), options != null);
            }
            db.write(path, doc);
        }
        return Tasks.forResult(null);
    }

    /** Keys are dotted field paths; the document must exist. */
    public Task<Void> update(Map<String, Object> updates) {
        synchronized (db) {
            Map<String, Object> doc = db.read(path);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> field : updates.entrySet()) {
                FieldValue.apply(doc, field.getKey().split("\\."), field.getValue(), false);
            }
            db.write(path, doc);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public Task<Void> delete() {
        db.write(path, null);
        return Tasks.forResult(null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(path, listener);
    }
}
