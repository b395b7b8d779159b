/*
 * Stand-in for Crashlytics, which no registry here serves: only the one member the app calls.
 * Crash reporting is not rebuilt; each breadcrumb line goes to android.util.Log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
