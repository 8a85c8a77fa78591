/*
 * Keeps background music and three sound effects in shared static players, which init loads once
 * and the play and pause methods use. The mute flags are read from the GamePrefs preferences by
 * init and written there by updateSettings. Until init has created the players, each play call
 * finds a null player and does nothing.
 */
package com.example.wordbuilding.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.example.wordbuilding.R;

/**
 * Upravlja pozadinskom muzikom i zvucnim efektima.
 * Pruza metode za reprodukciju, pauzu i cuvanje postavki iskljucivanja zvuka.
 */
public class SoundManager {

    /**
     * Loops once created. Start and pause toggle it without rewinding, so playback resumes where
     * it stopped.
     */
    private static MediaPlayer musicPlayer;
    private static MediaPlayer sfxMenu;
    private static MediaPlayer sfxWrong;
    private static MediaPlayer sfxPoint;

    /**
     * Checked on every play call. updateSettings is the method here that also persists them.
     */
    public static boolean isMusicMuted = false;
    public static boolean isSfxMuted = false;

    /**
     * Inicijalizuje reproduktore i ucitava postavke isključivanja.
     */
    public static void init(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
            isMusicMuted = prefs.getBoolean("mute_music", false);
            isSfxMuted = prefs.getBoolean("mute_sfx", false);

            // Players are created only when null, so calling init again reuses them and only
            // rereads the mute flags.
            if (musicPlayer == null) {
                musicPlayer = MediaPlayer.create(context, R.raw.game_bg);
                if (musicPlayer != null) {
                    musicPlayer.setLooping(true);
                }
            }

            if (sfxMenu == null)
                sfxMenu = MediaPlayer.create(context, R.raw.jump);
            if (sfxWrong == null)
                sfxWrong = MediaPlayer.create(context, R.raw.die);
            if (sfxPoint == null)
                sfxPoint = MediaPlayer.create(context, R.raw.point);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playMusic() {
        try {
            // Skips the call when music is muted, the player was never created or the track is
            // already playing. pauseMusic, by contrast, does not check the mute flag.
            if (!isMusicMuted && musicPlayer != null && !musicPlayer.isPlaying()) {
                musicPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pauseMusic() {
        try {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playMenuClick() {
        playSound(sfxMenu);
    }

    public static void playWrong() {
        playSound(sfxWrong);
    }

    public static void playPoint() {
        playSound(sfxPoint);
    }

    private static void playSound(MediaPlayer player) {
        try {
            if (!isSfxMuted && player != null) {
                // A sound that is still playing is rewound to its start and keeps going, so rapid
                // repeats restart it instead of being dropped. A stopped or finished player is
                // started again.
                if (player.isPlaying()) {
                    player.seekTo(0);
                } else {
                    player.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Azurira postavke i trenutno stanje muzike na osnovu promena podesavanja.
     */
    public static void updateSettings(Context context, boolean muteMusic, boolean muteSfx) {
        isMusicMuted = muteMusic;
        isSfxMuted = muteSfx;

        // apply writes the flags in the background, so they survive restarts and init picks them
        // up next time.
        SharedPreferences prefs = context.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
        prefs.edit()
                .putBoolean("mute_music", isMusicMuted)
                .putBoolean("mute_sfx", isSfxMuted)
                .apply();

        // Odmah primeni
        if (isMusicMuted) {
            pauseMusic();
        } else {
            playMusic();
        }
    }
}
