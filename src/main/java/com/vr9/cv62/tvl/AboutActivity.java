/*
 * Runs the about screen, which shows the app name and a version line, plus rows that open the user
 * agreement, the privacy page, a contact screen, a notice screen or an update check. Clicks from
 * the bound views all reach onViewClicked, which switches on the view id. The navigation rows
 * share the buttonClick flag, which is set on the first tap and cleared in onResume. The update
 * row uses a one-second throttle on lastClickTime instead, and it shows the showUpdateDialog
 * dialog when the update check reports something other than "none".
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;

    @BindView(R.id.tv_about_score_en)
    TextView tv_about_score_en;

    @BindView(R.id.tv_about_invited_en)
    TextView tv_about_invited_en;

    @BindView(R.id.tv_update_en)
    TextView tv_update_en;

    @BindView(R.id.tv_about_title_en)
    TextView tv_about_title_en;

    /**
     * Time in milliseconds of the last accepted update-row click; starting at 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.red_point_view)
    View mRedPointView;
    /**
     * Set by the first tap on a guarded row so that later taps on any of these rows return early;
     * onResume clears it, so the rows respond again once this screen is back in front.
     */
    private boolean buttonClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    /**
     * Receives versionCode in initView and stays 0 if the package lookup fails.
     */
    private int mVersion = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        tv_about_title_en.setText(AppUtils.getAppName());

        // Looks up this app's own package; on NameNotFoundException the stack trace is printed and
        // mVersion keeps 0.
        try {
            mVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Produces text of the form "<version label> <versionName> / <rely version>", where the
        // last part is what BFYMethod.getRelyVersion returns for BuildConfig.relyVersion.
        tv_about_version.setText(String.format("%s %s / %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(BuildConfig.relyVersion)));
    }

    /**
     * Shows a centered dialog that fades in and out over 1000 ms. Touching outside dismisses it,
     * but Back does not. With hideClose set, the close icon is gone, so only an outside touch or
     * btn_update closes it. Tapping btn_update dismisses the dialog and calls BFYMethod.updateApk.
     */
    private void showUpdateDialog(boolean hideClose) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(true)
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
                .bindData((dataBinder) -> {
                    dataBinder.getView(R.id.iv_data_error_close).setVisibility(hideClose ? View.GONE : View.VISIBLE);
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss(R.id.btn_update, ((layer, v) -> {
                    BFYMethod.updateApk(AboutActivity.this);

                }))
                .show();
    }


    private void initTitle() {
        // Switches the status bar to dark icons through the immersion bar inherited from
        // BaseActivity.
        mImmersionBar.statusBarDarkFont(true, 0).init();
    }


    @OnClick({R.id.iv_about_back, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_about_update, R.id.rl_about_notice, R.id.rl_test_google})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_setting_invited:
                if (buttonClick) return;
                buttonClick = true;
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_setting_score:
                if (buttonClick) return;
                buttonClick = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;

            case R.id.rl_about_update:
                // One-second throttle: with lastClickTime at 5000, a click at 5600 returns (600 <
                // 1000), while one at 6100 passes and records 6100.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // The result arrives in the callback: ShowUpdateTypeNone shows a latest-version
                // toast, and any other type opens the dialog with its close icon visible.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == Enum.ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {

                        showUpdateDialog(false);
                    }

                });

                break;
            case R.id.rl_about_notice:
                if (buttonClick) return;
                buttonClick = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            case R.id.rl_test_google:
                if (buttonClick) return;
                buttonClick = true;
                onClickPrivacyInternal();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the guarded rows each time the screen comes to the foreground, including its
        // first display.
        buttonClick = false;
    }

    /**
     * Before opening the privacy page, records a newer remote policy version. For example, a
     * stored 2 and a remote "3" store 3 and refresh mRedPointView through
     * App.updatePrivacyPolicyUI; the next call compares 3 with 3 and skips that step. Missing
     * values default to 0, and a non-numeric remote value makes parseInt throw
     * NumberFormatException before the page opens.
     */
    private void onClickPrivacyInternal() {
        int localPrivacyPolicyVersion = PreferenceUtil.getInt("localPrivacyPolicy", 0);
        int privacyPolicy = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        if (localPrivacyPolicyVersion < privacyPolicy) {
            PreferenceUtil.put("localPrivacyPolicy", privacyPolicy);
            App.updatePrivacyPolicyUI(mRedPointView);
        }
        BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
    }

}
