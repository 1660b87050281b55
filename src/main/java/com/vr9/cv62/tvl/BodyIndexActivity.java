/*
 * Shows a body-index screen for the date chosen on the calorie screen: it derives BMI and an
 * estimated body-fat rate from that day's weight record and the stored user profile, places a
 * marker on two four-band scales, shows goal progress, and draws weight, BMI and fat-rate line
 * charts across every stored day record. initView copies the selected date and calls initData.
 * initData fills the header views, scans all records into the max fields, builds the BMI and fat
 * charts, then calls initWeight for the weight chart. The weight dialog writes a record for the
 * date and calls initWeight again, so after an edit only the weight text and weight chart are
 * rebuilt. The rewarded-video branch of the click handler chains delayed handlers with
 * showAdOverTipsDialog and stores today's date in preferences; the offer is not shown again while
 * that stored date equals today.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.fadai.particlesmasher.ParticleSmasher;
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
import com.plattysoft.leonids.ParticleSystem;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class BodyIndexActivity extends BaseActivity {

    /**
     * Overlay that holds ll_tips; showAdOverTipsDialog makes it visible, and its visibility
     * decides whether the delayed smash still runs.
     */
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.cp_view)
    CircularProgressView cp_view;

    @BindView(R.id.chart)
    LineChart chart;

    @BindView(R.id.chart_bmi)
    LineChart chart_bmi;

    @BindView(R.id.chart_fat_rate)
    LineChart chart_fat_rate;

    @BindView(R.id.tvSlow)
    TextView tvSlow;

    @BindView(R.id.tvNormal)
    TextView tvNormal;

    @BindView(R.id.tvOver)
    TextView tvOver;

    @BindView(R.id.tvFast)
    TextView tvFast;


    @BindView(R.id.tvSlow_fat)
    TextView tvSlow_fat;

    @BindView(R.id.tvNormal_fat)
    TextView tvNormal_fat;

    @BindView(R.id.tvOver_fat)
    TextView tvOver_fat;

    @BindView(R.id.tvFast_fat)
    TextView tvFast_fat;

    @BindView(R.id.iv_bg_weight)
    ImageView iv_bg_weight;


    /**
     * Row of four equal-width BMI bands; its measured width sets the pixel span of each band when
     * the marker is placed.
     */
    @BindView(R.id.lnState)
    LinearLayout lnState;

    @BindView(R.id.lnState_fat)
    LinearLayout lnState_fat;

    @BindView(R.id.iv_top)
    ImageView iv_top;

    @BindView(R.id.iv_tips)
    ImageView iv_tips;

    @BindView(R.id.iv_main_tip)
    ImageView iv_main_tip;

    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    /**
     * Created in initView; it explodes ll_tips after the unlock animation, and the ad callback
     * later restores the view with reShowView.
     */
    ParticleSmasher smasher;


    /**
     * Marker that initBMILevel slides along lnState by setting its start margin in FrameLayout
     * params.
     */
    @BindView(R.id.ivIndicator)
    ImageView ivIndicator;

    /**
     * Marker that initFatRateLevel slides along lnState_fat the same way.
     */
    @BindView(R.id.ivIndicator_fat)
    ImageView ivIndicator_fat;

    @BindView(R.id.tv_mbi)
    TextView tv_mbi;//bmi体重指数


    @BindView(R.id.ll_bmi_data)
    LinearLayout ll_bmi_data;

    @BindView(R.id.ll_fat_rate_data)
    LinearLayout ll_fat_rate_data;

    @BindView(R.id.tv_mbi_tip)
    TextView tv_mbi_tip; //BMI预测体重指数提示

    @BindView(R.id.tv_fat_rate_tip)
    TextView tv_fat_rate_tip; //体脂率预测状态提示

    @BindView(R.id.tv_fat_rate)
    TextView tv_fat_rate; //体脂率预测值


    @BindView(R.id.tv_target_weight)
    TextView tv_target_weight;  //目标体重


    @BindView(R.id.tv_target_target)
    TextView tv_target_target; //体重变化



    @BindView(R.id.tv_weight)
    TextView tv_weight; //当前体重

    @BindView(R.id.tv_target)
    TextView tv_target; //达成目标状态提示

    /**
     * Ad entry area; AdInit hides it at start and the reward callback hides it again after a
     * reward.
     */
    @BindView(R.id.csl_ad)
    ConstraintLayout csl_ad;

    @BindView(R.id.csl_banner)
    RelativeLayout csl_banner;

    @BindView(R.id.banner_container)
    FrameLayout container;

    private boolean isButtonClick = false;

    /**
     * Date key copied from CalorieMainActivity.selectDate in initView; the header, the weight text
     * and the weight dialog opened from this screen all look up records by it.
     */
    private String selectDate = "";


    /**
     * These three running maxima are filled by the record scan in initData; each chart's y-axis
     * top is its maximum plus a margin, 5 for BMI and fat rate and 10 for weight.
     */
    private float maxWeight = 0; //目标变化 最大体重

    private float maxBMI = 0; //BMI 最大BMI

    private float maxFatRate = 0; //体脂率 最大体脂率

    /**
     * Formats today's date for the once-a-day ad key kept in preferences.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayout() {
        return R.layout.activity_body_index;
    }

    /**
     * The smasher must exist before any ad callback runs, and selectDate must be copied before
     * initData because initData and initWeight read it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        smasher = new ParticleSmasher(this);

        setStatusHeight(iv_top);
        selectDate = CalorieMainActivity.selectDate;
        initData();
        AdInit();
    }

    private void AdInit() {
        csl_ad.setVisibility(View.GONE);
    }


    /**
     * Fills the header for selectDate, then builds all three charts from every stored record; a
     * profile and a record for selectDate are needed only for the header part.
     */
    public void initData() {
        // Returns before any work when view binding has not produced the charts.
        if (chart_bmi == null || chart_fat_rate == null || chart == null)
            return;

        // Reset so the maxima come only from this scan and not from an earlier call.
        maxWeight = 0; //目标变化 最大体重
        maxBMI = 0; //BMI 最大BMI
        maxFatRate = 0; //体脂率 最大体脂率

        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);


        // The header block runs only when a profile and a record for selectDate both exist;
        // otherwise those views keep whatever the layout holds, while the charts below are still
        // built.
        if (userInfo != null && nutritionInfos.size() != 0) {
            NutritionInfo info = nutritionInfos.get(0);
            // Example: a record of 70 kg and a height of 175 cm give 70 / (1.75 × 1.75) ≈ 22.86,
            // rounded to 22.9.
            float bmi = getBMI(info, userInfo);

            // Example: BMI 22.9 for a 30-year-old with sex 0 gives 27.48 + 6.9 − 16.2 = 18.18,
            // truncated to 18.0; any other sex value gives 28.98, truncated to 28.0.
            float fatRate = getFatRate(bmi, userInfo);
            tv_mbi.setText(String.valueOf(decimalFloat(bmi))); //设置BMI预测体重指数
            tv_fat_rate.setText(String.valueOf(decimalFloat(fatRate))); //设置体脂率预测体重指数

            tv_target_weight.setText("目标"+String.valueOf(userInfo.getTargetWeight())); //目标体重
            tv_weight.setText(String.valueOf(userInfo.getWeight()));

            // Bands are ≤18.8, ≤24, ≤30 and ≤40. A BMI of 0 or less fails the first test and falls
            // into level 1. Above 40, no branch runs, so the marker and tip keep their layout
            // state.
            if (bmi > 0 && bmi <= 18.8) {
                initBMILevel(decimalFloat(bmi), 0);
            } else if (bmi <= 24) {
                initBMILevel(decimalFloat(bmi), 1);
            } else if (bmi <= 30) {
                initBMILevel(decimalFloat(bmi), 2);
            } else if (bmi <= 40) {
                initBMILevel(decimalFloat(bmi), 3);
            }



            // Fat bands are ≤20, ≤34, ≤39 and ≤45; like BMI, a value of 0 or less lands in level
            // 1, and anything above 45 leaves the marker untouched.
            if (fatRate > 0 && fatRate <= 20) {
                initFatRateLevel(decimalFloat(fatRate), 0);
            } else if (fatRate <= 34) {
                initFatRateLevel(decimalFloat(fatRate), 1);
            } else if (fatRate <= 39) {
                initFatRateLevel(decimalFloat(fatRate), 2);
            } else if (fatRate <= 45) {
                initFatRateLevel(decimalFloat(fatRate), 3);
            }

            // Target 1 hides the goal views and the progress ring and shows the plain background
            // image instead.
            if (userInfo.getTarget() == 1){
                tv_target_weight.setVisibility(View.GONE);
                tv_target.setVisibility(View.GONE);
                tv_target_target.setVisibility(View.GONE);
                cp_view.setVisibility(View.INVISIBLE);
                iv_bg_weight.setVisibility(View.VISIBLE);

            }else{

                tv_target_target.setVisibility(View.VISIBLE);
                cp_view.setVisibility(View.VISIBLE);
                iv_bg_weight.setVisibility(View.GONE);

                // Example: with an initial weight of 80 and a current weight of 76, the difference
                // is negative, so the text reads 已减去4.0.
                if (info.getCurrentWeight() - userInfo.getInitialWeight()>=0){
                    tv_target_target.setText("已增加"+ decimalFloat(info.getCurrentWeight()-userInfo.getInitialWeight()));
                }else{
                    tv_target_target.setText("已减去"+ decimalFloat(userInfo.getInitialWeight()-info.getCurrentWeight()));
                }

                if (userInfo.getWeeklyType() == 1){ //每周 减去体重
                    // Progress is the share of the planned loss already made, computed in float
                    // and truncated. Example: initial 80, target 70, current 76 gives 100 × 4 / 10
                    // = 40.
                    cp_view.setProgress((int) (100 * (userInfo.getInitialWeight()-info.getCurrentWeight()) / (userInfo.getInitialWeight() - userInfo.getTargetWeight())));
                    if (userInfo.getWeeklyTarget() == 0) {
                        tv_target.setText("计划每周减重0.25公斤");
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        tv_target.setText("计划每周减重0.5公斤");
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        tv_target.setText("计划每周减重1.0公斤");
                    }

                }else if (userInfo.getWeeklyType() == 2){  //每周 增加体重
                    // Mirror of the loss case for a gain plan. Example: initial 60, target 66,
                    // current 63 gives 100 × 3 / 6 = 50.
                    cp_view.setProgress((int)(100 * ( info.getCurrentWeight()-userInfo.getInitialWeight()) / (userInfo.getTargetWeight() - userInfo.getInitialWeight())));
                    if (userInfo.getWeeklyTarget() == 0) {
                        tv_target.setText("计划每周增重0.25公斤");
                    } else if (userInfo.getWeeklyTarget() == 1) {
                        tv_target.setText("计划每周增重0.5公斤");
                    } else if (userInfo.getWeeklyTarget() == 2) {
                        tv_target.setText("计划每周增重1.0公斤");
                    }
                }
                else{
                    tv_target.setVisibility(View.GONE);
                }
            }
        }

        // Every stored record is sorted by ascending parsed date, so chart x index i always
        // matches list position i in the entry builders and in the axis label formatters.
        List<NutritionInfo> allList = LitePal.findAll(NutritionInfo.class);

        if (allList.size() != 0) {
            Collections.sort(allList, (lhs, rhs) -> {
                if (CommonUtil.stringToDate(lhs.getTime()).after(CommonUtil.stringToDate(rhs.getTime()))) {
                    return 1;
                } else {
                    return CommonUtil.stringToDate(lhs.getTime()).before(CommonUtil.stringToDate(rhs.getTime())) ? -1 : 0;
                }
            });
        }
        // BMI and fat rate are recomputed from each record's weight and the single profile, so all
        // points use the current height, age and sex.
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).getCurrentWeight() > maxWeight) {
                maxWeight = allList.get(i).getCurrentWeight();
            }
            if (getBMI(allList.get(i),userInfo) > maxBMI) {
                maxBMI = getBMI(allList.get(i),userInfo);
            }
            if (getFatRate(getBMI(allList.get(i),userInfo),userInfo) > maxFatRate) {
                maxFatRate = getFatRate(getBMI(allList.get(i),userInfo),userInfo);
            }
        }
        // A margin of 5 above the largest value keeps the top point below the dashed top line
        // drawn at the axis maximum.
        initBMILineChart(maxBMI+5,allList);
        initFatLineChart(maxFatRate+5,allList);
        initWeight();

    }

    /**
     * 获取BMI数据 体重指数；
     * 体重指数计算公式：体重指数 = 体重 ÷ 身高 / 身高
     */
    private float getBMI(NutritionInfo info,UserInfo userInfo) {
        float bmi = info.getCurrentWeight() / ((userInfo.getHeight() / 100f) * (userInfo.getHeight() / 100f));
        return decimalFloat(bmi);
    }

    /**
     * 获取体脂率数据 体脂率；
     * 体脂率计算规则：
     * *   *     性别     |      体脂率计算公式
     * *   *     男性        体脂率(%) = 1.2 × BMI + 0.23 × 年龄 – 10.8 – 5.4
     * *   *     女性        体脂率(%) = 1.2 × BMI + 0.23 × 年龄 – 5.4
     */
    private float getFatRate(float bmi, UserInfo userInfo) {
        // The (int) cast truncates toward zero before rounding, so the fat rate is always a whole
        // number such as 18.0. A sex value of 0 takes the lower formula; every other value takes
        // the higher one.
        float fatRate;
        if (userInfo.getSex() == 0) { //男生
            fatRate = (int) (bmi * 1.2 + 0.23 * userInfo.getAge() - 5.4 - 10.8);
        } else {
            fatRate = (int) (bmi * 1.2 + 0.23 * userInfo.getAge() - 5.4);
        }
        return decimalFloat(fatRate);
    }

    /**
     * BMI获取指示标志位置
     */
    private void initBMILevel(float bmi, int type) {
        // Posting runs the code after lnState has been laid out; getWidth returns 0 before layout,
        // which would pin the marker at the left edge.
        lnState.post(() -> {
            //获取宽度
            int width = lnState.getWidth();
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ivIndicator.getLayoutParams();

            // Each of the four bands gets a quarter of the row width; the offsets below scale a
            // value's position inside its band to that span.
            float viewWidth = width / 4f;

            // The thin segment runs up to 18.8, where the thin level ends. Only the first segment
            // adds the 10dp offset here. The other cases add it when the segment start is summed
            // below.
            int slow = (int) (bmi / 18.8f * viewWidth) + SizeUtils.dp2px(10);
            // Example: with a row width of 400 px, each band is 100 px; BMI 22.9 gives 100 × (4.4
            // / 5.5) = 80, so case 1 sets a margin of 100 + 80 + 10dp.
            int normal = (int) (viewWidth * ((bmi - 18.5) / 5.5));
            int over = (int) ((bmi - 24f) / 6f * viewWidth);
            int fast = (int) ((bmi - 30f) / 10f * viewWidth);


            // Each case darkens its band label, writes the tip sentence, picks the marker colour
            // and sets the margin. A type outside 0–3 changes nothing, but the params are still
            // reassigned below.
            switch (type) {
                case 0:  //体重偏瘦
                    tvSlow.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于偏瘦范围");
                    ivIndicator.setImageResource(R.mipmap.ic_purple_indicator);
                    param.setMarginStart(slow);
                    break;
                case 1:  //体重正常
                    tvNormal.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于健康范围");
                    ivIndicator.setImageResource(R.mipmap.ic_blue_indicator);
                    param.setMarginStart((int) viewWidth + normal + SizeUtils.dp2px(10));
                    break;
                case 2:  //体重偏胖
                    tvOver.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于偏胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_yellow_indicator);
                    param.setMarginStart((int) (viewWidth * 2) + over + SizeUtils.dp2px(10));
                    break;
                case 3:  //体重肥胖
                    tvFast.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_mbi_tip.setText("你的BMI指数为" + bmi + "，属于胖范围");
                    ivIndicator.setImageResource(R.mipmap.ic_red_indicator);
                    param.setMarginStart((int) (viewWidth * 3) + fast + SizeUtils.dp2px(10));
                    break;


            }
            // Reassigning the params makes the marker request a new layout, so the changed margin
            // takes effect.
            ivIndicator.setLayoutParams(param);
        });

    }

    /**
     * 体脂率获取指示标志位置
     */
    private void initFatRateLevel(float fatRate, int type) {
        // Same scheme as initBMILevel on the fat-rate row, posted for the same reason: the row
        // width is only known after layout.
        lnState_fat.post(() -> {
            //获取宽度
            int width = lnState_fat.getWidth();
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ivIndicator_fat.getLayoutParams();

            float viewWidth = width / 4f;

            // Example: a row 400 px wide with a fat rate of 18.0 gives 18 / 20 × 100 = 90 px plus
            // 10dp for the first band.
            int slow = (int) (fatRate / 20.0 * viewWidth) + SizeUtils.dp2px(10);
            int normal = (int) ((fatRate - 20.0) / 14.0 * viewWidth);
            int over = (int) ((fatRate - 34.0) / 5.0 * viewWidth);
            int fast = (int) (viewWidth * ((fatRate - 39.0) / 6.0));


            switch (type) {
                case 0:  //体脂偏瘦
                    tvSlow_fat.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于偏瘦范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_purple_indicator);
                    param.setMarginStart(slow);
                    break;
                case 1:  //体脂正常
                    tvNormal_fat.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于正常范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_blue_indicator);
                    param.setMarginStart((int) viewWidth + normal + SizeUtils.dp2px(10));
                    break;
                case 2:  //体脂偏胖
                    tvOver_fat.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于偏胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_yellow_indicator);
                    param.setMarginStart((int) (viewWidth * 2) + over + SizeUtils.dp2px(10));
                    break;
                case 3:  //体脂肥胖
                    tvFast_fat.setTextColor(ContextCompat.getColor(this,R.color.color_272831));
                    tv_fat_rate_tip.setText("你的体脂率为" + fatRate + "，属于胖范围");
                    ivIndicator_fat.setImageResource(R.mipmap.ic_red_indicator);
                    param.setMarginStart((int) (viewWidth * 3) + fast + SizeUtils.dp2px(10));
                    break;


            }
            ivIndicator_fat.setLayoutParams(param);

        });

    }

    /**
     * new BigDecimal(float) keeps the float's exact binary value, so the value rounds half up from
     * that exact value. Example: 22.857 becomes 22.9.
     */
    private float decimalFloat(float num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(); //四舍五入，保留一位小数
    }

    /**
     * Styles the fat-rate chart with drag on and scaling off and a hidden right axis, sets the x
     * labels and the y range 0 to axisMaximum, then hands the records to setFatData.
     */
    private void initFatLineChart(float axisMaximum,List<NutritionInfo> infoList) {
        chart_fat_rate.setBackgroundColor(Color.WHITE);
        chart_fat_rate.getDescription().setEnabled(false);
        chart_fat_rate.setTouchEnabled(true);// 可点击
        chart_fat_rate.setDrawGridBackground(false);
        //设置是否能被拖拽
        chart_fat_rate.setDragEnabled(true);
        //是否能被拉伸
        chart_fat_rate.setScaleEnabled(false); // 缩放
        //是否通过捏合改变x轴与y轴的比例
        chart_fat_rate.setPinchZoom(false);


        YAxis leftAxis = chart_fat_rate.getAxisLeft();//获取左边y轴
        chart_fat_rate.getAxisRight().setEnabled(false);//隐藏右边Y轴

        XAxis xAxis = chart_fat_rate.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        // At most seven labels, at whole-number steps, match the seven-points-per-screen zoom set
        // in setFatData.
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);  //防止 X 轴重复


        // A single record sits at x 0, and the chart can still ask for labels at −1 and 1, so
        // those show the day before and after. Example: a time ending in 15 gives 14, 15 and 16.
        if (infoList.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    String[] split = infoList.get(0).getTime().split("-");
                    int day = Integer.valueOf(split[2]);
                    if (index == -1) {
                        day = day - 1;
                        return String.valueOf(day);
                    } else if (index == 0) {
                        return String.valueOf(day);
                    } else {
                        day = day + 1;
                        return String.valueOf(day);
                    }
                }
            });
        } else {
            // With two or more records, the x value is cast to a list index, and the label is the
            // third dash-separated field of that record's time, parsed as the day number.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    String[] split = infoList.get(index).getTime().split("-");
                    int day = Integer.valueOf(split[2]);
                    return String.valueOf(day);
                }
            });
        }


        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Matches the maximum passed in by initData, which is the largest fat rate plus 5.
        leftAxis.setAxisMaximum(axisMaximum);  //最大体脂率+5
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));


        // 加入限制线
        LimitLine ll = new LimitLine(9f, "Index 10");
        ll.setLineWidth(3f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);

        // Dashed line at the axis top that marks the chart ceiling, drawn behind the data.
        LimitLine ll2 = new LimitLine(axisMaximum, "");
        ll2.setLineWidth(2f);
        ll2.setLineColor(getResources().getColor(R.color.color_EC7562_20));
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);

