/*
 * Assigns LauncherActivity's splash container from R.id.splash_container in source. A missing
 * view, or one that is not a FrameLayout, makes the constructor throw, and unbind does nothing.
 */
package com.melrivel.english.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.english.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source,
        R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
