/*
 * Runs the app's splash flow: initData starts a remote ad-config download, and parseAdConfig, or
 * onAdConfigError once its retries run out, posts loadSplashAdDelayed one second later. The splash
 * ad then either fills mSplashContainer or sends the user on to MainActivity. An ad error, a load
 * timeout, a skip, the countdown ending and the case with nowhere to show the view each go through
 * startMainActivity, which opens MainActivity and finishes this screen without a transition.
 * Settings read from the config are written into static AdConfig fields. The handler and the
 * splash container are the state shared by the config callbacks, the ad callbacks and onDestroy.
 */
package com.melrivel.english.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrivel.english.MainActivity;
import com.melrivel.english.R;
import com.melrivel.english.ad.AdConfig;
import com.melrivel.english.ad.AdSdkManager;
import com.melrivel.english.base.BaseActivity;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative adNative;
    /**
     * Counts failed config requests from 1; onAdConfigError compares it with 3 before
     * incrementing.
     */
    private int retryCount = 1;
    /**
     * Created on the main thread with the activity; onDestroy drops the splash load it still holds.
     */
    private final Handler handler = new Handler();

    /**
     * Finishing after the start means pressing back in MainActivity does not return to the splash
     * screen.
     */
    private void startMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * RxLife.toMain delivers the result on the main thread, bound to this activity's lifecycle, so
     * both callbacks run on the UI thread.
     */
    private void loadAdConfig() {
        RxHttp.get("https://config.example/adConfig.json" +
                "?OSSAccessKeyId=YOUR_ACCESS_KEY_ID" +
                "&Expires=36001611404859" +
                "&Signature=YOUR_SIGNATURE")
                .asClass(String.class).to(RxLife.toMain(this))
                .subscribe(this::parseAdConfig, this::onAdConfigError);
    }

    /**
     * Uses the first entry in the "data" array that has both a "key" field and a field named by
     * the channel string resource, and whose key matches AdConfig.getChannel. Entries lacking
     * either field or carrying another key are skipped. If no entry matches, AdConfig is left
     * unchanged.
     */
    private void parseAdConfig(String json) throws Throwable {
        try {
            for (JsonElement data : new Gson().fromJson(json, JsonObject.class).getAsJsonArray("data")) {
                JsonObject object = data.getAsJsonObject();
                if (object.has("key")
                        && object.has(getString(R.string.channel))) {
                    // The comparison ignores case, so a key of "abc" matches a channel of "ABC".
                    if (!AdConfig.getChannel(context).equalsIgnoreCase(object.get("key").getAsString())) {
                        continue;
                    }
                    // If the matched entry's channel field is exactly "1.1", reviewEnabled is set
                    // and the counts are fixed at 5 and 10, whatever the entry says. Any other
                    // value clears reviewEnabled.
                    AdConfig.reviewEnabled = "1.1".equals(object.get(getString(R.string.channel)).getAsString());
                    if (AdConfig.reviewEnabled) {
                        AdConfig.videoCount = 5;
                        AdConfig.dialogCount = 10;
                        return;
                    }
                    // A count absent from the entry keeps its previous AdConfig value. A
                    // non-numeric value makes getAsInt throw, and the catch below handles it.
                    if (object.has("videoCount")) {
                        AdConfig.videoCount = object.get("videoCount").getAsInt();
                    }
                    if (object.has("dialogCount")) {
                        AdConfig.dialogCount = object.get("dialogCount").getAsInt();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a missing "data" array (null in the for loop) or a non-object entry
            // ends up here and is only logged.
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, including the early returns and caught
            // exceptions, so the splash ad is scheduled once per config response.
            postLoadSplash();
        }
    }

    /**
     * Trace with retryCount starting at 1: failures one, two and three each re-request the config,
     * raising the count to 2, 3 and 4. The fourth failure sees 4 > 3 and schedules the splash ad
     * with whatever AdConfig already holds, so at most four requests are made.
     */
    private void onAdConfigError(Throwable throwable) throws Throwable {
        if (retryCount > 3) {
            postLoadSplash();
        } else {
            loadAdConfig();
        }
        retryCount++;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAdDelayed() {
        // Nothing is delayed here; the one-second wait comes from postLoadSplash, which posts this
        // method.
        loadSplashAd();
    }

    /**
     * Creates the SDK ad client for this activity and requests a splash ad for the code id
     * AdConfig returns, at 1080x1920, passing 3000 ms as the load timeout in the last argument.
     */
    private void loadSplashAd() {
        adNative = AdSdkManager.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId(this))
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("LauncherActivity", String.valueOf(message));
                // A failed load skips the ad entirely and moves on.
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is shown only while the container exists and the activity is not
                // finishing. Otherwise the app moves on, but the listeners below are still
                // attached to the ad.
                if (view != null && mSplashContainer != null &&
                        !LauncherActivity.this.isFinishing()) {
                    // Clearing first keeps at most one splash view in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                } else {
                    startMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("LauncherActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("LauncherActivity", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // Only download-type ads get this listener. It reacts only to download progress,
                // where it records that a download has begun.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                // A load that runs past the 3000 ms timeout is treated like an error and leads
                // straight to MainActivity.
                startMainActivity();
            }
        }, 3000);
    }

    private void postLoadSplash() {
        // Posting through the activity's handler, instead of calling directly, starts the ad
        // request one second after the config step and keeps the request cancellable until then.
        handler.postDelayed(this::loadSplashAdDelayed, 1000);
    }

    @Override
    protected void initData() {
        // The ad SDK is initialised before the brought-to-front check, so this happens even when
        // this instance closes at once.
        AdSdkManager.init(this);
        // 已有任务被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        loadAdConfig();
    }

    /**
     * Passing 0, 0 right after super.finish turns off the exit animation for every finish of this
     * screen, including each splash exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏和状态栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flag are set before super.onCreate, because Android
        // requires requestWindowFeature to be called before content is added.
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Removing the splash view detaches the ad's view from the container as the screen is
        // destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
