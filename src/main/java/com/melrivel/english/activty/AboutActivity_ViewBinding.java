/*
 * Binds AboutActivity's top bar: the constructor looks up R.id.topbar in source and stores it in
 * the target field, and unbind does nothing.
 */
package com.melrivel.english.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // Butterknife's findRequiredViewAsType throws if source has no view with this id or the view
    // is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source,
        R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
