// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, an ad service, not served):
// the SDK's entry point; it keeps the app id and hands out its one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
