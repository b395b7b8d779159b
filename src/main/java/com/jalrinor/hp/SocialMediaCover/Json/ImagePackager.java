package com.jalrinor.hp.SocialMediaCover.Json;

/**
 * The body of the template elements request: the ThumbID, form-encoded.
 */
public class ImagePackager {
    private int thumbId;

    public ImagePackager(int thumbId) {
        this.thumbId = thumbId;
    }

    public String packData() {
        return "ThumbID=" + thumbId;
    }
}
