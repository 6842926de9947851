/*
 * Connects MainActivity to its inflated layout: each annotated field is assigned the view with the
 * matching id from source, and six drawer views get click listeners that all call
 * target.viewClick, which tells the items apart by view id. findRequiredViewAsType and
 * findRequiredView throw when an id is missing from source or a view has the wrong type, and the
 * quoted field or method name appears in that error. DebouncingOnClickListener ignores further
 * clicks that follow too quickly, so one tap cannot open a screen twice.
 */
package com.melrivel.english;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.view.CardStackView;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Must run after the layout is set, since every lookup searches source; fields are assigned
     * directly, so they cannot be private in MainActivity.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.cardStackView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardStackView'", CardStackView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

        // Each of the six listeners below forwards the same way; adding a drawer item needs both a
        // listener here and a case in viewClick.
        Utils.findRequiredView(source, R.id.setCollect, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.setSuggest, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.setAbout, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.setPrivate, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.setRule, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.leftMenu, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
