/*
 * Shows a splash ad in the shared splash layout and finishes when the ad's callback fires; if App
 * has not finished initialising, it finishes at once instead.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.AdConfig;
import com.vr9.cv62.tvl.utils.AdUtil;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout container;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!App.getInstance().isInit) {
            finish();
            return;
        }
        loadSplashAd();
    }

    private void loadSplashAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passing true selects the splash-only mode whatever the user's VIP state.
                AdUtil.showSplashAd(SplashAdActivity.this, container, true, new AdConfig.SplashCallBack() {
                    @Override
                    public void skipNextPager() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void onBackPressed() {

    }
}
