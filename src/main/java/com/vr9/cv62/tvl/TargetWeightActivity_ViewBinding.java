/*
 * Binds TargetWeightActivity's weight label, scroll picker and continue button, and sends clicks
 * on three views to onViewClicked. Missing ids fail at bind time because every lookup is required.
 * unbind runs once, nulling the fields and detaching each stored listener.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.BitmapScrollPicker;

public class TargetWeightActivity_ViewBinding implements Unbinder {
  private TargetWeightActivity target;

  private View tvContinueView;
  private View tvSkipView;
  private View ivBackView;

  public TargetWeightActivity_ViewBinding(TargetWeightActivity target) {
    // Binding from the decor view searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TargetWeightActivity_ViewBinding(final TargetWeightActivity target, View source) {
    this.target = target;

    View view;
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    // The picker is cast to BitmapScrollPicker, so the layout must declare that type at this id.
    target.pickerWeight = Utils.findRequiredViewAsType(source, R.id.pickerWeight, "field 'pickerWeight'", BitmapScrollPicker.class);
    // tv_continue is found once and used both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onViewClicked'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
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
  }

  @Override
  public void unbind() {
    TargetWeightActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
    target.pickerWeight = null;
    target.tv_continue = null;

    // Listeners are detached so the views no longer reference the activity.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
