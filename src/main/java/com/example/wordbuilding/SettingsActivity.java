/*
 * Shows the audio switches, three web links and account deletion for the signed-in user. The
 * switch state reaches SoundManager only when the screen is left through its back button or the
 * system back. Music plays while the screen is resumed and pauses when it is paused, and the
 * full-screen mode is set again each time the window regains focus. Deleting an account removes
 * the Firebase Auth user first, then its Firestore profile, and returns to MainActivity.
 */
package com.example.wordbuilding;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.example.wordbuilding.utils.SoundManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the window itself, so any area the inflated layout does not cover shows this
        // colour.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#013184"));

        setContentView(R.layout.activity_settings);

        Switch swMusic = findViewById(R.id.switchMusic);
        Switch swSfx = findViewById(R.id.switchSfx);
        Button btnBack = findViewById(R.id.btnBack);
        TextView tvPrivacy = findViewById(R.id.tvPrivacySettings);
        TextView tvDocs = findViewById(R.id.tvDocsSettings);
        TextView tvWebsite = findViewById(R.id.tvWebsiteSettings);
        Button btnDeleteAccount = findViewById(R.id.btnDeleteAccount);

        // The same background is set again in onResume, so it is in place every time the screen
        // comes back.
        findViewById(R.id.settingsLayout).setBackgroundResource(R.drawable.settings);

        // A switch is checked when its sound is not muted, so the mute flags are inverted here and
        // inverted back when they are saved.
        swMusic.setChecked(!SoundManager.isMusicMuted);
        swSfx.setChecked(!SoundManager.isSfxMuted);

        btnBack.setOnClickListener(v -> {
            // The switches have no listeners of their own. Their state is applied when this button
            // or the system back is pressed.
            SoundManager.updateSettings(this, !swMusic.isChecked(), !swSfx.isChecked());
            finish();
        });
        // The system back gesture leaves through the same button, so the switches are kept.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Runs the same click handler, so the switches are saved and the activity finishes
                // just as it does with the on-screen button.
                btnBack.performClick();
            }
        });

        tvPrivacy.setOnClickListener(v -> openUrl("https://puzzle-site.example/privacy"));
        tvDocs.setOnClickListener(v -> openUrl("https://puzzle-site.example/docs"));
        tvWebsite.setOnClickListener(v -> openUrl("https://puzzle-site.example/"));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user the button is hidden and never gets a listener.
        if (user == null) {
            btnDeleteAccount.setVisibility(View.GONE);
        } else {
            btnDeleteAccount.setOnClickListener(v -> {
                new AlertDialog.Builder(this)
                        .setTitle("Delete Account")
                        .setMessage("Are you sure? This will permanently delete your account and all scores. This cannot be undone.")
                        .setPositiveButton("DELETE PERMANENTLY", (dialog, which) -> {
                            FirebaseFirestore db = FirebaseFirestore.getInstance();

                            // Any failed task shows the re-login message, whatever its cause, and
                            // the activity stays open.
                            user.delete().addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    // The profile and scores go only once the account is gone, so
                                    // a refused deletion loses no data.
                                    db.collection("users").document(user.getUid()).delete();
                                    Toast.makeText(SettingsActivity.this, "Account Deleted", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                                    // CLEAR_TOP removes the activities stacked above an existing
                                    // MainActivity, so back cannot return to a screen for a
                                    // deleted account.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(SettingsActivity.this, "Error: Re-login required to delete account.", Toast.LENGTH_LONG).show();
                                }
                            });
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Lets the layout draw behind the hidden system bars, and a swipe shows them only
            // briefly.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            // The insets controller is null-checked before use, so the bars are only hidden when
            // one is returned.
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.settingsLayout).setBackgroundResource(R.drawable.settings);
        // Music restarts on every resume, including a return from the browser opened by one of the
        // links.
        SoundManager.playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so music stops whenever this screen leaves the foreground.
        SoundManager.pauseMusic();
    }

    /**
     * Hands the address to whatever app on the device handles viewing it.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
