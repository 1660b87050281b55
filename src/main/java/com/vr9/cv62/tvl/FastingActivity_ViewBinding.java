/*
 * Connects FastingActivity's fields to views found under a root view. The constructor looks up
 * each required view by id and casts it to the field's type. It also routes back-button clicks to
 * onViewClicked and loads the fasting_title string array. unbind clears those view fields and the
 * click listener; a second call throws IllegalStateException.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FastingActivity_ViewBinding implements Unbinder {
  private FastingActivity target;

  private View backView;

  public FastingActivity_ViewBinding(FastingActivity target) {
    // The window's decor view serves as the root, so the activity's content view must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FastingActivity_ViewBinding(final FastingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.rc_fasting = Utils.findRequiredViewAsType(source, R.id.rc_fasting, "field 'rc_fasting'", RecyclerView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
    target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so that unbind can remove its listener.
    backView = view;
    // The debouncing listener drops further clicks posted before the current one has been handled,
    // so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Context context = source.getContext();
    // Unlike the view fields, this array is not cleared in unbind.
    target.fasting_title = context.getResources().getStringArray(R.array.fasting_title);
  }

  @Override
  public void unbind() {
    FastingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the guard above instead of
    // touching the fields again.
    this.target = null;

    target.iv_top = null;
    target.rc_fasting = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_main_tip = null;
    target.tv_main_tip = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
