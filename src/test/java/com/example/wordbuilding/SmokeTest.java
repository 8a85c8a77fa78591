package com.example.wordbuilding;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Word Building", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        Robolectric.buildActivity(GameActivity.class).setup();
        Robolectric.buildActivity(FindActivity.class).setup();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Robolectric.buildActivity(LoginActivity.class).setup();
        Robolectric.buildActivity(LobbyActivity.class).setup();
    }
}
