/*
 * Exercises the login screen's three paths, each reached from a signed-out main menu through the
 * multiplayer button: registering by email and then signing in again, signing in with a Google
 * account, and refusing a blank field. Success is judged by the login activity finishing and by
 * FirebaseAuth's current user. Failures must leave the screen open and show a toast. Each test
 * instance uses a fresh random email, so registration never collides with an account created
 * earlier in the same process.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final String email = UUID.randomUUID() + "@example.com";

    @Test
    public void registerThenSignInWithEmail() throws Exception {
        LoginActivity login = openLogin();
        App.tap(login, R.id.btnShowRegister);
        assertEquals(View.VISIBLE, login.findViewById(R.id.etName).getVisibility());
        fill(login, R.id.etName, "Ana");
        fill(login, R.id.etEmail, email);
        fill(login, R.id.etPassword, "secret1");
        App.tap(login, R.id.btnRegister);
        // Registration must sign the new user in and finish the screen. The profile is stored
        // under that user's uid, and a registration without a date of birth stores dob as an empty
        // string.
        assertTrue(login.isFinishing());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentSnapshot profile = FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
        assertEquals("Ana", profile.getString("name"));
        assertEquals("", profile.getString("dob"));

        login = openLogin();
        fill(login, R.id.etEmail, email);
        fill(login, R.id.etPassword, "wrong-password");
        // A wrong password must keep the screen open, show a toast starting with Error:, and leave
        // no user signed in.
        App.tap(login, R.id.btnLogin);
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        fill(login, R.id.etPassword, "secret1");
        App.tap(login, R.id.btnLogin);
        assertTrue(login.isFinishing());
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void googleSignInSignsInTheChosenAccount() throws Exception {
        LoginActivity login = openLogin();
        App.tap(login, R.id.btnGoogleSignIn);
        // The Google button must start an activity for result. Its request intent is kept so the
        // answer can be delivered back to that same request.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();

        // The device's Google sign-in screen answers with the chosen account and its ID token.
        String claims = "{\"email\":\"" + email + "\",\"name\":\"Ana\"}";
        // Builds a token in JWT shape. The middle part is the claims JSON encoded as base64url,
        // with URL_SAFE giving - and _ and NO_WRAP keeping out line breaks, and the outer parts
        // are single letters.
        String idToken = "h." + Base64.encodeToString(claims.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP) + ".s";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken, email, "Ana", null, null, null, 0L, "1",
                new java.util.HashSet<>());
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        App.idle();

        // The screen must finish with the token's email as the current user, which shows the
        // returned account went through Firebase sign-in.
        assertTrue(login.isFinishing());
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        LoginActivity login = openLogin();
        fill(login, R.id.etEmail, email);
        App.tap(login, R.id.btnLogin);
        // With the password left blank, login is refused on the spot with this exact toast, and
        // the screen stays open.
        assertEquals("Please enter email and password.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private static LoginActivity openLogin() throws Exception {
        // launch(false) starts signed out, which is why the multiplayer button leads to the login
        // screen rather than to the lobby.
        return App.open(App.launch(false), R.id.btnMultiplayer, LoginActivity.class);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
