package com.jalrinor.hp.SocialMediaCover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Walks the app as a user does: from its launcher activity, through the screens that each tap
 * starts.
 */
public final class AppFlow {
    public static final String[] PLATFORMS = {"FBDesktop", "FBMobile", "Google+", "Instagram", "Linkedin", "Tumblr", "Twitter", "Youtube"};

    private AppFlow() {
    }

    /** Builds and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the activity started last, by any screen or adapter of the app. */
    public static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Opens the activity started last. */
    public static <T extends Activity> T next() {
        return open(started());
    }

    /** Starts the app as the launcher does. */
    public static <T extends Activity> T launch() {
        // FileProvider keeps each authority's folders for the process, and each test has new ones.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the app and picks the language at that row: 0 English, 1 Hindi. */
    public static <T extends Activity> T pickLanguage(int row) {
        Activity langSlct = launch();
        shadowOf((ListView) langSlct.findViewById(R.id.langList)).performItemClick(row);
        return next();
    }

    /** Taps a platform on the home screen and returns the templates screen. */
    public static <T extends Activity> T tapPlatform(Activity home, String platform) {
        RecyclerView grid = home.findViewById(R.id.homeGrid);
        int position = Arrays.asList(PLATFORMS).indexOf(platform);
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button).performClick();
        return next();
    }

    /** Starts the app in English and picks a platform. */
    public static <T extends Activity> T pickPlatform(String platform) {
        return tapPlatform(pickLanguage(0), platform);
    }

    /** Presses a button of the dialog shown last; its listener runs from the main looper. */
    public static Dialog press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        }
        idle();
        return dialog;
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of that type in the tree under root. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background work that the app started has made it true. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            // Moves the clock on too, for the work that background loopers (Picasso's) delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
