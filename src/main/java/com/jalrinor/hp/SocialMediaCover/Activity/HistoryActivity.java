/*
 * Lists the entries of one folder in a three-column grid filled by HistAdp, with the folder's name
 * as the toolbar title. The folder comes from folder(). Here that is the history root, where the
 * previews save covers into one subfolder per platform name. FinalActivity overrides it to list
 * the cover files inside one such subfolder.
 */
package com.jalrinor.hp.SocialMediaCover.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrinor.hp.SocialMediaCover.Adp.HistAdp;
import com.jalrinor.hp.SocialMediaCover.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the saved covers' folders, one per platform name, in the history root that the
 * previews save into.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        File folder = folder();
        Preview.setUpToolbar(this, folder.getName());
        // listFiles returns null when the folder does not exist yet, as before the first save. The
        // list then stays empty and the grid shows nothing.
        File[] files = folder.listFiles();
        ArrayList<File> list = new ArrayList<>();
        if (files != null) {
            // listFiles gives no fixed order, so sorting by path string keeps the grid's order the
            // same from one visit to the next.
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        RecyclerView grid = findViewById(R.id.histGrid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new HistAdp(this, list));
    }

    /**
     * The folder whose entries the grid lists.
     */
    protected File folder() {
        return Preview.historyRoot(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's back arrow acts as the back key; returning true marks the up navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
