/*
 * Wires FirstActivity to its layout through ButterKnife helpers. The constructor looks up eight
 * views under a root view, stores them in the activity's fields, and gives four clickable views
 * listeners that call onViewClicked. Those four views are kept here so unbind can detach their
 * listeners and clear every field.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.BitmapScrollPicker;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  private View tvSkipView;
  private View tvContinueView;
  private View flMaleView;
  private View flFemaleView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public FirstActivity_ViewBinding(FirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    // Each lookup is required and checked against its type, so a missing id or a view of another
    // class fails here rather than at first use.
    target.pickerAge = Utils.findRequiredViewAsType(source, R.id.pickerAge, "field 'pickerAge'", BitmapScrollPicker.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.pickerWeight = Utils.findRequiredViewAsType(source, R.id.pickerWeight, "field 'pickerWeight'", BitmapScrollPicker.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.pickerHeight = Utils.findRequiredViewAsType(source, R.id.pickerHeight, "field 'pickerHeight'", BitmapScrollPicker.class);
    target.iv_male_s = Utils.findRequiredViewAsType(source, R.id.iv_male_s, "field 'iv_male_s'", ImageView.class);
    target.iv_female_s = Utils.findRequiredViewAsType(source, R.id.iv_female_s, "field 'iv_female_s'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    tvSkipView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap on one of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_male, "method 'onViewClicked'");
    flMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_female, "method 'onViewClicked'");
    flFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FirstActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerAge = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.pickerWeight = null;
    target.tvHeight = null;
    target.pickerHeight = null;
    target.iv_male_s = null;
    target.iv_female_s = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    flMaleView.setOnClickListener(null);
    flMaleView = null;
    flFemaleView.setOnClickListener(null);
    flFemaleView = null;
  }
}
