// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, an ad service, not served):
// the ad manager. It asks for no permissions, as it serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
