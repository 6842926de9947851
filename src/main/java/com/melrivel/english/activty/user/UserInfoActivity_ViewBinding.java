/*
 * Binds UserInfoActivity's top bar, avatar image and nickname text by id. It sends clicks on the
 * avatar row, name row and logout button to the single method ViewClick, which tells them apart by
 * view id. The three clickable views get no fields of their own.
 */
package com.melrivel.english.activty.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The head field is the ImageView that draws the avatar; the clickable headImg view below
        // is a different view and is not stored.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);

        // Each click target gets its own debounced listener, and all three call the same method
        // with the clicked view.
        Utils.findRequiredView(source, R.id.headImg, "method 'ViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.name, "method 'ViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.logout, "method 'ViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
    }

    /**
     * Unbind clears nothing, so the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
