/*
 * Connects SettingActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and disconnects them in unbind. The constructor assigns ten view fields by id.
 * It attaches a listener to ten clickable views, and each listener forwards the tapped view to
 * onViewClicked. The clickable views are kept in private fields only so unbind can remove those
 * listeners. unbind nulls target first, so a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  private View viewIvBannerClose;

  private View viewRlAboutUpdate;

  private View viewIvBack;

  private View viewRlyRemind;

  private View viewRlyLAbout;

  private View viewRlyFeedback;

  private View viewRlyScore;

  private View viewRlyShare;

  private View viewRlyMoreapp;

  private View viewCslPersonCenter;

  /**
   * Searches the whole window through its decor view, so the content view must already be set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type. A layout missing any of these ids therefore fails here,
    // not later with a NullPointerException.
    target.mClOuter = Utils.findRequiredViewAsType(source, R.id.cl_outer, "field 'mClOuter'", ConstraintLayout.class);
    target.tv_setting_sex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tv_setting_sex'", TextView.class);
    target.tv_setting_age = Utils.findRequiredViewAsType(source, R.id.tv_setting_age, "field 'tv_setting_age'", TextView.class);
    target.tv_setting_weight = Utils.findRequiredViewAsType(source, R.id.tv_setting_weight, "field 'tv_setting_weight'", TextView.class);
    target.tv_setting_height = Utils.findRequiredViewAsType(source, R.id.tv_setting_height, "field 'tv_setting_height'", TextView.class);
    target.iv_setting_sex = Utils.findRequiredViewAsType(source, R.id.iv_setting_sex, "field 'iv_setting_sex'", ImageView.class);
    target.tv_remind_switch = Utils.findRequiredViewAsType(source, R.id.tv_remind_switch, "field 'tv_remind_switch'", TextView.class);
    // iv_banner_close serves both as the mBannerAdClose field and as a click target, so one lookup
    // feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'mBannerAdClose' and method 'onViewClicked'");
    target.mBannerAdClose = Utils.castView(view, R.id.iv_banner_close, "field 'mBannerAdClose'", ImageView.class);
    viewIvBannerClose = view;
    // This ButterKnife debouncing sits in front of onViewClicked and works separately from the
    // activity's own 1000 ms lastClickTime throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBannerAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_banner_flag, "field 'mBannerAdFlag'", ImageView.class);
    // The field is a plain View, so no cast is needed.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
    // This view and the eight after it are click-only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    viewRlAboutUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_remind, "method 'onViewClicked'");
    viewRlyRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    viewRlyLAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    viewRlyFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    viewRlyScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    viewRlyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "method 'onViewClicked'");
    viewRlyMoreapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_person_center, "method 'onViewClicked'");
    viewCslPersonCenter = view;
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
    // A local copy lets the activity's fields still be cleared after this.target is nulled.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClOuter = null;
    target.tv_setting_sex = null;
    target.tv_setting_age = null;
    target.tv_setting_weight = null;
    target.tv_setting_height = null;
    target.iv_setting_sex = null;
    target.tv_remind_switch = null;
    target.mBannerAdClose = null;
    target.mBannerAdFlag = null;
    target.mRedPointView = null;

    // Detaching listeners keeps the captured activity from staying reachable through its views,
    // and stops a late click from reaching an activity whose fields are already null.
    viewIvBannerClose.setOnClickListener(null);
    viewIvBannerClose = null;
    viewRlAboutUpdate.setOnClickListener(null);
    viewRlAboutUpdate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlyRemind.setOnClickListener(null);
    viewRlyRemind = null;
    viewRlyLAbout.setOnClickListener(null);
    viewRlyLAbout = null;
    viewRlyFeedback.setOnClickListener(null);
    viewRlyFeedback = null;
    viewRlyScore.setOnClickListener(null);
    viewRlyScore = null;
    viewRlyShare.setOnClickListener(null);
    viewRlyShare = null;
    viewRlyMoreapp.setOnClickListener(null);
    viewRlyMoreapp = null;
    viewCslPersonCenter.setOnClickListener(null);
    viewCslPersonCenter = null;
  }
}
