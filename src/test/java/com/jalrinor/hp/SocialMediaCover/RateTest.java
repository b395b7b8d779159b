/*
 * Exercises the rate dialog and the share item from the menus of both TempSlct and Actions.
 * RatePrefs is cleared before each dialog so that every case starts from empty preferences. The
 * positive button opens the store page and the negative one a feedback email; both set app_rate to
 * false. The neutral button resets launch_count to 0 and leaves app_rate unset.
 */
package com.jalrinor.hp.SocialMediaCover;

import static com.jalrinor.hp.SocialMediaCover.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Activity.TempSlct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateFeedbackAskLaterAndShareFromBothMenus() {
        TempSlct tempSlct = pickPlatform("FBDesktop");
        Actions actions = open(new Intent(tempSlct, Actions.class));
        SharedPreferences rate = tempSlct.getSharedPreferences("RatePrefs", Context.MODE_PRIVATE);
        for (Activity screen : new Activity[]{tempSlct, actions}) {
            // Cleared so that app_rate and launch_count left by the previous screen's pass do not
            // affect this one.
            rate.edit().clear().commit();
            shadowOf(screen).clickMenuItem(R.id.rate);
            press(AlertDialog.BUTTON_POSITIVE);
            Intent store = started();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/", store.getDataString());
            assertFalse(rate.getBoolean("app_rate", true));

            rate.edit().clear().commit();
            shadowOf(screen).clickMenuItem(R.id.rate);
            press(AlertDialog.BUTTON_NEGATIVE);
            // The email goes through a chooser, so the message itself is read from EXTRA_INTENT.
            Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", email.getType());
            // The body includes the app version, 1.0 here.
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));
            assertFalse(rate.getBoolean("app_rate", true));

            // Starting from 5 shows that ask-later resets launch_count to 0 rather than leaving it
            // unchanged.
            rate.edit().clear().putInt("launch_count", 5).commit();
            shadowOf(screen).clickMenuItem(R.id.rate);
            assertFalse(press(AlertDialog.BUTTON_NEUTRAL).isShowing());
            assertEquals(0, rate.getInt("launch_count", -1));
            assertFalse(rate.contains("app_rate"));

            shadowOf(screen).clickMenuItem(R.id.share);
            Intent share = started();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Share from the menu sends plain text that starts with the invitation sentence.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out my app"));
        }
    }
}
