/*
 * Signs the user in to Firebase with an email and password or with a Google account, or creates an
 * email account. Email sign-in and the Google result both end in onSignInComplete, which syncs
 * scores through ScoreManager and then closes the screen. Registration instead submits the name
 * with a score of 0 before closing. The Google path runs in two steps: the button starts the
 * Google sign-in screen, and onActivityResult turns the returned account's id token into a
 * Firebase credential. Failures show as toasts and leave the screen open.
 */
package com.example.wordbuilding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wordbuilding.databinding.ActivityLoginBinding;
import com.example.wordbuilding.utils.ScoreManager;
import com.example.wordbuilding.utils.SoundManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Sign in with email and password or with Google, or register a new account. Any sign-in merges
 * the cloud scores and closes the screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Request code that marks the Google sign-in result in onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    private ActivityLoginBinding binding;
    private FirebaseAuth auth;
    private GoogleSignInClient googleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        auth = FirebaseAuth.getInstance();
        // The id token requested here with the web client id is what GoogleAuthProvider needs
        // later to build the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        binding.btnLogin.setOnClickListener(v -> signIn());
        // Registration starts hidden: this shows the name field and Register button, and hides the
        // button that revealed them.
        binding.btnShowRegister.setOnClickListener(v -> {
            binding.etName.setVisibility(View.VISIBLE);
            binding.btnRegister.setVisibility(View.VISIBLE);
            binding.btnShowRegister.setVisibility(View.GONE);
        });
        binding.btnRegister.setOnClickListener(v -> register());
        binding.btnGoogleSignIn.setOnClickListener(v ->
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN));
        binding.tvPrivacyPolicy.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://puzzle-site.example/privacy"))));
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

    private void signIn() {
        String email = binding.etEmail.getText().toString().trim();
        // The password is taken exactly as typed, while the email is trimmed.
        String password = binding.etPassword.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter email and password.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passing the activity ties the listener to its lifecycle, so the listener is removed when
        // the activity stops.
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, this::onSignInComplete);
    }

    private void register() {
        String name = binding.etName.getText().toString().trim();
        String email = binding.etEmail.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please fill in name, email and password.", Toast.LENGTH_SHORT).show();
            return;
        }
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> {
            // Creating the account also signs it in. The name and a score of 0 go to
            // submitScoreToFirebase, and the screen closes only in that call's callback.
            if (task.isSuccessful()) {
                // No screen asks for a date of birth, so the profile keeps it empty.
                ScoreManager.submitScoreToFirebase(this, name, "", 0, r -> finish());
            } else {
                showError(task);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_GOOGLE_SIGN_IN) return;
        try {
            // getResult with ApiException throws when Google sign-in did not succeed, and the
            // catch shows the exception's status code.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            // Only the id token is passed; the access-token argument is null.
            auth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                    .addOnCompleteListener(this, this::onSignInComplete);
        } catch (ApiException e) {
            Toast.makeText(this, "Google sign-in failed: " + e.getStatusCode(), Toast.LENGTH_LONG).show();
        }
    }

    private void onSignInComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Scores sync before finish, so the screen stays open until the sync callback runs.
            ScoreManager.sync(this, r -> finish());
        } else {
            showError(task);
        }
    }

    private void showError(Task<AuthResult> task) {
        // Called only for failed tasks, and their exception supplies the message shown.
        Toast.makeText(this, "Error: " + task.getException().getMessage(), Toast.LENGTH_LONG).show();
    }
}
