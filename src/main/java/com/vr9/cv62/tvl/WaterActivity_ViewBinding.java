/*
 * Connects WaterActivity's annotated fields to views found under a root view, and attaches click
 * listeners to the back and tips icons that forward to onViewClicked. It also fills the water_tips
 * array from resources. unbind undoes this by nulling the target's view fields and removing both
 * listeners; it may run only once.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.GraduationView;
import com.vr9.cv62.tvl.view.WaveLoadingView;

public class WaterActivity_ViewBinding implements Unbinder {
  private WaterActivity target;

  private View viewIvBack;

  private View viewIvTips;

  /**
   * Uses the activity's decor view as the root, so it must run after the content view has been
   * set, or the lookups fail.
   */
  public WaterActivity_ViewBinding(WaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterActivity_ViewBinding(final WaterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the root or the view is not of the requested
    // class.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.ftv_graduation = Utils.findRequiredViewAsType(source, R.id.ftv_graduation, "field 'ftv_graduation'", GraduationView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
    target.rc_water_rab = Utils.findRequiredViewAsType(source, R.id.rc_water_rab, "field 'rc_water_rab'", RecyclerView.class);
    target.rc_water_record = Utils.findRequiredViewAsType(source, R.id.rc_water_record, "field 'rc_water_record'", RecyclerView.class);
    target.tv_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_space'", TextView.class);
    target.rtl_result = Utils.findRequiredViewAsType(source, R.id.rtl_result, "field 'rtl_result'", RelativeLayout.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_drink_water = Utils.findRequiredViewAsType(source, R.id.tv_drink_water, "field 'tv_drink_water'", TextView.class);
    // The back and tips views are not fields of the activity. They are kept here only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClicked'");
    viewIvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the root view's context; setBanner indexes this array with levels up to 5.
    target.water_tips = res.getStringArray(R.array.water_tips);
  }

  @Override
  public void unbind() {
    WaterActivity target = this.target;
    // The target is cleared before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.ftv_graduation = null;
    target.waveLoadingView = null;
    target.rc_water_rab = null;
    target.rc_water_record = null;
    target.tv_space = null;
    target.rtl_result = null;
    target.tv_percent = null;
    target.tv_tips = null;
    target.tv_drink_water = null;

    // Both fields were set in the constructor, so they are non-null whenever binding completed.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTips.setOnClickListener(null);
    viewIvTips = null;
  }
}
