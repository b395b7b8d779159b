package com.jalrinor.hp.SocialMediaCover.Classes;

import android.graphics.Bitmap;

/**
 * Holds the picture being worked on, for the whole app: the photo picked in TempSlct, the
 * layers baked in by Actions and the finished cover that the previews show.
 */
public class Elements {
    private static Bitmap original;

    public static Bitmap getOriginal() {
        return original;
    }

    public static void setOriginal(Bitmap bitmap) {
        original = bitmap;
    }
}
