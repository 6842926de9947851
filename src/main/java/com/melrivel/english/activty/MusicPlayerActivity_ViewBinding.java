/*
 * Binds MusicPlayerActivity's top bar, list and three image-button fields, and routes clicks on
 * the mode, play, more, next and previous views to the single viewClick method. A view that has
 * both a field and a click handler is looked up once, cast to ImageButton, and then given its
 * listener; next and previous get only a listener. Each lookup throws if its view is absent, so
 * the layout must contain all seven ids.
 */
package com.melrivel.english.activty;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.english.R;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source,
        R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source,
        R.id.list, "field 'list'", RecyclerView.class);
    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.switchMode, "field 'switchBtn' and method 'viewClick'");
    target.switchBtn = Utils.castView(view,
        R.id.switchMode, "field 'switchBtn'", ImageButton.class);
    // Each listener here is a Butterknife debouncing listener, so a quick double tap on any of
    // these buttons calls viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'playBtn' and method 'viewClick'");
    target.playBtn = Utils.castView(view,
        R.id.play, "field 'playBtn'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'moreBtn' and method 'viewClick'");
    target.moreBtn = Utils.castView(view,
        R.id.more, "field 'moreBtn'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // next and pre have no fields; viewClick tells their clicks apart by id alone.
    view = Utils.findRequiredView(source, R.id.next, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
