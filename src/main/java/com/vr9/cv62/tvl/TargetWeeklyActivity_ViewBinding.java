/*
 * Binds TargetWeeklyActivity's check marks and three row labels, and sends clicks on six views to
 * onViewClicked. Lookups are required, so a layout without one of these ids fails while binding.
 * The clickable views are stored only so unbind can detach their listeners. unbind may run once;
 * it nulls the activity's fields and each stored view.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TargetWeeklyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  private TargetWeeklyActivity target;

  private View tvSkipView;
  private View ivBackView;
  private View tvContinueView;
  private View rlFatView;
  private View rlHealthyView;
  private View rlGainView;

  public TargetWeeklyActivity_ViewBinding(TargetWeeklyActivity target) {
    // Starting from the decor view searches the full window hierarchy for each id.
    this(target, target.getWindow().getDecorView());
  }

  public TargetWeeklyActivity_ViewBinding(final TargetWeeklyActivity target, View source) {
    this.target = target;

    View view;
    target.iv_fat_s = Utils.findRequiredViewAsType(source, R.id.iv_fat_s, "field 'iv_fat_s'", ImageView.class);
    target.iv_healthy_s = Utils.findRequiredViewAsType(source, R.id.iv_healthy_s, "field 'iv_healthy_s'", ImageView.class);
    target.iv_gain_s = Utils.findRequiredViewAsType(source, R.id.iv_gain_s, "field 'iv_gain_s'", ImageView.class);
    // The three row labels are bound so initView can rewrite them for the loss or gain direction.
    target.tv_target_one = Utils.findRequiredViewAsType(source, R.id.tv_target_one, "field 'tv_target_one'", TextView.class);
    target.tv_target_two = Utils.findRequiredViewAsType(source, R.id.tv_target_two, "field 'tv_target_two'", TextView.class);
    target.tv_target_three = Utils.findRequiredViewAsType(source, R.id.tv_target_three, "field 'tv_target_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    tvSkipView = view;
    // Repeat taps that arrive before the debouncing listener re-enables itself are dropped, so one
    // tap calls onViewClicked once.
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
    // Here tv_continue is looked up only as a click target; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    tvContinueView = view;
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
  }

  @Override
  public void unbind() {
    TargetWeeklyActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fat_s = null;
    target.iv_healthy_s = null;
    target.iv_gain_s = null;
    target.tv_target_one = null;
    target.tv_target_two = null;
    target.tv_target_three = null;

    // Each listener is cleared before its view reference, since the listener reaches the activity
    // through target.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    rlFatView.setOnClickListener(null);
    rlFatView = null;
    rlHealthyView.setOnClickListener(null);
    rlHealthyView = null;
    rlGainView.setOnClickListener(null);
    rlGainView = null;
  }
}
