/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife on that root
 * and runs initView then initData before returning the root; onDestroy cancels and clears
 * whichever tip dialog references are set.
 */
package com.melrivel.english.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {


    private QMUITipDialog dialog;
    private QMUITipDialog timedDialog;

    @Override
    protected View onCreateView() {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are not applied.
        final View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timedDialog != null) {
            timedDialog.cancel();
            timedDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
