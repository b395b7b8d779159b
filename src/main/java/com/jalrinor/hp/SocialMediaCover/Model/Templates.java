package com.jalrinor.hp.SocialMediaCover.Model;

/**
 * A template thumbnail from the server: its image URL and the ThumbID that Actions loads.
 */
public class Templates {
    private String imageUrl;
    private int thumbId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }
}
