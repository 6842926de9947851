/*
 * Creates a new Bmob account from an account name and a password typed twice. registerAction
 * checks the inputs in a fixed order and stops at the first failure with a notice. Only when every
 * check passes does it show a loading dialog, build a BmobUser and call signUp. The callback
 * closes the dialog. On success it logs the new user out and finishes the screen, so registering
 * does not leave a session open.
 */
package com.melrivel.english.activty.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;
import com.melrivel.english.base.BaseActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("注册");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.register})
    public void registerAction(View view) {
        final String accountStr = account.getText().toString();
        String passStr = password.getText().toString();
        String passStr1 = password1.getText().toString();
        // Checks run in this order: empty account, account under 6 chars, empty password, password
        // under 6 chars, mismatch. For example, the account "tom" stops at the second check, and
        // the passwords are never looked at.
        if (accountStr.isEmpty()) {
            showTimedNotice(view, "请输入账号");
            return;
        }
        if (accountStr.length() < 6) {
            showTimedNotice(view, "账号的长度不能少于6个字符");
            return;
        }
        if (passStr.isEmpty()) {
            showTimedNotice(view, "请输入密码");
            return;
        }
        if (passStr.length() < 6) {
            showTimedNotice(view, "密码的长度不能少于6个字符");
            return;
        }
        // The comparison is exact with no trimming, so "abc123" and "abc123 " count as different.
        if (!passStr.equals(passStr1)) {
            showTimedNotice(view, "密码不一致");
            return;
        }
        showLoading("请稍后...");
        // A fresh BmobUser carries only the username and password to signUp.
        BmobUser bmobUser = new BmobUser();
        bmobUser.setUsername(accountStr);
        bmobUser.setPassword(passStr);
        bmobUser.signUp(new SaveListener<BmobUser>() {
            @Override
            public void done(BmobUser bmobUser, BmobException e) {
                // The dialog is dismissed first, whatever the result.
                dismissDialog();
                if (e == null) {
                    showTimedHint(view, "注册成功");
                    BmobUser.logOut(); //清除缓存用户对象
                    finish();
                } else {
                    if (e.getErrorCode() == 202) {//账号已存在
                        showTimedTip(view, "账号已存在");
                    } else if (e.getMessage().isEmpty()) {
                        showTimedTip(view, "注册失败");
                    } else {
                        showTimedTip(view, e.getMessage());
                    }
                }
            }
        });

    }


}
