/*
 * Checks the language flow. LangSlct lists English and Hindi, and choosing Hindi localises
 * HomeActivity's title, its platform names and the festival rows. Picking Twitter stores its name
 * and its 1500x500 size in MyPrefs. The second test opens the language menu from both TempSlct and
 * Actions: it cancels once, then confirms and expects a new task rooted at LangSlct.
 */
package com.jalrinor.hp.SocialMediaCover;

import static com.jalrinor.hp.SocialMediaCover.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Activity.HomeActivity;
import com.jalrinor.hp.SocialMediaCover.Activity.LangSlct;
import com.jalrinor.hp.SocialMediaCover.Activity.TempSlct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void hindiRunsThroughHomeAndTemplates() {
        LangSlct langSlct = launch();
        ListView list = langSlct.findViewById(R.id.langList);
        assertEquals(2, list.getChildCount());
        assertEquals("English", text(list.getChildAt(0), R.id.language));
        assertEquals("हिन्दी", text(list.getChildAt(1), R.id.language));
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.flag)).getDrawable());

        // Position 1 is the Hindi row checked above.
        shadowOf(list).performItemClick(1);
        HomeActivity home = next();
        assertEquals("सोशल मीडिया कवर", text(home.getWindow().getDecorView(), R.id.title));
        RecyclerView grid = home.findViewById(R.id.homeGrid);
        // getItemCount counts every platform, whether or not its view is laid out; there are 8.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("फ़ेसबुक डेस्कटॉप", text(grid.getChildAt(0), R.id.text));

        TempSlct tempSlct = tapPlatform(home, "Twitter");
        // Picking a platform stores name, Width and Height; Twitter gives 1500 by 500.
        SharedPreferences prefs = home.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals("Twitter", prefs.getString("name", null));
        assertEquals(1500, prefs.getInt("Width", 0));
        assertEquals(500, prefs.getInt("Height", 0));
        RecyclerView rows = tempSlct.findViewById(R.id.tempView);
        // Rows appear only after the templates load, so the test waits; Twitter has two festivals,
        // shown with their Hindi names.
        waitFor("festival rows", () -> rows.getChildCount() == 2);
        assertEquals("क्रिसमस", text(rows.getChildAt(0), R.id.fest_name));
        assertEquals("गणेश चतुर्थी", text(rows.getChildAt(1), R.id.fest_name));
    }

    @Test
    public void changeLanguageAsksThenRestartsAtLangSlct() {
        TempSlct tempSlct = pickPlatform("FBDesktop");
        Actions actions = open(new Intent(tempSlct, Actions.class));
        // Both screens carry the same lang menu item, so the same checks run on each.
        for (Activity screen : new Activity[]{tempSlct, actions}) {
            shadowOf(screen).clickMenuItem(R.id.lang);
            // The negative button only dismisses the dialog: no activity is started.
            Dialog dialog = press(AlertDialog.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());

            shadowOf(screen).clickMenuItem(R.id.lang);
            press(AlertDialog.BUTTON_POSITIVE);
            Intent restart = started();
            assertEquals(LangSlct.class.getName(), restart.getComponent().getClassName());
            // Together these flags clear the back stack, so LangSlct becomes the only screen of
            // the new task.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        }
    }
}
