/*
 * Connects SettingFragment to its inflated layout: the constructor finds each required view by id,
 * assigns typed views to the fragment's fields, and attaches a debouncing click listener to nine
 * views that all forward to onViewClicked, where the id picks the action. The clickable views are
 * kept here so unbind can detach their listeners afterward. unbind nulls every field it set on the
 * fragment, which the fragment's null checks rely on, and can run only once per instance.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being filled; unbind sets it to null, which is how a second unbind is detected.
     */
    private SettingFragment target;
    /**
     * Clickable views kept so unbind can remove their listeners; remindView, aboutView,
     * feedbackView, scoreView, shareView and personCenterView have no fragment field, so these are
     * the only references held to them.
     */
    private View moreAppView, proView, bannerCloseView, remindView, aboutView, feedbackView,
            scoreView, shareView, personCenterView;

    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;
        target.mClOuter = Utils.findRequiredViewAsType(source, R.id.cl_outer, "field 'mClOuter'", ConstraintLayout.class);
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method for that error; castView then checks that the view is
        // a LinearLayout before it is assigned.
        View view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", LinearLayout.class);
        this.moreAppView = view;
        // DebouncingOnClickListener drops further clicks, on this or any other such listener,
        // until the main thread has run its queued re-enable; the clicked view is passed on, so
        // onViewClicked can switch on its id, and the fragment's own 1000 ms check is a longer
        // guard on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
        target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        this.proView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views get a field but no listener, since the fragment only sets their text, image
        // or content.
        target.mProDescTv = Utils.findRequiredViewAsType(source, R.id.pro_desc_tv, "field 'mProDescTv'", TextView.class);
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        target.tv_setting_sex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tv_setting_sex'", TextView.class);
        target.tv_setting_age = Utils.findRequiredViewAsType(source, R.id.tv_setting_age, "field 'tv_setting_age'", TextView.class);
        target.tv_setting_weight = Utils.findRequiredViewAsType(source, R.id.tv_setting_weight, "field 'tv_setting_weight'", TextView.class);
        target.tv_setting_height = Utils.findRequiredViewAsType(source, R.id.tv_setting_height, "field 'tv_setting_height'", TextView.class);
        target.iv_setting_sex = Utils.findRequiredViewAsType(source, R.id.iv_setting_sex, "field 'iv_setting_sex'", ImageView.class);
        target.tv_remind_switch = Utils.findRequiredViewAsType(source, R.id.tv_remind_switch, "field 'tv_remind_switch'", TextView.class);
        // The close icon both fills mBannerAdClose, which hideMoreAppUI removes from mClOuter, and
        // gets a listener that triggers that same removal.
        view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'mBannerAdClose' and method 'onViewClicked'");
        target.mBannerAdClose = Utils.castView(view, R.id.iv_banner_close, "field 'mBannerAdClose'", ImageView.class);
        this.bannerCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBannerAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_banner_flag, "field 'mBannerAdFlag'", ImageView.class);
        // Bound as a plain View because the fragment only passes it to App.updatePrivacyPolicyUI.
        target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
        // Bound by method only: no fragment field is assigned, and the view is kept here just to
        // clear its listener in unbind.
        view = Utils.findRequiredView(source, R.id.rly_remind, "method 'onViewClicked'");
        this.remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
        this.aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
        this.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
        this.scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csl_person_center, "method 'onViewClicked'");
        this.personCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the rest of the method clear the
        // fragment's fields while this binding already reads as cleared.
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments initData returns early and setProGone does nothing, so calls
        // after unbinding do not touch the detached views.
        target.mClOuter = null;
        target.rly_moreapp = null;
        target.csl_setting_pro = null;
        target.mProDescTv = null;
        target.banner_more = null;
        target.tv_setting_sex = null;
        target.tv_setting_age = null;
        target.tv_setting_weight = null;
        target.tv_setting_height = null;
        target.iv_setting_sex = null;
        target.tv_remind_switch = null;
        target.mBannerAdClose = null;
        target.mBannerAdFlag = null;
        target.mRedPointView = null;

        // Each listener is removed before the reference is dropped, so the detached views no
        // longer hold listeners that capture the fragment.
        this.moreAppView.setOnClickListener(null);
        this.moreAppView = null;
        this.proView.setOnClickListener(null);
        this.proView = null;
        this.bannerCloseView.setOnClickListener(null);
        this.bannerCloseView = null;
        this.remindView.setOnClickListener(null);
        this.remindView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        this.scoreView.setOnClickListener(null);
        this.scoreView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.personCenterView.setOnClickListener(null);
        this.personCenterView = null;
    }
}
