/*
 * Downloads each URL in turn on a background thread and saves its bytes in the app's files
 * directory, named after the text following the URL's last slash. A failed download is logged and
 * skipped so the rest still run, and a repeated name overwrites the earlier file.
 */
package com.bravovik.smarterspro.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Down extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final String[] urls;

    public Down(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (String url : urls) {
            try {
                String name = url.substring(url.lastIndexOf('/') + 1);
                Files.write(new File(context.getFilesDir(), name).toPath(), ApiRequest.download(url));
            } catch (IOException e) {
                Log.e("Down", "Erro ao baixar " + url, e);
            }
        }
        return null;
    }
}
