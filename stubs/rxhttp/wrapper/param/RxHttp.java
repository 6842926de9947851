// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): a GET through OkHttp as an
// RxJava 3 Observable of the response body, run off the main thread.
package rxhttp.wrapper.param;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** Only String bodies are asked for by the app. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return type.cast(response.body().string());
            }
        }).subscribeOn(Schedulers.io());
    }
}
