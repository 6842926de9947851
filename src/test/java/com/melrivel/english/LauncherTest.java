package com.melrivel.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melrivel.english.activty.LauncherActivity;
import com.melrivel.english.ad.AdConfig;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final AtomicInteger requests = new AtomicInteger();

    /** The ad-config server: answers every request with this body. */
    private Interceptor server(String body) {
        return chain -> {
            requests.incrementAndGet();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
    }

    private void launchToHome(Interceptor server) {
        Launch.launcher(server);
        assertTrue(Launch.next() instanceof MainActivity);
    }

    @Test
    public void reviewEntryOfThisChannelTurnsReviewModeOn() {
        launchToHome(server("{\"data\":[{\"key\":\"other\",\"other\":\"1.0\"},{\"key\":\"OFFICIAL\",\"official\":\"1.1\",\"videoCount\":1}]}"));
        assertTrue(AdConfig.reviewEnabled);
        assertEquals(5, AdConfig.videoCount);
        assertEquals(10, AdConfig.dialogCount);
        assertEquals(1, requests.get());
    }

    @Test
    public void entryWithOtherValuesAppliesItsCounts() {
        launchToHome(server("{\"data\":[{\"key\":\"official\",\"official\":\"1.0\",\"videoCount\":2,\"dialogCount\":7}]}"));
        assertFalse(AdConfig.reviewEnabled);
        assertEquals(2, AdConfig.videoCount);
        assertEquals(7, AdConfig.dialogCount);
    }

    @Test
    public void otherChannelsEntryOrABrokenBodyChangeNothing() {
        AdConfig.reviewEnabled = false;
        AdConfig.videoCount = 3;
        AdConfig.dialogCount = 4;
        launchToHome(server("{\"data\":[{\"key\":\"other\",\"other\":\"1.1\",\"videoCount\":9}]}"));
        launchToHome(server("<html>not json</html>"));
        assertFalse(AdConfig.reviewEnabled);
        assertEquals(3, AdConfig.videoCount);
        assertEquals(4, AdConfig.dialogCount);
    }

    @Test
    public void fourFailedRequestsThenHome() {
        launchToHome(chain -> {
            requests.incrementAndGet();
            throw new IOException("offline");
        });
        assertEquals(4, requests.get());
    }

    @Test
    public void instanceBroughtToFrontFinishesAtOnce() {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertTrue(launcher.isFinishing());
    }
}
