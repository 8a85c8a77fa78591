package com.example.wordbuilding.utils;

import android.content.Context;

import com.example.wordbuilding.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Centralizuje proveru validnosti reci.
 * Procitava recnik i listu nedozvoljenih reci iz sirovih resursa.
 */
public class WordValidator {

    private static Set<String> dictionary;
    private static Set<String> badWords;

    /**
     * Ucitava sve podatke potrebne za validaciju reci.
     */
    public static void loadData(Context context) {
        loadDictionary(context);
        loadBadWords(context);
    }

    /**
     * Ucitava akreditovane reci iz R.raw.wordlist u set u memoriji.
     */
    public static void loadDictionary(Context context) {
        // Data loads once per process. A failed read leaves the set non-null, possibly empty, and
        // it is not retried.
        if (dictionary != null)
            return;

        dictionary = new HashSet<>();
        loadSetFromResource(context, R.raw.wordlist, dictionary);
    }

    /**
     * Ucitava nedozvoljene reci iz R.raw.badwords u set u memoriji.
     */
    public static void loadBadWords(Context context) {
        if (badWords != null)
            return;

        badWords = new HashSet<>();
        loadSetFromResource(context, R.raw.badwords, badWords);
    }

    private static void loadSetFromResource(Context context, int resourceId, Set<String> targetSet) {
        try (InputStream is = context.getResources().openRawResource(resourceId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;

            while ((line = reader.readLine()) != null) {
                // Entries are trimmed and lowercased, so every lookup must normalize the same way.
                line = line.trim().toLowerCase();
                if (!line.isEmpty()) {
                    targetSet.add(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Proverava da li je rec prisutna u akreditovanom recniku.
     */
    public static boolean isValid(String word) {
        // Before loadData, every word counts as invalid, and isBadWord reports false.
        if (dictionary == null) {
            return false;
        }
        // A null word throws NullPointerException.
        return dictionary.contains(word.trim().toLowerCase());
    }

    /**
     * Proverava da li je rec restriktovana.
     */
    public static boolean isBadWord(String word) {
        if (badWords == null)
            return false;
        return badWords.contains(word.trim().toLowerCase());
    }

    /**
     * Vraca nasumicnu rec sa zadatim pocetnim slovom iz akreditovanog recnika za BOT-a.
     */
    public static String getBotWord(char firstLetter, Set<String> usedWords) {
        if (dictionary == null)
            return null;

        List<String> candidates = new ArrayList<>();
        // The whole dictionary is scanned on every call.
        for (String word : dictionary) {
            // Entries are lowercase, so firstLetter must be lowercase to match, and usedWords must
            // hold lowercase forms.
            if (!word.isEmpty() && word.charAt(0) == firstLetter) {
                // Izbegavaj vec iskoriscene reci i nedozvoljene reci
                if (!usedWords.contains(word) && !isBadWord(word)) {
                    candidates.add(word);
                }
            }
        }

        // This returns null when no unused, allowed word starts with the letter.
        if (candidates.isEmpty())
            return null;

        // Izaberi nasumicnog kandidata
        Random rand = new Random();
        return candidates.get(rand.nextInt(candidates.size()));
    }
}
