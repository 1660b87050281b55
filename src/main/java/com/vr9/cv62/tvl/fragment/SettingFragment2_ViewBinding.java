/*
 * Connects SettingFragment2 to its layout: the constructor looks up the required settingView by id
 * and assigns it to the fragment's field, and unbind clears that field and the stored target,
 * throwing if called a second time.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;

public class SettingFragment2_ViewBinding implements Unbinder {
    private SettingFragment2 target;

    public SettingFragment2_ViewBinding(SettingFragment2 target, View source) {
        this.target = target;

        target.settingView = Utils.findRequiredViewAsType(source, R.id.settingView, "field 'settingView'", SettingsView.class);
    }

    @Override
    public void unbind() {
        SettingFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingView = null;
    }
}
