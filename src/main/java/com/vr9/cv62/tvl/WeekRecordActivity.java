/*
 * Builds a summary screen from every stored NutritionInfo record. InitData loads and date-sorts
 * all records and scans them once for per-category maxima: macro amounts, water, sport calories
 * and fasting. It feeds these to a pie chart and four horizontal bar lists, and shows a
 * placeholder image where a category has no data. initWeight then fills today's weight and the
 * target weight and draws the weight line chart through InitWeightData, initWeightLineChart and
 * setData, and it runs again when a started screen returns result code 77. The maxWeight field is
 * shared by both loading paths, and click handlers open the detail screens.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fadai.particlesmasher.ParticleSmasher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.plattysoft.leonids.ParticleSystem;
import com.vr9.cv62.tvl.adapter.ItemAdapter;
import com.vr9.cv62.tvl.adapter.ItemFastingAdapter;
import com.vr9.cv62.tvl.adapter.ItemWaterAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class WeekRecordActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_weight_record)
    TextView tv_weight_record;
    @BindView(R.id.tv_target_weight)
    TextView tv_target_weight;
    @BindView(R.id.rc_carbohydrates)
    RecyclerView rc_carbohydrates;
    @BindView(R.id.tv_statistics_kcal)
    TextView tv_statistics_kcal;
    @BindView(R.id.pie_chart1)
    PieChart mPieChart1;
    @BindView(R.id.tv_percent_taishui)
    TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    TextView tv_percent_protein;
    @BindView(R.id.tv_percent_fat)
    TextView tv_percent_fat;
    @BindView(R.id.rc_drink_water)
    RecyclerView rc_drink_water;
    @BindView(R.id.rc_sport_water)
    RecyclerView rc_sport_water;
    @BindView(R.id.rc_fasting_water)
    RecyclerView rc_fasting_water;
    @BindView(R.id.iv_ad_no_data_water)
    ImageView iv_ad_no_data_water;
    @BindView(R.id.iv_ad_no_data_fasting)
    ImageView iv_ad_no_data_fasting;
    @BindView(R.id.iv_ad_no_data_sport)
    ImageView iv_ad_no_data_sport;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.iv_bg_nutrition)
    ImageView iv_bg_nutrition;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_main_tip)
    ImageView iv_main_tip;
    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;
    @BindView(R.id.csl_ad_water)
    ConstraintLayout csl_ad_water;
    @BindView(R.id.csl_ad_sport)
    ConstraintLayout csl_ad_sport;
    @BindView(R.id.csl_ad_fasting)
    ConstraintLayout csl_ad_fasting;
    /**
     * Used only by the tips overlay, which shatters ll_tips with it after the scale-in animation
     * ends.
     */
    private ParticleSmasher smasher;
    /**
     * Largest weight seen; InitData sets it and InitWeightData raises it, and it is never reset,
     * so after a reload the chart ceiling cannot drop below an earlier maximum.
     */
    private float maxWeight = 0;
    /**
     * Today's date string from CommonUtil, fixed when the screen is created; initWeight uses it to
     * look up today's record.
     */
    private String selectDate = "";
    /**
     * All records sorted by date; the same list, in that order, is handed to every bar adapter.
     */
    private  List<NutritionInfo> list;
    private  List<SportData> sportList;
    private  List<FoodInfo>breakfastList;
    private  List<FoodInfo>lunchList;
    private  List<FoodInfo>dinnerList;
    private  List<FoodInfo>extraList;
    private int position = 0;
    private int max = 0;
    private int maxMacros = 0;
    /**
     * Largest single-day water value; zero keeps the water placeholder visible.
     */
    private int maxWater = 0;
    /**
     * Largest single-day total of sport calories, built in InitData from each record's sport JSON.
     */
    private int maxSport = 0;
    /**
     * Unlike the other fields, this is a running total of every fasting entry's
     * getFirstDdyFastingTime across all records; only whether it is zero is used.
     */
    private int maxFasting = 0;
    private int maxFat = 0;
    private ItemAdapter carbohydrateAdapter ;
    private ItemWaterAdapter waterAdapter ;
    private ItemWaterAdapter sportAdapter ;
    private ItemFastingAdapter fastingAdapter ;

    @Override
    protected int getLayout() {
        return R.layout.activity_week_record;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // Must exist before showAdOverTipsDialog finishes its animation, whose delayed step skips
        // smashing when this is null.
        smasher = new ParticleSmasher(this);
        selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
        setStatusHeight(iv_top);
        // Runs after selectDate is set because InitData ends in initWeight, which reads
        // selectDate.
        InitData();
        AdInit();

    }

    /**
     * Hides all three ad containers; their click routes in onViewClicked stay bound but cannot be
     * tapped while the views are gone.
     */
    private void AdInit() {
        csl_ad_water.setVisibility(View.GONE);
        csl_ad_sport.setVisibility(View.GONE);
        csl_ad_fasting.setVisibility(View.GONE);

    }
    /**
     * Running total of food energy parsed from every meal of every record; it is never reset, so
     * calling InitData again adds onto the old sum.
     */
    private float ingested;
    @SuppressLint("SetTextI18n")
    private void InitData() {
        // Reads every stored record, not a date range; the whole set drives the pie chart and the
        // bar lists.
        list = LitePal.findAll(NutritionInfo.class);
        if(list.size()!=0){
            // Ascending by parsed date, with equal dates returning 0, so bar position 0 is the
            // oldest day.
            Collections.sort(list, (pre, next) -> {
                if (CommonUtil.stringToDate(pre.getTime()).after(CommonUtil.stringToDate(next.getTime()))) {
                    return 1;
                }
                return CommonUtil.stringToDate(pre.getTime()).before(CommonUtil.stringToDate(next.getTime())) ? -1 : 0;
            });
        }
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // The strip shows carbs + protein + fat per day, so its scale is the largest total.
                int macros = list.get(i).getCarbohydrates() + list.get(i).getProtein() + list.get(i).getFat();
                if (macros > maxMacros) {
                    maxMacros = macros;
                }
                if (list.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = list.get(i).getCurrentWeight();
                }
                if (list.get(i).getDailyWater() > maxWater) {
                    maxWater = list.get(i).getDailyWater();
                    Log.e("31241413", "InitData:2 " + maxWater );
                }

                NutritionInfo nutritionInfo = list.get(i);
                if (nutritionInfo != null) {

                    if (!TextUtils.isEmpty(nutritionInfo.getSportConsume())) {//运动消耗
                        // The field holds a JSON array of SportData, and a day's burn is the sum
                        // of its getCals; for example, entries of 120 and 80 give 200, and
                        // maxSport keeps the largest such day.
                        sportList = new Gson().fromJson(nutritionInfo.getSportConsume(),
                                new TypeToken<List<SportData>>() {
                                }.getType());
                        int  caloriesBurned = 0;
                        for (int s = 0;s<sportList.size();s++){
                            caloriesBurned +=sportList.get(s).getCals();
                        }
                        if(caloriesBurned>maxSport){
                            maxSport = caloriesBurned;
                        }
                    }
                    if (!TextUtils.isEmpty(nutritionInfo.getBreakFast())) {

                        // Each meal field is a JSON array of FoodInfo. Null items and items
                        // without getNengliang are skipped, and the rest are parsed as floats into
                        // ingested; a non-numeric string makes Float.parseFloat throw
                        // NumberFormatException, which nothing here catches.
                        breakfastList = new Gson().fromJson(nutritionInfo.getBreakFast(),
                                new TypeToken<List<FoodInfo>>() {
                                }.getType());
                        if (breakfastList != null &&  breakfastList.size() != 0) {
                            for (int f =0;f<breakfastList.size();f++){
                                if(breakfastList.get(f) == null ||breakfastList.get(f).getNengliang() == null){

                                }else{
                                    ingested+=  Float.parseFloat(breakfastList.get(f).getNengliang() == null? "0":breakfastList.get(f).getNengliang()) ;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(nutritionInfo.getLunch())) {
                        lunchList = new Gson().fromJson(nutritionInfo.getLunch(),
                                new TypeToken<List<FoodInfo>>() {
                                }.getType());
                        if (lunchList != null) {
                            for (int f =0;f<lunchList.size();f++){
                                if(lunchList.get(f) == null ||lunchList.get(f).getNengliang() == null){

                                }else{
                                    ingested+=  Float.parseFloat(lunchList.get(f).getNengliang()) ;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(nutritionInfo.getDinner())) {
                        dinnerList = new Gson().fromJson(nutritionInfo.getDinner(),
                                new TypeToken<List<FoodInfo>>() {
                                }.getType());
                        if (dinnerList != null) {
                            for (int f =0;f<dinnerList.size();f++){
                                if(dinnerList.get(f) == null ||dinnerList.get(f).getNengliang() == null){

                                }else{
                                    ingested+=  Float.parseFloat(dinnerList.get(f).getNengliang()) ;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(nutritionInfo.getExtraMeal())) {
                        extraList = new Gson().fromJson(nutritionInfo.getExtraMeal(),
                                new TypeToken<List<FoodInfo>>() {
                                }.getType());
                        if (extraList != null) {
                            for (int f =0;f<extraList.size();f++){
                                if (extraList.get(f) == null || extraList.get(f).getNengliang() == null) {
                                } else {
                                    ingested += Float.parseFloat(extraList.get(f).getNengliang());
                                }
                            }
                        }
                    }
                    if(!TextUtils.isEmpty(nutritionInfo.getFasting())){
                        // Every fasting entry of every day adds its first-day time to maxFasting,
                        // so the value is a sum, not a per-day maximum.
                        List<FastingData> fastingList = new Gson().fromJson(nutritionInfo.getFasting(),new TypeToken<List<FastingData>>(){}.getType());
                        if(fastingList!=null&&fastingList.size()!=0){
                            for(FastingData data: fastingList){
                                maxFasting+=data.getFirstDdyFastingTime();
                            }
                        }
                    }

                }

            }

            // Needs only the list, since getPieData recomputes its own totals rather than reading
            // the maxima gathered above.
            initPieChart(list);

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(WeekRecordActivity.this);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_carbohydrates.setLayoutManager(layoutManager1);
            // Receives the sorted list plus maxMacros, the largest daily macro total from the scan
            // above.
            carbohydrateAdapter = new ItemAdapter(WeekRecordActivity.this, list, maxMacros,4);
            rc_carbohydrates.setAdapter(carbohydrateAdapter);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(WeekRecordActivity.this);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_drink_water.setLayoutManager(layoutManager2);
            // Water and sport share one adapter class, told apart by the fourth argument (0 here,
            // 1 for sport), and each gets its own maximum from the scan.
            waterAdapter = new ItemWaterAdapter(WeekRecordActivity.this, list, maxWater, 0, false);
            rc_drink_water.setAdapter(waterAdapter);

            LinearLayoutManager layoutManager3 = new LinearLayoutManager(WeekRecordActivity.this);
            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_sport_water.setLayoutManager(layoutManager3);
            sportAdapter = new ItemWaterAdapter(WeekRecordActivity.this, list, maxSport, 1, false);
            rc_sport_water.setAdapter(sportAdapter);

            LinearLayoutManager layoutManager4 = new LinearLayoutManager(WeekRecordActivity.this);
            layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_fasting_water.setLayoutManager(layoutManager4);
            // Receives a fixed 24 instead of a maximum computed from the records.
            fastingAdapter = new ItemFastingAdapter(WeekRecordActivity.this, list, 24, 1);
            rc_fasting_water.setAdapter(fastingAdapter);
            Log.e("32214143", "getTypeOfData:2 " + list.size() );
            // Each placeholder shows when its category's value from the scan is zero, meaning no
            // record had data for it.
            if (maxWater != 0) {
                iv_ad_no_data_water.setVisibility(View.GONE);
            } else {
                iv_ad_no_data_water.setVisibility(View.VISIBLE);
            }
            if (maxFasting != 0) {
                iv_ad_no_data_fasting.setVisibility(View.GONE);
            } else {
                iv_ad_no_data_fasting.setVisibility(View.VISIBLE);
            }
            if(maxSport!= 0){
                iv_ad_no_data_sport.setVisibility(View.GONE);
            }else{
                iv_ad_no_data_sport.setVisibility(View.VISIBLE);
            }






        } else {
            //没有记录数据
            iv_ad_no_data_water.setVisibility(View.VISIBLE);
            // With no records, the adapters are never attached and initPieChart is skipped, so
            // every section shows its placeholder image instead.
            iv_ad_no_data_fasting.setVisibility(View.VISIBLE);
            iv_ad_no_data_sport.setVisibility(View.VISIBLE);
            //营养摄入
            iv_bg_nutrition.setVisibility(View.VISIBLE);
            Log.e("32214143", "getTypeOfData:2 5" );
        }
        // Runs whether or not records exist, so the weight header and line chart are filled in
        // both branches.
        initWeight();
    }

    @SuppressLint("SetTextI18n")
    private void initPieChart(List<NutritionInfo> info) {
        // A rotation of -90 starts the first slice, carbohydrates, at the top, and the 72 percent
        // hole turns the pie into a ring.
        mPieChart1.setTransparentCircleRadius(0f);
        mPieChart1.setRotationAngle(-90f);
        Legend legend = mPieChart1.getLegend();
        legend.setEnabled(false);
        mPieChart1.setHoleRadius(72f);
        //是否可以转动
        mPieChart1.setRotationEnabled(false);
        //是否点击加亮
        mPieChart1.setHighlightPerTapEnabled(false);
        mPieChart1.setDrawEntryLabels(true);
        Description description = new Description();
        description.setText("");
        mPieChart1.setDescription(description);
        //是否绘制中心文字
        mPieChart1.setDrawCenterText(false);
        // The count of 3 matches the three slices built in getPieData, which also writes the
        // percentage labels and a first value into tv_statistics_kcal.
        PieData data = getPieData(3, info);
        data.setDrawValues(true);
        // The entries already hold percentages, so PercentFormatter only adds the percent sign to
        // each value.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.alp));
        mPieChart1.setData(data);
        mPieChart1.postInvalidate();
        // Overwrites the total that getPieData just wrote: getPieData shows summed macro amounts,
        // this shows the sum of getIntakeCals, and only this last value stays on screen.
        int totalKcal = 0;
        for (NutritionInfo nutritionInfo : info) {
            totalKcal += nutritionInfo.getIntakeCals();
        }
        tv_statistics_kcal.setText("" + totalKcal);

    }

    /**
     * 产生一个饼状图数据
     */
    private PieData getPieData(int count, List<NutritionInfo> info) {
        Log.e("3214123", "getPieData: ");
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> yValues = new ArrayList<>();
        int totalKcal = 0;
        int totalCarbohydrates = 0;
        int totalProtein = 0;
        int totalFat = 0;
        for (NutritionInfo nutritionInfo : info) {
            // Despite the name, totalKcal is the sum of carbohydrate, protein and fat amounts,
            // which is the denominator for the three shares.
            totalKcal += (nutritionInfo.getProtein() + nutritionInfo.getCarbohydrates() + nutritionInfo.getFat());
            totalCarbohydrates += nutritionInfo.getCarbohydrates();
            totalProtein += nutritionInfo.getProtein();
            totalFat += nutritionInfo.getFat();
        }
        // Example: 200, 100 and 100 give a total of 400 and shares of 50, 25 and 25. With a total
        // of 0, float division yields NaN instead of throwing, the int casts below turn NaN into
        // 0, and the nutrition background is shown.
        float carbohydratesPercent = Float.valueOf(totalCarbohydrates) / totalKcal * 100f;
        float proteinPercent = Float.valueOf(totalProtein) / totalKcal * 100f;
        float fatPercent = Float.valueOf(totalFat) / totalKcal * 100f;
        if(totalKcal == 0){
            iv_bg_nutrition.setVisibility(View.VISIBLE);
        }else{
            iv_bg_nutrition.setVisibility(View.GONE);
        }
        // Truncation means the labels need not add up to 100; three equal amounts show 33% each.
        tv_percent_taishui.setText("碳水 " + ((int) carbohydratesPercent) + "%");
        tv_percent_protein.setText("蛋白质 " + ((int) proteinPercent) + "%");
        tv_percent_fat.setText("脂肪 " + ((int) fatPercent) + "%");
        tv_statistics_kcal.setText("" + totalKcal);

        // Slices carry the unrounded floats while the text labels carry truncated ints, so the
        // ring and the labels can differ by under one percent.
        yValues.add(new PieEntry(carbohydratesPercent, "", 0));
        yValues.add(new PieEntry(proteinPercent, "", 1));
        yValues.add(new PieEntry(fatPercent, "", 2));

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        pieDataSet.setSliceSpace(0f);  //设置个饼状图之间的距离

        // Colors are applied by index, so the first goes to carbohydrates, the second to protein
        // and the third to fat, matching the entry order above.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // 饼图颜色
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_7CD7E2));
        colors.add(getResources().getColor(R.color.color_EC7562));
        pieDataSet.setColors(colors);

        //选中态多出的长度
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);

        // The selection shift set above converts 5 dp to pixels, for example 15 px at 480 dpi,
        // though taps cannot highlight because initPieChart turns per-tap highlight off.
        return new PieData(pieDataSet);
    }

    @OnClick({R.id.iv_weight_next, R.id.iv_eat_next, R.id.iv_drink_next, R.id.iv_fasting_next, R.id.iv_sport_next, R.id.iv_back, R.id.csl_ad_water, R.id.csl_ad_sport, R.id.csl_ad_fasting})
    public void onViewClicked(View view) {
        Intent intent = null;
        // The weight screen starts for a result with request code 7, which onActivityResult does
        // not check. DetailActivity gets detail_type 0 for water, 1 for fasting and 2 for sport,
        // and each ad container opens the same detail type as its arrow.
        switch (view.getId()) {
            case R.id.iv_weight_next:
                intent = new Intent(this,BodyIndexActivity.class);
                startActivityForResult(intent, 7);
                break;
            case R.id.csl_ad_water:
            case R.id.iv_drink_next:
                intent = new Intent(this,DetailActivity.class);
                intent.putExtra("detail_type", 0);
                startActivity(intent);
                break;
            case R.id.csl_ad_fasting:
            case R.id.iv_fasting_next:
                intent = new Intent(this,DetailActivity.class);
                intent.putExtra("detail_type", 1);
                startActivity(intent);
                break;
            case R.id.csl_ad_sport:
            case R.id.iv_sport_next:
                intent = new Intent(this,DetailActivity.class);
                intent.putExtra("detail_type", 2);
                startActivity(intent);
                break;
            case R.id.iv_eat_next:
                intent = new Intent(this,NutritionActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * Shows the overlay and scales ll_tips from 30 percent to full size over 500 ms. It bursts
     * particles from iv_tips 100 ms in, and 500 ms after the scale ends it shatters ll_tips if the
     * overlay is still visible.
     */
    private void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        // Each delayed task checks the bound overlay field first, so it does nothing once that
        // field is null.
        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) {
                return;
            }
            // Up to 130 white-circle particles living 450 ms each, with oneShot emitting 100 of
            // them from iv_tips.
            new ParticleSystem(this, 130, R.drawable.circle_white_8, 450)
                    .setSpeedRange(0.2f, 0.35f)
                    .setScaleRange(0.8f, 1.3f)
                    .setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90f, 180f)
                    .setFadeOut(200, new AccelerateInterpolator())
                    .oneShot(iv_tips, 100);
        }, 100);
        // The listener is added after start, yet onAnimationEnd still fires, because the 500 ms
        // animation cannot finish before this main-thread code returns.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {
                    // Smashing only while the overlay is visible means hiding it during the 500 ms
                    // delay cancels the effect.
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                        if (smasher != null) {
                            smasher.with(ll_tips)
                                    .setStyle(1)
                                    .setHorizontalMultiple(1.3f)
                                    .setVerticalMultiple(6f)
                                    .start();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. On 77 from any request, this screen sets 66 as its own
        // result and rebuilds the weight header and chart, while the pie and bar lists are not
        // reloaded.
        if (resultCode == 77) {
            setResult(66);
            initWeight();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initWeight() {
        // Today's header weight comes from the first record LitepalUtil returns for selectDate;
        // with none, the previous text stays.
        List<NutritionInfo> recordList = LitepalUtil.getDayOfNutrition(selectDate);
        if (recordList.size() != 0) {
            tv_weight_record.setText(String.valueOf(recordList.get(0).getCurrentWeight()));
        }
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            // A target of 0 hides the label, and its text is set either way.
            if (userInfo.getTargetWeight() == 0) {
                tv_target_weight.setVisibility(View.GONE);
            }else{
                tv_target_weight.setVisibility(View.VISIBLE);
            }
            tv_target_weight.setText(" /" + userInfo.getTargetWeight() + "公斤");
        }
        InitWeightData();
    }
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private void InitWeightData() {
        String today = CommonUtil.getDateToString(System.currentTimeMillis());
        // Reloads and re-sorts every record rather than reusing list, so a return from the weight
        // screen sees rows written since InitData ran.
        List<NutritionInfo> recordList = LitePal.findAll(NutritionInfo.class);
        if(recordList.size()!=0){
            Collections.sort(recordList, (pre, next) -> {
                if (CommonUtil.stringToDate(pre.getTime()).after(CommonUtil.stringToDate(next.getTime()))) {
                    return 1;
                }
                return CommonUtil.stringToDate(pre.getTime()).before(CommonUtil.stringToDate(next.getTime())) ? -1 : 0;
            });
        }
        if (recordList.size() != 0) {
            for (int i = 0; i < recordList.size(); i++) {
                // Comparing against the field keeps any higher value found by InitData or an
                // earlier call.
                if (recordList.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = recordList.get(i).getCurrentWeight();
                    Log.e("3`124313", "InitWeightData: " + maxWeight);
                }
            }
            Log.e("3`124313", "InitWeightData: " );
            // The Y axis top sits 10 above the heaviest weight, for example 68.5 gives 78.5; with
            // no records, the chart is left untouched.
            initWeightLineChart(maxWeight + 10f , recordList);
        }


    }
    /**
     * Restyles the axes and the limit line on each call, then hands the points to setData, which
     * reuses an existing data set on later calls.
     */
    private void initWeightLineChart(float maxValue , final  List<NutritionInfo> list) {
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        // Dragging is on but pinch scaling is off, so the only zoom is the one setData applies.
        chart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        // Seven labels at whole-number steps; the x values are the list indexes set in setData.
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1);
        // With a single record, labels come from that record's day, the third dash-separated
        // field. Axis value -1 shows the day minus one, 0 shows the day, and anything else shows
        // the day plus one, so day 15 gives 14, 15 and 16; this is plain arithmetic on the day
        // number, with no month rollover.
        if (list.size() == 1) {
            Log.e("3214123", "initWeightLineChart: " );
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    int day = 0;
                    if (list.size() == 1) {
                        String[] para = list.get(0).getTime().split("-");
                        day = Integer.valueOf(para[2]);
                    }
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
            // With several records, each label is the day field of the record at that axis value,
            // so every labelled value must be a valid list index.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    int day = 0;
                    if (list.size() == 1) {
                        String[] para = list.get(0).getTime().split("-");
                        day = Integer.valueOf(para[2]);
                    } else {
                        String[] para = list.get((int) value).getTime().split("-");
                        day = Integer.valueOf(para[2]);
                    }
                    return String.valueOf(day);
                }
            });
        }

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // Y runs from 0 to maxValue, so the filled area below the line reaches down to zero.
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));

        LimitLine ll1 = new LimitLine(9f, "Index 10");
        ll1.setLineWidth(3f);

        ll1.setTextSize(10f);
        ll1.enableDashedLine(10f, 10f, 0);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);

        // ll2 is the only line added, a dashed line at the Y maximum, and removeAllLimitLines
        // first keeps reloads from stacking copies.
        LimitLine ll2 = new LimitLine(maxValue, "");
        ll2.setLineWidth(2f);
        ll2.setLineColor(getResources().getColor(R.color.color_2cc1c0_20));
        ll2.enableDashedLine(10f, 10f, 0);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(10f);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(ll2);
        // setData runs before invalidate so the redraw uses the new points.
        setData(list);
        chart.invalidate();
        chart.getLegend().setForm(Legend.LegendForm.LINE);
    }
    private void setData(final  List<NutritionInfo> list) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String[] para = list.get(i).getTime().split("-");
            // x is the position in the sorted list, not a date, and y is the weight rounded to one
            // decimal by decimalFloat; each point also carries the purple oval drawable, shown
            // because icon drawing is turned on.
            values.add(new Entry(i, decimalFloat(list.get(i).getCurrentWeight()), getResources().getDrawable(R.drawable.bg_oval_purple)));
        }
        LineDataSet set1;
        // On a reload, the first existing data set gets the new values and the chart is told its
        // data changed; the styling below is applied only when the set is first created.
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
            set1.setCircleRadius(4f);
            set1.setFormLineWidth(0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);
            set1.setDrawIcons(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            // Fills down to the left axis minimum, which initWeightLineChart fixes at 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set the filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_edit_gradient);
                // A gradient drawable fill needs API 18 or later; older devices get a flat
                // translucent color instead.
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_2cc1c0_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            for (ILineDataSet dataSet : dataSets) {
                LineDataSet lineDataSet = (LineDataSet) dataSet;
                // A newly built LineDataSet is not cubic, so this toggle sets CUBIC_BEZIER and the
                // weight line is drawn smoothed.
                lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }
            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
        // Zooms so that about seven records fill the width. For example, 14 records give a factor
        // of 2 and the rest is reached by dragging. Fewer than seven records give a factor below
        // 1. zoom is relative, so a reload first resets the zoom of the last load.
        float scale = list.size() / 7.0f;
        chart.fitScreen();
        chart.zoom(scale, 1f, 0f, 0f);
    }

    /**
     * 保留一位小数，四舍五入（BigDecimal.ROUND_HALF_UP）
     */
    private float decimalFloat(float f) {
        // new BigDecimal(float) takes the float's exact binary value, so 65.25f, which is exact in
        // binary, rounds up to 65.3, while a value that only prints with a trailing 5 may be
        // stored just below it and round down.
        BigDecimal bigDecimal = new BigDecimal(f);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

    }
}
