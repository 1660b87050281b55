/*
 * Binder that fills SplashAdActivity's container from splash_container, typed as FrameLayout,
 * unlike the plain ViewGroup used for SplashActivity. The layout's view must be a FrameLayout or
 * binding fails. The one-argument constructor searches the decor view.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the container the splash ad is shown in. SplashAdActivity has no bound clicks.
 */
public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashAdActivity target = this.target;
    // A second unbind throws, so each binder is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
