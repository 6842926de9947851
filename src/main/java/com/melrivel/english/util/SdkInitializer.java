package com.melrivel.english.util;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

public class SdkInitializer {

    /**
     * Gives the app's RxHttp requests their HTTP client, with bounded timeouts.
     */
    public static void init(Application application) {
        RxHttp.init(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build());
    }
}
