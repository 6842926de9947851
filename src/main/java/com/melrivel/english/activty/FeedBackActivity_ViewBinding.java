/*
 * Fills FeedBackActivity's top bar field and routes clicks on the submit view to target.onClick;
 * each lookup throws if its view is missing from source.
 */
package com.melrivel.english.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source,
        R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    // Butterknife's debouncing listener ignores a click that arrives before the main thread has
    // run its next queued message, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
