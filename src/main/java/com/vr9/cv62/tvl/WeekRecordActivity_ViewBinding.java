/*
 * Connects WeekRecordActivity's chart, text, list, image and ad-container fields to views under a
 * root view. It attaches click listeners to three ad containers and six icons, and every listener
 * forwards to the same onViewClicked, which must tell them apart by view id. Each clicked view is
 * also kept in a field of this class so unbind can detach its listener. unbind nulls every bound
 * field and listener, and a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds the target and the nine clicked views between construction and unbind.
 */
public class WeekRecordActivity_ViewBinding implements Unbinder {
  private WeekRecordActivity target;

  /**
   * The three ad-container fields hold the same view objects as the target's csl_ad_* fields. They
   * are kept separately because unbind nulls the target fields before detaching listeners.
   */
  private View viewCslAdWater;

  private View viewCslAdSport;

  private View viewCslAdFasting;

  /**
   * The six icon fields are held only here, since the activity has no field for these views.
   */
  private View viewIvBack;

  private View viewIvEatNext;

  private View viewIvDrinkNext;

  private View viewIvFastingNext;

  private View viewIvWeightNext;

  private View viewIvSportNext;

  /**
   * Uses the window's decor view as the root, so it needs the activity's content view to be set
   * already.
   */
  public WeekRecordActivity_ViewBinding(WeekRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeekRecordActivity_ViewBinding(final WeekRecordActivity target, View source) {
    this.target = target;

    View view;
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // The binding goes by id: the field mPieChart1 is filled from pie_chart1.
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChart1'", PieChart.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tv_statistics_kcal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_kcal, "field 'tv_statistics_kcal'", TextView.class);
    target.iv_bg_nutrition = Utils.findRequiredViewAsType(source, R.id.iv_bg_nutrition, "field 'iv_bg_nutrition'", ImageView.class);
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    target.rc_carbohydrates = Utils.findRequiredViewAsType(source, R.id.rc_carbohydrates, "field 'rc_carbohydrates'", RecyclerView.class);
    target.rc_drink_water = Utils.findRequiredViewAsType(source, R.id.rc_drink_water, "field 'rc_drink_water'", RecyclerView.class);
    target.rc_sport_water = Utils.findRequiredViewAsType(source, R.id.rc_sport_water, "field 'rc_sport_water'", RecyclerView.class);
    target.rc_fasting_water = Utils.findRequiredViewAsType(source, R.id.rc_fasting_water, "field 'rc_fasting_water'", RecyclerView.class);
    target.tv_weight_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    // This view is both a field and a click target. It is found once as a plain View, then cast to
    // ConstraintLayout for the field, and the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.csl_ad_water, "field 'csl_ad_water' and method 'onViewClicked'");
    target.csl_ad_water = Utils.castView(view, R.id.csl_ad_water, "field 'csl_ad_water'", ConstraintLayout.class);
    viewCslAdWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the water container: field, kept reference and forwarding listener.
    view = Utils.findRequiredView(source, R.id.csl_ad_sport, "field 'csl_ad_sport' and method 'onViewClicked'");
    target.csl_ad_sport = Utils.castView(view, R.id.csl_ad_sport, "field 'csl_ad_sport'", ConstraintLayout.class);
    viewCslAdSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern again for the fasting container, the last of the three ad views with both a
    // field and a listener.
    view = Utils.findRequiredView(source, R.id.csl_ad_fasting, "field 'csl_ad_fasting' and method 'onViewClicked'");
    target.csl_ad_fasting = Utils.castView(view, R.id.csl_ad_fasting, "field 'csl_ad_fasting'", ConstraintLayout.class);
    viewCslAdFasting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound as fields only and get no listener here.
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    target.iv_ad_no_data_water = Utils.findRequiredViewAsType(source, R.id.iv_ad_no_data_water, "field 'iv_ad_no_data_water'", ImageView.class);
    target.iv_ad_no_data_sport = Utils.findRequiredViewAsType(source, R.id.iv_ad_no_data_sport, "field 'iv_ad_no_data_sport'", ImageView.class);
    target.iv_ad_no_data_fasting = Utils.findRequiredViewAsType(source, R.id.iv_ad_no_data_fasting, "field 'iv_ad_no_data_fasting'", ImageView.class);
    // From here on, views are used only as click sources, so just the local reference and this
    // class's field keep them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eat, weight, drink, sport and fasting icons all forward to onViewClicked. Adding another
    // icon requires both a listener here and a matching case there.
    view = Utils.findRequiredView(source, R.id.iv_eat_next, "method 'onViewClicked'");
    viewIvEatNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weight_next, "method 'onViewClicked'");
    viewIvWeightNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drink_next, "method 'onViewClicked'");
    viewIvDrinkNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_next, "method 'onViewClicked'");
    viewIvSportNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fasting_next, "method 'onViewClicked'");
    viewIvFastingNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WeekRecordActivity target = this.target;
    // This guard makes unbind single-use: the target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so the activity no longer references the view tree
    // after unbinding.
    target.iv_top = null;
    target.mPieChart1 = null;
    target.chart = null;
    target.tv_statistics_kcal = null;
    target.iv_bg_nutrition = null;
    target.tv_percent_taishui = null;
    target.tv_percent_protein = null;
    target.tv_percent_fat = null;
    target.rc_carbohydrates = null;
    target.rc_drink_water = null;
    target.rc_sport_water = null;
    target.rc_fasting_water = null;
    target.tv_weight_record = null;
    target.tv_target_weight = null;
    target.csl_ad_water = null;
    target.csl_ad_sport = null;
    target.csl_ad_fasting = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;
    target.iv_ad_no_data_water = null;
    target.iv_ad_no_data_sport = null;
    target.iv_ad_no_data_fasting = null;

    // Listeners are removed from exactly the nine views that received them in the constructor.
    // Each reference is non-null if the constructor finished.
    viewCslAdWater.setOnClickListener(null);
    viewCslAdWater = null;
    viewCslAdSport.setOnClickListener(null);
    viewCslAdSport = null;
    viewCslAdFasting.setOnClickListener(null);
    viewCslAdFasting = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvEatNext.setOnClickListener(null);
    viewIvEatNext = null;
    viewIvWeightNext.setOnClickListener(null);
    viewIvWeightNext = null;
    viewIvDrinkNext.setOnClickListener(null);
    viewIvDrinkNext = null;
    viewIvSportNext.setOnClickListener(null);
    viewIvSportNext = null;
    viewIvFastingNext.setOnClickListener(null);
    viewIvFastingNext = null;
  }
}
