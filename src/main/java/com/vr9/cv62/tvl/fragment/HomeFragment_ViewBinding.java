/*
 * Binds HomeFragment's annotated fields to views found under the layout root, and releases them
 * again. The constructor fills every field and throws IllegalStateException if an id is missing or
 * a view has the wrong type. unbind nulls each field and may run only once. No click listeners are
 * set here, so nothing else needs detaching.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, whose first step clears it.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the description, so a failed bind reports which field caused
    // it. The seven week labels and seven day labels bound here are the views HomeFragment later
    // gathers into its parallel lists.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_day_one = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tv_day_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_day_two = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tv_day_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_day_three = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'tv_day_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    target.tv_day_four = Utils.findRequiredViewAsType(source, R.id.tv_day_four, "field 'tv_day_four'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_day_five = Utils.findRequiredViewAsType(source, R.id.tv_day_five, "field 'tv_day_five'", TextView.class);
    target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);
    target.tv_day_six = Utils.findRequiredViewAsType(source, R.id.tv_day_six, "field 'tv_day_six'", TextView.class);
    target.tv_seven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tv_seven'", TextView.class);
    target.tv_day_seven = Utils.findRequiredViewAsType(source, R.id.tv_day_seven, "field 'tv_day_seven'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any of these views.
    target.iv_screen = null;
    target.tv_month = null;
    target.tv_one = null;
    target.tv_day_one = null;
    target.tv_two = null;
    target.tv_day_two = null;
    target.tv_three = null;
    target.tv_day_three = null;
    target.tv_four = null;
    target.tv_day_four = null;
    target.tv_five = null;
    target.tv_day_five = null;
    target.tv_six = null;
    target.tv_day_six = null;
    target.tv_seven = null;
    target.tv_day_seven = null;
    target.banner = null;
  }
}
