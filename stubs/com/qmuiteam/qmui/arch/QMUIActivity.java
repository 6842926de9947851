// Stand-in for QMUI's arch module (com.qmuiteam:arch, not served): the activity base the app's
// screens extend, an AppCompatActivity registered with QMUI's default skin while it is started,
// so that the skin tints its top bar's buttons.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        QMUISkinManager.defaultInstance(this).register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QMUISkinManager.defaultInstance(this).unRegister(this);
    }
}
