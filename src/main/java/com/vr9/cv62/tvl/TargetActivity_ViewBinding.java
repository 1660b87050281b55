/*
 * Butter Knife binding for TargetActivity that fills its view fields and routes clicks on seven
 * views to onViewClicked. Each lookup is required, so a layout missing any of these ids fails
 * during binding instead of leaving a null field. Every click view is kept in a field so unbind
 * can remove its listener. unbind nulls the activity's fields and listeners and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TargetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private TargetActivity target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View tvContinueView;
  private View tvSkipView;
  private View ivBackView;
  private View rlFatView;
  private View rlHealthyView;
  private View rlGainView;
  private View rlKetogenicView;

  public TargetActivity_ViewBinding(TargetActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    this.target = target;

    View view;
    target.iv_fat_s = Utils.findRequiredViewAsType(source, R.id.iv_fat_s, "field 'iv_fat_s'", ImageView.class);
    target.iv_healthy_s = Utils.findRequiredViewAsType(source, R.id.iv_healthy_s, "field 'iv_healthy_s'", ImageView.class);
    target.iv_gain_s = Utils.findRequiredViewAsType(source, R.id.iv_gain_s, "field 'iv_gain_s'", ImageView.class);
    target.iv_ketogenic_s = Utils.findRequiredViewAsType(source, R.id.iv_ketogenic_s, "field 'iv_ketogenic_s'", ImageView.class);
    // tv_continue is both a bound field and a click target, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onViewClicked'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fat, "method 'onViewClicked'");
    rlFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_healthy, "method 'onViewClicked'");
    rlHealthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gain, "method 'onViewClicked'");
    rlGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ketogenic, "method 'onViewClicked'");
    rlKetogenicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TargetActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.iv_fat_s = null;
    target.iv_healthy_s = null;
    target.iv_gain_s = null;
    target.iv_ketogenic_s = null;
    target.tv_continue = null;

    // Removing the listeners stops them from holding a reference to the activity through target.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlFatView.setOnClickListener(null);
    rlFatView = null;
    rlHealthyView.setOnClickListener(null);
    rlHealthyView = null;
    rlGainView.setOnClickListener(null);
    rlGainView = null;
    rlKetogenicView.setOnClickListener(null);
    rlKetogenicView = null;
  }
}
