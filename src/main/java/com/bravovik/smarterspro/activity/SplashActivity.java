/*
 * Starts the API fetch and image download as soon as the splash screen is created.
 */
package com.bravovik.smarterspro.activity;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Api(this).fetchDataAndDownloadImages();
    }
}
