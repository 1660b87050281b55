/*
 * Hosts one settings view and, once the layout is bound, initializes it with a key, the launcher
 * icon, a background color resource, a text string and the build's relyVersion value.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.BuildConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class SettingFragment2 extends BaseFragment {

    @BindView(R.id.settingView)
    SettingsView settingView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_2;
    }

    @Override
    public void finishCreateView(Bundle state) {
        settingView.init("YOUR_APP_KEY",
                R.mipmap.ic_launcher_round, R.color.color_f6f6f6_100,
                "保活文案", BuildConfig.relyVersion);
    }
}
