/*
 * Connects ForgetPasswordActivity to its inflated layout. It looks up the top bar and both
 * password fields by id and stores them in the activity's fields. It also routes clicks on the
 * edit button to editAction.
 */
package com.melrivel.english.activty.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type, so
        // layout ids and field types must match.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);

        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // does not start two password requests.
        Utils.findRequiredView(source, R.id.edit, "method 'editAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editAction(p0);
            }
        });
    }

    /**
     * Nothing is cleared here; the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
