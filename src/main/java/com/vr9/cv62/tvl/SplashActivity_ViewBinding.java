/*
 * ButterKnife-style binder that assigns SplashActivity's container from the splash_container view
 * as a ViewGroup and clears it in unbind. The one-argument constructor searches the window's decor
 * view, so the content must already be set.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the container the splash ad is shown in. SplashActivity has no bound clicks.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
