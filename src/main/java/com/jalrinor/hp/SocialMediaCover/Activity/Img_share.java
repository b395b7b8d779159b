/*
 * Shows one saved cover in the preview layout, with the save button hidden because the file is
 * already on disk. The share button hands that same file to Preview.shareImage. The toolbar shows
 * the file's name.
 */
package com.jalrinor.hp.SocialMediaCover.Activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.jalrinor.hp.SocialMediaCover.R;

import java.io.File;

/**
 * Shows one saved cover, the file that the "uri_slct" extra names, and shares it.
 */
public class Img_share extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The extra holds a file URI string; parsing it and taking its path gives the file on disk
        // that both the image and the share use.
        final File file = new File(Uri.parse(getIntent().getStringExtra("uri_slct")).getPath());
        Preview.setUpToolbar(this, file.getName());
        ((ImageView) findViewById(R.id.cover)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        findViewById(R.id.save).setVisibility(View.GONE);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preview.shareImage(Img_share.this, file);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
