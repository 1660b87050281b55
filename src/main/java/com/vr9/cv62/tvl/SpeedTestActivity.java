/*
 * Activity whose layout holds three result sections (latency, download, upload), each with a
 * dashboard, needle image and value text, plus loading animations and Wi-Fi labels. initView is
 * empty, so every view keeps the state its layout gives it, and the fields are only assigned by
 * the binding. The back icon and the stop text both close the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.view.CircularLoadingBlue;
import com.vr9.cv62.tvl.view.CircularLoadingYellow;
import com.vr9.cv62.tvl.view.CircularZoomLoadingAnim;
import com.vr9.cv62.tvl.view.DashboardView;
import com.vr9.cv62.tvl.view.DashboardView2;
import com.vr9.cv62.tvl.view.DashboardViewBlue;

/**
 * Network speed-test screen. Nothing in the app starts it; it holds the views its binding fills
 * and closes on back or stop. No test is run.
 */
public class SpeedTestActivity extends BaseActivity {
    /**
     * One container per measured value: latency, download and upload.
     */
    @BindView(R.id.csl_network_latency)
    ConstraintLayout csl_network_latency;
    @BindView(R.id.csl_download_speed)
    ConstraintLayout csl_download_speed;
    @BindView(R.id.csl_upload_speed)
    ConstraintLayout csl_upload_speed;
    /**
     * Each section uses its own dashboard class, so these fields cannot be swapped for one another
     * without changing the layout types.
     */
    @BindView(R.id.mDashboardView)
    DashboardView2 mDashboardView;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.dashboard_download)
    DashboardView dashboard_download;
    @BindView(R.id.iv_point_download)
    ImageView iv_point_download;
    @BindView(R.id.dashboard_upload)
    DashboardViewBlue dashboard_upload;
    @BindView(R.id.iv_point_upload)
    ImageView iv_point_upload;
    @BindView(R.id.tv_stop_speed)
    TextView tv_stop_speed;
    @BindView(R.id.tv_network_latency)
    TextView tv_network_latency;
    @BindView(R.id.tv_download_speed)
    TextView tv_download_speed;
    @BindView(R.id.tv_upload_speed)
    TextView tv_upload_speed;
    /**
     * Animated loading views; nothing here starts or stops them.
     */
    @BindView(R.id.circularzoom)
    CircularZoomLoadingAnim circularzoom;
    @BindView(R.id.circular_yellow)
    CircularLoadingYellow circular_yellow;
    @BindView(R.id.circular_blue)
    CircularLoadingBlue circular_blue;
    @BindView(R.id.tv_check_network)
    TextView tv_check_network;
    @BindView(R.id.tv_show_speed)
    TextView tv_show_speed;
    @BindView(R.id.tv_wifi_name)
    TextView tv_wifi_name;
    @BindView(R.id.tv_wifi_speeding)
    TextView tv_wifi_speeding;
    /**
     * The field name differs from its id, banner_container, so the binding must use this name.
     */
    @BindView(R.id.banner_container)
    FrameLayout container;

    @Override
    protected int getLayout() {
        return R.layout.activity_speed_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.iv_back, R.id.tv_stop_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // The two cases fall through to the same finish() call.
            case R.id.tv_stop_speed:
                finish();
                break;
        }
    }
}
