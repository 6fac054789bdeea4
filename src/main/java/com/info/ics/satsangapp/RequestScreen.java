/*
 * Subclasses call send with a complete request URL. send checks connectivity and then runs a
 * SendRequest, which shows a progress dialog, fetches the URL through HttpHandler off the main
 * thread, and parses the reply back on the main thread. Only a reply whose response equals "true"
 * reaches the subclass's onSuccess. encode builds query values, and decodeBase64 reads the Base64
 * fields found in replies.
 */
package com.info.ics.satsangapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.info.ics.satsangapp.Util.Connectivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that sends one API request from a form: the reply's message is toasted, and a reply
 * whose response is "true" goes on to onSuccess.
 */
public abstract class RequestScreen extends AppCompatActivity {

    /**
     * Runs on the main thread and receives the whole parsed reply. A JSONException thrown here is
     * caught in onPostExecute and only printed.
     */
    abstract void onSuccess(JSONObject reply) throws JSONException;

    /**
     * With no connected network, nothing is sent and no progress dialog appears; the user sees
     * only a toast. Each call starts a fresh SendRequest, so calling twice sends two requests.
     */
    void send(String server_url) {
        if (Connectivity.isNetworkAvailable(RequestScreen.this)) {
            new SendRequest(server_url).execute();
        } else {
            Toast.makeText(RequestScreen.this, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * URL-encodes a query value as UTF-8.
     */
    static String encode(String value) {
        // Spaces become "+" and reserved characters become percent escapes, e.g. "a & b" becomes
        // "a+%26+b". Every Java platform must support UTF-8, so the catch branch that returns the
        // raw value is not expected to run.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Reads the API's Base64 text as UTF-8.
     */
    static String decodeBase64(String coded) {
        // Base64.DEFAULT accepts input that contains line breaks. Input that is not valid Base64
        // makes Base64.decode throw IllegalArgumentException, which this method does not catch.
        String valueDecoded = "";
        try {
            valueDecoded = new String(Base64.decode(coded, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return valueDecoded;
    }

    /**
     * Each instance sends one request. AsyncTask runs onPreExecute and onPostExecute on the main
     * thread and doInBackground on a worker thread, and a given instance can be executed only
     * once.
     */
    class SendRequest extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        /**
         * output keeps the raw reply text; onPostExecute works from the same value passed in as s.
         */
        String server_url, output = "";

        public SendRequest(String server_url) {
            this.server_url = server_url;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is cancelable, so the user can close it with back while the request keeps
            // running; onPostExecute still dismisses it later. AppTest waits for every
            // ProgressDialog to close as its sign that requests have finished.
            dialog = new ProgressDialog(RequestScreen.this);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg) {
            Log.e("sever_url>>>>>>>>>", server_url);
            // If HttpHandler.makeServiceCall returns null, onPostExecute skips all reply handling,
            // so no toast appears.
            output = HttpHandler.makeServiceCall(server_url);
            return output;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before parsing, so it closes even when the reply is null or
            // is not JSON.
            dialog.dismiss();
            if (s != null) {
                try {
                    JSONObject json_object = new JSONObject(s);
                    // If the message key is missing, getString throws here, so neither the toast
                    // nor onSuccess happens.
                    Toast.makeText(RequestScreen.this, json_object.getString("message"), Toast.LENGTH_SHORT).show();
                    // Only the exact lowercase "true" passes; a JSON boolean true also passes,
                    // because getString turns it into "true". If response is missing, the message
                    // has already been toasted but onSuccess is skipped.
                    if (json_object.getString("response").equals("true")) {
                        onSuccess(json_object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(s);
        }
    }
}
