/*
 * Holds mutable static settings: the panel address, package and launcher names, the next activity
 * (SplashActivity by default), a trust-manager flag and a download link.
 */
package com.renvavo.rebrand;

import com.bravovik.smarterspro.activity.SplashActivity;

public class mURL {

    public static String PanelURL = "https://panel.example/app/";
    public static String PackageName = "";
    public static String LauncherActivity = "";
    public static Class NextActivity = SplashActivity.class;
    public static boolean TrustManagerEnable = true;
    public static String DownloadLink = "";

    /**
     * Calling either native method throws UnsatisfiedLinkError unless a library providing it is
     * loaded first.
     */
    public static native String announcements();
    public static native String aws();
}
