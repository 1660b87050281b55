/*
 * Binds views from a BodyIndexActivity layout to the activity's fields, and sends clicks on five
 * of those views to the activity's onViewClicked. The constructor looks up each id under a root
 * view, casts the result to the field's type and stores it on the target. It also keeps each
 * clickable view in a private field so that unbind can detach its listener later. unbind first
 * drops the target reference, then nulls every bound field, then removes the listeners; a second
 * call throws.
 */
package com.vr9.cv62.tvl;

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
import com.vr9.cv62.tvl.view.CircularProgressView;

/**
 * As an Unbinder, the owner is expected to call unbind once, when the activity's views are no
 * longer used.
 */
public class BodyIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private BodyIndexActivity target;

  /**
   * Holds the csl_ad view only so unbind can remove its click listener; the same view is also
   * stored on the target as csl_ad.
   */
  private View viewCslAd;

  /**
   * Unlike csl_ad, the back button has no field on the target, so this reference is the only
   * handle unbind has for clearing its listener.
   */
  private View viewIvBack;

  private View viewTvWeightRecord;

  private View viewIvBmiDoubt;

  private View viewIvFateRateDoubt;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; the
   * activity's content view must already be set before this runs, or the required lookups fail.
   */
  public BodyIndexActivity_ViewBinding(BodyIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BodyIndexActivity_ViewBinding(final BodyIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.chart_bmi = Utils.findRequiredViewAsType(source, R.id.chart_bmi, "field 'chart_bmi'", LineChart.class);
    target.chart_fat_rate = Utils.findRequiredViewAsType(source, R.id.chart_fat_rate, "field 'chart_fat_rate'", LineChart.class);
    target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
    target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_target_target = Utils.findRequiredViewAsType(source, R.id.tv_target_target, "field 'tv_target_target'", TextView.class);
    target.iv_bg_weight = Utils.findRequiredViewAsType(source, R.id.iv_bg_weight, "field 'iv_bg_weight'", ImageView.class);
    target.tv_mbi = Utils.findRequiredViewAsType(source, R.id.tv_mbi, "field 'tv_mbi'", TextView.class);
    target.tv_mbi_tip = Utils.findRequiredViewAsType(source, R.id.tv_mbi_tip, "field 'tv_mbi_tip'", TextView.class);
    target.tv_fat_rate = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'tv_fat_rate'", TextView.class);
    target.tv_fat_rate_tip = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate_tip, "field 'tv_fat_rate_tip'", TextView.class);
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
    target.ll_fat_rate_data = Utils.findRequiredViewAsType(source, R.id.ll_fat_rate_data, "field 'll_fat_rate_data'", LinearLayout.class);
    target.ll_bmi_data = Utils.findRequiredViewAsType(source, R.id.ll_bmi_data, "field 'll_bmi_data'", LinearLayout.class);
    // The field name and the layout id differ here (container versus banner_container); the
    // description uses the field name.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.csl_banner = Utils.findRequiredViewAsType(source, R.id.csl_banner, "field 'csl_banner'", RelativeLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // csl_ad is needed both as a typed field and as a click target, so the raw view is looked up
    // once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.csl_ad, "field 'csl_ad' and method 'onViewClicked'");
    target.csl_ad = Utils.castView(view, R.id.csl_ad, "field 'csl_ad'", ConstraintLayout.class);
    viewCslAd = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick. All five
    // listeners call the same onViewClicked, which must tell the views apart by the passed view's
    // id.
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
    // Needed only for its click, so the view is found without a type cast and is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight_record, "method 'onViewClicked'");
    viewTvWeightRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two doubt icons, for BMI and fat rate, forward to onViewClicked in the same way; neither
    // has a field on the target.
    view = Utils.findRequiredView(source, R.id.iv_bmi_doubt, "method 'onViewClicked'");
    viewIvBmiDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fate_rate_doubt, "method 'onViewClicked'");
    viewIvFateRateDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BodyIndexActivity target = this.target;
    // A second unbind fails here instead of running the nulling steps again on an activity that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references; any activity code that reads these fields
    // after unbind will see null.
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
    target.ll_fat_rate_data = null;
    target.ll_bmi_data = null;
    target.container = null;
    target.csl_banner = null;
    target.iv_top = null;
    target.csl_ad = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;

    // Clearing each listener stops the views from holding listener objects that point back at the
    // target activity.
    viewCslAd.setOnClickListener(null);
    viewCslAd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWeightRecord.setOnClickListener(null);
    viewTvWeightRecord = null;
    viewIvBmiDoubt.setOnClickListener(null);
    viewIvBmiDoubt = null;
    viewIvFateRateDoubt.setOnClickListener(null);
    viewIvFateRateDoubt = null;
  }
}
