/*
 * Connects SpeedTestActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on the stop-speed text and the back icon to the activity's onViewClicked. The
 * constructor does every lookup and sets both listeners at once. unbind reverses that: it nulls
 * each bound field, detaches both listeners and drops the activity reference.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.CircularLoadingBlue;
import com.vr9.cv62.tvl.view.CircularLoadingYellow;
import com.vr9.cv62.tvl.view.CircularZoomLoadingAnim;
import com.vr9.cv62.tvl.view.DashboardView;
import com.vr9.cv62.tvl.view.DashboardView2;
import com.vr9.cv62.tvl.view.DashboardViewBlue;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SpeedTestActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener, because the activity has no
   * field for that view.
   */
  private View viewBack;

  /**
   * Same view as target.tv_stop_speed, kept so unbind can detach its listener after that field has
   * been nulled.
   */
  private View viewStopSpeed;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public SpeedTestActivity_ViewBinding(SpeedTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeedTestActivity_ViewBinding(final SpeedTestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another class,
    // so a layout without any of these views fails here and not later with a null field.
    target.csl_network_latency = Utils.findRequiredViewAsType(source, R.id.csl_network_latency, "field 'csl_network_latency'", ConstraintLayout.class);
    target.csl_download_speed = Utils.findRequiredViewAsType(source, R.id.csl_download_speed, "field 'csl_download_speed'", ConstraintLayout.class);
    target.csl_upload_speed = Utils.findRequiredViewAsType(source, R.id.csl_upload_speed, "field 'csl_upload_speed'", ConstraintLayout.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.mDashboardView, "field 'mDashboardView'", DashboardView2.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.dashboard_download = Utils.findRequiredViewAsType(source, R.id.dashboard_download, "field 'dashboard_download'", DashboardView.class);
    target.iv_point_download = Utils.findRequiredViewAsType(source, R.id.iv_point_download, "field 'iv_point_download'", ImageView.class);
    target.dashboard_upload = Utils.findRequiredViewAsType(source, R.id.dashboard_upload, "field 'dashboard_upload'", DashboardViewBlue.class);
    target.iv_point_upload = Utils.findRequiredViewAsType(source, R.id.iv_point_upload, "field 'iv_point_upload'", ImageView.class);
    // The stop view is looked up once and used both for the field and for the click listener; the
    // debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_stop_speed, "field 'tv_stop_speed' and method 'onViewClicked'");
    target.tv_stop_speed = Utils.castView(view, R.id.tv_stop_speed, "field 'tv_stop_speed'", TextView.class);
    viewStopSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_network_latency = Utils.findRequiredViewAsType(source, R.id.tv_network_latency, "field 'tv_network_latency'", TextView.class);
    target.tv_download_speed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tv_download_speed'", TextView.class);
    target.tv_upload_speed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tv_upload_speed'", TextView.class);
    target.circularzoom = Utils.findRequiredViewAsType(source, R.id.circularzoom, "field 'circularzoom'", CircularZoomLoadingAnim.class);
    target.circular_yellow = Utils.findRequiredViewAsType(source, R.id.circular_yellow, "field 'circular_yellow'", CircularLoadingYellow.class);
    target.circular_blue = Utils.findRequiredViewAsType(source, R.id.circular_blue, "field 'circular_blue'", CircularLoadingBlue.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    target.tv_show_speed = Utils.findRequiredViewAsType(source, R.id.tv_show_speed, "field 'tv_show_speed'", TextView.class);
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.tv_wifi_speeding = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speeding, "field 'tv_wifi_speeding'", TextView.class);
    // The field called container is bound to the banner_container id, not to an id named after the
    // field.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedTestActivity target = this.target;
    // A second call finds the null left by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a failure partway through still leaves this binding
    // marked as unbound.
    this.target = null;

    target.csl_network_latency = null;
    target.csl_download_speed = null;
    target.csl_upload_speed = null;
    target.mDashboardView = null;
    target.iv_point = null;
    target.dashboard_download = null;
    target.iv_point_download = null;
    target.dashboard_upload = null;
    target.iv_point_upload = null;
    target.tv_stop_speed = null;
    target.tv_network_latency = null;
    target.tv_download_speed = null;
    target.tv_upload_speed = null;
    target.circularzoom = null;
    target.circular_yellow = null;
    target.circular_blue = null;
    target.tv_check_network = null;
    target.tv_show_speed = null;
    target.tv_wifi_name = null;
    target.tv_wifi_speeding = null;
    target.container = null;

    // Listeners are removed through the kept references because the stop field on the activity is
    // already null and the back icon never had a field.
    viewStopSpeed.setOnClickListener(null);
    viewStopSpeed = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
