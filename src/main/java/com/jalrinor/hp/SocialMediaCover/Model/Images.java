package com.jalrinor.hp.SocialMediaCover.Model;

/**
 * An overlay image of a template: its URL and the gravity string it is placed by.
 */
public class Images {
    private String url;
    private String gravity;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGravity() {
        return gravity;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }
}
