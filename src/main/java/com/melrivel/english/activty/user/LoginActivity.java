/*
 * Signs a user in with account and password through BmobUser.loginByAccount, and links to the
 * forgot-password and registration screens. initData sets the title and a back button, and
 * underlines the two link texts. loginAction serves all three clickable views and branches on the
 * clicked view's id. The login branch requires both fields to be non-empty, shows a loading
 * dialog, and closes this screen on success.
 */
package com.melrivel.english.activty.user;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;
import com.melrivel.english.base.BaseActivity;

/**
 * 登录界面，继承了BaseActivity
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.register)
    TextView register;

    //自己的布局文件，本次名称为activity_login_ui.xml
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("登录");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加下划线
        forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.login, R.id.forget, R.id.register})
    public void loginAction(View view) {
        // The binding sends login, forget and register clicks here. Any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.login:
                final String accountStr = account.getText().toString();
                final String passStr = password.getText().toString();
                // Only emptiness is checked, unlike the six-character rules at registration. For
                // example, a password of spaces still reaches the server.
                if (accountStr.isEmpty()) {
                    showTimedNotice(view, "请输入账号");
                    return;
                }
                if (passStr.isEmpty()) {
                    showTimedNotice(view, "请输入密码");
                    return;
                }
                //开始登录
                showLoading("正在登录...");
                BmobUser.loginByAccount(accountStr, passStr, new LogInListener<BmobUser>() {
                    @Override
                    public void done(BmobUser bmobUser, BmobException e) {
                        // The dialog closes before the result is looked at, so it never outlives
                        // the request.
                        dismissDialog();
                        // On success the screen finishes; on failure it stays open so the user can
                        // retry.
                        if (e == null) {
                            showTimedHint(view, "登录成功");
                            finish();
                        } else if (e.getMessage().isEmpty()) {
                            showTimedTip(view, "登录失败");
                        } else {
                            showTimedHint(view, e.getMessage());
                        }
                    }
                });
                break;
            // The linked screens open on top without finishing this one, so going back returns to
            // the login form.
            case R.id.forget:
                //跳转到ForgetPasswordActivity
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.register:
                //跳转到RegisterActivity
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

}
