// Stand-in for Firebase Authentication (not served by any registry here): accounts live in memory
// in this process. Only the members that Word Building calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return fail("ERROR_WEAK_PASSWORD", "The password must be at least 6 characters long.");
        }
        if (usersByEmail.containsKey(email.toLowerCase())) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        passwords.put(email.toLowerCase(), password);
        return signedIn(newUser(email, null));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : usersByEmail.get(email.toLowerCase());
        if (user == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this email.");
        }
        if (!passwords.containsKey(user.email) || !passwords.get(user.email).equals(password)) {
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid.");
        }
        return signedIn(user);
    }

    /** A Google credential signs in, or first creates, the account of the email its token names. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only the email claim is required here. Unlike Firebase, which verifies a Google ID token
        // before signing in, this accepts any token that decodes.
        String email = credential == null ? null : credential.email();
        if (email == null) {
            return fail("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.");
        }
        FirebaseUser user = usersByEmail.get(email.toLowerCase());
        return signedIn(user != null ? user : newUser(email, credential.displayName()));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        if (usersByEmail.remove(user.email) == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user was already deleted."));
        }
        passwords.remove(user.email);
        if (currentUser == user) currentUser = null;
        return Tasks.forResult(null);
    }

    private FirebaseUser newUser(String email, String displayName) {
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28),
                email.toLowerCase(), displayName);
        usersByEmail.put(user.email, user);
        return user;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        // The returned task is already complete, unlike Firebase, whose sign-in tasks complete
        // later after a network round trip.
        return Tasks.forResult(() -> user);
    }

    private static Task<AuthResult> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }
}
