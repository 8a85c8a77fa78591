// Stand-in for Firebase Authentication's user (see FirebaseAuth in this folder).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * The real FirebaseUser is abstract and has many more methods, such as getIdToken.
 */
public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    final String email;
    private final String displayName;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> delete() {
        return auth.delete(this);
    }
}
