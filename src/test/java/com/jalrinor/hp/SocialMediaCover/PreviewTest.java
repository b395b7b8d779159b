/*
 * Runs through every platform in PLATFORMS. Each pass loads an 820x312 bitmap as Elements'
 * original, opens Actions and presses ok then done. It checks that the preview class for that
 * platform starts and shows that very bitmap. For the first two platforms the test also saves
 * twice, shares and goes back, checking the PNG files, the toast and the send intent.
 */
package com.jalrinor.hp.SocialMediaCover;

import static com.jalrinor.hp.SocialMediaCover.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Activity.Preview;
import com.jalrinor.hp.SocialMediaCover.Classes.Elements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * Kept in the same order as PLATFORMS: entry i names the preview class expected for platform
     * i.
     */
    private static final String[] PREVIEWS = {"DesktopPreview", "MobilePreview", "GooglePreview", "InstaPreview", "LinkPreview", "TumbPreview", "TwitPreview", "YtPreview"};

    @Test
    public void doneOpensThePlatformsPreviewWhichSavesAndShares() {
        for (int i = 0; i < PLATFORMS.length; i++) {
            // Reset on each pass so that assertSame compares against this pass's bitmap.
            Elements.setOriginal(Bitmap.createBitmap(820, 312, Bitmap.Config.ARGB_8888));
            Actions actions = open(new Intent(pickPlatform(PLATFORMS[i]), Actions.class));
            actions.findViewById(R.id.ok).performClick();
            actions.findViewById(R.id.done).performClick();
            Intent intent = started();
            assertEquals("com.jalrinor.hp.SocialMediaCover.Activity." + PREVIEWS[i], intent.getComponent().getClassName());
            Preview preview = open(intent);
            Bitmap cover = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.cover)).getDrawable()).getBitmap();
            // assertSame requires the preview to show the same Bitmap object, not an equal one.
            assertSame(Elements.getOriginal(), cover);
            // From index 2 on, only the preview is checked.
            if (i > 1) {
                continue;
            }
            // Saving and sharing do not depend on the platform but for the folder's name.
            File folder = new File(Preview.historyRoot(preview), PLATFORMS[i]);
            preview.findViewById(R.id.save).performClick();
            // Saving twice must yield two distinct files; if both saves used one name, only one
            // would be listed.
            preview.findViewById(R.id.save).performClick();
            File[] saved = folder.listFiles();
            assertEquals(2, saved.length);
            String toast = ShadowToast.getTextOfLatestToast();
            for (File file : saved) {
                assertTrue(file.getName().endsWith(".png"));
                assertTrue(file.length() > 0);
            }
            // The toast names one of the two files, and listFiles returns them in no set order, so
            // either name is accepted.
            assertTrue(toast, toast.equals(preview.getString(R.string.saved, saved[0].getName()))
                    || toast.equals(preview.getString(R.string.saved, saved[1].getName())));

            preview.findViewById(R.id.share).performClick();
            Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/png", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());

            // Home in the action bar finishes the preview.
            shadowOf(preview).clickMenuItem(android.R.id.home);
            assertTrue(preview.isFinishing());
        }
    }
}
