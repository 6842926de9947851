/*
 * Shows a static about screen: initData titles the bound top bar and adds a back button whose
 * click finishes the activity, and getLayoutId supplies the layout resource.
 */
package com.melrivel.english.activty;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;
import com.melrivel.english.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }
}