// reset all limit lines to avoid overlapping lines
        leftAxis.removeAllLimitLines();
        // Only the top line is attached; removing first keeps repeated calls from stacking lines.
        leftAxis.addLimitLine(ll2);
        // Data must be set before invalidate so the first draw has the points; the legend form is
        // set after, once data exists.
        setFatData(infoList);
        chart_fat_rate.invalidate();
        // get the legend (only possible after setting data)
        chart_fat_rate.getLegend().setForm(Legend.LegendForm.LINE);


    }

    /**
     * Same setup as initFatLineChart for the BMI chart, with a yellow top line; the maximum is the
     * largest BMI plus 5.
     */
    private void initBMILineChart( float axisMaximum, List<NutritionInfo> infoList) {
        chart_bmi.setBackgroundColor(Color.WHITE);
        chart_bmi.getDescription().setEnabled(false);
        chart_bmi.setTouchEnabled(true);// 可点击
        chart_bmi.setDrawGridBackground(false);
        //设置是否能被拖拽
        chart_bmi.setDragEnabled(true);
        //是否能被拉伸
        chart_bmi.setScaleEnabled(false); // 缩放
        //是否通过捏合改变x轴与y轴的比例
        chart_bmi.setPinchZoom(false);


        YAxis leftAxis = chart_bmi.getAxisLeft();//获取左边y轴
        chart_bmi.getAxisRight().setEnabled(false);//隐藏右边Y轴

        XAxis xAxis = chart_bmi.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);

        xAxis.setGranularity(1f);  //防止 X 轴重复

        // One record gets labels for the day before, the day itself and the day after, as in the
        // fat chart.
        if (infoList.size() == 1) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    String[] split = infoList.get(0).getTime().split("-");
                    int day = Integer.valueOf(split[2]);
                    if (index == -1) {
                        day = day - 1;
                        return String.valueOf(day);
                    } else if (index == 0) {
                        return String.valueOf(day);
                    } else {
                        day = day + 1;
                        return String.valueOf(day);
                    }
                }
            });
        } else {
            // Maps each x value to the sorted record at that index and shows its day-of-month
            // field.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    String[] split = infoList.get(index).getTime().split("-");
                    int day = Integer.valueOf(split[2]);
                    return String.valueOf(day);
                }
            });
        }


        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(axisMaximum);  //最大BMI+5
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));


        // 加入限制线
        LimitLine ll = new LimitLine(9f, "Index 10");
        ll.setLineWidth(3f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);

        // Dashed ceiling line at the axis maximum in the BMI colour.
        LimitLine ll2 = new LimitLine(axisMaximum, "");
        ll2.setLineWidth(2f);
        ll2.setLineColor(getResources().getColor(R.color.color_FFD800_20));
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);

