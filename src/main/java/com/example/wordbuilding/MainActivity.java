/*
 * Main menu that starts the sound system, loads the word lists on a background thread, and sends
 * each button to its screen. Multiplayer and Save Progress first check for a Firebase user and
 * send a signed-out user to LoginActivity. High Scores syncs scores before showing them.
 */
package com.example.wordbuilding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.wordbuilding.databinding.ActivityMainBinding;
import com.example.wordbuilding.utils.ScoreManager;
import com.example.wordbuilding.utils.SoundManager;
import com.example.wordbuilding.utils.WordValidator;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Launcher and main menu. It is the one place that loads the sounds and the word lists.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SoundManager.init(this);
        // Loading runs on its own thread so the menu shows without waiting for the word lists to
        // finish.
        new Thread(() -> WordValidator.loadData(this)).start();

        binding.btnStartGame.setOnClickListener(v -> open(GameActivity.class));
        binding.btnFindWord.setOnClickListener(v -> open(FindActivity.class));
        binding.btnMultiplayer.setOnClickListener(v -> open(isSignedIn() ? LobbyActivity.class : LoginActivity.class));
        // The high-score dialog opens only from the sync callback, so it shows the scores after
        // syncing.
        binding.btnHighScores.setOnClickListener(v -> ScoreManager.sync(this, r -> ScoreManager.showHighScores(this)));
        binding.btnSettings.setOnClickListener(v -> open(SettingsActivity.class));
        binding.btnSaveProgress.setOnClickListener(v -> {
            if (!isSignedIn()) {
                open(LoginActivity.class);
            } else {
                ScoreManager.sync(this, r -> Toast.makeText(this, "Progress saved!", Toast.LENGTH_SHORT).show());
            }
        });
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

    private boolean isSignedIn() {
        // Signed in means Firebase has a current user; this is checked on every tap, not cached.
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
