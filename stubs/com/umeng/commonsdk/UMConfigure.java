// Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common): the served SDK's obfuscated
// bytecode fails the JVM's verifier once Robolectric instruments it, so the app cannot start on
// this host. Analytics is an outside service: init keeps the app key and channel and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
