/*
 * Inflates every activity layout through its generated view binding under the app theme, so any
 * layout that fails to inflate, or lacks a view its binding expects, fails the test. It then
 * spot-checks a few views on the game and find screens: a keyboard key's label, the parent of the
 * first key row, and that both pause menus start hidden.
 */
package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import com.example.wordbuilding.databinding.ActivityFindBinding;
import com.example.wordbuilding.databinding.ActivityGameBinding;
import com.example.wordbuilding.databinding.ActivityLobbyBinding;
import com.example.wordbuilding.databinding.ActivityLoginBinding;
import com.example.wordbuilding.databinding.ActivityMainBinding;
import com.example.wordbuilding.databinding.ActivityMultiplayerGameBinding;
import com.example.wordbuilding.databinding.ActivitySettingsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    @Test
    public void everyLayoutBindsWithAllItsViews() {
        // The theme wrapper gives the layouts the app theme to resolve their attributes against,
        // instead of whatever the bare application context carries.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_WordBuilding));
        ActivityMainBinding.inflate(inflater);
        ActivitySettingsBinding.inflate(inflater);
        ActivityLoginBinding.inflate(inflater);
        ActivityLobbyBinding.inflate(inflater);
        ActivityMultiplayerGameBinding.inflate(inflater);
        ActivityFindBinding find = ActivityFindBinding.inflate(inflater);
        ActivityGameBinding game = ActivityGameBinding.inflate(inflater);

        assertEquals("Q", game.keyQ.getText().toString());
        assertEquals(game.keyboardBlock, game.row1.getParent());
        assertEquals(View.GONE, game.layoutPauseMenu.getVisibility());
        assertEquals(View.GONE, find.layoutPauseMenu.getVisibility());
    }
}
