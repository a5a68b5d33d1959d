/*
 * Fetches a URL's whole body on a background AsyncTask and passes it, decoded as UTF-8, to a
 * callback on the main thread. The static download helper is shared with Down, which writes the
 * bytes to files instead.
 */
package com.bravovik.smarterspro.activity;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ApiRequest {

    public interface ApiResponse {
        void onResponse(String response);
    }

    public void execute(String url, ApiResponse callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return new String(download(url), "UTF-8");
                } catch (IOException e) {
                    // Any I/O failure becomes the literal string "error", which a caller cannot
                    // tell apart from a body that reads "error".
                    return "error";
                }
            }

            @Override
            protected void onPostExecute(String response) {
                callback.onResponse(response);
            }
        }.execute();
    }

    // An HTTP error status throws here too.
    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
