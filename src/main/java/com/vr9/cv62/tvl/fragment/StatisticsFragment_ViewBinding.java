/*
 * Connects a StatisticsFragment to the views of its inflated layout. The constructor looks up each
 * view in source by id, stores most of them in the fragment's fields, and gives twelve of them a
 * click listener that forwards to the fragment's single onViewClicked method. Each binding runs
 * the constructor once and unbind once; unbind clears the fragment's fields and detaches every
 * listener, and a second unbind throws. The private View fields exist only so unbind can reach the
 * views that received listeners.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.vr9.cv62.tvl.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private StatisticsFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove it. For
   * the doubt icons and the day arrows this is the only reference, since the fragment has no field
   * for them.
   */
  private View statisticsDateClick;

  private View proSettingClick;

  private View adTanshuiClick;

  private View adProteinClick;

  private View adFatClick;

  private View vipInternalClick;

  private View nutritionDoubtClick;

  private View tanshuiDoubtClick;

  private View proteinDoubtClick;

  private View fatDoubtClick;

  private View lastDayClick;

  private View nextDayClick;

  /**
   * Every lookup is required. If source lacks an id, or a view is not of the requested class,
   * ButterKnife throws IllegalStateException quoting the description string, so the layout must
   * contain all these ids with matching types. Each listener captures the final target parameter.
   */
  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.care_recyclerview = Utils.findRequiredViewAsType(source, R.id.care_recyclerview, "field 'care_recyclerview'", RecyclerView.class);
    target.rc_carbohydrates = Utils.findRequiredViewAsType(source, R.id.rc_carbohydrates, "field 'rc_carbohydrates'", RecyclerView.class);
    target.rc_protein = Utils.findRequiredViewAsType(source, R.id.rc_protein, "field 'rc_protein'", RecyclerView.class);
    target.rc_fat = Utils.findRequiredViewAsType(source, R.id.rc_fat, "field 'rc_fat'", RecyclerView.class);
    target.mPieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChart1'", PieChart.class);
    target.tv_statistics_kcal = Utils.findRequiredViewAsType(source, R.id.tv_statistics_kcal, "field 'tv_statistics_kcal'", TextView.class);
    // The view is fetched untyped and then cast, so the same object can fill the field and also be
    // kept in statisticsDateClick. The description names both the field and the method, so a
    // failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_statistics_date, "field 'tv_statistics_date' and method 'onViewClicked'");
    target.tv_statistics_date = Utils.castView(view, R.id.tv_statistics_date, "field 'tv_statistics_date'", TextView.class);
    statisticsDateClick = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it in a later main-thread post, so a second click on any bound view before then
    // is dropped. The clicked view is passed on, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_percent_taishui = Utils.findRequiredViewAsType(source, R.id.tv_percent_taishui, "field 'tv_percent_taishui'", TextView.class);
    target.tv_percent_protein = Utils.findRequiredViewAsType(source, R.id.tv_percent_protein, "field 'tv_percent_protein'", TextView.class);
    target.tv_percent_fat = Utils.findRequiredViewAsType(source, R.id.tv_percent_fat, "field 'tv_percent_fat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    proSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProDescTv = Utils.findRequiredViewAsType(source, R.id.pro_desc_tv, "field 'mProDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.csl_ad_tanshui, "field 'csl_ad_tanshui' and method 'onViewClicked'");
    target.csl_ad_tanshui = Utils.castView(view, R.id.csl_ad_tanshui, "field 'csl_ad_tanshui'", ConstraintLayout.class);
    adTanshuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.csl_tanshui_data = Utils.findRequiredViewAsType(source, R.id.csl_tanshui_data, "field 'csl_tanshui_data'", ConstraintLayout.class);
    target.csl_protein_data = Utils.findRequiredViewAsType(source, R.id.csl_protein_data, "field 'csl_protein_data'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.csl_ad_protein, "field 'csl_ad_protein' and method 'onViewClicked'");
    target.csl_ad_protein = Utils.castView(view, R.id.csl_ad_protein, "field 'csl_ad_protein'", ConstraintLayout.class);
    adProteinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_ad_fat, "field 'csl_ad_fat' and method 'onViewClicked'");
    target.csl_ad_fat = Utils.castView(view, R.id.csl_ad_fat, "field 'csl_ad_fat'", ConstraintLayout.class);
    adFatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.csl_fat_data = Utils.findRequiredViewAsType(source, R.id.csl_fat_data, "field 'csl_fat_data'", ConstraintLayout.class);
    // The field name and the id differ here: container is filled from banner_container.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    target.iv_bg_nutrition = Utils.findRequiredViewAsType(source, R.id.iv_bg_nutrition, "field 'iv_bg_nutrition'", ImageView.class);
    // This is bound to tv_original_price2, while WeeklyFragment's mOriginalPrice uses
    // tv_original_price3.
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price2, "field 'mOriginalPrice'", TextView.class);
    // The field mGetFreeVipInternal is filled from get_thirty_day_vip_internal. WeeklyFragment
    // binds the same id without conflict, because each lookup searches only its own source view.
    view = Utils.findRequiredView(source, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal' and method 'onViewClicked'");
    target.mGetFreeVipInternal = Utils.castView(view, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal'", ConstraintLayout.class);
    vipInternalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, views are looked up only to attach a listener and nothing is stored on the
    // fragment, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_nutrition_doubt, "method 'onViewClicked'");
    nutritionDoubtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tanshui_doubt, "method 'onViewClicked'");
    tanshuiDoubtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protein_doubt, "method 'onViewClicked'");
    proteinDoubtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fat_doubt, "method 'onViewClicked'");
    fatDoubtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_last_day and iv_next_day feed the same handler as every other view; only onViewClicked
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_last_day, "method 'onViewClicked'");
    lastDayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_day, "method 'onViewClicked'");
    nextDayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The order matters. target is nulled first, so a repeated call throws instead of clearing
   * twice; then the fragment's view fields are nulled; then the listeners are removed.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next line, while the fragment's fields
    // still have to be nulled through it.
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views from the old hierarchy, and any use of these fields
    // throws NullPointerException until a new binding runs.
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
    target.csl_setting_pro = null;
    target.mProDescTv = null;
    target.csl_ad_tanshui = null;
    target.csl_tanshui_data = null;
    target.csl_protein_data = null;
    target.csl_ad_protein = null;
    target.csl_ad_fat = null;
    target.csl_fat_data = null;
    target.container = null;
    target.csl_banner = null;
    target.iv_bg_nutrition = null;
    target.mOriginalPrice = null;
    target.mGetFreeVipInternal = null;

    // The anonymous listeners captured the constructor's target parameter, not this.target, so
    // each view keeps the fragment reachable until its listener is set to null here. Clearing the
    // field afterwards releases the view from the binding.
    statisticsDateClick.setOnClickListener(null);
    statisticsDateClick = null;
    proSettingClick.setOnClickListener(null);
    proSettingClick = null;
    adTanshuiClick.setOnClickListener(null);
    adTanshuiClick = null;
    adProteinClick.setOnClickListener(null);
    adProteinClick = null;
    adFatClick.setOnClickListener(null);
    adFatClick = null;
    vipInternalClick.setOnClickListener(null);
    vipInternalClick = null;
    nutritionDoubtClick.setOnClickListener(null);
    nutritionDoubtClick = null;
    tanshuiDoubtClick.setOnClickListener(null);
    tanshuiDoubtClick = null;
    proteinDoubtClick.setOnClickListener(null);
    proteinDoubtClick = null;
    fatDoubtClick.setOnClickListener(null);
    fatDoubtClick = null;
    lastDayClick.setOnClickListener(null);
    lastDayClick = null;
    nextDayClick.setOnClickListener(null);
    nextDayClick = null;
  }
}
