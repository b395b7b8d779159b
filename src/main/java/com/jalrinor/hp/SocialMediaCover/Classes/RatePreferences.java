package com.jalrinor.hp.SocialMediaCover.Classes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the rate prompt's state: whether to ask for a rating again, and the launch count it
 * counts from.
 */
public class RatePreferences {
    public static final String PREFERENCES = "RatePrefs";
    public static final String APP_RATE = "app_rate";
    public static final String LAUNCH_COUNT = "launch_count";
    private SharedPreferences preferences;

    private RatePreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static RatePreferences getInstance(Context context) {
        // A light wrapper over SharedPreferences, which already keeps one instance per name.
        return new RatePreferences(context);
    }

    public void setAppRate(boolean appRate) {
        preferences.edit().putBoolean(APP_RATE, appRate).apply();
    }

    public void resetLaunchCount() {
        preferences.edit().putInt(LAUNCH_COUNT, 0).apply();
    }
}
