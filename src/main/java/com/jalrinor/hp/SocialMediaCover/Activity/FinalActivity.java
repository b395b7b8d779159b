package com.jalrinor.hp.SocialMediaCover.Activity;

import android.net.Uri;

import java.io.File;

/**
 * Grid of the saved covers in the one folder that the "uri_slct" extra names.
 */
public class FinalActivity extends HistoryActivity {

    @Override
    protected File folder() {
        return new File(Uri.parse(getIntent().getStringExtra("uri_slct")).getPath());
    }
}
