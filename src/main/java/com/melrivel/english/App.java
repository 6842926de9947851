/*
 * Sets up the application process: the static context is stored for app-wide lookup, and the crash
 * reporting, backend, swipe-back, database and analytics libraries are initialized in a fixed
 * order during onCreate.
 */
package com.melrivel.english;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.bmob.v3.Bmob;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.melrivel.english.util.SdkInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Assigned in onCreate, so getAppContext returns null for any caller running before that.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by every
        // initializer that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any library setup, so getAppContext is non-null for all code from here on.
        appContext = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 初始化Bmob SDK
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        QMUISwipeBackActivityManager.init(this);

        SdkInitializer.init(this);
        LitePal.initialize(this);

        // Analytics is set up last, with page collection in automatic mode.
        initUmeng();

    }

}