// reset all limit lines to avoid overlapping lines
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll2);
        // The points are added before the redraw so the chart has data when invalidate runs.
        setBMIData(infoList);
        chart_bmi.invalidate();
        // get the legend (only possible after setting data)
        chart_bmi.getLegend().setForm(Legend.LegendForm.LINE);


    }

    /**
     * 体脂率
     *
     * @param infoList
     */
    private void setFatData(List<NutritionInfo> infoList) {
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < infoList.size(); i++) {
            String[] split = infoList.get(i).getTime().split("-");

            // Each point carries the oval drawable as its icon, which setDrawIcons(true) below
            // draws on the line.
            Entry entry = new Entry(i, getFatRate(getBMI(infoList.get(i),userInfo),userInfo), getResources().getDrawable(R.drawable.bg_oval_purple));
            values.add(entry);
        }

        LineDataSet set1;
        // Replacing values in the existing set and notifying the set, the data and the chart keeps
        // the styling from the first build.
        if (chart_fat_rate.getData() != null &&
                chart_fat_rate.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart_fat_rate.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart_fat_rate.getData().notifyDataChanged();
            chart_fat_rate.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_EC7562));
            set1.setCircleColor(getResources().getColor(R.color.color_EC7562));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);  //设置小点大小
            set1.setFormLineWidth(0f);  //关闭
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0));
            set1.setFormSize(0f);
            set1.setDrawIcons(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            // The area under the line is filled down to the y-axis minimum, which is 0 here.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart_fat_rate.getAxisLeft().getAxisMinimum();
                }
            });

            // Gradient drawables for fills need API 18; older devices get a flat colour.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_fat_gradient);  //设置线下填充
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_7562EC_20));
            }
            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);

            // Flips each set between linear and cubic Bezier; a newly built set starts linear, so
            // it ends up drawn as a smooth curve.
            for (ILineDataSet set : dataSets) {
                ((LineDataSet) set).setMode(
                        ((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER
                                ? LineDataSet.Mode.LINEAR
                                : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData data = new LineData(dataSets);

            chart_fat_rate.setData(data);
        }
        //设置一屏显示7个
        final float zoom = infoList.size() / 7.0f;
        //图表显示的x轴范围
        chart_fat_rate.zoom(zoom, 1, 0, 0);
    }

    /**
     * BMI
     *
     * @param infoList
     */
    private void setBMIData(List<NutritionInfo> infoList) {
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < infoList.size(); i++) {
            String[] split = infoList.get(i).getTime().split("-");

            // x is the sorted position, so the label formatter in initBMILineChart can map it back
            // to the record's date.
            Entry entry = new Entry(i, getBMI(infoList.get(i),userInfo), getResources().getDrawable(R.drawable.bg_oval_purple));
            values.add(entry);
        }

        LineDataSet set1;
        // The existing set is updated in place, so the yellow styling and fill are set only once.
        if (chart_bmi.getData() != null &&
                chart_bmi.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart_bmi.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart_bmi.getData().notifyDataChanged();
            chart_bmi.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_FFD800));
            set1.setCircleColor(getResources().getColor(R.color.color_FFD800));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);  //设置小点大小
            set1.setFormLineWidth(0f);  //关闭
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0));
            set1.setFormSize(0f);
            set1.setDrawIcons(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            // The fill reaches down to the BMI axis minimum of 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart_bmi.getAxisLeft().getAxisMinimum();
                }
            });

            // Gradient fill on API 18 and above, plain colour below.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_bmi_gradient);  //设置线下填充
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_FFD800));
            }
            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);

            // Turns the new set into a cubic Bezier line.
            for (ILineDataSet set : dataSets) {
                ((LineDataSet) set).setMode(
                        ((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER
                                ? LineDataSet.Mode.LINEAR
                                : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData data = new LineData(dataSets);

            chart_bmi.setData(data);
        }
        //设置一屏显示7个
        final float zoom = infoList.size() / 7.0f;
        //图表显示的x轴范围
        chart_bmi.zoom(zoom, 1, 0, 0);
    }

    /**
     * One handler for back, weight record, ad entry and the two help icons; each branch is picked
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_weight_record, R.id.csl_ad, R.id.iv_bmi_doubt, R.id.iv_fate_rate_doubt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Types 3 and 4 select the BMI and fat-rate help in showNutritionDetailDialog.
            case R.id.iv_bmi_doubt:

                showNutritionDetailDialog(3);
                break;

            case R.id.iv_fate_rate_doubt:
                showNutritionDetailDialog(4);
                break;

            case R.id.csl_ad:
                // The offer runs only when ads are enabled, the app is not in review state, and
                // the stored date for this screen differs from today; before any reward, the key
                // defaults to "0".
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()
                        && !PreferenceUtil.getString("csl_ad_BodyIndexActivity", "0").equals(sdf.format(new Date()))) {
                    DialogUtil.showVideoAdTipDialog(this);
                    // The tip dialog stays for 1.5 s before the video is requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.dismissVideoAdTipDialog();
                            // The lambda runs as the reward callback for a video request of type
                            // 3. It shows the overlay, then plays the scale-and-smash animation.
                            DialogUtil.showRewardVideoAd(BodyIndexActivity.this, 3, () -> {
                                if (cl_show_ad_over_tips != null) {
                                    cl_show_ad_over_tips.setVisibility(View.VISIBLE);
                                }

                                tv_main_tip.setText("成功解锁身体指数详细数据");
                                iv_main_tip.setImageResource(R.mipmap.icon_statistics_nutrition);

                                showAdOverTipsDialog();
                                // After 2 s the smashed tip view is restored and the overlay
                                // hidden, so the next showing starts from an intact view.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (smasher != null && ll_tips != null) {
                                            smasher.reShowView(ll_tips);
                                        }
                                        if (cl_show_ad_over_tips != null) {
                                            cl_show_ad_over_tips.setVisibility(View.GONE);
                                            ll_tips.clearAnimation();
                                        }

                                        // Hiding the ad entry and storing today's date means the
                                        // check above fails for the rest of the day.
                                        csl_ad.setVisibility(View.GONE);
                                        PreferenceUtil.put("csl_ad_BodyIndexActivity", sdf.format(new Date()));
                                    }
                                }, 2000);

                            });
                        }
                    }, 1500);
                }
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_weight_record:
                // Type 1 skips the analytics event that the dialog sends only for type 0.
                showChangeWeightDialog(selectDate, 1);
                break;

        }
    }

    /**
     * Shows the overlay, grows ll_tips from 30% to full size over 500 ms, and fires a particle
     * burst from iv_tips 100 ms in. Once the scale ends and another 500 ms pass, it smashes
     * ll_tips if the overlay is still visible.
     */
    final void showAdOverTipsDialog() {

        cl_show_ad_over_tips.setVisibility(View.VISIBLE);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);

        scaleX.setDuration(500);
        scaleY.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);

        animatorSet.start();
        // The burst is skipped if the overlay view is gone, for example after the screen is
        // destroyed.
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) return;
            new ParticleSystem(BodyIndexActivity.this, 130, R.drawable.circle_white_8, 450)
                    .setSpeedRange(0.2f, 0.35f)
                    .setScaleRange(0.8f, 1.3f)
                    .setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90, 180)
                    .setFadeOut(200, new AccelerateInterpolator())
                    .oneShot(iv_tips, 100);
        }, 100);

        // Adding the listener right after start still catches the end, since the set finishes 500
        // ms later on this same thread.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(() -> {
                    // If the ad callback's 2 s handler has already hidden the overlay, the smash
                    // is skipped.
                    if (cl_show_ad_over_tips == null || cl_show_ad_over_tips.getVisibility() != View.VISIBLE)
                        return;
                    if (smasher != null) {
                        smasher.with(ll_tips)
                                .setStyle(1)
                                .setHorizontalMultiple(1.3f)
                                .setVerticalMultiple(6f)
                                .start();
                    }
                }, 500);


            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });


    }

    /**
     * 修改体重数据显示的BZ_Dialog
     *
     * @param date
     * @param type 0-完善用户信息
     */
    float defaultWeight = 65;

    /**
     * Opens a bottom sheet with a weight picker. The defaultWeight field carries the picked value
     * from the picker listener to the save handler. It starts at 65 and keeps the last picked
     * value, so a date with no record shows the previous choice. Save writes the record for the
     * date, updates the profile if the date is today, sets result 77 and refreshes the weight
     * views.
     */
    public void showChangeWeightDialog(String date, int type) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_choose_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() { //定义弹层内容进场、退场动画
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                        TextView tv_choose_title = anyLayer.getView(R.id.tv_choose_title);
                        tv_choose_title.setText("体重");

                        // Prefills from the record for the date when one exists, so editing starts
                        // from the saved weight.
                        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(date);
                        //这里默认值根据用户编辑过的值显示
                        if (nutritionInfos.size() != 0) {
                            defaultWeight = nutritionInfos.get(0).getCurrentWeight();
                        }

                        TextView tvWeight = anyLayer.getView(R.id.tvWeight);
                        BitmapScrollPicker pickerWeight = anyLayer.getView(R.id.pickerWeight);


                        tvWeight.setText(String.valueOf(defaultWeight));
                        // 2000 identical bitmaps give 2000 picker slots, one per 0.1 kg from 30.0
                        // to 229.9 kg.
                        CopyOnWriteArrayList<Bitmap> data = new CopyOnWriteArrayList<>();
                        for (int i = 0; i < 2000; i++) {
                            data.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
                        }
                        pickerWeight.setData(data);
                        // Example: 65 kg maps to (65 − 30) × 10 = 350.
                        pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));  //设置初始位置
                        pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                            @Override
                            public void onScrollSelect(int position) {
                                // Inverse of the start mapping: slot 350 gives 35.0 + 30 = 65.0,
                                // and the value is shown and stored in defaultWeight.
                                float value = position / 10f + 30f;
                                tvWeight.setText(String.valueOf(value));
                                defaultWeight = value;
                            }

                            @Override
                            public void onSelected(ScrollPickerView scrollPickerView, int position) {


                            }
                        });

                    }




                })
                .onClickToDismiss(R.id.tv_dialog_save, new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // Only type 0 reports the analytics event; this screen opens the dialog
                        // with type 1.
                        if (type == 0) {
                            CommonUtil.mobclickAnalytics(BodyIndexActivity.this, "011_1.0.0_" + "function11");
                        }

                        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                        if (userInfo != null) {
                            List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(date);
                            NutritionInfo nutritionInfo;
                            // An existing record for the date is updated in place by matching its
                            // time, otherwise a new record with only the time and the weight is
                            // saved.
                            if (nutritionInfos.size() != 0) {
                                nutritionInfo = nutritionInfos.get(0);
                                nutritionInfo.setCurrentWeight(defaultWeight);
                                nutritionInfo.saveOrUpdate("time=?", nutritionInfo.getTime());

                            } else {
                                nutritionInfo = new NutritionInfo();
                                nutritionInfo.setTime(date);
                                nutritionInfo.setCurrentWeight(defaultWeight);
                                nutritionInfo.save();
                            }

                            // Only an edit for today's date also changes the profile's current
                            // weight; past dates change just their record.
                            if (date.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
                                Log.e("3214123", "showChangeWeightDialog: " );
                                userInfo.setWeight(defaultWeight);
                                userInfo.saveOrUpdate("time=?", date);
                            }
                        }
                        // Result code 77 tells the calling screen that weight data changed.
                        setResult(77);
                        // Rebuilds only the weight text, the target text and the weight chart;
                        // BMI, fat rate and their charts keep the values from initData.
                        initWeight();
                    }
                })
                .show();
    }


    /**
     * Shows the record weight for selectDate, updates the gained or lost text when a target weight
     * is set, then rebuilds the weight chart.
     */
    private void initWeight() {
        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);

        if (nutritionInfos.size() != 0) {
            tv_weight.setText(String.valueOf(nutritionInfos.get(0).getCurrentWeight()));
        }

        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null)  {

            // A target weight of 0 or a missing record for the date hides the target label.
            if (userInfo.getTargetWeight() != 0 && nutritionInfos.size() != 0) {
                tv_target_weight.setVisibility(View.VISIBLE);

                if (nutritionInfos.get(0).getCurrentWeight() - userInfo.getInitialWeight() >= 0){
                    tv_target_target.setText("已增加"+ decimalFloat(nutritionInfos.get(0).getCurrentWeight() - userInfo.getInitialWeight()));
                }else{
                    tv_target_target.setText("已减去"+ decimalFloat(userInfo.getInitialWeight() - nutritionInfos.get(0).getCurrentWeight()));
                }
            }
            else {
                tv_target_weight.setVisibility(View.GONE);
            }

        }
        // The weight chart is rebuilt even when there is no profile or record for the date.
        InitWeightData();

    }

    /**
     * Rebuilds the weight chart from every record sorted by date. maxWeight carries over from
     * initData and is only raised here, so the axis top after an edit is the largest weight seen
     * since initData plus 10.
     */
    private void InitWeightData() {

        String todayDate = CommonUtil.getDateToString(System.currentTimeMillis());

        List<NutritionInfo> allList = LitePal.findAll(NutritionInfo.class);
        if (allList.size() != 0) {
            Collections.sort(allList, (lhs, rhs) -> {
                if (CommonUtil.stringToDate(lhs.getTime()).after(CommonUtil.stringToDate(rhs.getTime()))) {
                    return 1;
                } else {
                    return CommonUtil.stringToDate(lhs.getTime()).before(CommonUtil.stringToDate(rhs.getTime())) ? -1 : 0;
                }
            });
        }

        // With no records, the weight chart is left as it was.
        if (allList.size() == 0) {
            return;
        }

        for (int i = 0; i < allList.size(); i++) {

            if (allList.get(i).getCurrentWeight() > maxWeight) {
                maxWeight = allList.get(i).getCurrentWeight();
                Log.e("3`124313", "InitWeightData: " + maxWeight);
            }
        }
        Log.e("3`124313", "InitWeightData: " );
        // A margin of 10 keeps the highest point below the dashed ceiling line.
        initWeightLineChart(maxWeight + 10, allList);
    }


    /**
     * Same layout as the other two charts, with y labels at whole-number steps and a teal ceiling
     * line at the axis maximum.
     */
    private void initWeightLineChart( float axisMaximum, List<NutritionInfo> infoList) {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);// 可点击
        chart.setDrawGridBackground(false);
        //设置是否能被拖拽
        chart.setDragEnabled(true);
        //是否能被拉伸
        chart.setScaleEnabled(false); // 缩放
        //是否通过捏合改变x轴与y轴的比例
        chart.setPinchZoom(false);


        YAxis leftAxis = chart.getAxisLeft();//获取左边y轴
        chart.getAxisRight().setEnabled(false);//隐藏右边Y轴

        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);  //防止 X 轴重复


        // A lone record is shown with labels for the day before, the day itself and the day after.
        if (infoList.size() == 1) {
            Log.e("3214123", "initWeightLineChart: " );
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    String[] split = infoList.get(0).getTime().split("-");
                    int day = Integer.valueOf(split[2]);
                    if (index == -1) {
                        day = day - 1;
                        return String.valueOf(day);
                    } else if (index == 0) {
                        return String.valueOf(day);
                    } else {
                        day = day + 1;
                        return String.valueOf(day);
                    }
                }
            });
        } else {
            // Each x value picks the sorted record at that index, and the label is its day field.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    String[] split = infoList.get(index).getTime().split("-");
                    int day = Integer.valueOf(split[2]);
                    return String.valueOf(day);
                }
            });
        }

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(axisMaximum);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        // Whole-number steps keep y labels from repeating when the range is small.
        leftAxis.setGranularity(1f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));


        // 加入限制线
        LimitLine ll = new LimitLine(9f, "Index 10");
        ll.setLineWidth(3f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);

        LimitLine ll2 = new LimitLine(axisMaximum, "");
        ll2.setLineWidth(2f);
        ll2.setLineColor(getResources().getColor(R.color.color_2cc1c0_20));
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);

