/*
 * Drives the saved-covers history end to end under Robolectric. PNG covers and a text file are
 * written into platform folders under Preview.historyRoot before any history screen opens.
 * HistoryActivity is then opened from the menus of Actions and TempSlct, and its folder grid and
 * counts are checked. The Twitter folder is opened in FinalActivity, where the unsupported text
 * file is tapped and then a PNG is shared from Img_share.
 */
package com.jalrinor.hp.SocialMediaCover;

import static com.jalrinor.hp.SocialMediaCover.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Activity.FinalActivity;
import com.jalrinor.hp.SocialMediaCover.Activity.HistoryActivity;
import com.jalrinor.hp.SocialMediaCover.Activity.Img_share;
import com.jalrinor.hp.SocialMediaCover.Activity.Preview;
import com.jalrinor.hp.SocialMediaCover.Activity.TempSlct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Creates the folder if needed and writes a 150x50 PNG under the given name. notes.txt gets
     * the same PNG bytes, so it differs from the covers only by its name.
     */
    private static void write(File folder, String name) throws IOException {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(150, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void historyListsPlatformFoldersAndTheirCovers() throws IOException {
        TempSlct tempSlct = pickPlatform("Twitter");
        File twitter = new File(Preview.historyRoot(tempSlct), "Twitter");
        write(twitter, "Cover_1.png");
        write(twitter, "Cover_2.png");
        // The history counts this file with the covers, but tapping it in FinalActivity only
        // brings up a toast.
        write(twitter, "notes.txt");
        write(new File(Preview.historyRoot(tempSlct), "Youtube"), "Cover_3.png");

        Actions actions = open(new Intent(tempSlct, Actions.class));
        // The menu in Actions is checked only by the component it starts; the HistoryActivity
        // inspected below is the one started from TempSlct's menu.
        shadowOf(actions).clickMenuItem(R.id.history);
        assertEquals(HistoryActivity.class.getName(), started().getComponent().getClassName());
        shadowOf(tempSlct).clickMenuItem(R.id.history);
        HistoryActivity history = next();
        RecyclerView folders = history.findViewById(R.id.histGrid);
        // There are two folders, Twitter and Youtube. Twitter shows 3 because notes.txt is counted
        // along with its two PNGs.
        assertEquals(2, folders.getChildCount());
        View folder = folders.getChildAt(0);
        assertEquals("Twitter", text(folder, R.id.txtname));
        assertEquals("3", text(folder, R.id.num));
        assertEquals("1", text(folders.getChildAt(1), R.id.num));
        // The icon is not set together with the row, so the test polls until a drawable appears.
        waitFor("the platform icon", () -> ((ImageView) folder.findViewById(R.id.imageView)).getDrawable() != null);

        folder.findViewById(R.id.relative1).performClick();
        Intent intent = started();
        // The folder reaches FinalActivity as a file URI string under uri_slct.
        assertEquals(Uri.fromFile(twitter).toString(), intent.getStringExtra("uri_slct"));
        FinalActivity covers = open(intent);
        RecyclerView files = covers.findViewById(R.id.histGrid);
        assertEquals(3, files.getChildCount());
        // notes.txt is the third row, after the two covers.
        assertEquals("notes.txt", text(files.getChildAt(2), R.id.txtname));
        files.getChildAt(2).findViewById(R.id.relative1).performClick();
        assertEquals("Not A Supported File", ShadowToast.getTextOfLatestToast());

        files.getChildAt(0).findViewById(R.id.relative1).performClick();
        Img_share share = next();
        assertNotNull(((ImageView) share.findViewById(R.id.cover)).getDrawable());
        share.findViewById(R.id.share).performClick();
        // Share starts a chooser, so the real ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, yet its path still ends in the platform folder and file
        // name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/Twitter/Cover_1.png"));
    }
}
