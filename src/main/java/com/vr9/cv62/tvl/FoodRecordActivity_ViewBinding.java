/*
 * Binds the views of a food-record screen onto fields of a FoodRecordActivity and wires five
 * clickable images to its single onViewClicked handler. The constructor looks up every view by id
 * inside a source view, so the activity's content must already be set before it runs. unbind
 * reverses this work by nulling those fields and detaching the listeners. Four SwipeRecyclerView
 * lists and their calorie and suggestion labels are assigned here, grouped as breakfast, lunch,
 * dinner and extra.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FoodRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private FoodRecordActivity target;

  /**
   * The clickable views get their own fields because the activity has no field for them, and
   * unbind needs them to remove their click listeners.
   */
  private View viewIvBack;

  private View viewIvBreakfastAdd;

  private View viewIvLunchAdd;

  private View viewIvDinnerAdd;

  private View viewIvExtraAdd;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current content.
   */
  public FoodRecordActivity_ViewBinding(FoodRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodRecordActivity_ViewBinding(FoodRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error message.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.iv_breakfast_calories = Utils.findRequiredViewAsType(source, R.id.iv_breakfast_calories, "field 'iv_breakfast_calories'", ImageView.class);
    target.iv_lunch_calories = Utils.findRequiredViewAsType(source, R.id.iv_lunch_calories, "field 'iv_lunch_calories'", ImageView.class);
    target.tv_lunch_calories = Utils.findRequiredViewAsType(source, R.id.tv_lunch_calories, "field 'tv_lunch_calories'", TextView.class);
    target.iv_dinner_calories = Utils.findRequiredViewAsType(source, R.id.iv_dinner_calories, "field 'iv_dinner_calories'", ImageView.class);
    target.iv_extra_calories = Utils.findRequiredViewAsType(source, R.id.iv_extra_calories, "field 'iv_extra_calories'", ImageView.class);
    target.tv_extra_calories = Utils.findRequiredViewAsType(source, R.id.tv_extra_calories, "field 'tv_extra_calories'", TextView.class);
    target.tv_extra_suggest = Utils.findRequiredViewAsType(source, R.id.tv_extra_suggest, "field 'tv_extra_suggest'", TextView.class);
    target.tv_dinner_calories = Utils.findRequiredViewAsType(source, R.id.tv_dinner_calories, "field 'tv_dinner_calories'", TextView.class);
    target.tv_dinner_suggest = Utils.findRequiredViewAsType(source, R.id.tv_dinner_suggest, "field 'tv_dinner_suggest'", TextView.class);
    target.tv_breakfast_suggest = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_suggest, "field 'tv_breakfast_suggest'", TextView.class);
    target.tv_lunch_suggest = Utils.findRequiredViewAsType(source, R.id.tv_lunch_suggest, "field 'tv_lunch_suggest'", TextView.class);
    target.tv_breakfast_calories = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_calories, "field 'tv_breakfast_calories'", TextView.class);
    target.rc_breakfast = Utils.findRequiredViewAsType(source, R.id.rc_breakfast, "field 'rc_breakfast'", SwipeRecyclerView.class);
    target.rc_lunch = Utils.findRequiredViewAsType(source, R.id.rc_lunch, "field 'rc_lunch'", SwipeRecyclerView.class);
    target.rc_dinner = Utils.findRequiredViewAsType(source, R.id.rc_dinner, "field 'rc_dinner'", SwipeRecyclerView.class);
    target.rc_extra = Utils.findRequiredViewAsType(source, R.id.rc_extra, "field 'rc_extra'", SwipeRecyclerView.class);
    // Each button is found without a type check because only View.setOnClickListener is needed.
    // All five share the activity's onViewClicked, which has to tell them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so a fast double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_breakfast_add, "method 'onViewClicked'");
    viewIvBreakfastAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lunch_add, "method 'onViewClicked'");
    viewIvLunchAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dinner_add, "method 'onViewClicked'");
    viewIvDinnerAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_extra_add, "method 'onViewClicked'");
    viewIvExtraAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FoodRecordActivity target = this.target;
    // Calling unbind a second time throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.iv_breakfast_calories = null;
    target.iv_lunch_calories = null;
    target.tv_lunch_calories = null;
    target.iv_dinner_calories = null;
    target.iv_extra_calories = null;
    target.tv_extra_calories = null;
    target.tv_extra_suggest = null;
    target.tv_dinner_calories = null;
    target.tv_dinner_suggest = null;
    target.tv_breakfast_suggest = null;
    target.tv_lunch_suggest = null;
    target.tv_breakfast_calories = null;
    target.rc_breakfast = null;
    target.rc_lunch = null;
    target.rc_dinner = null;
    target.rc_extra = null;

    // Removing each listener drops the reference it holds to the activity, so clicks after unbind
    // no longer reach it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBreakfastAdd.setOnClickListener(null);
    viewIvBreakfastAdd = null;
    viewIvLunchAdd.setOnClickListener(null);
    viewIvLunchAdd = null;
    viewIvDinnerAdd.setOnClickListener(null);
    viewIvDinnerAdd = null;
    viewIvExtraAdd.setOnClickListener(null);
    viewIvExtraAdd = null;
  }
}
