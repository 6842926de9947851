/*
 * Connects SettingFragment to its inflated layout. It looks up the top bar, name text and head
 * image by id into the fragment's fields, and gives each of the eight menu and login rows a click
 * listener that hands the clicked view to ViewClick. Every lookup is required, so a layout missing
 * any of these ids fails while binding rather than later on a click.
 */
package com.melrivel.english.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * source must be the inflated root holding all these ids, and target gets its fields set
     * before any listener can fire.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        // Checks the found view's type; the quoted text names the field in the error if the id is
        // missing or the type differs.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'head'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.menu1, "method 'ViewClick'");
        // The debouncing listener drops clicks that come again before the main thread has moved
        // on, so a fast double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu2, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu3, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu4, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu5, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu6, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu7, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
        // loginLayout uses the same handler, and ViewClick tells it apart by id.
        view = Utils.findRequiredView(source, R.id.loginLayout, "method 'ViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
