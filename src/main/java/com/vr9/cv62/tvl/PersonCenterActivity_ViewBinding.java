/*
 * Binds the personal profile screen's views to a PersonCenterActivity and detaches them later. The
 * constructor stores seven text views and two clickable row layouts in the activity's fields, and
 * attaches debounced click listeners to eight views that all forward to the activity's
 * onViewClicked. Six of the clickable views, such as the back icon and the sex, age, height,
 * weight and target rows, exist only as listener holders here. unbind clears the activity's fields
 * and all eight listeners, and may be called only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private PersonCenterActivity target;

  /**
   * These eight view references are kept only to remove their click listeners in unbind.
   */
  private View rlyTargetWeightView;

  private View rlyWeeklyTargetView;

  private View ivBackView;

  private View rlySexView;

  private View rlyAgeView;

  private View rlyHeightView;

  private View rlyWeightView;

  private View rlyTargetView;

  /**
   * Looks up views under the window's decor view, so it requires the layout to be in place first.
   */
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // missing or the view cannot be cast, aborting the rest of the binding.
    target.tv_person_sex = Utils.findRequiredViewAsType(source, R.id.tv_person_sex, "field 'tv_person_sex'", TextView.class);
    target.tv_person_age = Utils.findRequiredViewAsType(source, R.id.tv_person_age, "field 'tv_person_age'", TextView.class);
    target.tv_person_height = Utils.findRequiredViewAsType(source, R.id.tv_person_height, "field 'tv_person_height'", TextView.class);
    target.tv_person_weight = Utils.findRequiredViewAsType(source, R.id.tv_person_weight, "field 'tv_person_weight'", TextView.class);
    target.tv_person_target = Utils.findRequiredViewAsType(source, R.id.tv_person_target, "field 'tv_person_target'", TextView.class);
    target.tv_person_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_person_target_weight, "field 'tv_person_target_weight'", TextView.class);
    target.tv_person_weekly_target = Utils.findRequiredViewAsType(source, R.id.tv_person_weekly_target, "field 'tv_person_weekly_target'", TextView.class);
    // rly_target_weight is needed both as a RelativeLayout field and as a click source, so the
    // view is found once, cast into the field and also kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.rly_target_weight, "field 'rly_target_weight' and method 'onViewClicked'");
    target.rly_target_weight = Utils.castView(view, R.id.rly_target_weight, "field 'rly_target_weight'", RelativeLayout.class);
    rlyTargetWeightView = view;
    // Clicks pass through a debouncing listener that discards further clicks until it re-enables
    // itself on the main thread, so a double tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_weekly_target, "field 'rly_weekly_target' and method 'onViewClicked'");
    target.rly_weekly_target = Utils.castView(view, R.id.rly_weekly_target, "field 'rly_weekly_target'", RelativeLayout.class);
    rlyWeeklyTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon and the remaining rows are clickable only; the activity gets no field for
    // them, and onViewClicked must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_sex, "method 'onViewClicked'");
    rlySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_age, "method 'onViewClicked'");
    rlyAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_height, "method 'onViewClicked'");
    rlyHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_weight, "method 'onViewClicked'");
    rlyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_target, "method 'onViewClicked'");
    rlyTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // Calling unbind again fails here rather than on the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps it from holding views after the binding is released.
    target.tv_person_sex = null;
    target.tv_person_age = null;
    target.tv_person_height = null;
    target.tv_person_weight = null;
    target.tv_person_target = null;
    target.tv_person_target_weight = null;
    target.tv_person_weekly_target = null;
    target.rly_target_weight = null;
    target.rly_weekly_target = null;

    // Removing each listener drops the reference that its anonymous class holds to the activity.
    rlyTargetWeightView.setOnClickListener(null);
    rlyTargetWeightView = null;
    rlyWeeklyTargetView.setOnClickListener(null);
    rlyWeeklyTargetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlySexView.setOnClickListener(null);
    rlySexView = null;
    rlyAgeView.setOnClickListener(null);
    rlyAgeView = null;
    rlyHeightView.setOnClickListener(null);
    rlyHeightView = null;
    rlyWeightView.setOnClickListener(null);
    rlyWeightView = null;
    rlyTargetView.setOnClickListener(null);
    rlyTargetView = null;
  }
}
