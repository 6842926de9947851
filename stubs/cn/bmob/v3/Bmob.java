// Stand-in for the Bmob SDK (cn.bmob.android:bmob-sdk, a sign-in service): it keeps its accounts
// inside the app's process, so initialising only keeps the context and the app id.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    private static Context context;
    private static String appId;

    public static void initialize(Context c, String id) {
        context = c.getApplicationContext();
        appId = id;
    }
}
