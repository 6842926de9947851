package com.melrivel.english.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melrivel.english.event.AdCloseEvent;
import com.melrivel.english.event.AdDialogCloseEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The app's ads: a preloaded full-screen video between the home screen and an album, an
 * interaction dialog in the player and a banner on the home screen. The screen that shows them is
 * the activity bound last.
 */
public class AdManager {

    private static final String VIDEO_CODE_ID = "YOUR_VIDEO_CODE_ID";
    private static final String DIALOG_CODE_ID = "YOUR_DIALOG_CODE_ID";
    private static final String BANNER_CODE_ID = "YOUR_BANNER_CODE_ID";
    private static final AdManager instance = new AdManager();

    private Activity activity;
    private TTFullScreenVideoAd videoAd;
    private TTNativeExpressAd bannerAd;
    private int interstitialCalls;
    private int dialogCalls;

    public static AdManager getInstance() {
        return instance;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    private TTAdNative createAdNative() {
        return AdSdkManager.get().createAdNative(activity);
    }

    private AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(1080, 1920).build();
    }

    public void loadAd() {
        createAdNative().loadFullScreenVideoAd(slot(VIDEO_CODE_ID), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("AdManager", message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                videoAd = ad;
            }
        });
    }

    /**
     * Every AdConfig.videoCount-th call shows the preloaded video; AdCloseEvent follows when it
     * closes, or at once when none is shown.
     */
    public void showInterstitial() {
        interstitialCalls++;
        if (videoAd == null || interstitialCalls % AdConfig.videoCount != 0) {
            EventBus.getDefault().post(new AdCloseEvent());
            return;
        }
        TTFullScreenVideoAd ad = videoAd;
        videoAd = null;
        ad.setAdCloseListener(() -> {
            EventBus.getDefault().post(new AdCloseEvent());
            loadAd();
        });
        ad.showFullScreenVideoAd(activity);
    }

    /**
     * Every AdConfig.dialogCount-th call loads and shows an interaction ad; AdDialogCloseEvent
     * follows when it closes.
     */
    public void showAd() {
        dialogCalls++;
        if (dialogCalls % AdConfig.dialogCount != 0) {
            return;
        }
        createAdNative().loadInteractionExpressAd(slot(DIALOG_CODE_ID), (FirstAdListener) ad -> {
            ad.setDismissListener(() -> EventBus.getDefault().post(new AdDialogCloseEvent()));
            ad.showInteractionExpressAd(activity);
        });
    }

    public void showBanner(FrameLayout container) {
        createAdNative().loadBannerExpressAd(slot(BANNER_CODE_ID), (FirstAdListener) ad -> {
            bannerAd = ad;
            container.removeAllViews();
            container.addView(ad.getExpressAdView());
        });
    }

    public void release() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        videoAd = null;
        activity = null;
    }

    /**
     * Hands on the first express ad of a load; a failed load is only logged.
     */
    private interface FirstAdListener extends TTAdNative.NativeExpressAdListener {
        void onAdLoad(TTNativeExpressAd ad);

        @Override
        default void onError(int code, String message) {
            Log.d("AdManager", message);
        }

        @Override
        default void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (!ads.isEmpty()) {
                onAdLoad(ads.get(0));
            }
        }
    }
}
