/*
 * Shows one day's macronutrient split as a pie chart, plus four horizontal lists that span every
 * stored record, and lets the user move between days. initView sets selectDate and today to the
 * current date, and initData loads that day's record. initPieChart then reloads and date-sorts all
 * records, recomputes the per-nutrient maxima and the list index of selectDate, rebuilds the
 * adapters and redraws the chart through getPieData. The previous/next buttons and the calendar
 * dialog both set selectDate and then call initPieChart again. A separate ad entry runs a timed
 * chain of tip dialog, reward video and animated overlay, then stores the date so later clicks
 * that day are blocked.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.fadai.particlesmasher.ParticleSmasher;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.plattysoft.leonids.ParticleSystem;
import com.vr9.cv62.tvl.adapter.ItemAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NutritionActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.banner_container)
    FrameLayout container;
    @BindView(R.id.csl_ad)
    ConstraintLayout csl_ad;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_bg_nutrition)
    ImageView iv_bg_nutrition;
    @BindView(R.id.pie_chart1)
    PieChart mPieChart1;
    @BindView(R.id.tv_statistics_date)
    TextView tv_statistics_date;
    @BindView(R.id.care_recyclerview)
    RecyclerView care_recyclerview;
    @BindView(R.id.tv_statistics_kcal)
    TextView tv_statistics_kcal;
    @BindView(R.id.tv_percent_fat)
    TextView tv_percent_fat;
    @BindView(R.id.tv_percent_taishui)
    TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    TextView tv_percent_protein;
    @BindView(R.id.csl_banner)
    RelativeLayout csl_banner;
    @BindView(R.id.csl_tanshui_data)
    ConstraintLayout csl_tanshui_data;
    @BindView(R.id.csl_fat_data)
    ConstraintLayout csl_fat_data;
    @BindView(R.id.csl_protein_data)
    ConstraintLayout csl_protein_data;
    @BindView(R.id.rc_carbohydrates)
    RecyclerView rc_carbohydrates;
    @BindView(R.id.rc_protein)
    RecyclerView rc_protein;
    @BindView(R.id.rc_fat)
    RecyclerView rc_fat;

    /**
     * Drives care_recyclerview with the intake-calorie maximum and type code 0; the three adapters
     * below get the carbohydrate, protein and fat maxima with codes 1, 2 and 3. All four are
     * rebuilt on every initPieChart call.
     */
    private ItemAdapter itemAdapter;
    private ItemAdapter carbohydrateAdapter;
    private ItemAdapter proteinAdapter;
    private ItemAdapter fatAdapter;
    /**
     * All records sorted by date ascending; stays null until initPieChart first runs, which the
     * previous/next day handlers check before indexing.
     */
    private List<NutritionInfo> nutritionInfos;
    /**
     * Currently shown day in the CommonUtil.getDateToString format, the same format passed to
     * LitepalUtil.getDayOfNutrition.
     */
    private String selectDate = "";
    /**
     * Fixed at startup; used by the calendar's today shortcut to scroll back to this date.
     */
    private String today = "";

    /**
     * These maxima are only ever raised, never reset, so each holds the largest value seen across
     * all initPieChart calls since the activity started.
     */
    private int maxIntakeCals = 0;
    private int maxCarbohydrate = 0;
    private int maxProtein = 0;
    private int maxFat = 0;
    /**
     * Index into the sorted nutritionInfos of the day on screen, which the previous/next day
     * buttons step through.
     */
    private int position = 0;
    /**
     * Formats today's date as the per-day key stored under the ad preference, so equality with the
     * stored value means the ad already ran today.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    ParticleSmasher smasher;
    @BindView(R.id.iv_main_tip)
    ImageView iv_main_tip;
    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;

    @Override
    protected int getLayout() {
        return R.layout.activity_nutrition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created once here and shared by the ad overlay's explode animation and the later
        // reShowView that restores the exploded view.
        smasher = new ParticleSmasher(this);
        setStatusHeight(iv_top);
        // selectDate and today start equal; only selectDate changes later, when the user
        // navigates.
        selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
        today = CommonUtil.getDateToString(System.currentTimeMillis());
        initData();
        AdInit();
    }

    private void AdInit(){
        csl_ad.setVisibility(View.GONE);
    }

    public void initData() {
        // If no record exists for today, initPieChart is not called, so the chart stays empty and
        // nutritionInfos stays null until a day is picked from the calendar.
        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        if (nutritionInfos.size() != 0) {
            initPieChart(nutritionInfos.get(0));
        }
    }

    /**
     * Redraws everything for the given record, but the date label comes from the selectDate field,
     * so callers must update selectDate before calling.
     */
    private void initPieChart(NutritionInfo nutrition) {
        tv_statistics_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
        // Reloads every record from the database on each call rather than reusing the previous
        // list, so records saved elsewhere appear after the next navigation.
        nutritionInfos = LitePal.findAll(NutritionInfo.class);
        if (nutritionInfos.size() != 0) {
            // Compares parsed dates rather than strings, returning 0 for the same day, so the
            // order does not depend on how the date strings are padded.
            Collections.sort(nutritionInfos, (o1, o2) -> {
                //按日期升序排列
                if (CommonUtil.stringToDate(o1.getTime()).after(CommonUtil.stringToDate(o2.getTime()))) {
                    return 1;
                } else {
                    return CommonUtil.stringToDate(o1.getTime()).before(CommonUtil.stringToDate(o2.getTime())) ? -1 : 0;
                }
            });
            for (int i = 0; i < nutritionInfos.size(); i++) {
                // Records the last index whose date is zero days from selectDate; if none matches,
                // position keeps its previous value.
                if (CommonUtil.getGapCount(nutritionInfos.get(i).getTime(), selectDate) == 0) {
                    position = i;
                }
                if (nutritionInfos.get(i).getIntakeCals() > maxIntakeCals) {
                    maxIntakeCals = nutritionInfos.get(i).getIntakeCals();
                }
                if (nutritionInfos.get(i).getCarbohydrates() > maxCarbohydrate) {
                    maxCarbohydrate = nutritionInfos.get(i).getCarbohydrates();
                }
                if (nutritionInfos.get(i).getProtein() > maxProtein) {
                    maxProtein = nutritionInfos.get(i).getProtein();
                }
                if (nutritionInfos.get(i).getFat() > maxFat) {
                    maxFat = nutritionInfos.get(i).getFat();
                }
            }
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(linearLayoutManager1);
            // Each adapter gets the same list but its own maximum and type code; for example, with
            // intake calories of 1200, 1800 and 1500 on three days, care_recyclerview receives
            // 1800.
            itemAdapter = new ItemAdapter(this, nutritionInfos, maxIntakeCals, 0);
            care_recyclerview.setAdapter(itemAdapter);

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_carbohydrates.setLayoutManager(linearLayoutManager2);
            carbohydrateAdapter = new ItemAdapter(this, nutritionInfos, maxCarbohydrate, 1);
            rc_carbohydrates.setAdapter(carbohydrateAdapter);

            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
            linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_protein.setLayoutManager(linearLayoutManager3);
            proteinAdapter = new ItemAdapter(this, nutritionInfos, maxProtein, 2);
            rc_protein.setAdapter(proteinAdapter);

            LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
            linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_fat.setLayoutManager(linearLayoutManager4);
            fatAdapter = new ItemAdapter(this, nutritionInfos, maxFat, 3);
            rc_fat.setAdapter(fatAdapter);

        }

        // The chart settings below are applied again on every call; they stay the same because
        // only the data changes between days.
        mPieChart1.setTransparentCircleRadius(0f);
        // Rotating by -90 degrees starts the first slice, carbohydrates, at the top of the ring.
        mPieChart1.setRotationAngle(-90);
        mPieChart1.getLegend().setEnabled(false);
        // Hole radius is a percentage of the chart radius, so slices form a ring occupying the
        // outer 28 percent.
        mPieChart1.setHoleRadius(72f);
        mPieChart1.setRotationEnabled(false);//设置pieChart不可旋转
        mPieChart1.setHighlightPerTapEnabled(false);
        mPieChart1.setDrawEntryLabels(true);//设置是否绘制Label

        Description description = new Description();
        description.setText("");//设置标签
        mPieChart1.setDescription(description);
        mPieChart1.setDrawCenterText(false);
        // Three slices, carbohydrate, protein and fat, in that order; getPieData also updates the
        // percent labels and the empty-state image as a side effect.
        PieData pieData = getPieData(3, nutrition);
        pieData.setDrawValues(true);
        // PercentFormatter shows each slice value with a percent sign; the values from getPieData
        // are already percentages.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(getResources().getColor(R.color.alp));
        mPieChart1.setData(pieData);
        mPieChart1.postInvalidate();

        // Calories come from the record passed in, not from nutritionInfos at position, so
        // calendar picks and button steps both show the chosen day's total.
        tv_statistics_kcal.setText(nutrition.getIntakeCals() + "");
    }

    //首次选中来自弹窗打开时的定位，不关闭日历
    private int selectCount = 0;
    //根据选中的日期展示日历
    private void showCalendarDialog() {
        // Reset before each opening so the automatic selection fired when the dialog scrolls to
        // selectDate is counted as the first and does not dismiss it.
        selectCount = 0;//每次点击都重新赋值为0，代表第一次选中
        AnyLayer.with(this).contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true)
                .contentAnim(
                        new LayerManager.IAnim() {
                            @Override
                            public Animator inAnim(View target) {
                                return AnimHelper.createTopInAnim(target);
                            }

                            @Override
                            public Animator outAnim(View target) {
                                return AnimHelper.createTopOutAnim(target);
                            }
                        }
                )
                .onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(anyLayer -> {
                    CalendarView mCalendarView = anyLayer.getView(R.id.calendarView);
                    TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                    TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);
                    tv_dialog_date.setText(CommonUtil.transDateYearAndMonth(selectDate));
                    ImageView iv_next = anyLayer.getView(R.id.iv_next_month);
                    ImageView iv_last = anyLayer.getView(R.id.iv_last_month);
                    // The calendar setup below runs only when at least one record exists; with
                    // none, the dialog opens with no range, marks or listeners.
                    List<NutritionInfo> nutritionInfos = LitePal.findAll(NutritionInfo.class);
                    if (nutritionInfos.size() != 0) {
                        // Dates are split on "-", so the first record's year and month set the
                        // lower bound; a first record in year Y, month M allows Y-M-1 through
                        // (Y+2)-12-31.
                        String[] split = nutritionInfos.get(0).getTime().split("-");
                        mCalendarView.setRange(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 1,
                                Integer.parseInt(split[0]) + 2, 12, 31);

                        Map<String, Calendar> map = new HashMap<>();
                        List<String> dates = new ArrayList<>();
                        // Each record contributes a selectable date and one colored mark; a later
                        // record for the same day replaces the earlier mark because the map key is
                        // the calendar's string form.
                        for (int i = 0; i < nutritionInfos.size(); i++) {
                            dates.add(nutritionInfos.get(i).getTime());
                            String[] split1 = nutritionInfos.get(i).getTime().split("-");
                            int intakeCals = nutritionInfos.get(i).getIntakeCals();
                            //根据摄入热量所在范围决定标记颜色
                            int lowestIntake = nutritionInfos.get(i).getLowestIntake();
                            int highestIntake = nutritionInfos.get(i).getHighestIntake();
                            // Three bands: below lowestIntake, then below highestIntake, then
                            // everything else. With lowest 1200 and highest 1800, an intake of
                            // 1500 gets the second color, while exactly 1800 falls to the third.
                            if (intakeCals < lowestIntake) {
                                int yearLeft = Integer.parseInt(split1[0]);
                                int monthLeft = Integer.parseInt(split1[1]);
                                int dayLeft = Integer.parseInt(split1[2]);
                                // Key and value are two separately built but equal calendars; the
                                // key string is what CalendarView matches against the day being
                                // drawn.
                                map.put(getSchemeCalendar(yearLeft, monthLeft, dayLeft, 0xff929397, "").toString(),
                                        getSchemeCalendar(yearLeft, monthLeft, dayLeft, 0xff929397, ""));
                            } else if (intakeCals < highestIntake) {
                                int yearLeft = Integer.parseInt(split1[0]);
                                int monthLeft = Integer.parseInt(split1[1]);
                                int dayLeft = Integer.parseInt(split1[2]);
                                map.put(getSchemeCalendar(yearLeft, monthLeft, dayLeft, 0xff2cc1c0, "").toString(),
                                        getSchemeCalendar(yearLeft, monthLeft, dayLeft, 0xff2cc1c0, ""));
                            } else {
                                int yearLeft = Integer.parseInt(split1[0]);
                                int monthLeft = Integer.parseInt(split1[1]);
                                int dayLeft = Integer.parseInt(split1[2]);
                                map.put(getSchemeCalendar(yearLeft, monthLeft, dayLeft, 0xffec7562, "").toString(),
                                        getSchemeCalendar(yearLeft, monthLeft, dayLeft, 0xffec7562, ""));
                            }
                        }
                        //设置哪些天数可以点
                        mCalendarView.setCanSelectDate(dates);

                        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                            @Override
                            public void onMonthChange(int year, int month) {
                                Log.e("1903", "year: " + year + " , month: " + month);
                                // Keeps the dialog header in step with the month scrolled to by
                                // swipes or the arrow buttons.
                                tv_dialog_date.setText(year + "年" + month + "月");
                            }
                        });

                        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                                // This local shadows the field, and its parts are not zero padded,
                                // so matching uses getGapCount instead of string equality.
                                String selectDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                                boolean found = false;
                                // A selected day counts as found if any stored date is zero days
                                // away from it; otherwise the selection changes nothing but still
                                // increments selectCount.
                                for (int i = 0; i < dates.size(); i++) {
                                    if (CommonUtil.getGapCount(dates.get(i), selectDate) == 0) {
                                        found = true;
                                    }
                                }
                                if (found) {
                                    // The one-argument getGapCount result decides the today
                                    // shortcut: hidden when it returns 0 for the selected day,
                                    // shown otherwise.
                                    if (CommonUtil.getGapCount(selectDate) == 0) {
                                        tv_calender_today.setVisibility(View.GONE);
                                    } else {
                                        tv_calender_today.setVisibility(View.VISIBLE);
                                    }
                                    // Parses and re-formats the day so the field matches the
                                    // format used by LitepalUtil and by the date label in
                                    // initPieChart.
                                    NutritionActivity.this.selectDate = CommonUtil.getDateToString(CommonUtil.getStringToDate(selectDate));
                                    // If the query for that day comes back empty, the chart keeps
                                    // the previous day, although selectDate has already moved.
                                    List<NutritionInfo> dayOfNutrition = LitepalUtil.getDayOfNutrition(NutritionActivity.this.selectDate);
                                    if (dayOfNutrition.size() != 0) {
                                        initPieChart(dayOfNutrition.get(0));
                                    }
                                    //首次选中不关闭日历，之后的选中关闭日历
                                    if (selectCount != 0) {
                                        anyLayer.dismiss();
                                    }
                                }
                                // Counted for every callback, found or not, so only the first
                                // callback after opening avoids dismissal.
                                selectCount++;
                            }

                            @Override
                            public void onCalendarOutOfRange(Calendar calendar) {

                            }
                        });

                        tv_calender_today.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Scrolling to today fires onCalendarSelect; since selectCount is
                                // already above 0, a stored today record gets loaded and the
                                // dialog closes.
                                mCalendarView.scrollToCalendar(Integer.parseInt(today.split("-")[0]),
                                        Integer.parseInt(today.split("-")[1]), Integer.parseInt(today.split("-")[2]));
                            }
                        });

                        iv_last.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Month arrows only move the view; onMonthChange updates the
                                // header text.
                                mCalendarView.scrollToPre();
                            }
                        });

                        iv_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCalendarView.scrollToNext();
                            }
                        });

                        if (mCalendarView != null) {
                            // Marks are applied after the listeners and before the final scroll,
                            // so the initially shown month is already colored.
                            mCalendarView.setSchemeDate(map);
                        }

                        // Must run after the listeners are attached, because the resulting select
                        // callback is the "first selection" that selectCount lets through
                        // without dismissing.
                        mCalendarView.scrollToCalendar(Integer.parseInt(selectDate.split("-")[0]),
                                Integer.parseInt(selectDate.split("-")[1]), Integer.parseInt(selectDate.split("-")[2]));
                    }
                })
                .show();
    }

    /**
     * Builds a day with a per-day scheme color and text; text is empty at every call here, so only
     * the color marks the day.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    /**
     * 设置饼图数据
     *
     * @param count 分割的数量
     */
    private PieData getPieData(int count, NutritionInfo nutritionInfo) {
        ArrayList<String> xValues = new ArrayList<>();  //xVals用来表示每个饼块上的内容
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));//饼图上显示的内容
        }
        // yVals用来表示封装每个饼块的实际数据
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();

        // The three nutrients are added as floats so the divisions below keep fractions before the
        // labels truncate them.
        float sum = Float.valueOf(nutritionInfo.getProtein()) +
                Float.valueOf(nutritionInfo.getCarbohydrates()) + Float.valueOf(nutritionInfo.getFat());
        // Each share is a percentage of the three-nutrient total; for example carbohydrates 50,
        // protein 30 and fat 20 give 50, 30 and 20.
        float taishuiNum = Float.valueOf(nutritionInfo.getCarbohydrates()) / sum * 100;
        float proteinNum = Float.valueOf(nutritionInfo.getProtein()) / sum * 100;
        float fatNum = Float.valueOf(nutritionInfo.getFat()) / sum * 100;
        // A zero total means nothing was logged for any macronutrient, so the placeholder
        // background is shown instead of the ring.
        if (sum == 0) {
            iv_bg_nutrition.setVisibility(View.VISIBLE);
        } else {
            iv_bg_nutrition.setVisibility(View.GONE);
        }
        // Casting to int truncates, so 1, 1 and 1 grams show 33% each, totalling 99%, while the
        // chart values keep their fractions.
        tv_percent_taishui.setText("碳水 " + (int) taishuiNum + "%");
        tv_percent_protein.setText("蛋白质 " + (int) proteinNum + "%");
        tv_percent_fat.setText("脂肪 " + (int) fatNum + "%");
        // Entry order must match the color order below: carbohydrates, protein, fat.
        yValues.add(new PieEntry(taishuiNum, "", 0));
        yValues.add(new PieEntry(proteinNum, "", 1));
        yValues.add(new PieEntry(fatNum, "", 2));
        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        pieDataSet.setSliceSpace(0f);//设置各个饼状图之间的间隙
        ArrayList<Integer> colors = new ArrayList<>();//设置饼块的颜色
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_7CD7E2));
        colors.add(getResources().getColor(R.color.color_EC7562));
        pieDataSet.setColors(colors);
        // Converts 5 dp to pixels: at densityDpi 480, 5 times 480 divided by 160 gives 15 pixels.
        pieDataSet.setSelectionShift(5f * (getResources().getDisplayMetrics().densityDpi / 160f));//选中态多出的长度
        return new PieData(pieDataSet);
    }

    //显示营养摄入的详情弹窗
    private void showNutritionDialog() {
        // Static info dialog: no data is bound, and it closes via the close icon, an outside tap
        // or the back key.
        AnyLayer.with(this).contentView(R.layout.dialog_nutrition_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_dialog_close)
                .show();
    }

    @OnClick({R.id.iv_back,R.id.csl_ad, R.id.iv_next_day, R.id.iv_last_day, R.id.iv_nutrition_doubt, R.id.tv_statistics_date,
            R.id.iv_tanshui_doubt, R.id.iv_fat_doubt, R.id.iv_protein_doubt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_ad:
                // The ad chain runs only when ads are enabled, review state is off and the stored
                // date differs from today; the default "0" never equals a formatted date, so the
                // first click passes.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()  && !PreferenceUtil.getString("csl_ad_NutritionActivity", "0").equals(sdf.format(new Date()))) {
                    //先展示是否看广告的弹框
                    DialogUtil.showVideoAdTipDialog(this);
                    // The tip dialog stays up for 1500 ms before it is closed and the reward video
                    // is requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭是否看广告的弹框
                            DialogUtil.dismissVideoAdTipDialog();
                            // The lambda runs when the reward video reports back; it switches the
                            // overlay text and icon to the unlock message before animating.
                            DialogUtil.showRewardVideoAd(NutritionActivity.this,1,()->{

                                if (cl_show_ad_over_tips != null) {
                                    cl_show_ad_over_tips.setVisibility(View.VISIBLE);
                                }
                                tv_main_tip.setText("成功解锁营养摄入详细数据");
                                iv_main_tip.setImageResource(R.mipmap.icon_statistics_nutrition);
                                showAdOverTipsDialog();
                                // 2000 ms after the overlay starts: the scale-in ends at 500 ms,
                                // the smash starts about 500 ms later, and this restores ll_tips
                                // afterwards and hides the overlay.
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
                                        csl_ad.setVisibility(View.GONE);
                                        // Saving today's date makes the check above fail for the
                                        // rest of the day; until this runs, another click can
                                        // start the chain again.
                                        PreferenceUtil.put("csl_ad_NutritionActivity",sdf.format(new Date()));
                                    }
                                },2000);
                            });

                        }
                    },1500);


                }
                break;

            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_tanshui_doubt:
                showNutritionDetailDialog(0);
                break;
            case R.id.iv_protein_doubt:
                showNutritionDetailDialog(1);
                break;
            case R.id.iv_fat_doubt:
                showNutritionDetailDialog(2);
                break;
            case R.id.iv_last_day:
                // Nothing to step through until initPieChart has loaded the sorted list.
                if (nutritionInfos == null) return;
                position--;
                // Clamps at the first record; stepping back from index 0 goes to -1, resets to 0
                // and returns without redrawing.
                if (position < 0) {
                    position = 0;
                    return;
                }
                // selectDate is updated before initPieChart because that method reads it for the
                // date label and to recompute position.
                selectDate = nutritionInfos.get(position).getTime();
                initPieChart(nutritionInfos.get(position));
                break;
            case R.id.iv_next_day:
                if (nutritionInfos == null) return;
                position++;
                // Clamps at the last record; with 5 records, stepping from index 4 reaches 5,
                // resets to 4 and returns.
                if (position >= nutritionInfos.size()) {
                    position = nutritionInfos.size() - 1;
                    return;
                }
                selectDate = nutritionInfos.get(position).getTime();
                initPieChart(nutritionInfos.get(position));
                break;
            case R.id.iv_nutrition_doubt:
                showNutritionDialog();
                break;
            case R.id.tv_statistics_date:
                showCalendarDialog();
                break;
        }
    }

    /**
     * Makes the overlay visible and scales ll_tips from 30 to 100 percent on both axes together
     * over 500 ms, then breaks it apart with the smasher.
     */
    final void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        //设置展开动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        animator1.setDuration(500);
        animator2.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        set.start();
        // 100 ms in, emits a one-shot burst of 100 particles from iv_tips, each living 450 ms,
        // capped at 130 alive at once.
        new Handler().postDelayed(() -> {
            // The delayed runnables check the overlay first because a Handler still delivers them
            // if the screen is gone by then.
            if (cl_show_ad_over_tips == null) return;
            new ParticleSystem(this, 130, R.drawable.circle_white_8, 450)
                    .setSpeedRange(0.2f, 0.35f).setScaleRange(0.8f, 1.3f).setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90, 180).setFadeOut(200, new AccelerateInterpolator()).oneShot(iv_tips, 100);
        }, 100);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {
                    // The smash is skipped if the overlay was already hidden within the 500 ms
                    // after the scale-in ended.
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE && smasher != null) {
                        smasher.with(ll_tips).setStyle(1)
                                .setHorizontalMultiple(1.3f).setVerticalMultiple(6f).start();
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

    //营养素详情弹窗
    public void showNutritionDetailDialog(final int type) {
        // Type 1 is protein, 2 fat, 3 BMI and 4 fat rate; the carbohydrate button passes 0, which
        // matches no branch, so the layout's own content is shown.
        AnyLayer.with(this).contentView(R.layout.dialog_nutrient_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_nutrient_detail = anyLayer.getView(R.id.iv_nutrient_detail);
                        TextView tv_nutrient_title = anyLayer.getView(R.id.tv_nutrient_title);
                        TextView tv_nutrient_tip = anyLayer.getView(R.id.tv_nutrient_tip);
                        TextView tv_nutrient_notice = anyLayer.getView(R.id.tv_nutrient_notice);
                        RelativeLayout rl_nutrition_notice = anyLayer.getView(R.id.rl_nutrition_notice);
                        // Only the branches for 3 and 4 hide the notice row, since those topics
                        // set no notice text.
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
