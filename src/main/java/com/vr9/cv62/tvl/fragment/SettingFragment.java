/*
 * Drives a settings screen: once the layout is bound it fills a more-apps banner from cached or
 * freshly requested images, shows either a membership row or a free membership end date, and
 * removes the banner area if the user closed it earlier. Each resume re-reads the first stored
 * UserInfo row into the sex, age, weight and height views and refreshes the reminder label. All
 * clickable rows go to onViewClicked, which switches on the view id; four of its branches share
 * one lastClickTime, so a second tap within a second is dropped.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.CalorieMainActivity;
import com.vr9.cv62.tvl.NewNoticeActivity;
import com.vr9.cv62.tvl.PersonCenterActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.SpUtil;
import com.vr9.cv62.tvl.view.MoreAppViewHolder;

import java.util.ArrayList;

import org.litepal.LitePal;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.rly_moreapp)
    LinearLayout rly_moreapp;
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.tv_setting_sex)
    TextView tv_setting_sex;
    @BindView(R.id.tv_setting_age)
    TextView tv_setting_age;
    @BindView(R.id.tv_setting_weight)
    TextView tv_setting_weight;
    @BindView(R.id.tv_setting_height)
    TextView tv_setting_height;
    @BindView(R.id.iv_setting_sex)
    ImageView iv_setting_sex;
    @BindView(R.id.tv_remind_switch)
    TextView tv_remind_switch;
    @BindView(R.id.iv_banner_close)
    ImageView mBannerAdClose;
    @BindView(R.id.iv_banner_flag)
    ImageView mBannerAdFlag;
    @BindView(R.id.cl_outer)
    ConstraintLayout mClOuter;

    @BindView(R.id.red_point_view)
    View mRedPointView;
    /**
     * Time in ms of the last accepted tap on About, more apps, feedback or share; these branches
     * share it, so About at 5000 followed by share at 5600 gives 600 < 1000 and the share tap is
     * ignored.
     */
    private long lastClickTime = 0;
    @BindView(R.id.pro_desc_tv)
    TextView mProDescTv;

    /**
     * Builds the banner pages from the image list with a MoreAppViewHolder, then starts it; called
     * either directly with cached images or from the request callback.
     */
    private void setMoreApp(ArrayList<String> list) {
        MoreAppViewHolder holder = new MoreAppViewHolder();
        banner_more.setPages(list, holder).setBannerStyle(0).start();

    }

    /**
     * The null check covers calls made before the view is bound or after the bindings are cleared.
     */
    public void setProGone() {
        if (csl_setting_pro != null) {
            csl_setting_pro.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Cached images are used when present; otherwise the request callback fills the banner
        // later, so the banner may start after this method has returned.
        if (BFYConfig.getMoreAppPics() != null) {
            setMoreApp(BFYConfig.getMoreAppPics());
        } else {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean isJM, ArrayList<String> imgs) {
                    setMoreApp(imgs);
                }
            });
        }
        BFYMethod.setShowMoreApp(rly_moreapp);
        // 显示vip到期时间
        if (PreferenceUtil.getBoolean("isFreeVip", false)) {
            // A disabled row does not deliver its click, so the membership dialog cannot be opened
            // while the isFreeVip flag is set.
            csl_setting_pro.setEnabled(false);
            long endTime = PreferenceUtil.getLong("freeVipEndTime", -1L);
            String endTimeStr = String.valueOf(endTime);
            // The stored end time is split by digit position into a dotted string: digits 0–3, 4–5
            // and 6–7, so 12345678 becomes "1234.56.78"; the value needs at least eight digits.
            endTimeStr = endTimeStr.substring(0, 4) + "." + endTimeStr.substring(4, 6) + "." + endTimeStr.substring(6, 8);
            mProDescTv.setText("会员到期日为:" + endTimeStr);
        }

        // The membership row is hidden when isPro is set, when ad display is off, or when the
        // review flag is on; this runs after the free-membership text, so hiding wins over it.
        if (PreferenceUtil.getBoolean("isPro", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            setProGone();
        }
        dispatchMoreAppsUI();
    }

    /**
     * isShowMoreApp defaults to true and is set false only by the banner close button, so once
     * closed the banner is removed again on every later creation.
     */
    private void dispatchMoreAppsUI() {
        if (PreferenceUtil.getBoolean("isShowMoreApp", true)) {
            showMoreAppUI();
        } else {
            hideMoreAppUI();
        }
    }

    /**
     * Detaches the banner from its row and the close and flag icons from the outer layout, rather
     * than just hiding them.
     */
    private void hideMoreAppUI() {
        rly_moreapp.removeView(banner_more);
        mClOuter.removeView(mBannerAdClose);
        mClOuter.removeView(mBannerAdFlag);
    }

    /**
     * Empty, so the banner stays as laid out and started by setMoreApp.
     */
    private void showMoreAppUI() {
    }

    /**
     * Called from onResume, so changes made in other screens show when the user returns; exits
     * early if the views are unbound or no UserInfo row exists yet.
     */
    public void initData() {
        if (iv_setting_sex==null||tv_setting_sex==null){
            return;
        }
        UserInfo info = LitePal.findFirst(UserInfo.class);
        if (info == null) {
            return;
        }
        // Sex 0 picks the male icon and label; any other value picks the female ones.
        if (info.getSex()==0){
            iv_setting_sex.setImageResource(R.mipmap.icon_man);
            tv_setting_sex.setText("男士");
        }else{
            iv_setting_sex.setImageResource(R.mipmap.icon_female);
            tv_setting_sex.setText("女士");
        }
        tv_setting_age.setText(String.valueOf(info.getAge()));
        tv_setting_weight.setText(String.valueOf(info.getWeight()));
        tv_setting_height.setText(String.valueOf(info.getHeight()));
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // 小圆点
        App.updatePrivacyPolicyUI(mRedPointView);
        // The label reads on when SpUtil holds a non-empty frequency string; null and empty both
        // read off.
        if (!TextUtils.isEmpty(SpUtil.getFrequency())) {
            tv_remind_switch.setText("已开启");
        } else {
            tv_remind_switch.setText("未开启");
        }
    }

    @OnClick({R.id.csl_setting_pro, R.id.rly_l_about, R.id.rly_moreapp, R.id.rly_feedback,
            R.id.rly_score, R.id.rly_share, R.id.iv_banner_close, R.id.rly_remind ,R.id.csl_person_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_person_center:
                startActivity(new Intent(requireActivity(), PersonCenterActivity.class));
                break;
            case R.id.rly_remind:
                // Skips opening when the notice screen is already on top, so a repeat tap does not
                // stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), NewNoticeActivity.class));
                break;
            case R.id.rly_l_about:
                // Only an accepted tap updates lastClickTime, so fast repeated taps keep being
                // dropped until a full second has passed since the last one that went through.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The cast requires the host activity to extend BFYBaseActivity.
                BFYMethod.openUrl(((BFYBaseActivity) requireActivity()),
                        com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl(((BFYBaseActivity) requireActivity()),
                        com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_score:
                // Rating has no 1000 ms guard and does not touch lastClickTime.
                BFYMethod.score(requireActivity());
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                break;
            // Removes the banner now and persists the choice, so dispatchMoreAppsUI removes it on
            // later creations too.
            case R.id.iv_banner_close:
                hideMoreAppUI();
                PreferenceUtil.put("isShowMoreApp", false);
                break;
            // The cast requires the host activity to be CalorieMainActivity; as the last case it
            // needs no break.
            case R.id.csl_setting_pro:
                ((CalorieMainActivity)requireActivity()).showProDialog2();

        }
    }
}
