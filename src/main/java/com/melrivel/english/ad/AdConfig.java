package com.melrivel.english.ad;

import android.content.Context;

import com.melrivel.english.R;

/**
 * Ad settings. LauncherActivity.parseAdConfig sets the statics from the channel's entry of the
 * fetched config.
 */
public class AdConfig {

    public static boolean reviewEnabled = false;
    /**
     * Every videoCount-th album tap shows the full-screen video.
     */
    public static int videoCount = 3;
    /**
     * Every dialogCount-th opened player shows the interaction ad.
     */
    public static int dialogCount = 5;

    public static String getChannel(Context context) {
        return context.getString(R.string.channel);
    }

    public static String getSplashCodeId(Context context) {
        return "YOUR_SPLASH_CODE_ID";
    }
}
