package com.melrivel.english.util.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.melrivel.english.App;
import com.melrivel.english.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uploads files to the object storage named by the oss_endpoint and oss_bucket settings.
 */
public class OssManager {

    private static final OssManager instance = new OssManager();
    private OSS client;

    public static OssManager getInstance() {
        return instance;
    }

    private OSS getClient() {
        if (client == null) {
            Context context = App.getAppContext();
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setMaxErrorRetry(0);
            client = new OSSClient(context, context.getString(R.string.oss_endpoint),
                    new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET"), configuration);
        }
        return client;
    }

    /**
     * Uploads each file under a new object name, off the main thread. The callback gets the names
     * on the main thread, or null when an upload fails.
     */
    public void uploadFiles(List<String> paths, OssUploadCallback callback) {
        String bucket = App.getAppContext().getString(R.string.oss_bucket);
        Observable.fromCallable(() -> {
            List<String> names = new ArrayList<>();
            for (String path : paths) {
                String name = UUID.randomUUID() + path.substring(Math.max(0, path.lastIndexOf('.')));
                getClient().putObject(new PutObjectRequest(bucket, name, path));
                names.add(name);
            }
            return names;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, e -> callback.onResult(null));
    }

    /**
     * The address where the uploaded object can be read.
     */
    public String getUrl(String name) {
        Context context = App.getAppContext();
        return context.getString(R.string.oss_endpoint) + "/" + context.getString(R.string.oss_bucket) + "/" + name;
    }
}
