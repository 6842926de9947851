/*
 * Checks the home screen's side drawer and settings panel: each row must open its page with the
 * expected title, and the policy pages must show the right bundled HTML asset. Drawer rows are
 * reached by opening the drawer from the top bar's right button and waiting for it to settle open
 * and then closed.
 */
package com.melrivel.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melrivel.english.activty.AboutActivity;
import com.melrivel.english.activty.FeedBackActivity;
import com.melrivel.english.activty.PrivacyActivity;
import com.melrivel.english.activty.user.LoginActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private MainActivity home;
    private DrawerLayout drawer;

    @Before
    public void start() {
        home = Launch.home();
        drawer = home.findViewById(R.id.drawer);
    }

    /** The menu icon opens the drawer; a tap on the row closes it and opens the row's page. */
    private <T extends Activity> T row(int id) {
        Launch.click(home.findViewById(R.id.topbar_right_btn));
        // Waits on the drawer until it reports open, then, after the row tap, until it reports
        // closed.
        Launch.settle(drawer, () -> drawer.isDrawerOpen(Gravity.START));
        Launch.click(home.findViewById(id));
        Launch.settle(drawer, () -> !drawer.isDrawerOpen(Gravity.START));
        return Launch.next();
    }

    private static void back(Activity page) {
        // The back arrow is QMUI's top bar item, found by the library's id.
        Launch.click(page.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back));
        assertTrue(page.isFinishing());
    }

    private static void showsAsset(PrivacyActivity page, String title, String asset) throws Exception {
        assertEquals(title, Launch.title(page));
        // Checks the WebView's last loaded URL rather than its rendered page, and reads the asset
        // itself for the script text.
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            // Both pages must contain the textModify script function.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function textModify(name)"));
        }
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        FeedBackActivity feedback = row(R.id.setSuggest);
        assertEquals("问题反馈", Launch.title(feedback));
        // Submitting needs no input: an empty form still gets the thank-you toast and closes.
        Launch.click(feedback.findViewById(R.id.submit));
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutPageClosesWithItsBackButton() {
        AboutActivity about = row(R.id.setAbout);
        assertEquals("关于我们", Launch.title(about));
        back(about);
    }

    @Test
    public void privacyPolicyAndUserAgreementLoadTheirPages() throws Exception {
        PrivacyActivity policy = row(R.id.setPrivate);
        showsAsset(policy, "隐私政策", "privacy_policy.html");
        back(policy);
        // The agreement page opens from the drawer again after the policy page has closed.
        showsAsset(row(R.id.setRule), "用户协议", "user_agreement.html");
    }

    @Test
    public void settingsPanelSignedOutAndItsRows() throws Exception {
        // Signed out, the panel's name line shows the signed-out label.
        assertEquals("登录注册", ((TextView) home.findViewById(R.id.username)).getText().toString());
        // rows and pages run in parallel: the two middle panel rows both open PrivacyActivity,
        // told apart by the asset checked below.
        int[] rows = {R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7, R.id.loginLayout};
        Class<?>[] pages = {FeedBackActivity.class, AboutActivity.class, PrivacyActivity.class, PrivacyActivity.class, LoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // No page is closed before the next row is tapped on the home activity.
            Launch.click(home.findViewById(rows[i]));
            Activity page = Launch.next();
            assertEquals(pages[i], page.getClass());
            if (rows[i] == R.id.menu6) {
                showsAsset((PrivacyActivity) page, "用户协议", "user_agreement.html");
            } else if (rows[i] == R.id.menu7) {
                showsAsset((PrivacyActivity) page, "隐私政策", "privacy_policy.html");
            }
        }
    }
}
