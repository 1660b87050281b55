/*
 * Binds the nutrition statistics screen's views to a NutritionActivity and routes its clicks, then
 * undoes both on unbind. The constructor looks up each required view by id in a source view,
 * stores it in the activity's fields, and attaches debounced listeners that all call the
 * activity's onViewClicked with the clicked view. Nine views are clickable; seven of them, such as
 * the back and day-navigation icons, are kept only here for listener cleanup. unbind must run
 * once, after the activity no longer needs its views.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class NutritionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to reject a second call.
   */
  private NutritionActivity target;

  /**
   * Each of these nine view fields exists so unbind can detach the listener set in the
   * constructor; none is read anywhere else in this class.
   */
  private View tvStatisticsDateView;

  private View cslAdView;

  private View ivBackView;

  private View ivNutritionDoubtView;

  private View ivTanshuiDoubtView;

  private View ivProteinDoubtView;

  private View ivFatDoubtView;

  private View ivLastDayView;

  private View ivNextDayView;

  /**
   * Searches from the window's decor view, so this constructor is only usable after the activity
   * has set its content view.
   */
  public NutritionActivity_ViewBinding(NutritionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every anonymous listener below captures it and calls
   * onViewClicked on it when clicked.
   */
  public NutritionActivity_ViewBinding(final NutritionActivity target, View source) {
    this.target = target;

    View view;
    // If any id below is absent or has an unexpected type, findRequiredViewAsType throws
    // IllegalStateException with the quoted description, and the remaining views are not bound.
    target.care_recyclerview = Utils.findRequiredViewAsType(source, R.id.care_recyclerview, "field 'care_recyclerview'", RecyclerView.class);
    target.rc_carbohydrates = Utils.findRequiredViewAsType(source, R.id.rc_carbohydrates, "field 'rc_carbohydrates'", RecyclerView.class);
    target.rc_protein = Utils.findRequiredViewAsType(source, R.id.rc_protein, "field 'rc_protein'", RecyclerView.class);
    target.rc_fat = Utils.findRequiredViewAsType(source, R.id.rc_fat, "field 'rc_fat'", RecyclerView.class);
    // The field name and the layout id differ here (pie_chart1 is stored as mPieChart1); the error
    // description names the field, not the id.
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChart1'", PieChart.class);
    target.tv_statistics_kcal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_kcal, "field 'tv_statistics_kcal'", TextView.class);
    // tv_statistics_date is both a field and a click source, so it is looked up untyped first,
    // cast into the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_statistics_date, "field 'tv_statistics_date' and method 'onViewClicked'");
    target.tv_statistics_date = Utils.castView(view, R.id.tv_statistics_date, "field 'tv_statistics_date'", TextView.class);
    tvStatisticsDateView = view;
    // The debouncing listener ignores clicks that land before it re-enables itself on the main
    // thread, so rapid taps on this or any other debounced view yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    target.csl_tanshui_data = Utils.findRequiredViewAsType(source, R.id.csl_tanshui_data, "field 'csl_tanshui_data'", ConstraintLayout.class);
    target.csl_protein_data = Utils.findRequiredViewAsType(source, R.id.csl_protein_data, "field 'csl_protein_data'", ConstraintLayout.class);
    target.csl_fat_data = Utils.findRequiredViewAsType(source, R.id.csl_fat_data, "field 'csl_fat_data'", ConstraintLayout.class);
    // The activity's container field is bound from the banner_container id.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    target.iv_bg_nutrition = Utils.findRequiredViewAsType(source, R.id.iv_bg_nutrition, "field 'iv_bg_nutrition'", ImageView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // csl_ad follows the same find, cast, keep and listen sequence as tv_statistics_date.
    view = Utils.findRequiredView(source, R.id.csl_ad, "field 'csl_ad' and method 'onViewClicked'");
    target.csl_ad = Utils.castView(view, R.id.csl_ad, "field 'csl_ad'", ConstraintLayout.class);
    cslAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    // From here on the clickable views have no activity field; only the listener and the local
    // view reference are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nutrition_doubt, "method 'onViewClicked'");
    ivNutritionDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tanshui_doubt, "method 'onViewClicked'");
    ivTanshuiDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protein_doubt, "method 'onViewClicked'");
    ivProteinDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fat_doubt, "method 'onViewClicked'");
    ivFatDoubtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The previous-day and next-day icons also go to onViewClicked, which must distinguish them by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_last_day, "method 'onViewClicked'");
    ivLastDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_day, "method 'onViewClicked'");
    ivNextDayView = view;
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
    NutritionActivity target = this.target;
    // Throws IllegalStateException on a repeated call, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity instance outlives
    // its layout.
    target.care_recyclerview = null;
    target.rc_carbohydrates = null;
    target.rc_protein = null;
    target.rc_fat = null;
    target.mPieChart1 = null;
    target.tv_statistics_kcal = null;
    target.tv_statistics_date = null;
    target.tv_percent_taishui = null;
    target.tv_percent_protein = null;
    target.tv_percent_fat = null;
    target.csl_tanshui_data = null;
    target.csl_protein_data = null;
    target.csl_fat_data = null;
    target.container = null;
    target.csl_banner = null;
    target.iv_bg_nutrition = null;
    target.iv_top = null;
    target.csl_ad = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;

    // Each listener is cleared before its view reference is dropped; clearing removes the
    // listener's captured reference to the activity.
    tvStatisticsDateView.setOnClickListener(null);
    tvStatisticsDateView = null;
    cslAdView.setOnClickListener(null);
    cslAdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNutritionDoubtView.setOnClickListener(null);
    ivNutritionDoubtView = null;
    ivTanshuiDoubtView.setOnClickListener(null);
    ivTanshuiDoubtView = null;
    ivProteinDoubtView.setOnClickListener(null);
    ivProteinDoubtView = null;
    ivFatDoubtView.setOnClickListener(null);
    ivFatDoubtView = null;
    ivLastDayView.setOnClickListener(null);
    ivLastDayView = null;
    ivNextDayView.setOnClickListener(null);
    ivNextDayView = null;
  }
}
