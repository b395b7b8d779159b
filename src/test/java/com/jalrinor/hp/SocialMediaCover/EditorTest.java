/*
 * Robolectric tests of the editing flow, driven through AppFlow from the launcher. They cover
 * getting a photo into Actions by camera or gallery; typing, styling, sizing and baking text into
 * the picture; and moving, long-pressing and deleting layers by touch. The static Elements bitmap
 * carries the picture between TempSlct, Actions and the assertions, so tests set or clear it
 * before the step they check. Gallery serves a PNG that the gallery test writes first.
 */
package com.jalrinor.hp.SocialMediaCover;

import static com.jalrinor.hp.SocialMediaCover.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Activity.TempSlct;
import com.jalrinor.hp.SocialMediaCover.Classes.Elements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** The gallery's side of a pick: a MediaStore-like provider with one PNG. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric builds sees the file the test set; it
         * must be set before the provider is queried or opened.
         */
        static File image;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the same file read-only whatever URI is asked for.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the requested columns and one row holding only the file path, so it
            // fits a one-column projection such as a data-path query.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{image.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not served: insert gives no URI and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The editor's background is read through its ImageView's drawable, so the test can compare
     * the very bitmap object shown with the one in Elements.
     */
    private static Bitmap backgroundOf(Activity actions) {
        return ((BitmapDrawable) ((ImageView) actions.findViewById(R.id.collageBgView)).getDrawable()).getBitmap();
    }

    /**
     * Sends one single-pointer event at view coordinates x and y, with down time and event time
     * both now, through dispatchTouchEvent so the view's touch listener receives it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void cameraAsksForPermissionThenOpensTheEditorWithThePhoto() {
        TempSlct tempSlct = pickPlatform("FBDesktop");
        ShadowActivity shadow = shadowOf(tempSlct);
        // The camera menu item first asks for CAMERA; the recorded request's code and permissions
        // are sent back below with each answer.
        shadow.clickMenuItem(R.id.camera);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        tempSlct.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permision not granted", ShadowToast.getTextOfLatestToast());
        // Peeks without consuming, to check that the denial did not start an image capture.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.peekNextStartedActivity().getAction());

        // Granting in the shadow application makes permission checks pass, alongside the granted
        // result delivered on the next line.
        shadowOf(tempSlct.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tempSlct.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // The camera answers with its picture as the "data" extra, here a 160 by 120 bitmap.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Actions actions = next();
        assertSame(Elements.getOriginal(), backgroundOf(actions));
        // Scaled to the platform's cover size, 820x312 for FBDesktop.
        assertEquals(820, Elements.getOriginal().getWidth());
        assertEquals(312, Elements.getOriginal().getHeight());
        assertEquals(View.GONE, actions.findViewById(R.id.text1).getVisibility());
    }

    @Test
    public void galleryPickOpensTheEditorAndACancelSaysSo() throws IOException {
        Gallery.image = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(Gallery.image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        TempSlct tempSlct = pickPlatform("FBDesktop");
        ShadowActivity shadow = shadowOf(tempSlct);

        shadow.clickMenuItem(R.id.gallery);
        // A cancelled pick with no data intent must toast instead of opening the editor.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Image not Selected", ShadowToast.getTextOfLatestToast());

        shadow.clickMenuItem(R.id.gallery);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Cleared first, so the bitmap found afterwards can only have come from this pick.
        Elements.setOriginal(null);
        // Any id under the media authority works, because Gallery ignores the URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Actions actions = next();
        // Only the width is checked: the 300 pixel wide picture must come out 820 wide,
        // FBDesktop's cover width.
        assertEquals(820, Elements.getOriginal().getWidth());
        assertSame(Elements.getOriginal(), backgroundOf(actions));
    }

    @Test
    public void textIsTypedStyledSizedAndBakedIn() {
        // A blank 820 by 312 bitmap in Elements gives the directly opened editor a background to
        // bake text into.
        Elements.setOriginal(Bitmap.createBitmap(820, 312, Bitmap.Config.ARGB_8888));
        Actions actions = open(new Intent(pickPlatform("FBDesktop"), Actions.class));
        EditText textEdit = actions.findViewById(R.id.textEdit);
        TextView imgText = actions.findViewById(R.id.imgText);
        View parent = actions.findViewById(R.id.parent), action = actions.findViewById(R.id.action);
        View fonts = actions.findViewById(R.id.hscrol), alignment = actions.findViewById(R.id.alignment);

        textEdit.setText("Happy birthday");
        // Ok moves the typed text onto the canvas view and swaps the input for the done control.
        actions.findViewById(R.id.ok).performClick();
        assertEquals("Happy birthday", imgText.getText().toString());
        assertEquals(View.GONE, textEdit.getVisibility());
        assertEquals(View.VISIBLE, actions.findViewById(R.id.done).getVisibility());

        actions.findViewById(R.id.fab).performClick();
        assertEquals(View.GONE, parent.getVisibility());
        // Each tool opens its own panel; back closes only that panel and shows the action bar
        // again, as the checks after each back show.
        actions.findViewById(R.id.font).performClick();
        assertEquals(View.VISIBLE, fonts.getVisibility());
        TextView sample = actions.findViewById(R.id.txst9);
        // txst9 is one font sample; tapping it must copy its exact Typeface object onto the canvas
        // text.
        sample.performClick();
        assertSame(sample.getTypeface(), imgText.getTypeface());
        actions.onBackPressed();
        assertEquals(View.GONE, fonts.getVisibility());
        assertEquals(View.VISIBLE, action.getVisibility());

        actions.findViewById(R.id.color).performClick();
        // The color picker is found by type in the dialog's window, since it has no id to look up.
        ColorPickerView picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorPickerView.class);
        picker.getChildAt(4).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(picker.getSelectedColor(), imgText.getCurrentTextColor());
        // Also checks the applied color is not plain white, so the selection really changed it.
        assertNotEquals(0xffffffff, imgText.getCurrentTextColor());

        actions.findViewById(R.id.align).performClick();
        assertEquals(View.VISIBLE, alignment.getVisibility());
        actions.findViewById(R.id.right).performClick();
        // Only the horizontal gravity bits are compared, since vertical bits may be set too.
        assertEquals(Gravity.RIGHT, imgText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        actions.findViewById(R.id.justify).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, imgText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        actions.onBackPressed();
        assertEquals(View.VISIBLE, action.getVisibility());

        // The size dialog: plus stops at 200, minus steps down, Ok applies; empty applies 1, and
        // a number past int's range changes nothing.
        String[][] steps = {{"199", "b2", "200"}, {"200", "b2", "200"}, {"0", "b1", "0"}, {"57", "b1", "56"}, {"", null, "1"}, {"250", null, "200"}, {"99999999999", null, "200"}};
        // Each row opens a fresh size dialog. The test types the first value, taps the button
        // named by the second unless it is null, expects the third value in the field after the
        // tap, and expects that size on the text after Ok. For example, for 57 with b1 the field
        // reads 56 and the text size becomes 56.
        for (String[] step : steps) {
            actions.findViewById(R.id.textsize).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            EditText size = dialog.findViewById(R.id.editText);
            size.setText(step[0]);
            if (step[1] != null) {
                // The button is looked up by its id name, so the table can hold plain strings.
                dialog.findViewById(actions.getResources().getIdentifier(step[1], "id", actions.getPackageName())).performClick();
                assertEquals(step[2], size.getText().toString());
            }
            press(AlertDialog.BUTTON_POSITIVE);
            // Compared with zero tolerance, so in this test environment the applied size must
            // match getTextSize exactly.
            assertEquals(Float.parseFloat(step[2]), imgText.getTextSize(), 0f);
        }

        actions.onBackPressed();
        assertEquals(View.VISIBLE, parent.getVisibility());
        Bitmap before = Elements.getOriginal();
        // Edit bakes the text into a new bitmap that replaces both Elements' bitmap and the
        // background, then clears the text and shows the input again.
        actions.findViewById(R.id.edit).performClick();
        assertNotSame(before, Elements.getOriginal());
        assertSame(Elements.getOriginal(), backgroundOf(actions));
        assertEquals("", imgText.getText().toString());
        assertEquals("", textEdit.getText().toString());
        assertEquals(View.VISIBLE, textEdit.getVisibility());
        assertEquals(View.VISIBLE, actions.findViewById(R.id.ok).getVisibility());

        actions.onBackPressed();
        // With no panel open, back finishes the editor.
        assertTrue(actions.isFinishing());
    }

    @Test
    public void textAndOverlaysMoveAndLongPressDeletes() {
        // ThumbID 3 makes Actions load a template in the background, so the test must wait for its
        // layers.
        Actions actions = open(new Intent(pickPlatform("FBDesktop"), Actions.class).putExtra("thumbId", 3));
        TextView text = actions.findViewById(R.id.text1);
        FrameLayout canvas = actions.findViewById(R.id.relative);
        View delete = actions.findViewById(R.id.del);
        // The canvas has five children once the template has loaded; the last one, at index 4, is
        // used as the overlay.
        waitFor("the template", () -> canvas.getChildCount() == 5);
        View overlay = canvas.getChildAt(4);

        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_MOVE, 60, 40);
        touch(text, MotionEvent.ACTION_UP, 60, 40);
        // The listener keeps the raw position of the down event, 10,10; the move to 60,40 then
        // shifts the text by 50 and 30.
        assertEquals(50f, text.getTranslationX(), 0f);
        assertEquals(30f, text.getTranslationY(), 0f);
        // A drag alone must leave the delete button hidden.
        assertEquals(View.GONE, delete.getVisibility());
        touch(overlay, MotionEvent.ACTION_DOWN, 20, 20);
        touch(overlay, MotionEvent.ACTION_UP, 20, 20);
        // A quick tap on the overlay is enough to show the delete button.
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Hidden again so that only the long press below can show it.
        delete.setVisibility(View.GONE);
        touch(text, MotionEvent.ACTION_DOWN, 30, 30);
        // Advancing the main looper's clock a second past the down event lets the long-press
        // timeout fire before the up event.
        shadowOf(actions.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(text, MotionEvent.ACTION_UP, 30, 30);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // No move event came, so the earlier translation of 50 stays.
        assertEquals(50f, text.getTranslationX(), 0f);
        delete.performClick();
        // Delete hides the long-pressed text view itself, not only the delete button.
        assertEquals(View.GONE, text.getVisibility());
    }
}