// reset all limit lines to avoid overlapping lines
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll2);
        // setData fills and zooms the chart before the redraw.
        setData(infoList);
        chart.invalidate();
        // get the legend (only possible after setting data)
        chart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Builds weight points at x = sorted index, reuses the existing data set on later calls, and
     * zooms so about seven points fit on one screen.
     */
    private void setData(List<NutritionInfo> infoList) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < infoList.size(); i++) {
            String[] split = infoList.get(i).getTime().split("-");

            // Weights are rounded to one decimal for display on the line.
            Entry entry = new Entry(i, decimalFloat(infoList.get(i).getCurrentWeight()), getResources().getDrawable(R.drawable.bg_oval_purple));
            values.add(entry);
        }

        LineDataSet set1;

        // Later calls, such as those after a weight edit, replace the values in the first set and
        // notify the chart instead of building a new set.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setCircleColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);  //设置小点大小
            set1.setFormLineWidth(0f);  //关闭
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0));
            set1.setFormSize(0f);
            set1.setDrawIcons(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            // The fill reaches down to the weight axis minimum of 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // Gradient fill on API 18 and above, plain teal below.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_edit_gradient);  //设置线下填充
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_2cc1c0_20));
            }
            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);

            // Turns the new set into a cubic Bezier curve.
            for (ILineDataSet set : dataSets) {
                ((LineDataSet) set).setMode(
                        ((LineDataSet) set).getMode() == LineDataSet.Mode.CUBIC_BEZIER
                                ? LineDataSet.Mode.LINEAR
                                : LineDataSet.Mode.CUBIC_BEZIER);
            }

            LineData data = new LineData(dataSets);

            chart.setData(data);
        }
        //设置一屏显示7个
        final float zoom = infoList.size() / 7.0f;
        //图表显示的x轴范围
        // zoom is relative, so the last redraw's zoom is reset first.
        chart.fitScreen();
        // The factor is record count / 7, anchored at the origin. Example: 14 records give 2, so
        // half the points fill the screen; fewer than 7 give a factor below 1.
        chart.zoom(zoom, 1, 0, 0);
    }

    /**
     * Fills the shared nutrient-detail dialog by type: 1 protein, 2 fat, 3 BMI, 4 fat rate. Types
     * 3 and 4 also hide the notice block, and any other type leaves the layout's own content.
     */
    public void showNutritionDetailDialog(int type) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_nutrient_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                        ImageView iv_nutrient_detail = anyLayer.getView(R.id.iv_nutrient_detail);
                        TextView tv_nutrient_title = anyLayer.getView(R.id.tv_nutrient_title);
                        TextView tv_nutrient_tip = anyLayer.getView(R.id.tv_nutrient_tip);
                        TextView tv_nutrient_notice = anyLayer.getView(R.id.tv_nutrient_notice);
                        RelativeLayout rl_nutrition_notice = anyLayer.getView(R.id.rl_nutrition_notice);

                        if (type == 1) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_detail_protein);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_protein));
                            tv_nutrient_tip.setText(getResources().getString(R.string.protein_tip));
                            tv_nutrient_notice.setText(getResources().getString(R.string.protein_notice));
                        } else if (type == 2) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_detail_fat);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_tip));
                            tv_nutrient_notice.setText(getResources().getString(R.string.fat_notice));
                        } else if (type == 3) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_bmi);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_bmi));
                            tv_nutrient_tip.setText(getResources().getString(R.string.bmi_tip));

                            rl_nutrition_notice.setVisibility(View.GONE);
                        } else if (type == 4) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_fat_rate);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat_rate));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_rate_tip));
                            rl_nutrition_notice.setVisibility(View.GONE);
                        }


                    }
                })
                .show();
    }

}
