/*
 * Loads templates over HTTP through the proxy named in system properties, then checks TempSlct and
 * Actions against the replies. The cases are the festival rows and thumbnails, and template 2
 * opened in Actions with its text and overlay. They also cover a platform with no templates, an
 * unknown festival name, a refused connection, a screen destroyed mid-request and an unknown
 * template id. The h1200dp qualifier gives a tall screen, so more rows are laid out at once.
 */
package com.jalrinor.hp.SocialMediaCover;

import static com.jalrinor.hp.SocialMediaCover.AppFlow.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrinor.hp.SocialMediaCover.Activity.Actions;
import com.jalrinor.hp.SocialMediaCover.Activity.TempSlct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Templates from the server's stand-in (stubs/server), which the build's proxy settings reach. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TemplatesTest {

    @Test
    public void festivalRowsOpenTheTemplateInActions() {
        Activity tempSlct = pickPlatform("FBDesktop");
        RecyclerView rows = tempSlct.findViewById(R.id.tempView);
        // The five festival entries collapse into four rows, because both Diwali entries share one
        // row.
        waitFor("festival rows", () -> rows.getChildCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.fest_name)).getText().toString());
        }
        // Sorted by translated name, not in the server's order (Diwali, Diwali, Holi, Christmas, Eid).
        assertEquals(List.of("Christmas", "Diwali", "Eid", "Holi"), names);
        // After sorting, index 1 is Diwali, and its nested grid holds both Diwali templates.
        RecyclerView diwali = rows.getChildAt(1).findViewById(R.id.nested);
        assertEquals(2, diwali.getChildCount());
        ImageView thumb = diwali.getChildAt(1).findViewById(R.id.thumb);
        waitFor("the thumbnail", () -> thumb.getDrawable() != null);

        thumb.performClick();
        Intent intent = started();
        assertEquals(Actions.class.getName(), intent.getComponent().getClassName());
        // The second Diwali thumbnail carries thumbId 2.
        assertEquals(2, intent.getIntExtra("thumbId", 0));
        Actions actions = open(intent);
        TextView text = actions.findViewById(R.id.text1);
        FrameLayout canvas = actions.findViewById(R.id.relative);
        // The four views of the layout, then the one overlay of template 2.
        waitFor("the template", () -> canvas.getChildCount() == 5 && ((ImageView) actions.findViewById(R.id.collageBgView)).getDrawable() != null);
        assertEquals("Shubh Deepavali", text.getText().toString());
        // Only the vertical and horizontal gravity bits are compared, so other flags on the view
        // do not matter.
        assertEquals(Gravity.TOP | Gravity.CENTER, text.getGravity() & (Gravity.VERTICAL_GRAVITY_MASK | Gravity.HORIZONTAL_GRAVITY_MASK));
        View overlay = canvas.getChildAt(4);
        // The overlay of template 2 sits at the bottom left of the canvas.
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) overlay.getLayoutParams()).gravity);
        assertNotNull(((ImageView) overlay).getDrawable());
    }

    @Test
    public void platformWithoutTemplatesGetsFalse() {
        pickPlatform("Tumblr");
        // For Tumblr the reply text false is shown as it is, in a toast.
        waitFor("the toast", () -> "false".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unlistedFestivalSaysTheTemplatesCouldNotLoad() {
        // The stand-in's Linkedin list holds "Lohri", which the app has no name for.
        Activity tempSlct = pickPlatform("Linkedin");
        waitFor("the toast", () -> "Templates could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        // When a festival name cannot be matched, no adapter is set and only the toast appears.
        assertNull(((RecyclerView) tempSlct.findViewById(R.id.tempView)).getAdapter());
    }

    @Test
    public void closingWhileLoadingDropsTheReply() throws Exception {
        // The proxy port is saved here and restored in finally so that later tests reach the
        // server again.
        String port = System.getProperty("http.proxyPort");
        // Port 0 lets the system pick a free port; the app's request goes there and gets no reply.
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
            // accept waits at most ten seconds, so the test fails rather than hangs if no request
            // arrives.
            server.setSoTimeout(10000);
            RecyclerView platforms = pickLanguage(0).findViewById(R.id.homeGrid);
            platforms.getChildAt(0).findViewById(R.id.button).performClick();
            // TempSlct is built from the intent that Home started, set up, then paused, stopped
            // and destroyed while its request is still open.
            ActivityController<TempSlct> controller = Robolectric.buildActivity(TempSlct.class, started()).setup();
            controller.pause().stop().destroy();
            // Destroying the screen has dismissed the loading dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The request fails only now: its connection and the port are closed. The serial
            // executor then runs the latch after the task's background work.
            Socket request = server.accept();
            server.close();
            request.close();
            CountDownLatch after = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(after::countDown);
            // A false result here means the background work did not finish within ten seconds.
            assertTrue(after.await(10, TimeUnit.SECONDS));
            // Lets pending main-thread work run, so any toast from the task's result would now be
            // visible.
            idle();
            // No toast at all: the failed reply is dropped because its screen is gone.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void serverDownAsksForInternet() {
        // Saved so it can be restored in finally for the tests that follow.
        String port = System.getProperty("http.proxyPort");
        // Nothing listens on port 9 (discard) here, so every connection is refused.
        System.setProperty("http.proxyPort", "9");
        try {
            pickPlatform("FBDesktop");
            waitFor("the toast", () -> "Please turn on internet otherwise templates will not load".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void unknownTemplateClosesActions() {
        Activity tempSlct = pickPlatform("FBDesktop");
        // Id 999 matches no template.
        Intent intent = new Intent(tempSlct, Actions.class).putExtra("thumbId", 999);
        Actions actions = open(intent);
        waitFor("the toast", () -> "There is no image related to selected preview".equals(ShadowToast.getTextOfLatestToast()));
        // After its toast, Actions finishes itself.
        assertTrue(actions.isFinishing());
    }
}
