// Stand-in for the Bmob SDK (cn.bmob.android:bmob-sdk, a sign-in service): accounts kept in
// this process. Replies reach the listener on the main thread after the call returns, as a
// server's reply would.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobUser {
    /**
     * Accounts live only in this map for the life of the process, unlike the Bmob SDK, whose
     * sign-up and login go to Bmob's cloud service.
     */
    private static final Map<String, BmobUser> accounts = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static BmobUser current;

    private String username;
    private String password;
    private final Map<String, Object> saved = new HashMap<>();
    private final Map<String, Object> changed = new HashMap<>();

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    /** A taken name fails with 202; otherwise the account is stored and signed in. */
    public void signUp(SaveListener<BmobUser> listener) {
        if (accounts.containsKey(username)) {
            main.post(() -> listener.done(null, new BmobException(202, "username '" + username + "' already taken.")));
            return;
        }
        accounts.put(username, this);
        current = this;
        main.post(() -> listener.done(this, null));
    }

    public void setValue(String key, Object value) {
        changed.put(key, value);
    }

    /** Saves the values set since the last update, for the signed-in account only. */
    public void update(UpdateListener listener) {
        if (current != this) {
            main.post(() -> listener.done(new BmobException(206, "the user is not signed in.")));
            return;
        }
        saved.putAll(changed);
        changed.clear();
        main.post(() -> listener.done(null));
    }

    public static void loginByAccount(String name, String pass, LogInListener<BmobUser> listener) {
        BmobUser user = accounts.get(name);
        if (user == null || !user.password.equals(pass)) {
            main.post(() -> listener.done(null, new BmobException(101, "username or password incorrect.")));
            return;
        }
        current = user;
        main.post(() -> listener.done(user, null));
    }

    public static void logOut() {
        current = null;
    }

    public static boolean isLogin() {
        return current != null;
    }

    public static <T extends BmobUser> T getCurrentUser(Class<T> type) {
        return type.cast(current);
    }

    public static Object getObjectByKey(String key) {
        return current == null ? null : current.saved.get(key);
    }

    public static void updateCurrentUserPassword(String oldPass, String newPass, UpdateListener listener) {
        if (current == null) {
            main.post(() -> listener.done(new BmobException(206, "the user is not signed in.")));
        } else if (!current.password.equals(oldPass)) {
            main.post(() -> listener.done(new BmobException(210, "old password incorrect.")));
        } else {
            current.password = newPass;
            main.post(() -> listener.done(null));
        }
    }
}
