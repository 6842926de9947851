// Stand-in for QMUI's arch module (com.qmuiteam:arch, not served): the activity base the app's
// screens extend, a plain AppCompatActivity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
