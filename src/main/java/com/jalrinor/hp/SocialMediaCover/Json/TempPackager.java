package com.jalrinor.hp.SocialMediaCover.Json;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The body of the templates request: the platform name, form-encoded.
 */
public class TempPackager {
    private String name;

    public TempPackager(String name) {
        this.name = name;
    }

    public String packData() throws UnsupportedEncodingException {
        return "name=" + URLEncoder.encode(name, "UTF-8");
    }
}
