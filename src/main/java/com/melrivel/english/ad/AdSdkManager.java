/*
 * Starts the ad SDK at most once per process and hands out its manager, from which AdManager
 * builds its ad loaders.
 */
package com.melrivel.english.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkManager {

    /**
     * Set only after TTAdSdk.init returns, so an init that throws is tried again on the next call.
     */
    private static boolean initialized;

    /**
     * Sets up the ad SDK once; later calls do nothing.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        TTAdSdk.init(context.getApplicationContext(), "YOUR_AD_APP_ID");
        initialized = true;
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
