/*
 * Lets the signed-in Bmob user change their password by typing the old one and a new one.
 * getLayoutId and initData are BaseActivity hooks: initData sets the title and a back button that
 * finishes the screen. A click on the edit button, wired by the generated binding, runs
 * editAction. editAction checks both fields locally, shows a loading dialog and calls
 * BmobUser.updateCurrentUserPassword. That call's callback closes the dialog and reports the
 * outcome.
 */
package com.melrivel.english.activty.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;
import com.melrivel.english.base.BaseActivity;

/**
 * 修改密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpass_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("忘记密码");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.edit})
    public void editAction(View view) {
        // The field named password holds the old password and password1 holds the new one.
        final String oldPass = password.getText().toString();
        String newPass = password1.getText().toString();
        if (oldPass.isEmpty()) {
            showTimedNotice(view, "请输入旧密码");
            return;
        }
        if (newPass.isEmpty()) {
            showTimedNotice(view, "请输入新密码");
            return;
        }
        // Only the new password gets a length check. For example, "abc12" (5 chars) is rejected
        // and "abc123" (6) passes. The old password goes to the server unchecked.
        if (newPass.length() < 6) {
            showTimedNotice(view, "新密码的长度不能少于6个字符");
            return;
        }
        showLoading("请稍后...");
        BmobUser.updateCurrentUserPassword(oldPass, newPass, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                // The dialog is dismissed before any branch, so it is closed on every outcome.
                dismissDialog();
                if (e == null) {
                    showTimedHint(view, "密码修改成功");
                } else if (e.getMessage().isEmpty()) {
                    showTimedTip(view, "密码修改失败");
                } else {
                    showTimedHint(view, e.getMessage());
                }
            }
        });
    }
}
