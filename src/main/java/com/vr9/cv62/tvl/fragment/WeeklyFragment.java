/*
 * Shows the user's weight, BMI and body-fat figures for the current day, and draws three line
 * charts of those values across every stored nutrition record. finishCreateView sets the date to
 * today, uses stored preferences and ad flags to decide whether the membership, banner and
 * ad-locked panels show, and then calls initData. initData reads the first UserInfo and the
 * records, fills the summary texts, and places the band indicators through initBMILevel and
 * initFatRateLevel. It then hands the date-sorted records to the three chart builders, and each
 * builder calls its matching data setter. Clicks go to dialogs and reward ads on
 * CalorieMainActivity, and onResume re-applies the membership visibility each time the fragment
 * returns.
 */
package com.vr9.cv62.tvl.fragment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.vr9.cv62.tvl.CalorieMainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.utils.SpUtil;
import com.vr9.cv62.tvl.view.CircularProgressView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class WeeklyFragment extends BaseFragment {


    /**
     * Ring showing percent progress toward the target weight. initData sets its value and hides it
     * with INVISIBLE, which keeps its space, when the user's target is 1.
     */
    @BindView(R.id.cp_view)
    CircularProgressView cp_view;
    @BindView(R.id.iv_bg_weight)
    ImageView iv_bg_weight;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_target_weight)
    TextView tv_target_weight;
    @BindView(R.id.tv_target_target)
    TextView tv_target_target;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.chart_bmi)
    LineChart chart_bmi;
    @BindView(R.id.lnState)
    LinearLayout lnState;
    @BindView(R.id.tvSlow)
    TextView tvSlow;
    @BindView(R.id.tvNormal)
    TextView tvNormal;
    @BindView(R.id.tvOver)
    TextView tvOver;
    @BindView(R.id.tvFast)
    TextView tvFast;
    @BindView(R.id.ivIndicator)
    ImageView ivIndicator;
    @BindView(R.id.tv_mbi)
    TextView tv_mbi;
    @BindView(R.id.tv_mbi_tip)
    TextView tv_mbi_tip;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.pro_desc_tv)
    TextView mProDescTv;
    /**
     * Holds the banner ad that finishCreateView loads. Its parent csl_banner decides whether the
     * area is visible at all.
     */
    @BindView(R.id.banner_container)
    FrameLayout container;
    @BindView(R.id.get_thirty_day_vip_internal)
    ConstraintLayout mGetFreeVipInternal;
    /**
     * Reset to false on every onResume.
     */
    private boolean isButtonClick = false;

    /**
     * Sends every bound click to CalorieMainActivity, so the casts assume the fragment sits in
     * that activity. Only the free-VIP case checks getActivity for null. The other cases use
     * requireActivity, which throws when the fragment is detached.
     */
    @OnClick({R.id.tv_weight_record, R.id.get_thirty_day_vip_internal, R.id.csl_setting_pro, R.id.iv_bmi_doubt,
            R.id.csl_ad_bmi, R.id.iv_fate_rate_doubt, R.id.csl_ad_fat_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_thirty_day_vip_internal:
                if (getActivity() != null) {
                    ((CalorieMainActivity) getActivity()).showVideoAdTipDialog();
                }
                break;
            case R.id.tv_weight_record:
                ((CalorieMainActivity) requireActivity()).showChangeWeightDialog(selectDate, 1);
                break;
            case R.id.csl_setting_pro:
                ((CalorieMainActivity) requireActivity()).showProDialog2();
                break;
            case R.id.iv_bmi_doubt:
                ((CalorieMainActivity) requireActivity()).showNutritionDetailDialog(3);
                break;
            case R.id.iv_fate_rate_doubt:
                ((CalorieMainActivity) requireActivity()).showNutritionDetailDialog(4);
                break;
            case R.id.csl_ad_bmi:
                // The callback given to the reward ad stores today's date string under BMITime and
                // swaps the ad cover for the BMI data row. The value therefore shows at once,
                // without another initData call.
                CommonUtil.mobclickAnalytics(requireActivity(), "021_1.0.0_ad10");
                ((CalorieMainActivity) requireActivity()).showRewardVideoAd("广告后即可解锁为期1天的BMI指数",
                        () -> {
                    CommonUtil.mobclickAnalytics(requireActivity(), "023_1.0.0_ad12");
                    PreferenceUtil.put("BMITime", CommonUtil.getDateToString(System.currentTimeMillis()));
                    ll_bmi_data.setVisibility(View.VISIBLE);
                    csl_ad_bmi.setVisibility(View.GONE);
                }, 3);
                break;
            case R.id.csl_ad_fat_rate:
                // Same flow as the BMI lock, keyed on fatRateTime and working on the body-fat
                // views.
                CommonUtil.mobclickAnalytics(requireActivity(), "024_1.0.0_ad13");
                ((CalorieMainActivity) requireActivity()).showRewardVideoAd("广告后即可解锁为期1天的体脂率",
                        () -> {
                    CommonUtil.mobclickAnalytics(requireActivity(), "026_1.0.0_ad15");
                    PreferenceUtil.put("fatRateTime", CommonUtil.getDateToString(System.currentTimeMillis()));
                    ll_fat_rate_data.setVisibility(View.VISIBLE);
                    csl_ad_fat_rate.setVisibility(View.GONE);
                }, 4);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly;
    }

    /**
     * Day whose record fills the summary. It stays empty until finishCreateView sets it to today's
     * date string, and the weight-record dialog receives the same value.
     */
    private String selectDate = "";
    @BindView(R.id.chart_fat_rate)
    LineChart chart_fat_rate;
    @BindView(R.id.ivIndicator_fat)
    ImageView ivIndicator_fat;
    @BindView(R.id.lnState_fat)
    LinearLayout lnState_fat;
    @BindView(R.id.tvSlow_fat)
    TextView tvSlow_fat;
    @BindView(R.id.tvNormal_fat)
    TextView tvNormal_fat;
    @BindView(R.id.tvOver_fat)
    TextView tvOver_fat;
    @BindView(R.id.tvFast_fat)
    TextView tvFast_fat;
    @BindView(R.id.tv_fat_rate_tip)
    TextView tv_fat_rate_tip;
    @BindView(R.id.tv_fat_rate)
    TextView tv_fat_rate;
    @BindView(R.id.csl_ad_bmi)
    ConstraintLayout csl_ad_bmi;
    @BindView(R.id.ll_bmi_data)
    LinearLayout ll_bmi_data;
    @BindView(R.id.csl_ad_fat_rate)
    ConstraintLayout csl_ad_fat_rate;
    @BindView(R.id.ll_fat_rate_data)
    LinearLayout ll_fat_rate_data;
    @BindView(R.id.csl_banner)
    RelativeLayout csl_banner;
    /**
     * Runs once the view exists. It fills the price text, fixes selectDate to today, shows any
     * free-membership end date, picks which paid or ad-gated panels show, and only then calls
     * initData, which reads selectDate.
     */
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The remote parameter falls back to 199 when it is absent.
        String originalPrice = BFYConfig.getOtherParamsForKey("original_price", "199");
        mOriginalPrice.setText("原价" + originalPrice + "元/年");
        selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
        if (PreferenceUtil.getBoolean("isFreeVip", false)) {
            csl_setting_pro.setEnabled(false);
            // The end time is stored as a long whose first four digits are the year, the next two
            // the month and the rest the day, and the substrings rebuild it as year.month.day. The
            // purchase panel is disabled so it gives no clicks while free membership is active.
            String freeVipEndTime = String.valueOf(PreferenceUtil.getLong("freeVipEndTime", -1L));
            String year = freeVipEndTime.substring(0, 4);
            String month = freeVipEndTime.substring(4, 6);
            String day = freeVipEndTime.substring(6);
            String time = year + "." + month + "." + day;
            mProDescTv.setText("会员到期日为:" + time);
        }
        // The ad-related panels are set up here only for a user who is neither pro nor on free
        // membership, while ads are on and the app is not in review. Every other case hides them
        // through setProGone.
        if (!PreferenceUtil.getBoolean("isPro", false) && BFYMethod.isShowAdState() && !PreferenceUtil.getBoolean("isFreeVip", false) && !BFYMethod.isReviewState()) {
            if (BFYMethod.isShowAdState()) {
                csl_banner.setVisibility(View.VISIBLE);
                BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
            } else {
                csl_banner.setVisibility(View.GONE);
            }
            // The BMI data row is revealed only when BMI is free or ads are off. Otherwise the ad
            // cover stays as the layout leaves it.
            if (!CommonUtil.isBMIFree() && BFYMethod.isShowAdState()) {
            } else {
                ll_bmi_data.setVisibility(View.VISIBLE);
                csl_ad_bmi.setVisibility(View.GONE);
            }
            // The body-fat row follows the same rule, using its own free check.
            if (CommonUtil.isFatRateFree() || !BFYMethod.isShowAdState()) {
                ll_fat_rate_data.setVisibility(View.VISIBLE);
                csl_ad_fat_rate.setVisibility(View.GONE);
            }
        } else {
            setProGone();
        }
        initData();
    }

    @BindView(R.id.tv_original_price3)
    TextView mOriginalPrice;

    /**
     * Hides the membership, free-VIP and banner areas and reveals both data rows in place of their
     * ad covers. It does nothing while csl_setting_pro is null, which covers calls made before the
     * views are bound. Both finishCreateView and onResume call it.
     */
    public void setProGone() {
        if (csl_setting_pro != null) {
            mGetFreeVipInternal.setVisibility(View.GONE);
            csl_banner.setVisibility(View.GONE);
            csl_setting_pro.setVisibility(View.GONE);
            ll_fat_rate_data.setVisibility(View.VISIBLE);
            csl_ad_fat_rate.setVisibility(View.GONE);
            ll_bmi_data.setVisibility(View.VISIBLE);
            csl_ad_bmi.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds everything shown from the database and may run more than once. It returns early if
     * any chart is not bound. The summary block needs both a UserInfo and a record for selectDate,
     * while the charts are rebuilt from all records either way.
     */
    public void initData() {
        if (chart_bmi == null) return;
        if (chart_fat_rate == null) return;
        if (chart == null) return;
        // The maxima are fields, so they are reset here. Without this, a second run would keep a
        // larger value left over from data that has since changed.
        maxWeight = 0;
        maxBMI = 0;
        maxFatRate = 0;
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        List<NutritionInfo> list = LitepalUtil.getDayOfNutrition(selectDate);
        if (userInfo != null && list.size() != 0) {
            // Only the first record of the day feeds the summary.
            NutritionInfo nutritionInfo = list.get(0);
            float BMI = getBMI(nutritionInfo, userInfo);
            float fatRate = getFatRate(BMI, userInfo);
            tv_mbi.setText(String.valueOf(decimalFloat(BMI)));
            tv_fat_rate.setText(String.valueOf(decimalFloat(fatRate)));
            tv_target_weight.setText("目标" + String.valueOf(userInfo.getTargetWeight()));
            tv_weight.setText(String.valueOf(userInfo.getWeight()));
            // BMI up to 18.8 is band 0, up to 24 band 1, up to 30 band 2, and up to 40 band 3. A
            // BMI of 0 or less, or above 40, places no indicator and leaves the old tip text in
            // place. For example, 22.9 falls in band 1.
            if (BMI > 0 && BMI <= 18.8) {
                initBMILevel(decimalFloat(BMI), 0);
            } else if (BMI <= 24) {
                initBMILevel(decimalFloat(BMI), 1);
            } else if (BMI <= 30) {
                initBMILevel(decimalFloat(BMI), 2);
            } else if (BMI <= 40) {
                initBMILevel(decimalFloat(BMI), 3);
            }

            // Body-fat values up to 20, 34, 39 and 45 map to bands 0 to 3. A value of 0 or less,
            // or above 45, marks no band.
            if (fatRate > 0 && fatRate <= 20) {
                initFatRateLevel(decimalFloat(fatRate), 0);
            } else if (fatRate <= 34) {
                initFatRateLevel(decimalFloat(fatRate), 1);
            } else if (fatRate <= 39) {
                initFatRateLevel(decimalFloat(fatRate), 2);
            } else if (fatRate <= 45) {
                initFatRateLevel(decimalFloat(fatRate), 3);
            }
            // Target 1 hides the goal texts and the progress ring and shows a plain background
            // image instead. Any other target shows them and fills them below.
            if (userInfo.getTarget() == 1) {
                tv_target_weight.setVisibility(View.GONE);
                tv_target.setVisibility(View.GONE);
                tv_target_target.setVisibility(View.GONE);
                cp_view.setVisibility(View.INVISIBLE);
                iv_bg_weight.setVisibility(View.VISIBLE);
            } else {
                tv_target_weight.setVisibility(View.VISIBLE);
                tv_target.setVisibility(View.VISIBLE);
                tv_target_target.setVisibility(View.VISIBLE);
                cp_view.setVisibility(View.VISIBLE);
                iv_bg_weight.setVisibility(View.GONE);
                // The change is measured from the initial weight. It is shown as a gain when zero
                // or positive, and otherwise as the amount lost.
                if (nutritionInfo.getCurrentWeight() - userInfo.getInitialWeight() >= 0) {
                    tv_target_target.setText("已增加" + decimalFloat(nutritionInfo.getCurrentWeight() - userInfo.getInitialWeight()));
                } else {
                    tv_target_target.setText("已减去" + decimalFloat(userInfo.getInitialWeight() - nutritionInfo.getCurrentWeight()));
                }
                if (userInfo.getWeeklyType() == 1) {
                    // Weekly type 1 counts progress as weight lost over weight to lose, in
                    // percent. For example, initial 80, target 70 and current 75 give 100 * 5 / 10
                    // = 50. Weekly target 0, 1 or 2 picks the 0.25, 0.5 or 1.0 kg plan text, and
                    // any other value leaves the text unchanged.
                    cp_view.setProgress((int) (100 * (userInfo.getInitialWeight() - nutritionInfo.getCurrentWeight()) / (userInfo.getInitialWeight() - userInfo.getTargetWeight())));
                    if (userInfo.getWeeklyTarget() == 0) {
                        tv_target.setText("计划每周减重0.25公斤");
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        tv_target.setText("计划每周减重0.5公斤");
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        tv_target.setText("计划每周减重1.0公斤");
                    }
                } else if (userInfo.getWeeklyType() == 2) {
                    // Weekly type 2 does the same for gaining. For example, initial 60, target 66
                    // and current 63 give 100 * 3 / 6 = 50. Any other weekly type hides the plan
                    // text.
                    cp_view.setProgress((int) (100 * (nutritionInfo.getCurrentWeight() - userInfo.getInitialWeight()) / (userInfo.getTargetWeight() - userInfo.getInitialWeight())));
                    if (userInfo.getWeeklyTarget() == 0) {
                        tv_target.setText("计划每周增重0.25公斤");
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        tv_target.setText("计划每周增重0.5公斤");
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        tv_target.setText("计划每周增重1.0公斤");
                    }
                } else {
                    tv_target.setVisibility(View.GONE);
                }

            }
        }
        // All records are sorted by their parsed time, oldest first. Each chart's x index is
        // therefore the record's place in time, and the x labels and entries rely on this order.
        List<NutritionInfo> nutritionInfoList = LitePal.findAll(NutritionInfo.class);
        if (nutritionInfoList.size() != 0) {
            Collections.sort(nutritionInfoList, (o1, o2) -> {
                Date date1 = CommonUtil.stringToDate(o1.getTime());
                Date date2 = CommonUtil.stringToDate(o2.getTime());
                return date1.compareTo(date2);
            });
        }
        // One pass finds the largest weight, BMI and body-fat value across the records. BMI and
        // body fat use the same formulas as the summary.
        for (int i = 0; i < nutritionInfoList.size(); i++) {
            if (nutritionInfoList.get(i).getCurrentWeight() > maxWeight) {
                maxWeight = nutritionInfoList.get(i).getCurrentWeight();
            }
            if (getBMI(nutritionInfoList.get(i), userInfo) > maxBMI) {
                maxBMI = getBMI(nutritionInfoList.get(i), userInfo);
            }
            if (getFatRate(getBMI(nutritionInfoList.get(i), userInfo), userInfo) > maxFatRate) {
                maxFatRate = getFatRate(getBMI(nutritionInfoList.get(i), userInfo), userInfo);
            }
        }
        // Each y axis runs from 0 to its maximum plus headroom: 10 for weight, and 5 for BMI and
        // body fat. For example, a heaviest record of 82.4 gives a top of 92.4.
        initWeightLineChart(maxWeight + 10, nutritionInfoList);
        initBMILineChart(maxBMI + 5, nutritionInfoList);
        initFatLineChart(maxFatRate + 5, nutritionInfoList);
    }


    /**
     * Divides weight by the square of height in metres, reading height in centimetres, and rounds
     * to one decimal with decimalFloat. For example, 70 kg and 175 cm give 70 / 3.0625 = 22.857,
     * returned as 22.9.
     */
    private float getBMI(NutritionInfo nutritionInfo, UserInfo userInfo) {
        return decimalFloat(nutritionInfo.getCurrentWeight() / (userInfo.getHeight() / 100f * (userInfo.getHeight() / 100f)));
    }

    /**
     * Estimates body fat as 1.2 * BMI + 0.23 * age - 5.4, less a further 10.8 when sex is 0. The
     * int cast drops the fraction, so the result is always a whole number. For example, BMI 22.9
     * and age 30 give 28.98, returned as 28, or 18 when sex is 0.
     */
    private float getFatRate(float BMI, UserInfo userInfo) {
        int fatRate = 0;
        if (userInfo.getSex() == 0) {
            fatRate = (int) (1.2 * BMI + 0.23 * userInfo.getAge() - 5.4 - 10.8);
        } else {
            fatRate = (int) (1.2 * BMI + 0.23 * userInfo.getAge() - 5.4);
        }
        return decimalFloat(fatRate);
    }

    /**
     * Colours the chosen band label, sets the tip text and indicator image, and slides the
     * indicator along the four-part bar through its start margin. The margin is the start of the
     * band, plus the value's share of that band's range, plus a 10 dp offset.
     */
    private void initBMILevel(float BMI, int type) {
        // Posting runs the body later on the UI thread, after the bar has been laid out. getWidth
        // then returns the bar's real size rather than 0.
        lnState.post(() -> {
            int width = lnState.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();
            float itemWidth = width / 4f;
            // Placement uses the band ranges 0–18.5, 18.5–24, 24–30 and 30–40. For example, width
            // 400 gives a quarter of 100, and BMI 22.9 in band 1 gives normalDist = 100 * 4.4 /
            // 5.5 = 80, so the margin is 180 px plus 10 dp. Only the chosen band's distance is
            // used.
            int slowDist = (int) (itemWidth * (BMI / 18.5f)) + SizeUtils.dp2px(10);
            int normalDist = (int) (itemWidth * ((BMI - 18.5) / 5.5));
            int overDist = (int) (itemWidth * ((BMI - 24) / 6f));
            int fastDist = (int) (itemWidth * ((BMI - 30) / 10f));
            // Every band label goes back to the layout's white, so only the matching one is
            // recoloured below, even when an earlier call marked another band.
            tvSlow.setTextColor(Color.WHITE);
            tvNormal.setTextColor(Color.WHITE);
            tvOver.setTextColor(Color.WHITE);
            tvFast.setTextColor(Color.WHITE);
            switch (type) {
                case 0:
                    tvSlow.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + BMI + "，属于偏瘦范围");
                    ivIndicator.setImageResource(R.mipmap.ic_purple_indicator);
                    layoutParams.setMarginStart(slowDist);
                    break;
                case 1:
                    tvNormal.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + BMI + "，属于健康范围");
                    ivIndicator.setImageResource(R.mipmap.ic_blue_indicator);
                    layoutParams.setMarginStart((int) itemWidth + normalDist + SizeUtils.dp2px(10));
                    break;
                case 2:
                    tvOver.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + BMI + "，属于偏胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_yellow_indicator);
                    layoutParams.setMarginStart((int) (itemWidth * 2) + overDist + SizeUtils.dp2px(10));
                    break;
                case 3:
                    tvFast.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + BMI + "，属于胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_red_indicator);
                    layoutParams.setMarginStart((int) (itemWidth * 3) + fastDist + SizeUtils.dp2px(10));
                    break;
            }
            // Setting the params back makes the view lay out again with the new margin.
            ivIndicator.setLayoutParams(layoutParams);
        });
    }

    /**
     * Does for the body-fat bar what initBMILevel does for the BMI bar, using its own views. It
     * likewise waits for layout through post.
     */
    private void initFatRateLevel(float fatRate, int type) {
        lnState_fat.post(() -> {
            int width = lnState_fat.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIndicator_fat.getLayoutParams();
            float itemWidth = width / 4f;
            // This uses the same four-band layout as initBMILevel, but with body-fat band edges
            // 20, 34, 39 and 45. For example, with width 400, a rate of 27 in band 1 gives
            // 100 * (7 / 14) = 50.
            int slowDist = (int) (itemWidth * (fatRate / 20.0)) + SizeUtils.dp2px(10);
            int normalDist = (int) (itemWidth * ((fatRate - 20.0) / 14.0));
            int overDist = (int) (itemWidth * ((fatRate - 34.0) / 5.0));
            int fastDist = (int) (itemWidth * ((fatRate - 39.0) / 6.0));
            tvSlow_fat.setTextColor(Color.WHITE);
            tvNormal_fat.setTextColor(Color.WHITE);
            tvOver_fat.setTextColor(Color.WHITE);
            tvFast_fat.setTextColor(Color.WHITE);
            switch (type) {
                case 0:
                    tvSlow_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于偏瘦范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_purple_indicator);
                    layoutParams.setMarginStart(slowDist);
                    break;
                case 1:
                    tvNormal_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于正常范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_blue_indicator);
                    layoutParams.setMarginStart((int) itemWidth + normalDist + SizeUtils.dp2px(10));
                    break;
                case 2:
                    tvOver_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于偏胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_yellow_indicator);
                    layoutParams.setMarginStart((int) (itemWidth * 2) + overDist + SizeUtils.dp2px(10));
                    break;
                case 3:
                    tvFast_fat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_red_indicator);
                    layoutParams.setMarginStart((int) (itemWidth * 3) + fastDist + SizeUtils.dp2px(10));
                    break;
            }
            ivIndicator_fat.setLayoutParams(layoutParams);
        });
    }

    /**
     * Rounds to one decimal place, with halves going up, through BigDecimal. The BigDecimal is
     * built from the float's exact binary value, so a float stored just below a .x5 boundary
     * rounds down. For example, 22.857 becomes 22.9.
     */
    private float decimalFloat(float data) {
        return new BigDecimal(data).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Sets up the body-fat chart to allow dragging but no zoom. It puts day numbers on a bottom x
     * axis, runs the left y axis from 0 to the given maximum with a dashed line at that top, then
     * fills the data through setFatData and redraws.
     */
    private void initFatLineChart(float maxFatRate, List<NutritionInfo> list) {
        chart_fat_rate.setBackgroundColor(Color.WHITE);
        chart_fat_rate.getDescription().setEnabled(false);
        chart_fat_rate.setTouchEnabled(true);
        chart_fat_rate.setDrawGridBackground(false);
        chart_fat_rate.setDragEnabled(true);
        chart_fat_rate.setScaleEnabled(false);
        chart_fat_rate.setPinchZoom(false);
        XAxis xAxis = chart_fat_rate.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        // With one record, the x axis is labelled around it: position -1 shows the record's day
        // minus one, position 0 the day, and any other position the day plus one. The day is the
        // third dash-separated part of the record's time, so a day part of 7 gives 6, 7 and 8.
        if (list.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int position = (int) value;
                    int day = Integer.valueOf(list.get(0).getTime().split("-")[2]);
                    switch (position) {
                        case -1:
                            day = day - 1;
                            return String.valueOf(day);
                        case 0:
                            return String.valueOf(day);
                        default:
                            day = day + 1;
                            return String.valueOf(day);
                    }
                }
            });
        } else {
            // With several records, each x value is an index into the sorted list, so the label is
            // that record's day part.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int position = (int) value;
                    int day = Integer.valueOf(list.get(position).getTime().split("-")[2]);
                    return String.valueOf(day);
                }
            });
        }
        YAxis leftAxis = chart_fat_rate.getAxisLeft();
        YAxis rightAxis = chart_fat_rate.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Fixed bounds stop the axis from rescaling to fit the data.
        leftAxis.setAxisMaximum(maxFatRate);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine indexLine = new LimitLine(9f, "Index 10");
        indexLine.setLineWidth(3f);
        indexLine.enableDashedLine(10f, 10f, 0f);
        indexLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        indexLine.setTextSize(10f);
        LimitLine topLine = new LimitLine(maxFatRate, "");
        topLine.setLineWidth(2f);
        topLine.setLineColor(getResources().getColor(R.color.color_EC7562_20));
        topLine.enableDashedLine(10f, 10f, 0f);
        topLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        topLine.setTextSize(10f);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        // Old limit lines are cleared first because initData may run several times, and each run
        // would otherwise add another top line.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(topLine);
        // The data is set before invalidate so that the redraw uses the new entries.
        setFatData(list);
        chart_fat_rate.invalidate();
        Legend legend = chart_fat_rate.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Same setup as the body-fat chart, applied to chart_bmi, with a yellow top line and data from
     * setBMIData.
     */
    private void initBMILineChart(float maxBMI, List<NutritionInfo> list) {
        chart_bmi.setBackgroundColor(Color.WHITE);
        chart_bmi.getDescription().setEnabled(false);
        chart_bmi.setTouchEnabled(true);
        chart_bmi.setDrawGridBackground(false);
        chart_bmi.setDragEnabled(true);
        chart_bmi.setScaleEnabled(false);
        chart_bmi.setPinchZoom(false);
        XAxis xAxis = chart_bmi.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        if (list.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int position = (int) value;
                    int day = Integer.valueOf(list.get(0).getTime().split("-")[2]);
                    switch (position) {
                        case -1:
                            day = day - 1;
                            return String.valueOf(day);
                        case 0:
                            return String.valueOf(day);
                        default:
                            day = day + 1;
                            return String.valueOf(day);
                    }
                }
            });
        } else {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int position = (int) value;
                    int day = Integer.valueOf(list.get(position).getTime().split("-")[2]);
                    return String.valueOf(day);
                }
            });
        }
        YAxis leftAxis = chart_bmi.getAxisLeft();
        YAxis rightAxis = chart_bmi.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(maxBMI);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine indexLine = new LimitLine(9f, "Index 10");
        indexLine.setLineWidth(3f);
        indexLine.enableDashedLine(10f, 10f, 0f);
        indexLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        indexLine.setTextSize(10f);
        LimitLine topLine = new LimitLine(maxBMI, "");
        topLine.setLineWidth(2f);
        topLine.setLineColor(getResources().getColor(R.color.color_FFD800_20));
        topLine.enableDashedLine(10f, 10f, 0f);
        topLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        topLine.setTextSize(10f);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(topLine);
        setBMIData(list);
        chart_bmi.invalidate();
        Legend legend = chart_bmi.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Largest weight, BMI and body-fat value over all records, set by initData before the charts
     * are built. The chart builders receive them with headroom added.
     */
    private float maxWeight = 0;
    private float maxBMI = 0;
    private float maxFatRate = 0;

    /**
     * Same setup again for the weight chart. It adds a y granularity of 1 so axis labels step in
     * whole units, and its data comes from setData.
     */
    private void initWeightLineChart(float maxWeight, List<NutritionInfo> list) {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        if (list.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int position = (int) value;
                    int day = Integer.valueOf(list.get(0).getTime().split("-")[2]);
                    switch (position) {
                        case -1:
                            day = day - 1;
                            return String.valueOf(day);
                        case 0:
                            return String.valueOf(day);
                        default:
                            day = day + 1;
                            return String.valueOf(day);
                    }
                }
            });
        } else {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int position = (int) value;
                    int day = Integer.valueOf(list.get(position).getTime().split("-")[2]);
                    return String.valueOf(day);
                }
            });
        }
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(maxWeight);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine indexLine = new LimitLine(9f, "Index 10");
        indexLine.setLineWidth(3f);
        indexLine.enableDashedLine(10f, 10f, 0f);
        indexLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        indexLine.setTextSize(10f);
        LimitLine topLine = new LimitLine(maxWeight, "");
        topLine.setLineWidth(2f);
        topLine.setLineColor(getResources().getColor(R.color.color_7562EC_20));
        topLine.enableDashedLine(10f, 10f, 0f);
        topLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        topLine.setTextSize(10f);
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(topLine);
        setData(list);
        chart.invalidate();
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
    }

    /**
     * 设置体脂率
     *
     * @param list
     */
    private void setFatData(List<? extends NutritionInfo> list) {
        // Looks up the UserInfo itself rather than taking the one from initData. It builds one
        // entry per record, with x as the list index and y as the body-fat estimate, and each
        // entry carries a dot drawable that is drawn as its icon.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String time = list.get(i).getTime();
            String[] dates = time.split("-");
            float fat = getFatRate(getBMI(list.get(i), userInfo), userInfo);
            values.add(new Entry(i, fat, getResources().getDrawable(R.drawable.bg_oval_purple)));
        }

        LineDataSet lineDataSet;

        // When the chart already holds a data set, only its values are replaced and the chart is
        // told the data changed, so the styling from the first build is kept. Otherwise a new
        // styled set is created.
        if (chart_fat_rate.getData() != null &&
                chart_fat_rate.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) chart_fat_rate.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            lineDataSet.notifyDataSetChanged();
            chart_fat_rate.getData().notifyDataChanged();
            chart_fat_rate.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet = new LineDataSet(values, "");
            lineDataSet.enableDashedLine(0f, 0f, 0f);
            lineDataSet.setColor(getResources().getColor(R.color.color_EC7562));
            lineDataSet.setCircleColor(getResources().getColor(R.color.color_EC7562));
            lineDataSet.setLineWidth(3f);
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setFormLineWidth(0f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSet.setFormSize(0f);
            lineDataSet.setDrawIcons(true);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.enableDashedHighlightLine(0f, 0f, 0f);
            lineDataSet.setDrawFilled(true);
            // The fill reaches down to the y axis minimum, which is 0 here, so the whole area
            // under the line is shaded.
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart_fat_rate.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                lineDataSet.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_fat_gradient));
            } else {
                lineDataSet.setFillColor(ContextCompat.getColor(requireActivity(), R.color.color_7562EC_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            // A new set starts in the library's linear mode, so this switch turns on cubic Bezier
            // smoothing.
            lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
            chart_fat_rate.setData(new LineData(dataSets));
        }
        // Zooms X by record count over seven, so about seven points fill the visible width and the
        // rest are reached by dragging. For example, 14 records give a scale of 2. zoom scales the
        // current zoom, so fitScreen first takes back the one an earlier call set.
        float scale = (list.size()) / 7f;
        chart_fat_rate.fitScreen();
        chart_fat_rate.zoom(scale, 1f, 0f, 0f);
    }

    /**
     * 设置BMI
     *
     * @param list
     */
    private void setBMIData(List<? extends NutritionInfo> list) {
        // Builds the BMI series the same way as setFatData, with y taken from getBMI for each
        // record. The reuse-or-create and zoom steps match it too.
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String time = list.get(i).getTime();
            String[] dates = time.split("-");
            values.add(new Entry(i, getBMI(list.get(i), userInfo), getResources().getDrawable(R.drawable.bg_oval_purple)));
        }

        LineDataSet lineDataSet;

        if (chart_bmi.getData() != null &&
                chart_bmi.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) chart_bmi.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            lineDataSet.notifyDataSetChanged();
            chart_bmi.getData().notifyDataChanged();
            chart_bmi.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet = new LineDataSet(values, "");
            lineDataSet.enableDashedLine(0f, 0f, 0f);
            lineDataSet.setColor(getResources().getColor(R.color.color_FFD800));
            lineDataSet.setCircleColor(getResources().getColor(R.color.color_FFD800));
            lineDataSet.setLineWidth(3f);
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setFormLineWidth(0f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSet.setFormSize(0f);
            lineDataSet.setDrawIcons(true);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.enableDashedHighlightLine(0f, 0f, 0f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart_bmi.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                lineDataSet.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_bmi_gradient));
            } else {
                lineDataSet.setFillColor(ContextCompat.getColor(requireActivity(), R.color.color_FFD800));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
            chart_bmi.setData(new LineData(dataSets));
        }
        // Same zoom as the body-fat chart, so all three charts show the same span of records at a
        // time.
        float scale = (list.size()) / 7f;
        chart_bmi.fitScreen();
        chart_bmi.zoom(scale, 1f, 0f, 0f);
    }

    /**
     * 曲线数据展示
     */
    private void setData(List<? extends NutritionInfo> list) {
        // Weight series: y is each record's current weight rounded to one decimal, so no UserInfo
        // is needed here.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String time = list.get(i).getTime();
            String[] dates = time.split("-");
            values.add(new Entry(i, decimalFloat(list.get(i).getCurrentWeight()), getResources().getDrawable(R.drawable.bg_oval_purple)));
        }

        LineDataSet lineDataSet;

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            lineDataSet.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            lineDataSet = new LineDataSet(values, "");
            lineDataSet.enableDashedLine(0f, 0f, 0f);
            lineDataSet.setColor(getResources().getColor(R.color.color_7562EC));
            lineDataSet.setCircleColor(getResources().getColor(R.color.color_7562EC));
            lineDataSet.setLineWidth(3f);
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setFormLineWidth(0f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSet.setFormSize(0f);
            lineDataSet.setDrawIcons(true);
            lineDataSet.setValueTextSize(9f);
            lineDataSet.enableDashedHighlightLine(0f, 0f, 0f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                lineDataSet.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_edit_gradient));
            } else {
                lineDataSet.setFillColor(ContextCompat.getColor(requireActivity(), R.color.color_7562EC_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
            chart.setData(new LineData(dataSets));
        }
        float scale = (list.size()) / 7f;
        chart.fitScreen();
        chart.zoom(scale, 1f, 0f, 0f);
    }

    /**
     * Runs each time the fragment returns, so membership changes made elsewhere take effect
     * without rebuilding the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        //是否一键清爽
        boolean isOneClear = true;
        // The free-VIP entry shows only when the user is not VIP, ads are on, and the remote
        // needThreeTask value is anything other than off. A missing value counts as off.
        if (!SpUtil.getVip() && BFYMethod.isShowAdState() && !BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off")) {
            isOneClear = false;
        }
        if (isOneClear) {
            mGetFreeVipInternal.setVisibility(View.GONE);
        } else {
            mGetFreeVipInternal.setVisibility(View.VISIBLE);
        }
        // Same condition that sends finishCreateView to setProGone. Checking it again here hides
        // the paid panels once the user becomes pro or gets free membership.
        if (PreferenceUtil.getBoolean("isPro", false) || !BFYMethod.isShowAdState() || PreferenceUtil.getBoolean("isFreeVip", false) || BFYMethod.isReviewState()) {
            setProGone();
        }
        isButtonClick = false;
    }
}
