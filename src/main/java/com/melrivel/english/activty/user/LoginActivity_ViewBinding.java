/*
 * Binds LoginActivity's views by id and sends clicks on login, forget and register to the single
 * method loginAction, which tells them apart by view id. Forget and register are both fields and
 * click targets. Each is therefore looked up once as a plain View, cast into its field and then
 * given a listener. The login button is only a click target and gets no field.
 */
package com.melrivel.english.activty.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        // The description string names both the field and the method, so the exception for a
        // missing view says which binding failed.
        View forgetView = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'loginAction'");
        // castView throws if the view under this id is not a TextView.
        target.forget = Utils.castView(forgetView, R.id.forget, "field 'forget'", TextView.class);
        forgetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });
        View registerView = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'loginAction'");
        target.register = Utils.castView(registerView, R.id.register, "field 'register'", TextView.class);
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });

        // The login button is looked up only to attach the click listener; no reference to it is
        // kept.
        Utils.findRequiredView(source, R.id.login, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });
    }

    /**
     * Unbind leaves the target's fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}
