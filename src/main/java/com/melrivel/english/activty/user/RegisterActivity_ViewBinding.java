/*
 * Binds RegisterActivity's top bar, account field and both password fields by id, and routes
 * clicks on the register button to registerAction. The two password fields are separate fields so
 * the activity can compare them.
 */
package com.melrivel.english.activty.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        // password1 is the confirmation field; registerAction requires it to equal password.
        target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);

        // Debouncing keeps a quick double tap from sending two sign-up requests.
        Utils.findRequiredView(source, R.id.register, "method 'registerAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerAction(p0);
            }
        });
    }

    /**
     * Nothing is released; the views stay referenced by the activity.
     */
    @Override
    public void unbind() {
    }
}
