/*
 * Connects a CalorieFragment to the views under its layout root. The constructor looks up each
 * required view by id and stores it in a fragment field. For eight clickable views it also
 * attaches a debounced listener that forwards to the fragment's onViewClicked. The views that
 * carry listeners are also kept here so that unbind can detach them later. unbind must run only
 * once: afterwards the fragment's view fields are null and the listeners are gone, and a second
 * call throws. A missing id or wrong view type throws during construction, and any fields assigned
 * before that lookup stay set.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the fragment only between construction and unbind, and a null reference here is what marks
 * the binding as already cleared.
 */
public class CalorieFragment_ViewBinding implements Unbinder {
  private CalorieFragment target;

  /**
   * These eight fields keep every view that received a click listener. Six of those views have no
   * field on the fragment. The fragment's own fields are nulled before the listeners are removed.
   * So unbind relies on these references to reach the views.
   */
  private View viewTvHomeDate;

  private View viewGetThirtyDayVipInternal;

  private View viewIvBreakfastAdd;

  private View viewIvLunchAdd;

  private View viewIvDinnerAdd;

  private View viewIvExtraAdd;

  private View viewIvRecordAdd;

  private View viewIvSportAdd;

  /**
   * source is the root searched for every id, so all of them must be present beneath it. The first
   * failed lookup throws IllegalStateException, whose message includes the description string
   * naming the field or method involved.
   */
  public CalorieFragment_ViewBinding(final CalorieFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class. For example, if the layout
    // puts an ImageView under tv_remaining_intake, binding fails here rather than later when the
    // text is set.
    target.tv_remaining_intake = Utils.findRequiredViewAsType(source, R.id.tv_remaining_intake, "field 'tv_remaining_intake'", TextView.class);
    target.tv_initial_budget = Utils.findRequiredViewAsType(source, R.id.tv_initial_budget, "field 'tv_initial_budget'", TextView.class);
    target.tv_carbohydrates = Utils.findRequiredViewAsType(source, R.id.tv_carbohydrates, "field 'tv_carbohydrates'", TextView.class);
    target.tv_protein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tv_protein'", TextView.class);
    target.tv_fats = Utils.findRequiredViewAsType(source, R.id.tv_fats, "field 'tv_fats'", TextView.class);
    target.tv_breakfast_suggest = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_suggest, "field 'tv_breakfast_suggest'", TextView.class);
    target.tv_lunch_suggest = Utils.findRequiredViewAsType(source, R.id.tv_lunch_suggest, "field 'tv_lunch_suggest'", TextView.class);
    target.tv_breakfast_calories = Utils.findRequiredViewAsType(source, R.id.tv_breakfast_calories, "field 'tv_breakfast_calories'", TextView.class);
    target.rc_breakfast = Utils.findRequiredViewAsType(source, R.id.rc_breakfast, "field 'rc_breakfast'", SwipeRecyclerView.class);
    target.rc_lunch = Utils.findRequiredViewAsType(source, R.id.rc_lunch, "field 'rc_lunch'", SwipeRecyclerView.class);
    target.rc_dinner = Utils.findRequiredViewAsType(source, R.id.rc_dinner, "field 'rc_dinner'", SwipeRecyclerView.class);
    target.rc_extra = Utils.findRequiredViewAsType(source, R.id.rc_extra, "field 'rc_extra'", SwipeRecyclerView.class);
    target.rc_sport = Utils.findRequiredViewAsType(source, R.id.rc_sport, "field 'rc_sport'", SwipeRecyclerView.class);
    target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
    target.cpv_taishui = Utils.findRequiredViewAsType(source, R.id.cpv_taishui, "field 'cpv_taishui'", CircularProgressView.class);
    target.tv_total_intake = Utils.findRequiredViewAsType(source, R.id.tv_total_intake, "field 'tv_total_intake'", TextView.class);
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.cpv_protein = Utils.findRequiredViewAsType(source, R.id.cpv_protein, "field 'cpv_protein'", CircularProgressView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.cpv_fat = Utils.findRequiredViewAsType(source, R.id.cpv_fat, "field 'cpv_fat'", CircularProgressView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    target.iv_breakfast_calories = Utils.findRequiredViewAsType(source, R.id.iv_breakfast_calories, "field 'iv_breakfast_calories'", ImageView.class);
    target.iv_lunch_calories = Utils.findRequiredViewAsType(source, R.id.iv_lunch_calories, "field 'iv_lunch_calories'", ImageView.class);
    target.tv_weight_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    target.tv_lunch_calories = Utils.findRequiredViewAsType(source, R.id.tv_lunch_calories, "field 'tv_lunch_calories'", TextView.class);
    // For a view that is both a field and a click target, the lookup and the cast are separate
    // steps. The raw View is kept for removing the listener later, while castView gives the
    // fragment its typed reference. The description names both uses so that a missing id reports
    // each.
    view = Utils.findRequiredView(source, R.id.tv_home_date, "field 'tv_home_date' and method 'onViewClicked'");
    target.tv_home_date = Utils.castView(view, R.id.tv_home_date, "field 'tv_home_date'", TextView.class);
    viewTvHomeDate = view;
    // The anonymous listener captures target, so the fragment stays reachable for as long as the
    // view holds the listener. DebouncingOnClickListener ignores further clicks on any debounced
    // view until the main thread has moved past the previous click, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_dinner_calories = Utils.findRequiredViewAsType(source, R.id.iv_dinner_calories, "field 'iv_dinner_calories'", ImageView.class);
    target.iv_extra_calories = Utils.findRequiredViewAsType(source, R.id.iv_extra_calories, "field 'iv_extra_calories'", ImageView.class);
    target.tv_extra_calories = Utils.findRequiredViewAsType(source, R.id.tv_extra_calories, "field 'tv_extra_calories'", TextView.class);
    target.tv_extra_suggest = Utils.findRequiredViewAsType(source, R.id.tv_extra_suggest, "field 'tv_extra_suggest'", TextView.class);
    target.tv_dinner_calories = Utils.findRequiredViewAsType(source, R.id.tv_dinner_calories, "field 'tv_dinner_calories'", TextView.class);
    target.tv_dinner_suggest = Utils.findRequiredViewAsType(source, R.id.tv_dinner_suggest, "field 'tv_dinner_suggest'", TextView.class);
    target.tv_sport_calories = Utils.findRequiredViewAsType(source, R.id.tv_sport_calories, "field 'tv_sport_calories'", TextView.class);
    target.tv_sport_consume = Utils.findRequiredViewAsType(source, R.id.tv_sport_consume, "field 'tv_sport_consume'", TextView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.cp_view_over = Utils.findRequiredViewAsType(source, R.id.cp_view_over, "field 'cp_view_over'", CircularProgressView.class);
    // The field name and the id differ here: mOriginalPrice is found under tv_original_price1.
    // Renaming either side means updating this line to match.
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price1, "field 'mOriginalPrice'", TextView.class);
    target.mFlSettingTop = Utils.findRequiredViewAsType(source, R.id.fl_setting_top, "field 'mFlSettingTop'", FrameLayout.class);
    // The whole ConstraintLayout container is the click target, and the same view is also stored
    // in the fragment as mGetFreeVipInternal.
    view = Utils.findRequiredView(source, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal' and method 'onViewClicked'");
    target.mGetFreeVipInternal = Utils.castView(view, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal'", ConstraintLayout.class);
    viewGetThirtyDayVipInternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six add buttons are click targets only and set no fragment field. Every one of their
    // clicks reaches the same onViewClicked, with the pressed view as its argument.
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
    view = Utils.findRequiredView(source, R.id.iv_record_add, "method 'onViewClicked'");
    viewIvRecordAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_add, "method 'onViewClicked'");
    viewIvSportAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding in three steps: mark it cleared, null the fragment's view fields, then
   * detach the listeners. After it returns, the fragment's bound fields read null, so code that
   * uses them must not run afterwards.
   */
  @Override
  public void unbind() {
    CalorieFragment target = this.target;
    // Copying target into a local and nulling the field before clearing anything means a second
    // unbind throws IllegalStateException instead of working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remaining_intake = null;
    target.tv_initial_budget = null;
    target.tv_carbohydrates = null;
    target.tv_protein = null;
    target.tv_fats = null;
    target.tv_breakfast_suggest = null;
    target.tv_lunch_suggest = null;
    target.tv_breakfast_calories = null;
    target.rc_breakfast = null;
    target.rc_lunch = null;
    target.rc_dinner = null;
    target.rc_extra = null;
    target.rc_sport = null;
    target.cp_view = null;
    target.cpv_taishui = null;
    target.tv_total_intake = null;
    target.tv_percent_taishui = null;
    target.cpv_protein = null;
    target.tv_percent_protein = null;
    target.cpv_fat = null;
    target.tv_percent_fat = null;
    target.iv_breakfast_calories = null;
    target.iv_lunch_calories = null;
    target.tv_weight_record = null;
    target.tv_target_weight = null;
    target.tv_lunch_calories = null;
    target.tv_home_date = null;
    target.iv_dinner_calories = null;
    target.iv_extra_calories = null;
    target.tv_extra_calories = null;
    target.tv_extra_suggest = null;
    target.tv_dinner_calories = null;
    target.tv_dinner_suggest = null;
    target.tv_sport_calories = null;
    target.tv_sport_consume = null;
    target.tv_home_title = null;
    target.cp_view_over = null;
    target.mOriginalPrice = null;
    target.mFlSettingTop = null;
    target.mGetFreeVipInternal = null;

    // Setting the listener to null drops the anonymous class that captured the fragment, and
    // nulling the stored view releases it. The fragment's tv_home_date field was already cleared
    // above, so viewTvHomeDate is the only reference left that reaches that view.
    viewTvHomeDate.setOnClickListener(null);
    viewTvHomeDate = null;
    viewGetThirtyDayVipInternal.setOnClickListener(null);
    viewGetThirtyDayVipInternal = null;
    viewIvBreakfastAdd.setOnClickListener(null);
    viewIvBreakfastAdd = null;
    viewIvLunchAdd.setOnClickListener(null);
    viewIvLunchAdd = null;
    viewIvDinnerAdd.setOnClickListener(null);
    viewIvDinnerAdd = null;
    viewIvExtraAdd.setOnClickListener(null);
    viewIvExtraAdd = null;
    viewIvRecordAdd.setOnClickListener(null);
    viewIvRecordAdd = null;
    viewIvSportAdd.setOnClickListener(null);
    viewIvSportAdd = null;
  }
}
