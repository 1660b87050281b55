/*
 * Shows one day's water, fasting or sport-consumption records, chosen by the detail_type intent
 * extra (0, 1, any other value behaves as sport), under a horizontal chart built from every stored
 * NutritionInfo row. initView reads the selected date and the type, then DataInit sorts all rows
 * by date, scans them for the largest daily water and sport totals, and builds the chart before
 * the record list. Tapping the date label opens a calendar dialog that marks each recorded day.
 * Picking a recorded day updates selectDate and refreshes the list through RecordListReload, which
 * reuses the adapter that RecordListInit created once.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.adapter.DetailRecordAdapter;
import com.vr9.cv62.tvl.adapter.ItemFastingAdapter;
import com.vr9.cv62.tvl.adapter.ItemWaterAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.MediaSpaceDecoration;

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
 * Supplies BaseActivity with its layout through getLayout and its setup through initView. All
 * views are injected by the matching _ViewBinding class before initView reads them.
 */
public class DetailActivity extends BaseActivity {

    @BindView(R.id.tv_statistics_cals)
    TextView tv_statistics_cals;
    @BindView(R.id.tv_statistics_date)
    TextView tv_statistics_date;
    @BindView(R.id.care_recyclerview)
    RecyclerView care_recyclerview;
    @BindView(R.id.rc_data)
    RecyclerView rc_data;
    @BindView(R.id.rtl_no_data)
    RelativeLayout rtl_no_data;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_type)
    LinearLayout tv_type;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;

    /**
     * Dash-separated year-month-day string, which later code splits on "-" into three integers. It
     * is seeded from CalorieMainActivity.selectDate and replaced whenever a recorded day is picked
     * in the calendar.
     */
    private String selectDate = "";
    private ItemFastingAdapter itemFastingAdapter;
    private ItemWaterAdapter waterAdapter;
    /**
     * Rows stored for selectDate; only the first one is parsed.
     */
    private List<NutritionInfo>nutritionInfos;
    private DetailRecordAdapter detailRecordAdapter;
    /**
     * These three lists hold the selected day's parsed records. They start empty and every null
     * parse is replaced by an empty list, so the record adapter is never handed null.
     */
    private List<WaterRecord>waterRecords = new ArrayList<>();
    private List<FastingData>fastingDataList = new ArrayList<>();
    private List<SportData>sportDataList = new ArrayList<>();
    /**
     * Every NutritionInfo row, sorted oldest first in DataInit. Both chart adapters read this same
     * list.
     */
    private List<NutritionInfo> list;
    /**
     * 0 means water, 1 means fasting, and every other value takes the sport branch in the helpers
     * below.
     */
    private int detailType;
    /**
     * Scratch list reused while each row's sport JSON is summed in DataInit.
     */
    private List<SportData> sportList;
    /**
     * Largest getDailyWater across all rows; because it starts at 0, a table with no water keeps
     * the chart maximum at 0.
     */
    private int maxWater = 0;
    /**
     * Largest per-day sum of sport calories across all rows. For example, days holding sport
     * entries of 100 and 50, and of 200, give totals of 150 and 200, so this becomes 200.
     */
    private int maxSport = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_top);
        // Read once when the screen opens, so later changes made to the static field elsewhere are
        // not seen here.
        selectDate = CalorieMainActivity.selectDate;

        // A missing extra falls back to 0, the water view.
        detailType = getIntent().getIntExtra("detail_type", 0);

        DataInit();
        // Only the sport view relabels the three column headers; the other types keep the layout's
        // own header text.
        if(detailType==2){
            tv_one.setText("运动类型");
            tv_two.setText("运动时长");
            tv_three.setText("消耗（千卡）");
        }
    }

    /**
     * Fills the header, loads and sorts all rows, computes the chart maxima, then builds the chart
     * and the record list, in that order.
     */
    private void DataInit(){
        if(detailType==0){
            // The column-header row is hidden for water and shown for fasting and sport.
            tv_type.setVisibility(View.GONE);
        }else{
            tv_type.setVisibility(View.VISIBLE);
        }
        tv_statistics_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
        tv_time.setText(CommonUtil.transDateYearMonthAndDayPoint(selectDate));
        tv_statistics_cals.setText(getYTitle());
        tv_title.setText(getDetailTitle());

        CommonUtil.getDateToString(System.currentTimeMillis());
        // Loads the whole table, not only the selected day, because the chart spans every recorded
        // day.
        list = LitePal.findAll(NutritionInfo.class);
        if (list.size() != 0) {
            // Sorts ascending by parsing each getTime string to a Date, so a later day compares as
            // greater; two rows on the same day compare equal.
            Collections.sort(list, (o1, o2) -> {
                if (CommonUtil.stringToDate(o1.getTime()).after(CommonUtil.stringToDate(o2.getTime())))
                    return 1;
                else
                    return CommonUtil.stringToDate(o1.getTime()).before(CommonUtil.stringToDate(o2.getTime())) ? -1 : 0;
            });
        }

        if (list.size() != 0) {
            for (int j = 0; j < list.size(); j++) {
                // Running maximum over every row's daily water, independent of detailType.
                if (list.get(j).getDailyWater() > maxWater) {
                    maxWater = list.get(j).getDailyWater();
                }
                NutritionInfo nutritionInfo = list.get(j);
                if(nutritionInfo!=null){
                    // Rows without sport JSON are skipped for the maximum, so maxSport stays 0
                    // when no row has any.
                    if (!TextUtils.isEmpty(nutritionInfo.getSportConsume())) {
                        sportList = new Gson().fromJson(nutritionInfo.getSportConsume(), new TypeToken<List<com.vr9.cv62.tvl.bean.SportData>>() {
                        }.getType());
                        int sportTotal = 0;
                        for (int k = 0; k < sportList.size(); k++) {
                            sportTotal = sportTotal + sportList.get(k).getCals();
                        }

                        if (sportTotal > maxSport)
                            maxSport = sportTotal;
                        // Any rtl_no_data visibility set in this loop is reset by
                        // RecordListInit, which hides it first and then decides again from
                        // the selected day only.
                        if (maxSport == 0) {
                            rtl_no_data.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(detailType ==2){
                            rtl_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    rtl_no_data.setVisibility(View.VISIBLE);
                }

            }
        } else {
            rtl_no_data.setVisibility(View.VISIBLE);
        }
        // Order matters: the chart adapter reads maxWater and maxSport, which the loop above must
        // finish first. RecordListInit creates the adapter that RecordListReload later
        // reuses.
        ChartListInit();
        RecordListInit();
    }

    /**
     * Header title per type; any value other than 0, 1 or 2 reaches the final return and shares
     * the sport title.
     */
    private String getDetailTitle(){
        switch (detailType){
            case 0:
                return "饮水记录";
            case 1:
                return "禁食记录";
            case 2:
                return "运动消耗记录";
        }
        return "运动消耗记录";
    }
    /**
     * Re-reads the selected day into the existing adapter through setData, without touching the
     * layout manager or decorations. It hides the placeholder first, then shows it again only if
     * the list for the current type is empty. The one caller invokes it only after confirming that
     * a row exists for selectDate.
     */
    private void RecordListReload(){
        rtl_no_data.setVisibility(View.GONE);
        nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        if (nutritionInfos != null && nutritionInfos.size() != 0){
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            String waterRecordJson = nutritionInfo.getWater();
            String fastingDataJson = nutritionInfo.getFasting();
            String sportDataJson = nutritionInfo.getSportConsume();
            // Gson returns null for a null JSON column, and the checks below turn that into an
            // empty list.
            waterRecords = new Gson().fromJson(waterRecordJson,new TypeToken<List<WaterRecord>>(){}.getType());
            fastingDataList = new Gson().fromJson(fastingDataJson,new TypeToken<List<FastingData>>(){}.getType());
            sportDataList = new Gson().fromJson(sportDataJson,new TypeToken<List<SportData>>(){}.getType());
        }

        if(waterRecords == null){
            waterRecords = new ArrayList<>();
        }
        if(fastingDataList == null){
            fastingDataList = new ArrayList<>();
        }
        if(sportDataList == null){
            sportDataList = new ArrayList<>();
        }

        detailRecordAdapter.setData(waterRecords,fastingDataList,sportDataList,detailType);

        if(detailType == 0){
            if(waterRecords == null || waterRecords.size() == 0){
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
        if(detailType == 1){
            if(fastingDataList == null || fastingDataList.size() == 0){
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
        if(detailType == 2){
            if(sportDataList == null || sportDataList.size() == 0){
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * First load of the selected day: parses it like RecordListReload, then creates the adapter
     * and wires rc_data with a vertical layout manager, spacing and the adapter. If no row exists
     * for selectDate, the lists keep their initial empty values and the placeholder is shown.
     */
    private void RecordListInit(){
        rtl_no_data.setVisibility(View.GONE);
        nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        if (nutritionInfos != null && nutritionInfos.size() != 0){
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            String waterRecordJson = nutritionInfo.getWater();
            String fastingDataJson = nutritionInfo.getFasting();
            String sportDataJson = nutritionInfo.getSportConsume();
            waterRecords = new Gson().fromJson(waterRecordJson,new TypeToken<List<WaterRecord>>(){}.getType());
            fastingDataList = new Gson().fromJson(fastingDataJson,new TypeToken<List<FastingData>>(){}.getType());
            sportDataList = new Gson().fromJson(sportDataJson,new TypeToken<List<SportData>>(){}.getType());
        }

        if(waterRecords == null){
            waterRecords = new ArrayList<>();
        }
        if(fastingDataList == null){
            fastingDataList = new ArrayList<>();
        }
        if(sportDataList == null){
            sportDataList = new ArrayList<>();
        }
        detailRecordAdapter = new DetailRecordAdapter(DetailActivity.this,waterRecords,fastingDataList,sportDataList,detailType);

        rc_data.setLayoutManager(new LinearLayoutManager(DetailActivity.this,RecyclerView.VERTICAL,false));
        // Inserts a 12dp vertical spacing decoration at index 0; each call adds another one, which
        // is why the reload path skips this method.
        rc_data.addItemDecoration(new MediaSpaceDecoration(RecyclerView.VERTICAL,SizeUtils.dp2px(12),false),0);
        rc_data.setAdapter(detailRecordAdapter);

        // Only the list that matches detailType decides whether the no-data placeholder appears;
        // the other two lists are still passed to the adapter.
        if(detailType == 0){
            if(waterRecords == null || waterRecords.size() == 0){
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
        if(detailType == 1){
            if(fastingDataList == null || fastingDataList.size() == 0){
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
        if(detailType == 2){
            if(sportDataList == null || sportDataList.size() == 0){
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the horizontal chart over the full sorted list. Fasting uses ItemFastingAdapter with
     * fixed arguments. Water and sport share ItemWaterAdapter, which gets the maximum and mode
     * from getMax and getRecycType and must therefore run after DataInit's scan.
     */
    private void ChartListInit() {

        if (detailType == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(linearLayoutManager);
            itemFastingAdapter = new ItemFastingAdapter(DetailActivity.this, list, 24, 0);
            care_recyclerview.setAdapter(itemFastingAdapter);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            care_recyclerview.setLayoutManager(linearLayoutManager);
            waterAdapter = new ItemWaterAdapter(DetailActivity.this, list, getMax(), getRecycType(), true);
            care_recyclerview.setAdapter(waterAdapter);
        }
    }

    /**
     * Chart maximum per type. Only water and sport reach this through ChartListInit, because
     * fasting builds its own adapter.
     */
    private int getMax(){
        if(detailType == 0){
            return maxWater;
        }else if(detailType == 1){
            return 2;
        }else {
            return maxSport;
        }
    }

    /**
     * Mode code for ItemWaterAdapter: water maps to 0, fasting to 2 and any other type, sport
     * included, to 1.
     */
    private int getRecycType(){
        if(detailType == 0){
            return 0;
        }else if(detailType == 1){
            return 2;
        }else {
            return 1;
        }
    }

    /**
     * Unit label shown in tv_statistics_cals for the chart values of each type.
     */
    private String getYTitle(){
        if(detailType == 0){
            return "毫升";
        }else if(detailType == 1){
            return  "小时";
        }else {
            return  "千卡";
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    /**
     * Counts selections of recorded days since the dialog opened; the calendar listener uses it to
     * decide when to dismiss.
     */
    private int selectCount = 0;
    /**
     * Today's date string, captured each time the dialog opens and used by the today button to
     * scroll back.
     */
    private String today = "";

    @OnClick({R.id.iv_back, R.id.tv_statistics_date})
    public void onViewClicked(View view) {
        // The back arrow closes the screen; the date label opens the calendar.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_statistics_date:
                showCalendarDialog();
                break;
        }
    }

    /**
     * Opens a calendar dialog that slides in from the top and closes on an outside tap, the back
     * key, the cancel button or a second selection. The calendar is set up in bindData only when
     * the table has rows. With an empty table, the range, markers and button listeners are never
     * set.
     */
    private void showCalendarDialog() {
        selectCount = 0;
        today = CommonUtil.getDateToString(System.currentTimeMillis());
        AnyLayer.with(DetailActivity.this)
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createTopOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tv_calender_cancel, new int[]{R.id.rl_calendar_bottom})
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        CalendarView mCalendarView = anyLayer.getView(R.id.calendarView);
                        final TextView tv_dialog_date = anyLayer.getView(R.id.tv_dialog_date);
                        final TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);

                        tv_dialog_date.setText(CommonUtil.transDateYearAndMonth(selectDate));
                        ImageView iv_next_month = anyLayer.getView(R.id.iv_next_month);
                        ImageView iv_last_month = anyLayer.getView(R.id.iv_last_month);

                        // Rows come in findAll order here rather than sorted, and the first one
                        // returned sets the range start.
                        List<NutritionInfo> nutritionInfoList = LitePal.findAll(NutritionInfo.class);
                        if (nutritionInfoList.size() != 0) {
                            String start = nutritionInfoList.get(0).getTime();
                            String[] startS = start.split("-");
                            // The range runs from day 1 of the first row's month through December
                            // 31 two years after that row's year. For example, a first row in year
                            // Y, month M allows Y-M-1 through (Y+2)-12-31.
                            mCalendarView.setRange(Integer.parseInt(startS[0]), Integer.parseInt(startS[1]), 1, Integer.parseInt(startS[0]) + 2, 12, 31);

                            // Markers keyed by the Calendar's toString, one per recorded day,
                            // which the calendar uses to tint days.
                            Map<String, Calendar> map = new HashMap<>();

                            List<String> dateList = new ArrayList<>();

                            for (int i = 0; i < nutritionInfoList.size(); i++) {
                                dateList.add(nutritionInfoList.get(i).getTime());
                                String[] date = nutritionInfoList.get(i).getTime().split("-");

                                // The colour is chosen by comparing intake with the row's limits.
                                // For example, with lowest 1200 and highest 1800, an intake of
                                // 1000 takes the first colour, 1500 the second and 1800 or more
                                // the third.
                                int intakeCals = nutritionInfoList.get(i).getIntakeCals();
                                if (intakeCals < nutritionInfoList.get(i).getLowestIntake()) {
                                    map.put(getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xff929397, "").toString(),
                                            getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xff929397, ""));
                                } else if (intakeCals < nutritionInfoList.get(i).getHighestIntake()) {
                                    map.put(getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xff2cc1c0, "").toString(),
                                            getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xff2cc1c0, ""));

                                } else {
                                    map.put(getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xffec7562, "").toString(),
                                            getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xffec7562, ""));
                                }
                            }
                            // Passes the recorded date strings so the calendar can limit which
                            // days may be picked.
                            mCalendarView.setCanSelectDate(dateList);
                            mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                                @Override
                                public void onMonthChange(int year, int month) {
                                    Log.e("1903", "year: " + year + " , month: " + month);
                                    // Keeps the dialog header in step with the month the user
                                    // pages to.
                                    tv_dialog_date.setText(year + "年" + month + "月");
                                }
                            });

                            mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                @Override
                                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                                }

                                @Override
                                public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                    boolean found = false;
                                    // Built without zero padding, so it is compared by day gap
                                    // against each recorded date rather than by string equality.
                                    String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                                    for (int k = 0; k < dateList.size(); k++) {
                                        if (CommonUtil.getGapCount(dateList.get(k), date) == 0) {
                                            found = true;
                                        }
                                    }

                                    if (found) {
                                        // Hides the jump-to-today button when the chosen day is
                                        // today and shows it otherwise.
                                        if (CommonUtil.getGapCount(date) == 0) {
                                            tv_calender_today.setVisibility(View.GONE);
                                        } else {
                                            tv_calender_today.setVisibility(View.VISIBLE);
                                        }
                                        // Round-trips through a timestamp so selectDate takes the
                                        // same string format that getDateToString produces
                                        // elsewhere.
                                        selectDate = CommonUtil.getDateToString(CommonUtil.getStringToDate(date));
                                        List<NutritionInfo> nutritionInfoList = LitepalUtil.getDayOfNutrition(selectDate);
                                        if (nutritionInfoList.size() != 0) {


                                            tv_statistics_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
                                            tv_time.setText(CommonUtil.transDateYearMonthAndDayPoint(selectDate));
                                            // This reuses the adapter built by
                                            // RecordListInit, so that method must have run
                                            // first. It also avoids adding a second item
                                            // decoration to rc_data.
                                            RecordListReload();
                                        }

                                        // The first selection event after the dialog opens only
                                        // refreshes the data and leaves the dialog up; selectCount
                                        // is reset to 0 on every open, so each later selection of
                                        // a recorded day also dismisses it. Taps on days without a
                                        // record never reach here, so they neither count nor
                                        // close.
                                        if (selectCount != 0)
                                            anyLayer.dismiss();
                                        selectCount++;
                                    }
                                }
                            });

                            tv_calender_today.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Scrolls to the date captured when the dialog opened, split
                                    // into year, month and day.
                                    mCalendarView.scrollToCalendar(Integer.parseInt(today.split("-")[0]), Integer.parseInt(today.split("-")[1]), Integer.parseInt(today.split("-")[2]));
                                }
                            });

                            iv_last_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCalendarView.scrollToPre();
                                }
                            });

                            iv_next_month.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCalendarView.scrollToNext();
                                }
                            });
                            if (null != mCalendarView) {
                                // Applies the colour markers built above.
                                mCalendarView.setSchemeDate(map);
                            }
                            // Opens the calendar on the day already shown on screen.
                            mCalendarView.scrollToCalendar(Integer.parseInt(selectDate.split("-")[0]), Integer.parseInt(selectDate.split("-")[1]), Integer.parseInt(selectDate.split("-")[2]));
                        }
                    }
                })
                .show();
    }

    /**
     * Builds a marker-only Calendar for a day with the given colour and scheme text; all callers
     * here pass an empty text.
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
}
