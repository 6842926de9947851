/*
 * Robolectric tests of the launcher's ad-config request. Each test hands Launch.launcher an OkHttp
 * interceptor that stands in for the server. It runs until the launcher starts the next screen,
 * checks that this is MainActivity, and then reads the static AdConfig fields. The last test
 * builds the launcher directly to check that it finishes at once when brought to the front.
 */
package com.melrivel.english;

import static org.junit.Assert.assertEquals;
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
    /**
     * Counts the requests the interceptor sees; JUnit makes a new instance for each test, so it
     * starts at 0.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /** The ad-config server: answers every request with this body. */
    private Interceptor server(String body) {
        // chain.proceed is never called, so no request leaves the process, and each one gets a 200
        // reply with the JSON content type.
        return chain -> {
            requests.incrementAndGet();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
    }

    /**
     * The AdConfig fields are static, so values set by one launch remain visible to the next
     * launch in the same test.
     */
    private static void assertConfig(boolean review, int videoCount, int dialogCount) {
        assertEquals(review, AdConfig.reviewEnabled);
        assertEquals(videoCount, AdConfig.videoCount);
        assertEquals(dialogCount, AdConfig.dialogCount);
    }

    private void launchToHome(Interceptor server) {
        Launch.launcher(server);
        assertTrue(Launch.next() instanceof MainActivity);
    }

    @Test
    public void reviewEntryOfThisChannelTurnsReviewModeOn() {
        // The matching entry has videoCount 1, yet the expected counts are 5 and 10, so review
        // mode leaves that count unapplied; exactly one request is made.
        launchToHome(server("{\"data\":[{\"key\":\"other\",\"other\":\"1.0\"},{\"key\":\"OFFICIAL\",\"official\":\"1.1\",\"videoCount\":1}]}"));
        assertConfig(true, 5, 10);
        assertEquals(1, requests.get());
    }

    @Test
    public void entryWithOtherValuesAppliesItsCounts() {
        launchToHome(server("{\"data\":[{\"key\":\"official\",\"official\":\"1.0\",\"videoCount\":2,\"dialogCount\":7}]}"));
        assertConfig(false, 2, 7);
    }

    @Test
    public void otherChannelsEntryOrABrokenBodyChangeNothing() {
        // These preset values let the test see that neither of the next two launches changes them.
        AdConfig.reviewEnabled = false;
        AdConfig.videoCount = 3;
        AdConfig.dialogCount = 4;
        launchToHome(server("{\"data\":[{\"key\":\"other\",\"other\":\"1.1\",\"videoCount\":9}]}"));
        launchToHome(server("<html>not json</html>"));
        assertConfig(false, 3, 4);
    }

    @Test
    public void fourFailedRequestsThenHome() {
        // Every request throws, and the launcher makes exactly four attempts before the home
        // screen opens.
        launchToHome(chain -> {
            requests.incrementAndGet();
            throw new IOException("offline");
        });
        assertEquals(4, requests.get());
    }

    @Test
    public void instanceBroughtToFrontFinishesAtOnce() {
        // Built outside Launch, so no server interceptor is set; the flag alone must make onCreate
        // finish the activity.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertTrue(launcher.isFinishing());
    }
}
