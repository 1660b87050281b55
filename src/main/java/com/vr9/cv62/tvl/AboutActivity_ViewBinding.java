/*
 * Connects AboutActivity to its views. The constructor stores six display views in the activity's
 * fields and attaches a click listener to six rows, each of which forwards to onViewClicked.
 * unbind later releases all of it. Each lookup throws if the id is absent or the view has the
 * wrong type, and the quoted description names the field or method in that error.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can remove the listeners set here; these row views are not stored on the
   * activity.
   */
  private View ivAboutBackView;
  private View rlSettingScoreView;
  private View rlSettingInvitedView;
  private View rlAboutUpdateView;
  private View rlTestGoogleView;
  private View rlAboutNoticeView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
    target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
    target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    // Bound as a plain View with no type check, unlike the TextViews above.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
    ivAboutBackView = view;
    // All six rows call the same onViewClicked, which branches on the clicked view's id;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    rlAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    rlAboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent; the fields are then nulled so the activity
    // no longer holds these views.
    this.target = null;

    target.tv_about_version = null;
    target.tv_about_score_en = null;
    target.tv_about_invited_en = null;
    target.tv_update_en = null;
    target.tv_about_title_en = null;
    target.mRedPointView = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured.
    ivAboutBackView.setOnClickListener(null);
    ivAboutBackView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlAboutUpdateView.setOnClickListener(null);
    rlAboutUpdateView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
    rlAboutNoticeView.setOnClickListener(null);
    rlAboutNoticeView = null;
  }
}
