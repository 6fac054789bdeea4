/*
 * Performs a plain GET for ListScreen and returns the whole reply body as one string.
 */
package com.info.ics.satsangapp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the API's GET requests.
 */
public class HttpHandler {
    private static final String TAG = "HttpHandler";

    /**
     * Returns the reply's body, or null when no answer came.
     */
    public static String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws for an error status such as 404 or 500. Those replies
            // therefore end in the catch and return null, the same as a failed connection.
            InputStream in = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, including the last; JSON parsing ignores
                // that whitespace.
                sb.append(line).append('\n');
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
