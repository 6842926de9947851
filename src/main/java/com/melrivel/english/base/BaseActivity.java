/*
 * Base screen for activities. onCreate registers with EventBus, plays the forward transition and
 * sets the subclass layout. It then asks for a light status bar on API 23 and above, binds views
 * with ButterKnife, and calls initView before initData. onDestroy unregisters and cancels any
 * stored dialogs, and finish plays the back transition. A loading dialog stays up until
 * dismissDialog, while the three timed tips differ only in icon and close themselves after one
 * second; ad close events arrive on the main thread and go to two empty hooks that subclasses may
 * override.
 */
package com.melrivel.english.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.melrivel.english.R;
import com.melrivel.english.event.AdCloseEvent;
import com.melrivel.english.event.AdDialogCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends QMUIActivity {

    protected Context context;

    private QMUITipDialog dialog;
    private QMUITipDialog timedDialog;


    @Override
    public void finish() {
        super.finish();
        // Comes right after super.finish so the back animations are used for this exit instead of
        // the default ones.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //EventBus
        EventBus.getDefault().register(this);
        context = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check; the
        // layout-fullscreen flag lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run after setContentView because binding looks up views in the inflated layout;
        // initView and initData can then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it, EventBus would keep a reference to
        // this activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        // Only the most recent timed tip is stored, so earlier tips that are still pending rely on
        // their own delayed dismissal.
        if (timedDialog != null) {
            timedDialog.cancel();
            timedDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Acts on the timed dialog that the delayed dismissal was posted for.
     */
    private void dismissTimedDialog(QMUITipDialog tip) {
        if (tip.isShowing()) {
            tip.dismiss();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a tip with the fail icon that closes after 1000 ms. The view is used only to post the
     * delayed dismissal.
     */
    public void showTimedTip(View view, String hint) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(hint);
        final QMUITipDialog tip = builder.create();
        // The runnable below captures tip rather than reading timedDialog, so a later tip
        // replacing this field does not stop this one from closing.
        timedDialog = tip;
        timedDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTimedDialog(tip);
            }
        }, 1000L);
    }

    /**
     * Closes a loading dialog still showing, then replaces the stored reference, so dismissDialog
     * closes the latest one.
     */
    public void showLoading(String hint) {
        dismissDialog();
        dialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(hint);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same as showTimedTip but with the info icon.
     */
    public void showTimedNotice(View view, String hint) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(hint);
        final QMUITipDialog tip = builder.create();
        timedDialog = tip;
        timedDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTimedDialog(tip);
            }
        }, 1000L);
    }

    /**
     * Same as showTimedTip but with the success icon.
     */
    public void showTimedHint(View view, String hint) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(hint);
        final QMUITipDialog tip = builder.create();
        timedDialog = tip;
        timedDialog.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTimedDialog(tip);
            }
        }, 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        onAdClose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        onAdDialogClose();
    }

    protected void onAdClose() {
    }

    protected void onAdDialogClose() {
    }
}
