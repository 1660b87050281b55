/*
 * Wires DetailActivity's views and click handlers as ButterKnife's Unbinder. The constructor looks
 * up each required view in the source view, casts it and stores it in the activity's fields.
 * Clicks on the date label and the back arrow go to onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View statisticsDateView;

  private View backView;

  /**
   * Uses the window's decor view as the root in which every id is searched.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_statistics_cals = Utils.findRequiredViewAsType(source, R.id.tv_statistics_cals, "field 'tv_statistics_cals'", TextView.class);
    // The date label is both a field and a click target, so it is kept in statisticsDateView for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_statistics_date, "field 'tv_statistics_date' and method 'onViewClicked'");
    target.tv_statistics_date = Utils.castView(view, R.id.tv_statistics_date, "field 'tv_statistics_date'", TextView.class);
    statisticsDateView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.care_recyclerview = Utils.findRequiredViewAsType(source, R.id.care_recyclerview, "field 'care_recyclerview'", RecyclerView.class);
    target.rc_data = Utils.findRequiredViewAsType(source, R.id.rc_data, "field 'rc_data'", RecyclerView.class);
    target.rtl_no_data = Utils.findRequiredViewAsType(source, R.id.rtl_no_data, "field 'rtl_no_data'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", LinearLayout.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    // The back arrow has no field in the activity; it is looked up only to attach the click
    // handler and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws if called twice, because target is set to null on the first call.
   */
  @Override
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_statistics_cals = null;
    target.tv_statistics_date = null;
    target.care_recyclerview = null;
    target.rc_data = null;
    target.rtl_no_data = null;
    target.tv_title = null;
    target.tv_time = null;
    target.iv_top = null;
    target.tv_type = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;

    // Detaches the listeners, whose anonymous classes hold the activity, so the views stop
    // referencing it.
    statisticsDateView.setOnClickListener(null);
    statisticsDateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
