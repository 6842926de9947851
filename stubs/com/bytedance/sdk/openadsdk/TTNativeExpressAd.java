// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, an ad service, not served):
// a loaded express ad: a banner view, or an interaction dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void setDismissListener(Runnable onDismiss);

    void showInteractionExpressAd(Activity activity);

    void destroy();
}
