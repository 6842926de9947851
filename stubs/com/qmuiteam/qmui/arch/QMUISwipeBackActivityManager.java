// Stand-in for QMUI's arch module (com.qmuiteam:arch, not served): the swipe-back manager keeps
// the application it is started with; the stand-in activities have no swipe-back.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
