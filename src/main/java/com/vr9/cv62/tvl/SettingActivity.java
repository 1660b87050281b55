/*
 * Drives the settings screen: the stored user profile, reminder state, update checks, and links to
 * about, feedback, share, rating, more apps, reminders and the personal center.
 * SettingActivity_ViewBinding fills the annotated fields and routes taps to onViewClicked, which
 * picks the action by view id. initView runs a one-off update check, while onResume refreshes the
 * profile, red point and reminder text every time the screen comes back to the front. The
 * "isShowMoreApp" preference is read at start and written when the banner close icon is tapped, so
 * a dismissed banner stays hidden on later visits. One lastClickTime field throttles several
 * buttons together.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.SpUtil;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;

public class SettingActivity extends BaseActivity {

    /**
     * The profile text views and the sex icon are filled by initData from the first stored
     * UserInfo row.
     */
    @BindView(R.id.tv_setting_height)
    TextView tv_setting_height;
    @BindView(R.id.tv_setting_weight)
    TextView tv_setting_weight;
    @BindView(R.id.tv_setting_age)
    TextView tv_setting_age;
    @BindView(R.id.tv_setting_sex)
    TextView tv_setting_sex;
    @BindView(R.id.iv_setting_sex)
    ImageView iv_setting_sex;
    @BindView(R.id.tv_remind_switch)
    TextView tv_remind_switch;
    /**
     * hideMoreAppUI detaches the close icon and the flag from mClOuter, but these fields keep
     * pointing at the detached views.
     */
    @BindView(R.id.iv_banner_close)
    ImageView mBannerAdClose;
    @BindView(R.id.iv_banner_flag)
    ImageView mBannerAdFlag;
    @BindView(R.id.red_point_view)
    View mRedPointView;
    @BindView(R.id.cl_outer)
    ConstraintLayout mClOuter;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dispatchMoreAppsUI();
        // Startup check. A dialog appears only when an update exists and the remote parameter
        // "show_update_dialog" equals "on", which is also its default. A force-update type makes
        // the dialog compulsory.
        BFYMethod.getUpdateType(false, false, type -> {
            if (type != ShowUpdateType.ShowUpdateTypeNone) {
                if (BFYConfig.getOtherParamsForKey("show_update_dialog", "on").equals("on")) {
                    showUpdateDialog(type == ShowUpdateType.ShowUpdateTypeForceUpdate);
                }
            }
        });
    }

    /**
     * When compulsory, the close icon is hidden and a tap outside does not dismiss; the back key
     * never does. The update button always dismisses and then starts the update.
     */
    private void showUpdateDialog(boolean compulsory) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!compulsory)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    ImageView iv_data_error_close = layer.getView(R.id.iv_data_error_close);
                    iv_data_error_close.setVisibility(compulsory ? View.GONE : View.VISIBLE);
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss(R.id.btn_update, (layer, view) -> BFYMethod.updateApk(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showMoreAppUI() {
    }

    private void hideMoreAppUI() {
        // The icons are removed rather than hidden. Nothing is persisted here; the banner-close
        // click writes the preference itself.
        mClOuter.removeView(mBannerAdClose);
        mClOuter.removeView(mBannerAdFlag);
    }

    private void dispatchMoreAppsUI() {
        // A missing preference counts as true, so on a first launch the more-apps branch is taken.
        boolean isShowMoreApp = PreferenceUtil.getBoolean("isShowMoreApp", true);
        if (isShowMoreApp){
            showMoreAppUI();
        }else {
            hideMoreAppUI();
        }
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        // Returns early when the views are not bound, for example after unbind has nulled the
        // fields.
        if (iv_setting_sex == null || tv_setting_sex == null) {
            return;
        }
        // Only the first stored row is read. With no row, every text keeps its layout value. A sex
        // of 0 selects the male icon and label; any other value selects female.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            if (userInfo.getSex() == 0) {
                iv_setting_sex.setImageResource(R.mipmap.icon_man);
                tv_setting_sex.setText("男士");
            } else {
                iv_setting_sex.setImageResource(R.mipmap.icon_female);
                tv_setting_sex.setText("女士");
            }
            tv_setting_age.setText(String.valueOf(userInfo.getAge()));
            tv_setting_weight.setText(String.valueOf(userInfo.getWeight()));
            tv_setting_height.setText(String.valueOf(userInfo.getHeight()));
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Result code 66 is set before finish, so a caller that started this screen for a result
     * receives it. The back key and the back icon both go through here.
     */
    public void back() {
        setResult(66);
        finish();
    }

    /**
     * Refreshing here instead of in initView means values stored while another screen was on top
     * are shown when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        App.updatePrivacyPolicyUI(mRedPointView);
        // Any non-empty stored frequency counts as reminders switched on; null or empty counts as
        // off.
        if (!TextUtils.isEmpty(SpUtil.getFrequency())) {
            tv_remind_switch.setText("已开启");
        } else {
            tv_remind_switch.setText("未开启");
        }
    }

    /**
     * Shared throttle for about-update, more apps, feedback, about and share. Example: tap share
     * at 5000 ms, then about at 5600 ms; 5600 − 5000 = 600, which is less than 1000, so the second
     * tap returns doing nothing. Person center, back, remind, score and banner close are not
     * throttled.
     */
    private long lastClickTime = 0;

    @OnClick({R.id.rly_l_about, R.id.iv_banner_close, R.id.rly_score, R.id.rly_share, R.id.rly_feedback, R.id.rly_moreapp, R.id.iv_back, R.id.rly_remind, R.id.rl_about_update, R.id.csl_person_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_person_center:
                startActivity(new Intent(this, PersonCenterActivity.class));
                break;
            case R.id.rl_about_update:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                // A manual check ignores "show_update_dialog" and always opens a dismissible
                // dialog, even for a force-update type. When there is no update it shows a
                // latest-version toast instead.
                BFYMethod.getUpdateType(false, true,
                        type -> {
                            if (type == ShowUpdateType.ShowUpdateTypeNone) {
                                ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                            } else {
                                showUpdateDialog(false);
                            }
                        });
                break;
            case R.id.iv_banner_close:
                hideMoreAppUI();
                // Saving false makes dispatchMoreAppsUI take the hide branch on every later start.
                PreferenceUtil.put("isShowMoreApp", false);
                break;
            case R.id.iv_back:
                back();
                break;
            case R.id.rly_remind:
                // Does not launch the reminder screen when it is already the top activity, so
                // tapping while it opens does not stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) return;
                startActivity(new Intent(this, NewNoticeActivity.class));
                break;
            case R.id.rly_moreapp: //更多应用
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, UrlTypeMoreApp);
                break;
            case R.id.rly_feedback: //意见反馈
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, UrlTypeFeedBack);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(this);
                break;
            case R.id.rly_score:
                BFYMethod.score(this);
                break;
        }
    }
}
