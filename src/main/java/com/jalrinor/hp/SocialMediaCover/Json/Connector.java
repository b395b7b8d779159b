package com.jalrinor.hp.SocialMediaCover.Json;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the POST connections that TempSlct and Actions send their packed data over.
 */
public class Connector {

    /**
     * Returns a connection to urlAddress set up for a POST with a body, or null when the URL is
     * malformed or cannot be opened.
     */
    public static HttpURLConnection connect(String urlAddress) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlAddress).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            return connection;
        } catch (IOException e) {
            // MalformedURLException is an IOException too.
            e.printStackTrace();
            return null;
        }
    }
}
