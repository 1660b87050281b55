/*
 * Connects a WeeklyFragment to the views of its inflated layout. Three line charts, a circular
 * progress view, text and indicator views, and the ad, banner and VIP containers are looked up by
 * id and stored in the fragment's fields. Seven views get a click listener that forwards to the
 * fragment's single onViewClicked method. Their View fields exist only so unbind can detach those
 * listeners. Each binding runs the constructor once and unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.view.CircularProgressView;

public class WeeklyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null means this binding is already cleared.
   */
  private WeeklyFragment target;

  /**
   * Each of these fields keeps a view that received a listener. The last three (tv_weight_record,
   * iv_bmi_doubt, iv_fate_rate_doubt) have no fragment field, so these are their only references.
   */
  private View proSettingClick;

  private View adFatRateClick;

  private View adBmiClick;

  private View vipInternalClick;

  private View weightRecordClick;

  private View bmiDoubtClick;

  private View fateRateDoubtClick;

  /**
   * All lookups are required. A missing id or a view of the wrong class throws
   * IllegalStateException with the quoted description, so the layout must match every id and type
   * below. The final target parameter is what each listener captures.
   */
  public WeeklyFragment_ViewBinding(final WeeklyFragment target, View source) {
    this.target = target;

    View view;
    // All three charts are checked against LineChart, so swapping one for another chart type in
    // the layout fails here at bind time.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.chart_bmi = Utils.findRequiredViewAsType(source, R.id.chart_bmi, "field 'chart_bmi'", LineChart.class);
    target.chart_fat_rate = Utils.findRequiredViewAsType(source, R.id.chart_fat_rate, "field 'chart_fat_rate'", LineChart.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    // The lookup uses the app's own CircularProgressView class, so the layout must declare that
    // class or a subclass for the cast to pass.
    target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_target_target = Utils.findRequiredViewAsType(source, R.id.tv_target_target, "field 'tv_target_target'", TextView.class);
    target.iv_bg_weight = Utils.findRequiredViewAsType(source, R.id.iv_bg_weight, "field 'iv_bg_weight'", ImageView.class);
    target.tv_mbi = Utils.findRequiredViewAsType(source, R.id.tv_mbi, "field 'tv_mbi'", TextView.class);
    target.tv_mbi_tip = Utils.findRequiredViewAsType(source, R.id.tv_mbi_tip, "field 'tv_mbi_tip'", TextView.class);
    target.tv_fat_rate = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'tv_fat_rate'", TextView.class);
    target.tv_fat_rate_tip = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_tip, "field 'tv_fat_rate_tip'", TextView.class);
    // Two parallel sets of state views follow, the second with a _fat suffix. Each id is required
    // on its own, so one missing id in either set fails the whole binding.
    target.lnState = Utils.findRequiredViewAsType(source, R.id.lnState, "field 'lnState'", LinearLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.ivIndicator_fat = Utils.findRequiredViewAsType(source, R.id.ivIndicator_fat, "field 'ivIndicator_fat'", ImageView.class);
    target.lnState_fat = Utils.findRequiredViewAsType(source, R.id.lnState_fat, "field 'lnState_fat'", LinearLayout.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tvOver, "field 'tvOver'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvSlow_fat = Utils.findRequiredViewAsType(source, R.id.tvSlow_fat, "field 'tvSlow_fat'", TextView.class);
    target.tvNormal_fat = Utils.findRequiredViewAsType(source, R.id.tvNormal_fat, "field 'tvNormal_fat'", TextView.class);
    target.tvOver_fat = Utils.findRequiredViewAsType(source, R.id.tvOver_fat, "field 'tvOver_fat'", TextView.class);
    target.tvFast_fat = Utils.findRequiredViewAsType(source, R.id.tvFast_fat, "field 'tvFast_fat'", TextView.class);
    // csl_setting_pro, pro_desc_tv and get_thirty_day_vip_internal are also bound by
    // StatisticsFragment. There is no conflict, because each lookup searches only this binding's
    // source view.
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    proSettingClick = view;
    // The debouncing listener shares one enabled flag across all instances, so a click on any
    // bound view is dropped until the flag is reset on a later main-thread post. The clicked view
    // is forwarded, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mProDescTv = Utils.findRequiredViewAsType(source, R.id.pro_desc_tv, "field 'mProDescTv'", TextView.class);
    target.ll_fat_rate_data = Utils.findRequiredViewAsType(source, R.id.ll_fat_rate_data, "field 'll_fat_rate_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.csl_ad_fat_rate, "field 'csl_ad_fat_rate' and method 'onViewClicked'");
    target.csl_ad_fat_rate = Utils.castView(view, R.id.csl_ad_fat_rate, "field 'csl_ad_fat_rate'", ConstraintLayout.class);
    adFatRateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_bmi_data = Utils.findRequiredViewAsType(source, R.id.ll_bmi_data, "field 'll_bmi_data'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.csl_ad_bmi, "field 'csl_ad_bmi' and method 'onViewClicked'");
    target.csl_ad_bmi = Utils.castView(view, R.id.csl_ad_bmi, "field 'csl_ad_bmi'", ConstraintLayout.class);
    adBmiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field container is filled from banner_container; the name and the id differ.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    // This uses tv_original_price3, where StatisticsFragment's field of the same name uses
    // tv_original_price2.
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price3, "field 'mOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal' and method 'onViewClicked'");
    target.mGetFreeVipInternal = Utils.castView(view, R.id.get_thirty_day_vip_internal, "field 'mGetFreeVipInternal'", ConstraintLayout.class);
    vipInternalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are looked up only to attach a listener, so the descriptions name just the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_weight_record, "method 'onViewClicked'");
    weightRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bmi_doubt, "method 'onViewClicked'");
    bmiDoubtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fate_rate_doubt, "method 'onViewClicked'");
    fateRateDoubtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * target is nulled first, so a repeated call throws; then the fragment's fields are cleared;
   * then the listeners are removed.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fragment's fields are
    // nulled through it.
    WeeklyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views from the old hierarchy, and any use of these fields
    // throws NullPointerException until the next binding.
    target.chart = null;
    target.chart_bmi = null;
    target.chart_fat_rate = null;
    target.tv_target_weight = null;
    target.cp_view = null;
    target.tv_target = null;
    target.tv_weight = null;
    target.tv_target_target = null;
    target.iv_bg_weight = null;
    target.tv_mbi = null;
    target.tv_mbi_tip = null;
    target.tv_fat_rate = null;
    target.tv_fat_rate_tip = null;
    target.lnState = null;
    target.ivIndicator = null;
    target.ivIndicator_fat = null;
    target.lnState_fat = null;
    target.tvSlow = null;
    target.tvNormal = null;
    target.tvOver = null;
    target.tvFast = null;
    target.tvSlow_fat = null;
    target.tvNormal_fat = null;
    target.tvOver_fat = null;
    target.tvFast_fat = null;
    target.csl_setting_pro = null;
    target.mProDescTv = null;
    target.ll_fat_rate_data = null;
    target.csl_ad_fat_rate = null;
    target.ll_bmi_data = null;
    target.csl_ad_bmi = null;
    target.container = null;
    target.csl_banner = null;
    target.mOriginalPrice = null;
    target.mGetFreeVipInternal = null;

    // Each listener captured the constructor's target, so the views keep the fragment reachable
    // until the listener is set to null. The field is then cleared so the binding drops the view
    // too.
    proSettingClick.setOnClickListener(null);
    proSettingClick = null;
    adFatRateClick.setOnClickListener(null);
    adFatRateClick = null;
    adBmiClick.setOnClickListener(null);
    adBmiClick = null;
    vipInternalClick.setOnClickListener(null);
    vipInternalClick = null;
    weightRecordClick.setOnClickListener(null);
    weightRecordClick = null;
    bmiDoubtClick.setOnClickListener(null);
    bmiDoubtClick = null;
    fateRateDoubtClick.setOnClickListener(null);
    fateRateDoubtClick = null;
  }
}
