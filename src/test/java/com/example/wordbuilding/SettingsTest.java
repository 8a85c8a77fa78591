/*
 * Checks the settings screen. Its three links must open the browser. The music and sound-effect
 * switches must reach SoundManager whether the screen is left by its own back button or by the
 * system back. Account deletion must remove both the signed-in user and the users profile
 * document, and must keep the profile when the deletion is refused.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.example.wordbuilding.utils.SoundManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void switchesAreSavedOnBackAndLinksOpenTheBrowser() throws Exception {
        MainActivity main = App.launch(false);
        SettingsActivity settings = App.open(main, R.id.btnSettings, SettingsActivity.class);
        // When signed out there is no account to delete, so the delete button is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.btnDeleteAccount).getVisibility());
        String[] urls = {"https://puzzle-site.example/privacy", "https://puzzle-site.example/docs",
                "https://puzzle-site.example/"};
        int[] links = {R.id.tvPrivacySettings, R.id.tvDocsSettings, R.id.tvWebsiteSettings};
        // Each link tap must start a VIEW intent carrying its own address, checked in the same
        // order as the ids.
        for (int i = 0; i < links.length; i++) {
            App.tap(settings, links[i]);
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }

        ((Switch) settings.findViewById(R.id.switchMusic)).setChecked(false);
        App.tap(settings, R.id.btnBack);
        assertTrue(settings.isFinishing());
        assertTrue(SoundManager.isMusicMuted);
        assertFalse(SoundManager.isSfxMuted);

        SoundManager.init(main); // as the next start reads them
        settings = App.open(main, R.id.btnSettings, SettingsActivity.class);
        // The reopened screen must show the saved state: music off, sound effects on.
        assertFalse(((Switch) settings.findViewById(R.id.switchMusic)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.switchSfx)).isChecked());

        // The system back keeps them too.
        ((Switch) settings.findViewById(R.id.switchSfx)).setChecked(false);
        // Going through the back-press dispatcher, as a system back does, so whatever callback the
        // screen registered must save the switches too.
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(settings.isFinishing());
        assertTrue(SoundManager.isSfxMuted);
    }

    @Test
    public void deleteAccountRemovesTheUserAndReturnsToTheMenu() throws Exception {
        MainActivity main = App.launch(true);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentReference profile = FirebaseFirestore.getInstance().collection("users").document(uid);
        profile.set(Collections.singletonMap("name", "Ana"));

        SettingsActivity settings = App.open(main, R.id.btnSettings, SettingsActivity.class);
        App.tap(settings, R.id.btnDeleteAccount);
        // Confirming the dialog must delete the auth account and the profile, open a fresh main
        // menu, and finish the settings screen.
        App.press(App.dialog(), DialogInterface.BUTTON_POSITIVE);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(profile.get().getResult().exists());
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aRefusedAccountDeletionKeepsTheProfile() throws Exception {
        MainActivity main = App.launch(true);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        DocumentReference profile = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        profile.set(Collections.singletonMap("name", "Ana"));
        SettingsActivity settings = App.open(main, R.id.btnSettings, SettingsActivity.class);

        // Because the account is deleted outside the screen, the deletion confirmed below fails.
        // The app must then show the error toast and leave the profile document in place.
        user.delete(); // as from another device: this deletion is then refused
        App.tap(settings, R.id.btnDeleteAccount);
        App.press(App.dialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("Error: Re-login required to delete account.", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.get().getResult().exists());
    }
}
