// Stand-in for LitePal (org.litepal.guolindev:core, not served): the app only initialises it,
// so it keeps the context.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context c) {
        context = c;
    }
}
