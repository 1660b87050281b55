/*
 * Attaches one click listener to iv_back that forwards to AboutNoticeActivity.onViewClicked, and
 * unbind removes it again; no field of the activity is filled.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  private AboutNoticeActivity target;

  private View ivBackView;

  public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AboutNoticeActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
