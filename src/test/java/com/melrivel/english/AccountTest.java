/*
 * Drives the sign-up, sign-in, password-change, profile and avatar screens through their views,
 * each test first getting the home screen from Launch.home. Requests go to the account service
 * through BmobUser, and the tests check the tips and toasts the screens show and the state the
 * account ends in. The avatar tests also run the storage upload: one against a stub server started
 * as a local process, one with no server listening, and one where the read permission is refused.
 */
package com.melrivel.english;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivel.english.activty.user.ForgetPasswordActivity;
import com.melrivel.english.activty.user.LoginActivity;
import com.melrivel.english.activty.user.RegisterActivity;
import com.melrivel.english.activty.user.UserInfoActivity;
import com.melrivel.english.util.oss.OssManager;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Field ids in the order send fills them: account, password, repeated password; PASSWORD holds
     * the old then the new password.
     */
    private static final int[] REGISTER = {R.id.et_account, R.id.et_pass, R.id.et_pass1};
    private static final int[] LOGIN = {R.id.et_account, R.id.et_pass};
    private static final int[] PASSWORD = {R.id.et_pass, R.id.et_pass1};
    private MainActivity home;

    @Before
    public void start() {
        home = Launch.home();
    }

    /**
     * Taps the view with this id on the given page and returns what Launch.next gives back, cast
     * unchecked to the caller's type, so a wrong expected page fails at the assignment.
     */
    private <T extends Activity> T open(Activity from, int id) {
        Launch.click(from.findViewById(id));
        return Launch.next();
    }

    /** Fills the form's fields in order and taps the button; the reply arrives. */
    private static void send(Activity page, int button, int[] fields, String... values) {
        // values must have at least as many entries as fields; any extra are ignored.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) page.findViewById(fields[i])).setText(values[i]);
        }
        Launch.click(page.findViewById(button));
    }

    private String panelName() {
        return ((TextView) home.findViewById(R.id.username)).getText().toString();
    }

    /** From the panel's login row: register, log in; the panel then names the user. */
    private void signIn(String name, String pass) {
        // Signed out, the panel's login row opens the login screen, and the register page opened
        // from it returns to it on back.
        LoginActivity login = open(home, R.id.loginLayout);
        send(open(login, R.id.register), R.id.register, REGISTER, name, pass, pass);
        Launch.back();
        send(login, R.id.login, LOGIN, name, pass);
        Launch.back();
    }

    @Test
    public void registerChecksItsFields() {
        RegisterActivity register = open(open(home, R.id.loginLayout), R.id.register);
        // Each case is account, password, repeat and the expected tip, ordered so each one passes
        // the checks before it: an empty account, five characters, an empty password, a
        // five-character password, then a mismatch.
        String[][] cases = {{"", "", "", "请输入账号"}, {"abcde", "", "", "账号的长度不能少于6个字符"},
                {"abcdef", "", "", "请输入密码"}, {"abcdef", "12345", "12345", "密码的长度不能少于6个字符"},
                {"abcdef", "123456", "123457", "密码不一致"}};
        for (String[] c : cases) {
            send(register, R.id.register, REGISTER, c[0], c[1], c[2]);
            assertTrue(c[3], Launch.tip(c[3]));
        }
        // Waits until no shown dialog is still showing before the test ends.
        Launch.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void registerSignsUpSignsOutAndRefusesATakenName() {
        LoginActivity login = open(home, R.id.loginLayout);
        RegisterActivity register = open(login, R.id.register);
        send(register, R.id.register, REGISTER, "register01", "secret1", "secret1");
        assertTrue(Launch.tip("注册成功"));
        // Registering leaves the user signed out and closes the register page.
        assertFalse(BmobUser.isLogin());
        assertTrue(register.isFinishing());
        Launch.back();
        // The same account name with another password is refused.
        send(open(login, R.id.register), R.id.register, REGISTER, "register01", "secret2", "secret2");
        assertTrue(Launch.tip("账号已存在"));
    }

    @Test
    public void logInChecksItsFieldsRefusesAWrongPasswordAndClosesOnSuccess() {
        // A fresh signIn, then logOut, so the login screen below starts signed out with an
        // existing account.
        signIn("login0001", "secret1");
        assertEquals("login0001", panelName());
        BmobUser.logOut();
        LoginActivity login = open(home, R.id.loginLayout);
        String[][] cases = {{"", "", "请输入账号"}, {"login0001", "", "请输入密码"},
                {"login0001", "wrong12", "username or password incorrect."}};
        for (String[] c : cases) {
            send(login, R.id.login, LOGIN, c[0], c[1]);
            assertTrue(c[2], Launch.tip(c[2]));
        }
        // None of the failing cases closes the login screen.
        assertFalse(login.isFinishing());
        send(login, R.id.login, LOGIN, "login0001", "secret1");
        assertTrue(Launch.tip("登录成功"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordChecksItsFieldsAndNeedsASignedInAccountWithItsOldPassword() {
        // The account is registered but never signed in, so the last validation case reaches the
        // service without a session.
        LoginActivity login = open(home, R.id.loginLayout);
        send(open(login, R.id.register), R.id.register, REGISTER, "password01", "secret1", "secret1");
        Launch.back();
        ForgetPasswordActivity password = open(login, R.id.forget);
        String[][] cases = {{"", "", "请输入旧密码"}, {"secret1", "", "请输入新密码"},
                {"secret1", "12345", "新密码的长度不能少于6个字符"}, {"secret1", "secret2", "the user is not signed in."}};
        for (String[] c : cases) {
            send(password, R.id.edit, PASSWORD, c[0], c[1]);
            assertTrue(c[2], Launch.tip(c[2]));
        }
        // a session that the service already holds: no screen signs in with the login screen open
        BmobUser.loginByAccount("password01", "secret1", (user, e) -> { });
        // With the session open, a wrong old password is refused before the right one changes it.
        send(password, R.id.edit, PASSWORD, "wrong12", "secret2");
        assertTrue(Launch.tip("old password incorrect."));
        send(password, R.id.edit, PASSWORD, "secret1", "secret2");
        assertTrue(Launch.tip("密码修改成功"));
        BmobUser.logOut();
        password.finish();
        Launch.back();
        // Logging in with the new password after signing out shows the change was stored.
        send(login, R.id.login, LOGIN, "password01", "secret2");
        assertTrue(Launch.tip("登录成功"));
    }

    @Test
    public void profileSavesANicknameAndLogsOut() {
        signIn("profile01", "secret1");
        // Signed in, the same login row now opens the profile page instead of the login screen.
        UserInfoActivity profile = open(home, R.id.loginLayout);
        Launch.click(profile.findViewById(R.id.name));
        View dialog = Launch.dialog();
        // The dialog's input is found by type rather than by id.
        EditText input = (EditText) Launch.find(dialog, view -> view instanceof EditText);
        input.setText("");
        Launch.click(Launch.text(dialog, "确定"));
        assertEquals("请填入昵称", ShadowToast.getTextOfLatestToast());
        // An empty nickname gives a toast and leaves the dialog open for another try.
        assertNotNull(Launch.dialog());
        input.setText("小明");
        Launch.click(Launch.text(dialog, "确定"));
        assertEquals("小明", ((TextView) profile.findViewById(R.id.nick)).getText().toString());
        profile.finish();
        Launch.back();
        // Back on home, the panel shows the nickname rather than the account name.
        assertEquals("小明", panelName());
        profile = open(home, R.id.loginLayout);
        Launch.click(profile.findViewById(R.id.logout));
        assertTrue(profile.isFinishing());
        Launch.back();
        // After logout the panel falls back to the signed-out label.
        assertEquals("登录注册", panelName());
    }

    /** The profile, signed in, and its head row tapped: the read permission is asked for. */
    private UserInfoActivity askForAvatar(String name) {
        signIn(name, "secret1");
        UserInfoActivity profile = open(home, R.id.loginLayout);
        Launch.click(profile.findViewById(R.id.headImg));
        return profile;
    }

    /** The system's permission dialog answers. */
    private static void answer(Activity activity, int result) {
        // Pops the next started activity, if any, so later checks see only activities started
        // after the answer.
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Hands the single result back with the request's own code and permissions; Launch.idle
        // then runs what the result queued.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        Launch.idle();
    }

    /** The gallery opened; the device's part: the picker hands back a picture made here. */
    private static byte[] pick(Activity profile) throws Exception {
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The file only has to hold known bytes, not a real image, since the test compares the
        // stored object with them byte for byte.
        File picture = new File(profile.getCacheDir(), "picked.png");
        byte[] bytes = "a picked picture".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Path and real path are both set, so the picked file is the same whichever one the upload
        // takes.
        media.setRealPath(picture.getPath());
        // Delivers the one-item selection through PictureSelector's static result listener.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        return bytes;
    }

    @Test
    public void avatarIsUploadedAndStoredOnTheAccount() throws Exception {
        Uri endpoint = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.oss_endpoint));
        Path store = Files.createTempDirectory("oss");
        // Starts the stub storage server on the endpoint's port, writing into the temporary store;
        // this needs python3 on the path and the script relative to the working directory.
        Process server = new ProcessBuilder("python3", "stubs/oss_server.py", String.valueOf(endpoint.getPort()), store.toString()).start();
        try {
            // Polls until a socket connects, so the upload does not run before the server listens.
            Launch.until(() -> {
                try (Socket socket = new Socket(endpoint.getHost(), endpoint.getPort())) {
                    return true;
                } catch (IOException e) {
                    return false;
                }
            });
            UserInfoActivity profile = askForAvatar("avatar01");
            answer(profile, PackageManager.PERMISSION_GRANTED);
            byte[] bytes = pick(profile);
            Launch.until(() -> "头像设置成功！".equals(ShadowToast.getTextOfLatestToast()));
            // The account's headImg field holds the uploaded object's name, not a full address.
            String name = (String) BmobUser.getObjectByKey("headImg");
            // The stub keeps each object under a folder named for the bucket, holding the exact
            // bytes picked.
            assertArrayEquals(bytes, Files.readAllBytes(store.resolve(RuntimeEnvironment.getApplication().getString(R.string.oss_bucket)).resolve(name)));
            // getUrl joins endpoint, bucket and name with slashes, matching where the stub stored
            // the object.
            assertEquals(endpoint + "/" + RuntimeEnvironment.getApplication().getString(R.string.oss_bucket) + "/" + name,
                    OssManager.getInstance().getUrl(name));
        } finally {
            // The server is stopped even when an assertion fails.
            server.destroy();
        }
    }

    @Test
    public void failedUploadLeavesTheAccountUnchanged() throws Exception {
        // No stub server runs here, so nothing answers at the storage endpoint and the upload
        // fails.
        UserInfoActivity profile = askForAvatar("avatar02");
        answer(profile, PackageManager.PERMISSION_GRANTED);
        pick(profile);
        Launch.until(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BmobUser.getObjectByKey("headImg"));
    }

    @Test
    public void deniedPermissionOpensNoGallery() {
        UserInfoActivity profile = askForAvatar("avatar03");
        answer(profile, PackageManager.PERMISSION_DENIED);
        // answer already popped the activity queue, so null here means the denial started nothing.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
