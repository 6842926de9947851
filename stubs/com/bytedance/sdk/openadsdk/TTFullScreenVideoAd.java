// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, an ad service, not served):
// a loaded full-screen video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void setAdCloseListener(Runnable onClose);

    void showFullScreenVideoAd(Activity activity);
}
