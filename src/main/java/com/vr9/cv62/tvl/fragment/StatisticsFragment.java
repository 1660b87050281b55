/*
 * Shows one day's nutrition statistics: a pie chart of the carbohydrate, protein and fat shares
 * for the selected date, its calorie total, and four horizontal lists built from every stored
 * NutritionInfo record. finishCreateView first decides which pro, free-VIP and ad views to show,
 * then initData loads the record for selectDate and hands it to initPieChart, which also reloads
 * and sorts all records and rebuilds the lists. selectDate and position are shared state: the
 * calendar dialog and the next/previous-day buttons change them and then call initPieChart again.
 * Reward-video callbacks unlock the nutrient panels, and onResume hides pro and ad views again.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.CalorieMainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.adapter.ItemAdapter;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Screen for one day's statistics. Views are bound by ButterKnife from getLayoutId's layout, so
 * every bound field is null until the base class has inflated and bound it.
 */
public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.pie_chart1)
    PieChart mPieChart1;
    @BindView(R.id.banner_container)
    FrameLayout container; //广告banner容器
    @BindView(R.id.tv_original_price2)
    TextView mOriginalPrice;
    @BindView(R.id.rc_protein)
    RecyclerView rc_protein;
    @BindView(R.id.rc_fat)
    RecyclerView rc_fat;
    @BindView(R.id.care_recyclerview)
    RecyclerView care_recyclerview;
    @BindView(R.id.rc_carbohydrates)
    RecyclerView rc_carbohydrates;
    @BindView(R.id.csl_protein_data)
    ConstraintLayout csl_protein_data;
    @BindView(R.id.csl_fat_data)
    ConstraintLayout csl_fat_data;
    @BindView(R.id.csl_tanshui_data)
    ConstraintLayout csl_tanshui_data;
    @BindView(R.id.tv_percent_fat)
    TextView tv_percent_fat;
    @BindView(R.id.tv_percent_protein)
    TextView tv_percent_protein;
    @BindView(R.id.tv_percent_taishui)
    TextView tv_percent_taishui;
    @BindView(R.id.iv_bg_nutrition)
    ImageView iv_bg_nutrition;
    @BindView(R.id.csl_ad_protein)
    ConstraintLayout csl_ad_protein;
    @BindView(R.id.csl_ad_fat)
    ConstraintLayout csl_ad_fat;
    @BindView(R.id.csl_ad_tanshui)
    ConstraintLayout csl_ad_tanshui;
    @BindView(R.id.tv_statistics_date)
    TextView tv_statistics_date;
    @BindView(R.id.tv_statistics_kcal)
    TextView tv_statistics_kcal;
    @BindView(R.id.csl_banner)
    RelativeLayout csl_banner;
    @BindView(R.id.csl_setting_pro)
    ConstraintLayout csl_setting_pro;
    @BindView(R.id.pro_desc_tv)
    TextView mProDescTv;
    @BindView(R.id.get_thirty_day_vip_internal)
    ConstraintLayout mGetFreeVipInternal;
    /**
     * Date string of the day being shown, in the form CommonUtil.getDateToString produces. It is
     * read by initData, initPieChart, the calendar dialog and the day buttons.
     */
    private String selectDate = "";
    /**
     * Fixed when the view is created. The calendar's today button scrolls back to it.
     */
    private String today = "";
    /**
     * Largest values seen across all records for each list. They are passed to the matching
     * ItemAdapter as its maximum. They only ever grow, because initPieChart raises them and
     * nothing lowers them.
     */
    private int maxIntake = 0;
    private int maxCarbohydrate = 0;
    private int maxProtein = 0;
    private int maxFat = 0;
    private ItemAdapter intakeAdapter;
    private ItemAdapter carbohydrateAdapter;
    private ItemAdapter proteinAdapter;
    private ItemAdapter fatAdapter;
    /**
     * Index of the shown day in the sorted nutritionInfos list. The next-day and previous-day
     * buttons move it by one and clamp it to the list bounds.
     */
    private int position = 0;
    /**
     * Counts the accepted selections since the calendar dialog last opened. It decides when the
     * dialog closes itself.
     */
    private int calendarSelectCount = 0;
    /**
     * Every stored record sorted by date, filled by initPieChart. While it is null the day buttons
     * do nothing.
     */
    private List<NutritionInfo> nutritionInfos;


    /**
     * Switches to the member layout: the pro entry, free-VIP entry and banner are hidden, and the
     * three nutrient data panels replace their ad overlays. It only hides and reveals; nothing
     * here brings the ad views back.
     */
    public void setProGone() {
        // A null csl_setting_pro means the views are not bound yet, and the check on it guards
        // every bound view used below.
        if (csl_setting_pro != null) {
            mGetFreeVipInternal.setVisibility(View.GONE);
            csl_banner.setVisibility(View.GONE);
            csl_setting_pro.setVisibility(View.GONE);
            csl_tanshui_data.setVisibility(View.VISIBLE);
            csl_protein_data.setVisibility(View.VISIBLE);
            csl_fat_data.setVisibility(View.VISIBLE);
            csl_ad_tanshui.setVisibility(View.GONE);
            csl_ad_protein.setVisibility(View.GONE);
            csl_ad_fat.setVisibility(View.GONE);
        }
    }

    /**
     * Called once the layout is bound. It sets up the price text, the dates and the visibility of
     * membership and ad views, then loads the selected day through initData.
     */
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The yearly price comes from remote config, and the shown fallback is used when the key
        // is absent.
        String originalPrice = BFYConfig.getOtherParamsForKey("original_price", "199");
        mOriginalPrice.setText("原价" + originalPrice + "元/年");
        // Both dates start as today, so the first chart shows the current day.
        selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
        today = CommonUtil.getDateToString(System.currentTimeMillis());
        if (PreferenceUtil.getBoolean("isFreeVip", false)) {
            csl_setting_pro.setEnabled(false);
            // The free-VIP end time is stored as a long whose digits read as year, month and day.
            // Dots are inserted after the fourth and sixth digits, so digits YYYYMMDD display as
            // YYYY.MM.DD.
            String str = String.valueOf(PreferenceUtil.getLong("freeVipEndTime", -1));
            str = str.substring(0, 4) + "." + str.substring(4, 6) + "." + str.substring(6);
            mProDescTv.setText("会员到期日为:" + str);

        }
        // The ad layout applies only to users who are not pro or free-VIP, when ads are enabled
        // and the app is not in review state. Every other case takes the setProGone branch.
        if (!PreferenceUtil.getBoolean("isPro", false) && BFYMethod.isShowAdState()
                && !PreferenceUtil.getBoolean("isFreeVip", false)
                && !BFYMethod.isReviewState()) {
            // Each nutrient panel is revealed here only when CommonUtil reports it as free.
            // Otherwise its visibility is left as it is, and its ad overlay must be tapped to
            // unlock it.
            if (CommonUtil.isTanshuiFree() || !BFYMethod.isShowAdState()) {
                csl_tanshui_data.setVisibility(View.VISIBLE);
                csl_ad_tanshui.setVisibility(View.GONE);
            }

            if (CommonUtil.isProteinFree() || !BFYMethod.isShowAdState()) {
                csl_protein_data.setVisibility(View.VISIBLE);
                csl_ad_protein.setVisibility(View.GONE);
            }

            if (CommonUtil.isFatFree() || !BFYMethod.isShowAdState()) {
                csl_fat_data.setVisibility(View.VISIBLE);
                csl_ad_fat.setVisibility(View.GONE);
            }
            if (BFYMethod.isShowAdState()) {
                csl_banner.setVisibility(View.VISIBLE);
                // The banner is loaded into container using the ad server and the "adJson" config
                // value.
                BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), container);
            } else {

                csl_banner.setVisibility(View.GONE);
            }
        } else {
            setProGone();
        }
        initData();
    }

    /**
     * Loads the record for selectDate. When that day has no record, nothing is drawn and the chart
     * and lists keep their previous state.
     */
    public void initData() {
        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        if (nutritionInfos.size() != 0)
            initPieChart(nutritionInfos.get(0));
    }

    /**
     * Draws the pie chart and calorie total for nutritionInfo. Along the way it reloads all
     * records, sorts them, finds position for selectDate, raises the per-nutrient maxima and
     * rebuilds all four adapters. That makes it the single refresh path for every date change.
     */
    private void initPieChart(NutritionInfo nutritionInfo) {
        tv_statistics_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
        nutritionInfos = LitePal.findAll(NutritionInfo.class);
        if (nutritionInfos.size() != 0) {
            // Records are sorted by the Date parsed from their time string, not by the string
            // itself, so the list runs from oldest to newest.
            Collections.sort(nutritionInfos, (o1, o2) -> CommonUtil.stringToDate(o1.getTime()).compareTo(CommonUtil.stringToDate(o2.getTime())));
            for (int i = 0; i < nutritionInfos.size(); i++) {
                // position becomes the index of the record whose date is zero days from
                // selectDate. If several records share that date, the last one wins.
                if (CommonUtil.getGapCount(nutritionInfos.get(i).getTime(), selectDate) == 0) {
                    position = i;
                }
                if (nutritionInfos.get(i).getIntakeCals() > maxIntake) {
                    maxIntake = nutritionInfos.get(i).getIntakeCals();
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
            LinearLayoutManager intake_manager = new LinearLayoutManager(requireActivity());
            intake_manager.setOrientation(RecyclerView.HORIZONTAL);
            care_recyclerview.setLayoutManager(intake_manager);
            // The final argument tells the four lists apart and matches the maximum passed with
            // it: 0 with maxIntake (intake calories), 1 with carbohydrates, 2 with protein, 3 with
            // fat.
            intakeAdapter = new ItemAdapter(requireActivity(), nutritionInfos, maxIntake, 0);
            care_recyclerview.setAdapter(intakeAdapter);

            LinearLayoutManager carbohydrates_manager = new LinearLayoutManager(requireActivity());
            carbohydrates_manager.setOrientation(RecyclerView.HORIZONTAL);
            rc_carbohydrates.setLayoutManager(carbohydrates_manager);
            carbohydrateAdapter = new ItemAdapter(requireActivity(), nutritionInfos, maxCarbohydrate, 1);
            rc_carbohydrates.setAdapter(carbohydrateAdapter);

            LinearLayoutManager pro_manager = new LinearLayoutManager(requireActivity());
            pro_manager.setOrientation(RecyclerView.HORIZONTAL);
            rc_protein.setLayoutManager(pro_manager);
            proteinAdapter = new ItemAdapter(requireActivity(), nutritionInfos, maxProtein, 2);
            rc_protein.setAdapter(proteinAdapter);

            LinearLayoutManager fat_manager = new LinearLayoutManager(requireActivity());
            fat_manager.setOrientation(RecyclerView.HORIZONTAL);
            rc_fat.setLayoutManager(fat_manager);
            fatAdapter = new ItemAdapter(requireActivity(), nutritionInfos, maxFat, 3);
            rc_fat.setAdapter(fatAdapter);
        }

        // The chart is static: it has no legend, description, centre text, rotation or tap
        // highlighting. With a rotation of -90 degrees the first slice, carbohydrate, starts at
        // the top.
        mPieChart1.setTransparentCircleRadius(0);
        mPieChart1.setRotationAngle(-90);
        mPieChart1.getLegend().setEnabled(false);
        // A 72 percent hole turns the pie into a thin ring.
        mPieChart1.setHoleRadius(72f);
        mPieChart1.setRotationEnabled(false);
        mPieChart1.setHighlightPerTapEnabled(false);
        mPieChart1.setDrawEntryLabels(true);
        Description description = new Description();
        description.setText("");
        mPieChart1.setDescription(description);
        mPieChart1.setDrawCenterText(false);
        // The slices are percentages computed in getPieData, so PercentFormatter only adds the
        // percent sign to each label.
        PieData pieData = getPieData(3, nutritionInfo);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(getResources().getColor(R.color.alp));
        mPieChart1.setData(pieData);
        // postInvalidate queues the redraw, so the new data appears on the next frame.
        mPieChart1.postInvalidate();
        tv_statistics_kcal.setText("" + nutritionInfo.getIntakeCals());
    }

    /**
     * Opens a calendar dialog limited to the days that have records. Days are coloured by intake,
     * and picking a day reloads the statistics for it.
     */
    private void showCalendarDialog() {
        // The counter is reset on every open so that the close-after-second-selection rule in
        // onCalendarSelect starts fresh.
        calendarSelectCount = 0;
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createTopInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createTopOutAnim(view);
                    }
                }).onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        CalendarView mCalendarView = anyLayer.getView(R.id.calendarView);
                        TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                        TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);
                        tv_dialog_date.setText(CommonUtil.transDateYearAndMonth(selectDate));
                        ImageView iv_next_month = anyLayer.getView(R.id.iv_next_month);
                        ImageView iv_last_month = anyLayer.getView(R.id.iv_last_month);
                        // The range, markers and selectable days all come from the stored records.
                        // With no records the dialog shows an unconfigured calendar.
                        List<NutritionInfo> list = LitePal.findAll(NutritionInfo.class);
                        if (list.size() != 0) {
                            String[] firstDate = list.get(0).getTime().split("-");
                            // The range runs from day 1 of the first listed record's month to the
                            // end of the year two years later. A first record dated Y-M-D gives
                            // Y/M/1 through (Y+2)/12/31.
                            mCalendarView.setRange(Integer.parseInt(firstDate[0]), Integer.parseInt(firstDate[1]), 1, Integer.parseInt(firstDate[0]) + 2, 12, 31);
                            Map<String, Calendar> map = new HashMap<>();
                            List<String> selects = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                selects.add(list.get(i).getTime());
                                String[] str = list.get(i).getTime().split("-");
                                int cals = list.get(i).getIntakeCals();
                                // Each record's day gets one of three scheme colours. Intake below
                                // getLowestIntake takes the first colour, below getHighestIntake
                                // the second, and anything at or above the highest takes the
                                // third.
                                if (cals < list.get(i).getLowestIntake()) {
                                    // The map is keyed by the Calendar's toString, so two records
                                    // on the same day share a key and the later one's colour
                                    // replaces the earlier.
                                    map.put(getSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), 0xff30b5c6, "").toString()
                                            , getSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), 0xff30b5c6, ""));
                                } else if (cals < list.get(i).getHighestIntake()) {
                                    map.put(getSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), 0xff7562ec, "").toString()
                                            , getSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), 0xff7562ec, ""));
                                } else {
                                    map.put(getSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), 0xffec7562, "").toString()
                                            , getSchemeCalendar(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), 0xffec7562, ""));
                                }
                            }
                            // Restricts selection to the record dates collected above.
                            mCalendarView.setCanSelectDate(selects);
                            mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                                @Override
                                public void onMonthChange(int year, int month) {
                                    // Keeps the dialog's year-month header in step as the user
                                    // pages between months.
                                    Log.e("1903", "year: " + year + " , month: " + month);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(year).append("年").append(month).append("月");
                                    tv_dialog_date.setText(stringBuilder);
                                }
                            });
                            mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                @Override
                                public void onCalendarOutOfRange(Calendar calendar) {

                                }

                                @Override
                                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                                    // The calendar gives unpadded numbers here, so the match below
                                    // uses CommonUtil.getGapCount rather than string equality.
                                    String sDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                                    boolean canSelect = false;
                                    // Only days that have a stored record count as selectable. Any
                                    // other tap changes nothing and does not advance
                                    // calendarSelectCount.
                                    for (int i = 0; i < selects.size(); i++) {
                                        if (CommonUtil.getGapCount(selects.get(i), sDate) == 0) {
                                            canSelect = true;
                                        }
                                    }
                                    if (canSelect) {
                                        // The today shortcut is hidden only when the chosen day is
                                        // today.
                                        if (CommonUtil.getGapCount(sDate) == 0) {
                                            tv_calender_today.setVisibility(View.GONE);
                                        } else {
                                            tv_calender_today.setVisibility(View.VISIBLE);
                                        }
                                        // Parsing and then reformatting gives selectDate the same
                                        // string form that getDateToString produces everywhere
                                        // else.
                                        selectDate = CommonUtil.getDateToString(CommonUtil.getStringToDate(sDate));
                                        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
                                        if (nutritionInfos.size() != 0)
                                            initPieChart(nutritionInfos.get(0));
                                        // The first accepted selection after the dialog opens
                                        // leaves it open, and every later one closes it. That is
                                        // why calendarSelectCount is reset to 0 each time
                                        // showCalendarDialog runs.
                                        if (calendarSelectCount != 0)
                                            anyLayer.dismiss();
                                        calendarSelectCount++;
                                    }
                                }
                            });
                            tv_calender_today.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // today is split on "-" into year, month and day to scroll the
                                    // calendar back to the current date.
                                    mCalendarView.scrollToCalendar(Integer.parseInt(today.split("-")[0]), Integer.parseInt(today.split("-")[1]), Integer.parseInt(today.split("-")[2]));
                                }
                            });
                            iv_last_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mCalendarView.scrollToPre();
                                }
                            });
                            iv_next_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mCalendarView.scrollToNext();
                                }
                            });
                            if (mCalendarView != null) {
                                mCalendarView.setSchemeDate(map);
                            }
                            // Opens the calendar on the currently shown day. This selection also
                            // reaches onCalendarSelect and takes up the first count there.
                            mCalendarView.scrollToCalendar(Integer.parseInt(selectDate.split("-")[0]), Integer.parseInt(selectDate.split("-")[1]), Integer.parseInt(selectDate.split("-")[2]));
                        }
                    }
                }).show();
    }

    /**
     * Builds a Calendar for one day carrying a scheme colour and text. The dialog uses it both as
     * a map value and, through toString, as the map key.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 饼状图设置数据
     */
    private PieData getPieData(int count, NutritionInfo nutritionInfo) {
        // These labels are built for count entries. The PieEntry objects below carry empty labels.
        ArrayList<String> xValues = new ArrayList<>();  //xVals用来表示每个饼块上的内容
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }

        ArrayList<PieEntry> yValues = new ArrayList<>(); //yVals用来表示封装每个饼块的实际数据
        // 饼图数据
        float protein = Float.valueOf(nutritionInfo.getProtein());
        float carbohydrate = Float.valueOf(nutritionInfo.getCarbohydrates());
        float fat = Float.valueOf(nutritionInfo.getFat());
        // Each share is that nutrient's grams over the total. For protein 10, carbohydrate 10 and
        // fat 10, each share is 33.33, and the text labels show 33% because of the int cast.
        float sum = protein + carbohydrate + fat;
        float carbohydrate_percent = carbohydrate / sum * 100;
        float protein_percent = protein / sum * 100;
        float fat_percent = fat / sum * 100;
        // A zero total means nothing was logged for the day. The placeholder background is shown
        // instead of hiding it.
        if (sum == 0) {
            iv_bg_nutrition.setVisibility(View.VISIBLE);
        } else {
            iv_bg_nutrition.setVisibility(View.GONE);
        }
        tv_percent_taishui.setText("碳水 " + (int) carbohydrate_percent + "%");
        tv_percent_protein.setText("蛋白质 " + (int) protein_percent + "%");
        tv_percent_fat.setText("脂肪 " + (int) fat_percent + "%");
        // Slice order is carbohydrate, protein, fat, which matches the order of the three colours
        // added below.
        float[] quarterly = new float[]{carbohydrate_percent, protein_percent, fat_percent};

        for (int i = 0; i < quarterly.length; i++) {
            yValues.add(new PieEntry(quarterly[i], "", i));
        }

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
        ArrayList<Integer> colors = new ArrayList<>();

        // 饼图颜色
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_7CD7E2));
        colors.add(getResources().getColor(R.color.color_EC7562));

        pieDataSet.setColors(colors);
        // 选中态多出的长度
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5);

        return new PieData(pieDataSet);
    }

    /**
     * One handler for every clickable view listed in the annotation, dispatched by view id.
     */
    @OnClick({R.id.csl_setting_pro, R.id.get_thirty_day_vip_internal, R.id.iv_nutrition_doubt, R.id.csl_ad_protein, R.id.iv_protein_doubt, R.id.csl_ad_fat, R.id.iv_fat_doubt, R.id.csl_ad_tanshui, R.id.iv_tanshui_doubt, R.id.tv_statistics_date, R.id.iv_next_day, R.id.iv_last_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_statistics_date:
                showCalendarDialog();
                break;

            case R.id.iv_nutrition_doubt:
                showNutritionDialog();
                break;
            // Each ad overlay plays a reward video. Its callback stores today's date under that
            // nutrient's preference key and reveals the panel. The trailing number follows the
            // carbohydrate 0, protein 1, fat 2 order also passed to showNutritionDetailDialog.
            case R.id.csl_ad_tanshui:
                CommonUtil.mobclickAnalytics(requireActivity(), "012_1.0.0_ad1");
                ((CalorieMainActivity) requireActivity()).showRewardVideoAd("广告后即可解锁为期1天的碳水化合物摄入", () -> {
                    CommonUtil.mobclickAnalytics(requireActivity(), "014_1.0.0_ad3");
                    PreferenceUtil.put("tanshuiTime", CommonUtil.getDateToString(System.currentTimeMillis()));
                    csl_tanshui_data.setVisibility(View.VISIBLE);
                    csl_ad_tanshui.setVisibility(View.GONE);
                }, 0);
                break;
            case R.id.csl_ad_protein:
                CommonUtil.mobclickAnalytics(requireActivity(), "015_1.0.0_ad4");
                ((CalorieMainActivity) requireActivity()).showRewardVideoAd("广告后即可解锁为期1天的蛋白质摄入", () -> {
                    CommonUtil.mobclickAnalytics(requireActivity(), "017_1.0.0_ad6");
                    PreferenceUtil.put("proteinTime", CommonUtil.getDateToString(System.currentTimeMillis()));
                    csl_protein_data.setVisibility(View.VISIBLE);
                    csl_ad_protein.setVisibility(View.GONE);
                }, 1);
                break;
            case R.id.csl_ad_fat:
                CommonUtil.mobclickAnalytics(requireActivity(), "018_1.0.0_ad7");
                ((CalorieMainActivity) requireActivity()).showRewardVideoAd("广告后即可解锁为期1天的脂肪摄入", () -> {
                    CommonUtil.mobclickAnalytics(requireActivity(), "020_1.0.0_ad9");
                    PreferenceUtil.put("fatTime", CommonUtil.getDateToString(System.currentTimeMillis()));
                    csl_fat_data.setVisibility(View.VISIBLE);
                    csl_ad_fat.setVisibility(View.GONE);
                }, 2);
                break;
            case R.id.iv_tanshui_doubt:
                ((CalorieMainActivity) requireActivity()).showNutritionDetailDialog(0);
                break;
            case R.id.iv_protein_doubt:

                ((CalorieMainActivity) requireActivity()).showNutritionDetailDialog(1);
                break;
            case R.id.iv_fat_doubt:

                ((CalorieMainActivity) requireActivity()).showNutritionDetailDialog(2);
                break;
            // Steps to the next record in date order, not the next calendar day, so days without a
            // record are skipped. At the last record the step is undone and nothing is redrawn.
            case R.id.iv_next_day:
                if (nutritionInfos == null) {
                    return;
                }
                position++;
                if (position >= nutritionInfos.size()) {
                    position = nutritionInfos.size() - 1;
                } else {
                    selectDate = nutritionInfos.get(position).getTime();

                    initPieChart(nutritionInfos.get(position));
                }
                break;
            // Steps to the previous record. At index 0 it stays put without redrawing.
            case R.id.iv_last_day:
                if (nutritionInfos == null) {
                    return;
                }
                position--;
                if (position < 0) {
                    position = 0;
                } else {
                    selectDate = nutritionInfos.get(position).getTime();
                    initPieChart(nutritionInfos.get(position));
                }

                break;

            // getActivity is checked here instead of using requireActivity, so a click that
            // arrives while the fragment is detached is ignored.
            case R.id.get_thirty_day_vip_internal:
                if (getActivity() != null) {
                    ((CalorieMainActivity) getActivity()).showVideoAdTipDialog();
                }
                break;
            case R.id.csl_setting_pro:
                ((CalorieMainActivity) requireActivity()).showProDialog2();
                break;
        }
    }

    /**
     * 显示蛋白质、营养、碳水详细说明弹窗
     */
    private void showNutritionDialog() {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_nutrition_detail)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_dialog_close)
                .show();


    }


    /**
     * Layout inflated and bound by BaseFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Checked again on every resume, so changes made elsewhere, such as becoming VIP, buying pro
     * or ads being switched off, take effect without recreating the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The free-VIP task entry appears only for non-VIP users while ads are on and the
        // "needThreeTask" config is not "off". A missing key counts as "off".
        if (SpUtil.getVip() || !BFYMethod.isShowAdState() || BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off")) { //如果是vip用户或者后台开关关闭了,则隐藏三个任务的任务入口
            mGetFreeVipInternal.setVisibility(View.GONE);
        } else {
            mGetFreeVipInternal.setVisibility(View.VISIBLE);
        }

        // This is the reverse of the condition in finishCreateView, so any state that rules out
        // the ad layout hides the pro and ad views again.
        if (PreferenceUtil.getBoolean("isPro", false) || !BFYMethod.isShowAdState()
                || PreferenceUtil.getBoolean("isFreeVip", false)
                || BFYMethod.isReviewState()) {
            setProGone();
        }
    }
}
