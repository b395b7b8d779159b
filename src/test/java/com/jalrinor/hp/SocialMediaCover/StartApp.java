package com.jalrinor.hp.SocialMediaCover;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here, as its launcher does, under Robolectric (its host here) and prints the
 * first screen. Run by .ci/start; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity langSlct = AppFlow.launch();
        ListView list = langSlct.findViewById(R.id.langList);
        StringBuilder screen = new StringBuilder(langSlct.getClass().getSimpleName() + " is showing:");
        for (int i = 0; i < list.getChildCount(); i++) {
            screen.append("\n  ").append(((TextView) list.getChildAt(i).findViewById(R.id.language)).getText());
        }
        System.out.println(screen);
    }
}
