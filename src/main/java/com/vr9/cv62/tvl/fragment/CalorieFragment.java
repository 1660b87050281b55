/*
 * Shows one day's calorie record and lets the user edit it. The shared field selectDate picks the
 * NutritionInfo row that initRecyclerView reads. That method parses the row's JSON meal and sport
 * lists, sums energy and macro grams, fills the rings, labels and swipe lists, and for type 0
 * writes the totals back to the row. The calendar dialog, the add buttons (via onActivityResult
 * with result 101) and each swipe-delete all end by calling initRecyclerView again, so it is the
 * single place where the view state is rebuilt. onResume separately toggles the free-VIP panel and
 * the header's aspect ratio.
 */
package com.vr9.cv62.tvl.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.AddActivity;
import com.vr9.cv62.tvl.AddSportActivity;
import com.vr9.cv62.tvl.CalorieMainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.adapter.IntakeInfoAdapter;
import com.vr9.cv62.tvl.adapter.SportConsumeAdapter;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CaloriesUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.utils.OSUtil;
import com.vr9.cv62.tvl.utils.SpUtil;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The host must be a CalorieMainActivity: the delete listeners, onActivityResult and two click
 * cases cast requireActivity() to it, so any other host throws ClassCastException at those points.
 */
public class CalorieFragment extends BaseFragment {

    /**
     * Header figures; the intake and sport numbers are rewritten on every initRecyclerView call,
     * and the budget only in initData.
     */
    @BindView(R.id.tv_total_intake)
    TextView tv_total_intake;
    @BindView(R.id.tv_sport_consume)
    TextView tv_sport_consume;
    @BindView(R.id.tv_initial_budget)
    TextView tv_initial_budget;
    /**
     * cp_view shows intake as a percent of the daily budget; cp_view_over is made visible only
     * when the remaining intake is zero or below, and then shows the excess as a percent of the
     * budget.
     */
    @BindView(R.id.cp_view_over)
    CircularProgressView cp_view_over;
    @BindView(R.id.cp_view)
    CircularProgressView cp_view;
    @BindView(R.id.tv_remaining_intake)
    TextView tv_remaining_intake;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    /**
     * Gram totals of the three macro sums, truncated to whole grams.
     */
    @BindView(R.id.tv_carbohydrates)
    TextView tv_carbohydrates;
    @BindView(R.id.tv_protein)
    TextView tv_protein;
    @BindView(R.id.tv_fats)
    TextView tv_fats;
    /**
     * Rings and labels giving each macro sum as a share of the combined macro grams in total.
     */
    @BindView(R.id.cpv_taishui)
    CircularProgressView cpv_taishui;
    @BindView(R.id.cpv_protein)
    CircularProgressView cpv_protein;
    @BindView(R.id.cpv_fat)
    CircularProgressView cpv_fat;
    @BindView(R.id.tv_percent_taishui)
    TextView tv_percent_taishui;
    @BindView(R.id.tv_percent_protein)
    TextView tv_percent_protein;
    @BindView(R.id.tv_percent_fat)
    TextView tv_percent_fat;
    /**
     * Each meal gets a calorie label, a suggested-range label and a status icon chosen against
     * bands derived from the daily budget.
     */
    @BindView(R.id.tv_breakfast_calories)
    TextView tv_breakfast_calories;
    @BindView(R.id.tv_breakfast_suggest)
    TextView tv_breakfast_suggest;
    @BindView(R.id.iv_breakfast_calories)
    ImageView iv_breakfast_calories;
    @BindView(R.id.tv_lunch_calories)
    TextView tv_lunch_calories;
    @BindView(R.id.tv_lunch_suggest)
    TextView tv_lunch_suggest;
    @BindView(R.id.iv_lunch_calories)
    ImageView iv_lunch_calories;
    @BindView(R.id.tv_dinner_calories)
    TextView tv_dinner_calories;
    @BindView(R.id.tv_dinner_suggest)
    TextView tv_dinner_suggest;
    @BindView(R.id.iv_dinner_calories)
    ImageView iv_dinner_calories;
    @BindView(R.id.tv_extra_calories)
    TextView tv_extra_calories;
    @BindView(R.id.tv_extra_suggest)
    TextView tv_extra_suggest;
    @BindView(R.id.iv_extra_calories)
    ImageView iv_extra_calories;
    @BindView(R.id.tv_sport_calories)
    TextView tv_sport_calories;
    /**
     * Five swipe lists, each hidden when the day has no row or its JSON column is empty.
     */
    @BindView(R.id.rc_breakfast)
    SwipeRecyclerView rc_breakfast;
    @BindView(R.id.rc_lunch)
    SwipeRecyclerView rc_lunch;
    @BindView(R.id.rc_dinner)
    SwipeRecyclerView rc_dinner;
    @BindView(R.id.rc_extra)
    SwipeRecyclerView rc_extra;
    @BindView(R.id.rc_sport)
    SwipeRecyclerView rc_sport;
    @BindView(R.id.tv_home_date)
    TextView tv_home_date;
    @BindView(R.id.tv_weight_record)
    TextView tv_weight_record;
    /**
     * Adapters are created on the first non-empty parse and then reused; later calls only pass the
     * new list to updateIntakeInfo, so each swipe menu and delete listener is installed once per
     * list view.
     */
    private SportConsumeAdapter sportAdapter;
    private IntakeInfoAdapter breakfastAdapter;
    private IntakeInfoAdapter lunchAdapter;
    private IntakeInfoAdapter dinnerAdapter;
    private IntakeInfoAdapter extraAdapter;
    /**
     * These hold the most recent parse of each column and are reassigned on every refresh that
     * finds JSON there. The delete listeners read the field at click time, so they act on whatever
     * list was parsed last. When a column turns empty, the field keeps its old list while the view
     * is hidden.
     */
    private List<FoodInfo> breakfastList;
    private List<FoodInfo> lunchList;
    private List<FoodInfo> dinnerList;
    private List<FoodInfo> extraList;
    private List<SportData> sportList;
    /**
     * selectDate is split on "-" into year, month and day in several places, so its format from
     * CommonUtil.getDateToString must keep three dash-separated numbers. today is set once at
     * creation and is where the dialog's today button scrolls.
     */
    String selectDate = "";
    String today = "";
    /**
     * sportConsume is the sum of the day's sport cals. dailyCalories caches the budget used as the
     * divisor for both intake rings.
     */
    private float sportConsume = .0f;
    private int dailyCalories = 0;
    /**
     * Running sums for the shown day; initRecyclerView zeroes them first, because each call adds
     * onto them.
     */
    private float ingested = .0f,total=.0f,carbohydrates=.0f,protein=.0f,fat=.0f,breakfastIntake=.0f,lunchIntake=.0f,dinnerIntake=.0f,extraIntake=.0f;

    @BindView(R.id.tv_target_weight)
    TextView tv_target_weight;
    @BindView(R.id.tv_original_price1)
    TextView mOriginalPrice;

    /**
     * The panel and the header frame whose ratio changes together with the panel's visibility.
     */
    @BindView(R.id.get_thirty_day_vip_internal)
    ConstraintLayout mGetFreeVipInternal;
    @BindView(R.id.fl_setting_top)
    FrameLayout mFlSettingTop;

    /**
     * Gives the same layout as the hidden branch of onResume: panel gone and the header at the
     * shorter 375:390 ratio.
     */
    public void hideFreeVipInternal() {
        mGetFreeVipInternal.setVisibility(View.GONE);
        changeBGDimensionRatio("375:390");
    }

    /**
     * ratio is a ConstraintLayout "width:height" string, so the header frame's parent must be a
     * ConstraintLayout or the cast fails. The params are set back with setLayoutParams so that the
     * view lays itself out again. The null guard returns early when the frame is not bound.
     */
    private void changeBGDimensionRatio(String ratio) {
        if(mFlSettingTop == null) return ;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFlSettingTop.getLayoutParams();
        layoutParams.dimensionRatio = ratio ;
        mFlSettingTop.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calorie;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Falls back to "199" when the remote parameter is absent.
        String original_price = BFYConfig.getOtherParamsForKey("original_price", "199");
        mOriginalPrice.setText("原价" + original_price + "元/年");

        selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
        today = CommonUtil.getDateToString(System.currentTimeMillis());
        tv_home_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
        initData();
    }

    /**
     * Uses type 0, so if no row exists for the selected date, initRecyclerView saves a new one
     * with zero intake.
     */
    public void initData() {
        //初始化数据
        initRecyclerView(0);
        tv_initial_budget.setText("初始预算值 " + CaloriesUtil.caculateDailyCalories());
    }

    /**
     * Shows the weight from the first row of the selected day; with no row, the previous text
     * stays. The target-weight text is set whenever a user exists, even when the view is hidden
     * for a target of 0.
     */
    private void initWeight() {
        List<NutritionInfo> list = LitepalUtil.getDayOfNutrition(selectDate);
        if (list.size() != 0) {
            tv_weight_record.setText(String.valueOf(list.get(0).getCurrentWeight()));
        }
        UserInfo user = LitePal.findFirst(UserInfo.class);
        if (user != null) {
            if (user.getTargetWeight() == 0) {
                tv_target_weight.setVisibility(View.GONE);
            } else {
                tv_target_weight.setVisibility(View.VISIBLE);
            }
            tv_target_weight.setText(" /" + user.getTargetWeight() + "公斤");
        }
    }

    /**
     * Builds a marker-only day: the year, month and day plus a colour and an empty scheme text.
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
     * Opens a dialog for picking the day to show. It resets the select counter, marks every
     * recorded day with one of three colours, and on a pick updates selectDate and rebuilds the
     * screen. When the NutritionInfo table is empty, the dialog still shows, but no range, marks
     * or listeners are set.
     */
    private void showCalendarDialog() {
        calendarSelectCount = 0;
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.dialog_bg))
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
                .onClickToDismiss(R.id.tv_calender_cancel, R.id.rl_calendar_bottom).bindData(layer -> {
            CalendarView calendarView = layer.getView(R.id.calendarView);
            TextView tv_dialog_date = layer.getView(R.id.tv_dialog_date);
            TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
            tv_dialog_date.setText(CommonUtil.transDateYearAndMonth(selectDate));
            ImageView iv_next_month = layer.getView(R.id.iv_next_month);
            ImageView iv_last_month = layer.getView(R.id.iv_last_month);
            // Every stored row takes part in the range, the selectable list and the colour marks.
            List<NutritionInfo> infos = LitePal.findAll(NutritionInfo.class);
            if (infos.size() != 0) {
                // The range starts on day 1 of the year and month of the first row returned and
                // ends on December 31 two years later; a first row in year Y, month M gives Y-M-1
                // to (Y+2)-12-31.
                calendarView.setRange(Integer.parseInt(infos.get(0).getTime().split("-")[0]), Integer.parseInt(infos.get(0).getTime().split("-")[1]), 1,
                        Integer.parseInt(infos.get(0).getTime().split("-")[0]) + 2, 12, 31);
                Map<String, Calendar> map = new HashMap<>();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < infos.size(); i++) {
                    list.add(infos.get(i).getTime());
                    String[] array = infos.get(i).getTime().split("-");
                    // Three bands per day: intake below lowestIntake, intake from lowestIntake up
                    // to but not including highestIntake, and intake at or above highestIntake.
                    // With lowest 1700 and highest 2400 (a 2000 budget), intake 2000 takes the
                    // middle colour. The map key is the toString of an equal marker, so a later
                    // row for the same day replaces the earlier one.
                    if (infos.get(i).getIntakeCals() < infos.get(i).getLowestIntake()) {
                        map.put(getSchemeCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), -13584954,
                                "").toString(), getSchemeCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), -13584954, ""));
                    } else if (infos.get(i).getIntakeCals() < infos.get(i).getHighestIntake()) {
                        map.put(getSchemeCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), -9084180,
                                "").toString(), getSchemeCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), -9084180, ""));
                    } else {
                        map.put(getSchemeCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), -1280670,
                                "").toString(), getSchemeCalendar(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), -1280670, ""));
                    }
                }
                // Hands the calendar the date string of every row, then turns on clicking.
                calendarView.setCanSelectDate(list);
                calendarView.canClick(true);
                calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(int year, int month) {
                        Log.e("1903", "year: " + year + " , month: " + month);
                        // Keeps the dialog's year/month header in step with paging.
                        tv_dialog_date.setText(year + "年" + month + "月");
                    }
                });
                calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                    @Override
                    public void onCalendarSelect(Calendar calendar, boolean isClick) {
                        // The parts are joined without zero padding. The string goes through
                        // getStringToDate and then getDateToString so that selectDate has the same
                        // format the database queries use.
                        String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                        // A gap of 0 days means the pick is today, so the jump-to-today button is
                        // hidden.
                        if (CommonUtil.getGapCount(date) == 0) {
                            tv_calender_today.setVisibility(View.GONE);
                        } else {
                            tv_calender_today.setVisibility(View.VISIBLE);
                        }
                        selectDate = CommonUtil.getDateToString(CommonUtil.getStringToDate(date));
                        tv_home_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
                        // A day with no row is refreshed with type 1, which displays zeros without
                        // creating a row; a day that has a row uses type 0 and rewrites its stored
                        // totals.
                        if (LitepalUtil.getDayOfNutrition(selectDate).size() == 0) {
                            initRecyclerView(1);
                        } else {
                            initRecyclerView(0);
                        }
                        // calendarSelectCount is reset to 0 each time the dialog opens, so the
                        // first select callback after opening leaves the dialog up and every later
                        // select closes it.
                        if (calendarSelectCount != 0) {
                            layer.dismiss();
                        }
                        ++calendarSelectCount;
                    }

                    @Override
                    public void onCalendarOutOfRange(Calendar calendar) {

                    }
                });

                tv_calender_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls to the day fixed at creation, not the current clock.
                        calendarView.scrollToCalendar(Integer.parseInt(today.split("-")[0]), Integer.parseInt(today.split("-")[1]), Integer.parseInt(today.split("-")[2]));
                    }
                });

                iv_last_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.scrollToPre();
                    }
                });

                iv_next_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.scrollToNext();
                    }
                });
                if (calendarView!=null){
                    calendarView.setSchemeDate(map);
                }

                // Opens the calendar on the day currently shown.
                calendarView.scrollToCalendar(Integer.parseInt(selectDate.split("-")[0]), Integer.parseInt(selectDate.split("-")[1]), Integer.parseInt(selectDate.split("-")[2]));
            }
        })
                .show();
    }

    /**
     * Read and written only by showCalendarDialog and its select listener.
     */
    int calendarSelectCount = 0;

    /**
     * Rebuilds the whole screen for selectDate and, when type is 0, saves the totals for that day.
     * It is called from initData, the calendar pick, every delete listener and onActivityResult.
     * Only the first row returned for the date is read. Any meal JSON whose numbers do not parse
     * as floats throws NumberFormatException and stops the refresh partway.
     */
    final void initRecyclerView(int type) {
        // Without this reset, every repeated call would add the same foods again, doubling the
        // figures.
        ingested = .0f;
        total = .0f;
        carbohydrates = .0f;protein=.0f;fat=.0f;breakfastIntake=.0f;lunchIntake=.0f;dinnerIntake=.0f;extraIntake=.0f;
        sportConsume = .0f;

        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        // No row for the day: all lists are hidden and every sum stays 0 for the figures below.
        if (nutritionInfos.size() == 0) {
            rc_breakfast.setVisibility(View.GONE);
            rc_lunch.setVisibility(View.GONE);
            rc_dinner.setVisibility(View.GONE);
            rc_extra.setVisibility(View.GONE);
            rc_sport.setVisibility(View.GONE);
        } else {
            NutritionInfo info = nutritionInfos.get(0);
            if (info != null) {
                if (!TextUtils.isEmpty(info.getBreakFast())) {
                    Gson gson = new Gson();
                    // The getNengliang value is added unscaled to ingested and to the meal's
                    // intake. getTanshui, getDanbai and getZhifang are scaled by getIntake()/100,
                    // so getTanshui "20" with intake 150 adds 30 to carbohydrates. total collects
                    // the same three scaled amounts.
                    breakfastList = gson.fromJson(info.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < breakfastList.size(); i++) {
                        ingested += Float.valueOf(breakfastList.get(i).getNengliang());
                        breakfastIntake += Float.valueOf(breakfastList.get(i).getNengliang());
                        carbohydrates += Float.valueOf(breakfastList.get(i).getTanshui())*breakfastList.get(i).getIntake()/100f;
                        protein += Float.valueOf(breakfastList.get(i).getDanbai())*breakfastList.get(i).getIntake()/100f;
                        fat += Float.valueOf(breakfastList.get(i).getZhifang())*breakfastList.get(i).getIntake()/100f;
                        total+=Float.valueOf(breakfastList.get(i).getTanshui())*breakfastList.get(i).getIntake()/100f+Float.valueOf(breakfastList.get(i).getDanbai())*breakfastList.get(i).getIntake()/100f
                                +Float.valueOf(breakfastList.get(i).getZhifang())*breakfastList.get(i).getIntake()/100f;
                    }
                    // The first non-empty breakfast builds the adapter, the swipe menu and the
                    // listener; later refreshes only hand over the new list.
                    if (breakfastAdapter == null) {
                        breakfastAdapter = new IntakeInfoAdapter(requireActivity(), breakfastList);
                        // Every row gets one right-side delete item, 80 by 40 dp.
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
                            SwipeMenuItem closeItem = new SwipeMenuItem(requireActivity());
                            closeItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            rightMenu.addMenuItem(closeItem);
                        };
                        // 菜单点击监听。
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // The menu is closed before the row is removed. After the removal
                                // the list is saved into the shown day's record as stored now (not
                                // the one read when this listener was made), the totals are
                                // recomputed with type 0, and the activity's statistics are
                                // refreshed.
                                menuBridge.closeMenu();
                                if (breakfastList.size() != 0) {
                                    breakfastList.remove(position);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(breakfastList, new TypeToken<List<FoodInfo>>() {
                                    }.getType());
                                    NutritionInfo dayInfo = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                    dayInfo.setBreakFast(json);
                                    // Updates the stored row whose time equals this row's time.
                                    dayInfo.saveOrUpdate("time=?",dayInfo.getTime());
                                    initRecyclerView(0);
                                    ((CalorieMainActivity)requireActivity()).updateStatisticsData();
                                }
                            }
                        };
                        rc_breakfast.setVisibility(View.VISIBLE);
                        rc_breakfast.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_breakfast.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_breakfast.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_breakfast.setAdapter(breakfastAdapter);
                    } else {
                        rc_breakfast.setVisibility(View.VISIBLE);
                        // A list that is already set up only needs the new data and to be shown
                        // again.
                        breakfastAdapter.updateIntakeInfo(breakfastList);
                    }
                } else {
                    rc_breakfast.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getLunch())) {
                    Gson gson = new Gson();
                    // Same summing as breakfast; Float.parseFloat gives the same values as
                    // Float.valueOf there.
                    lunchList = gson.fromJson(info.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < lunchList.size(); i++) {
                        ingested += Float.parseFloat(lunchList.get(i).getNengliang());
                        lunchIntake+=Float.parseFloat(lunchList.get(i).getNengliang());
                        carbohydrates += Float.parseFloat(lunchList.get(i).getTanshui())*lunchList.get(i).getIntake()/100f;
                        protein += Float.parseFloat(lunchList.get(i).getDanbai())*lunchList.get(i).getIntake()/100f;
                        fat += Float.parseFloat(lunchList.get(i).getZhifang())*lunchList.get(i).getIntake()/100f;
                        total+=Float.parseFloat(lunchList.get(i).getTanshui())*lunchList.get(i).getIntake()/100f+Float.parseFloat(lunchList.get(i).getDanbai())*lunchList.get(i).getIntake()/100f
                                +Float.parseFloat(lunchList.get(i).getZhifang())*lunchList.get(i).getIntake()/100f;
                    }
                    if (lunchAdapter == null) {
                        lunchAdapter = new IntakeInfoAdapter(requireActivity(), lunchList);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
                            SwipeMenuItem closeItem = new SwipeMenuItem(requireActivity());
                            closeItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            rightMenu.addMenuItem(closeItem);
                        };
                        // 菜单点击监听。
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // Same delete flow as breakfast, writing the list back to the
                                // lunch column.
                                menuBridge.closeMenu();
                                if (lunchList.size() != 0) {
                                    lunchList.remove(position);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(lunchList, new TypeToken<List<FoodInfo>>() {
                                    }.getType());
                                    NutritionInfo dayInfo = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                    dayInfo.setLunch(json);
                                    dayInfo.saveOrUpdate("time=?",dayInfo.getTime());
                                    initRecyclerView(0);
                                    ((CalorieMainActivity)requireActivity()).updateStatisticsData();
                                }
                            }
                        };
                        rc_lunch.setVisibility(View.VISIBLE);
                        rc_lunch.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_lunch.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_lunch.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_lunch.setAdapter(lunchAdapter);
                    } else {
                        rc_lunch.setVisibility(View.VISIBLE);
                        lunchAdapter.updateIntakeInfo(lunchList);
                    }
                } else {
                    rc_lunch.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getDinner())) {
                    Gson gson = new Gson();
                    // Same parse and sums as breakfast, into the dinner figures.
                    dinnerList = gson.fromJson(info.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < dinnerList.size(); i++) {
                        ingested += Float.parseFloat(dinnerList.get(i).getNengliang());
                        dinnerIntake+=Float.parseFloat(dinnerList.get(i).getNengliang());
                        carbohydrates += Float.parseFloat(dinnerList.get(i).getTanshui())*dinnerList.get(i).getIntake()/100f;
                        protein += Float.parseFloat(dinnerList.get(i).getDanbai())*dinnerList.get(i).getIntake()/100f;
                        fat += Float.parseFloat(dinnerList.get(i).getZhifang())*dinnerList.get(i).getIntake()/100f;
                        total+=Float.parseFloat(dinnerList.get(i).getTanshui())*dinnerList.get(i).getIntake()/100f+Float.parseFloat(dinnerList.get(i).getDanbai())*dinnerList.get(i).getIntake()/100f
                                +Float.parseFloat(dinnerList.get(i).getZhifang())*dinnerList.get(i).getIntake()/100f;
                    }
                    if (dinnerAdapter == null) {
                        dinnerAdapter = new IntakeInfoAdapter(requireActivity(), dinnerList);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
                            SwipeMenuItem closeItem = new SwipeMenuItem(requireActivity());
                            closeItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            rightMenu.addMenuItem(closeItem);
                        };
                        // 菜单点击监听。
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // Same delete flow as breakfast, writing to the dinner column.
                                menuBridge.closeMenu();
                                if (dinnerList.size() != 0) {
                                    dinnerList.remove(position);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(dinnerList, new TypeToken<List<FoodInfo>>() {
                                    }.getType());
                                    NutritionInfo dayInfo = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                    dayInfo.setDinner(json);
                                    dayInfo.saveOrUpdate("time=?",dayInfo.getTime());
                                    initRecyclerView(0);
                                    ((CalorieMainActivity)requireActivity()).updateStatisticsData();
                                }
                            }
                        };
                        rc_dinner.setVisibility(View.VISIBLE);
                        rc_dinner.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_dinner.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_dinner.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_dinner.setAdapter(dinnerAdapter);
                    } else {
                        rc_dinner.setVisibility(View.VISIBLE);
                        dinnerAdapter.updateIntakeInfo(dinnerList);
                    }
                } else {
                    rc_dinner.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getExtraMeal())) {
                    Gson gson = new Gson();
                    // Same parse and sums as breakfast, into the extra-meal figures.
                    extraList = gson.fromJson(info.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < extraList.size(); i++) {
                        ingested += Float.parseFloat(extraList.get(i).getNengliang());
                        extraIntake += Float.parseFloat(extraList.get(i).getNengliang());
                        carbohydrates += Float.parseFloat(extraList.get(i).getTanshui())*extraList.get(i).getIntake()/100f;
                        protein += Float.parseFloat(extraList.get(i).getDanbai())*extraList.get(i).getIntake()/100f;
                        fat += Float.parseFloat(extraList.get(i).getZhifang())*extraList.get(i).getIntake()/100f;
                        total+=Float.parseFloat(extraList.get(i).getTanshui())*extraList.get(i).getIntake()/100f+Float.parseFloat(extraList.get(i).getDanbai())*extraList.get(i).getIntake()/100f
                                +Float.parseFloat(extraList.get(i).getZhifang())*extraList.get(i).getIntake()/100f;
                    }
                    if (extraAdapter == null) {
                        extraAdapter = new IntakeInfoAdapter(requireActivity(), extraList);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
                            SwipeMenuItem closeItem = new SwipeMenuItem(requireActivity());
                            closeItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            rightMenu.addMenuItem(closeItem);
                        };
                        // 菜单点击监听。
                        OnItemMenuClickListener mItemMenuClickListener =new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // Same delete flow as breakfast, writing to the extra-meal column.
                                menuBridge.closeMenu();
                                if (extraList.size() != 0) {
                                    extraList.remove(position);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(extraList, new TypeToken<List<FoodInfo>>() {
                                    }.getType());
                                    NutritionInfo dayInfo = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                    dayInfo.setExtraMeal(json);
                                    dayInfo.saveOrUpdate("time=?",dayInfo.getTime());
                                    initRecyclerView(0);
                                    ((CalorieMainActivity)requireActivity()).updateStatisticsData();
                                }
                            }
                        };
                        rc_extra.setVisibility(View.VISIBLE);
                        rc_extra.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_extra.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_extra.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_extra.setAdapter(extraAdapter);
                    } else {
                        rc_extra.setVisibility(View.VISIBLE);
                        extraAdapter.updateIntakeInfo(extraList);
                    }
                } else {
                    rc_extra.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getSportConsume())) {
                    Gson gson = new Gson();
                    // Sport entries add only their cals to sportConsume and have no macros, so
                    // they affect the remaining intake but not the macro rings.
                    sportList = gson.fromJson(info.getSportConsume(), new TypeToken<List<SportData>>() {
                    }.getType());
                    for (int i = 0; i < sportList.size(); i++) {
                        sportConsume+=sportList.get(i).getCals();
                    }
                    if (sportAdapter == null) {
                        sportAdapter = new SportConsumeAdapter(requireActivity(), sportList);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
                            SwipeMenuItem closeItem = new SwipeMenuItem(requireActivity());
                            closeItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            rightMenu.addMenuItem(closeItem);
                        };
                        // 菜单点击监听。
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                // Same delete flow as breakfast, writing the sport list to its own
                                // column.
                                menuBridge.closeMenu();
                                if (sportList.size() != 0) {
                                    sportList.remove(position);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(sportList, new TypeToken<List<SportData>>() {
                                    }.getType());
                                    NutritionInfo dayInfo = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                    dayInfo.setSportConsume(json);
                                    dayInfo.saveOrUpdate("time=?",dayInfo.getTime());
                                    initRecyclerView(0);
                                    ((CalorieMainActivity)requireActivity()).updateStatisticsData();
                                }
                            }
                        };
                        rc_sport.setVisibility(View.VISIBLE);
                        rc_sport.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_sport.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_sport.setLayoutManager(new LinearLayoutManager(requireActivity()));
                        rc_sport.setAdapter(sportAdapter);
                    } else {
                        rc_sport.setVisibility(View.VISIBLE);
                        sportAdapter.updateIntakeInfo(sportList);
                    }
                } else {
                    rc_sport.setVisibility(View.GONE);
                }
            }
        }
        // Bands derived from the budget, each truncated by the int cast: snacks 5–10%, breakfast
        // 20–30%, lunch and dinner 30–40%. A budget of 2000 gives 100–200, 400–600 and 600–800;
        // with 1999, the 5% value 99.95 becomes 99.
        int calories = CaloriesUtil.caculateDailyCalories();
        dailyCalories = calories;
        int mLowestSuggestSnack = (int) (calories * 0.05);
        int mHighestSuggestSnack = (int) (calories * 0.1);
        int mLowestSuggest = (int) (calories * 0.2);
        int mMiddleSuggest = (int) (calories * 0.3);
        int mHighestSuggest = (int) (calories * 0.4);

        tv_carbohydrates.setText((int)carbohydrates + "g");
        tv_protein.setText((int)protein + "g");
        tv_fats.setText((int)fat + "g");
        tv_total_intake.setText(String.valueOf((int) ingested));
        tv_sport_consume.setText(String.valueOf((int) sportConsume));
        tv_sport_calories.setText(String.valueOf((int) sportConsume));
        // When no food is recorded, total and the macro sums are all 0, so 0f/0f is NaN, and both
        // the int cast and Math.round turn NaN into 0. The ring truncates while the label rounds,
        // so a share of 33.6 draws 33 but reads 34%.
        cpv_taishui.setProgress((int) (carbohydrates*100/total));
        tv_percent_taishui.setText(Math.round(carbohydrates*100/total) + "%");
        cpv_protein.setProgress(Math.round(protein*100/total));
        tv_percent_protein.setText(Math.round(protein*100/total) + "%");
        cpv_fat.setProgress(Math.round(fat*100/total));
        tv_percent_fat.setText(Math.round(fat*100/total) + "%");
        // An intake of 1500 against a 2000 budget fills 75.
        cp_view.setProgress(Math.round(ingested*100/dailyCalories));
        // A remaining value of exactly 0 takes the over branch and shows 0. With remaining -300 on
        // a 2000 budget, the over ring gets 300*100/2000 = 15.
        if (CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume) > 0) {
            cp_view_over.setVisibility(View.GONE);
            tv_home_title.setText("剩余摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume)));
        } else {
            cp_view_over.setProgress((int)((float)(Math.abs(CaloriesUtil.caculateRemainIntake((int)ingested,sportConsume))*100)/dailyCalories));
            cp_view_over.setVisibility(View.VISIBLE);
            tv_home_title.setText("超出摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(Math.abs(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume))));
        }

        // Dinner uses the same range as lunch.
        tv_breakfast_suggest.setText(" /" + mLowestSuggest + "-" + mMiddleSuggest+" 千卡");
        tv_lunch_suggest.setText(" /" + mMiddleSuggest + "-" + mHighestSuggest+" 千卡");
        tv_extra_suggest.setText(" /" + mLowestSuggestSnack + "-" + mHighestSuggestSnack+" 千卡");
        tv_dinner_suggest.setText(" /" + mMiddleSuggest + "-" + mHighestSuggest+" 千卡");
        tv_breakfast_calories.setText(String.valueOf((int)breakfastIntake));
        tv_lunch_calories.setText(String.valueOf((int)lunchIntake));
        tv_dinner_calories.setText(String.valueOf((int)dinnerIntake));
        tv_extra_calories.setText(String.valueOf((int)extraIntake));

        // Both bounds count as normal. With a 2000 budget, breakfast at 350 shows the none icon,
        // 500 the normal icon and 650 the high icon.
        if (breakfastIntake < mLowestSuggest) {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (breakfastIntake > mMiddleSuggest) {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_normal);
        }
        if (lunchIntake < mMiddleSuggest) {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (lunchIntake > mHighestSuggest) {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_normal);
        }
        if (dinnerIntake < mMiddleSuggest) {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (dinnerIntake > mHighestSuggest) {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_normal);
        }
        if (extraIntake < mLowestSuggestSnack) {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_none);
        } else if (extraIntake > mHighestSuggestSnack) {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_high);
        } else {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_normal);
        }
        // Only type 0 writes. lowestIntake is the sum of the four lower bounds and highestIntake
        // the sum of the four upper bounds; for 2000 that is 400+600+600+100 = 1700 and
        // 800+800+600+200 = 2400. The calendar dialog colours days against these two values.
        if (type == 0) {
            UserInfo user = LitePal.findFirst(UserInfo.class);
            if (nutritionInfos.size() == 0) {
                NutritionInfo info = new NutritionInfo();
                info.setTime(selectDate);
                // dailyIntake stores the remaining intake, not the eaten amount, which goes to
                // intakeCals.
                info.setDailyIntake(CaloriesUtil.caculateRemainIntake((int)ingested,sportConsume));
                info.setDailyCarbohydrates(CaloriesUtil.getTotalOfCarbohydrates());
                info.setDailyProtein(CaloriesUtil.getTotalOfProtein());
                info.setDailyFat(CaloriesUtil.getTotalOfFat());

                info.setIntakeCals((int) ingested);
                info.setCarbohydrates((int)carbohydrates);
                info.setProtein((int)protein);
                info.setFat((int)fat);
                info.setLowestIntake(mLowestSuggest+mMiddleSuggest+mMiddleSuggest+mLowestSuggestSnack);
                info.setHighestIntake(mHighestSuggest+mHighestSuggest+mMiddleSuggest+mHighestSuggestSnack);
                // Only a newly created row takes the user's weight; existing rows keep theirs.
                if (user != null) {
                    info.setCurrentWeight(user.getWeight());
                }
                info.save();
            } else {
                // Refreshes the existing row's figures in place, without touching its weight or
                // meal JSON.
                NutritionInfo info = nutritionInfos.get(0);
                info.setDailyIntake(CaloriesUtil.caculateRemainIntake((int)ingested,sportConsume));
                info.setDailyCarbohydrates(CaloriesUtil.getTotalOfCarbohydrates());
                info.setDailyProtein(CaloriesUtil.getTotalOfProtein());
                info.setDailyFat(CaloriesUtil.getTotalOfFat());

                info.setIntakeCals((int) ingested);
                info.setCarbohydrates((int)carbohydrates);
                info.setProtein((int)protein);
                info.setLowestIntake(mLowestSuggest+mMiddleSuggest+mMiddleSuggest+mLowestSuggestSnack);
                info.setHighestIntake(mHighestSuggest+mHighestSuggest+mMiddleSuggest+mHighestSuggestSnack);
                info.setFat((int)fat);
                info.saveOrUpdate("time=?",info.getTime());
            }
        }
        // Runs after the save, so a row created just now already supplies the weight text.
        initWeight();
    }

    @OnClick({R.id.get_thirty_day_vip_internal,R.id.iv_breakfast_add, R.id.iv_lunch_add, R.id.iv_dinner_add, R.id.iv_extra_add,
            R.id.iv_sport_add, R.id.tv_home_date, R.id.iv_record_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent(requireActivity(), AddActivity.class);
        switch (view.getId()) {
            case R.id.get_thirty_day_vip_internal :
                // Uses getActivity with a null check here, while the other cases call
                // requireActivity, which throws when the fragment is detached.
                if (getActivity()!=null){
                    ((CalorieMainActivity)getActivity()).showVideoAdTipDialog();
                }
                break;
            case R.id.iv_breakfast_add:
                // The type extra tells AddActivity the meal: 0 breakfast, 1 lunch, 2 dinner, 3
                // extra.
                intent.putExtra("type", 0);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_lunch_add:
                intent.putExtra("type", 1);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_dinner_add:
                intent.putExtra("type", 2);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_extra_add:
                intent.putExtra("type", 3);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_sport_add:
                // Sport entries go to a separate screen, always with type 0.
                Intent sportIntent = new Intent(requireActivity(), AddSportActivity.class);
                sportIntent.putExtra("type", 0);
                sportIntent.putExtra("date",selectDate);
                startActivityForResult(sportIntent,0);
                break;
            case R.id.tv_home_date:
                showCalendarDialog();
                break;
            case R.id.iv_record_add:
                ((CalorieMainActivity)requireActivity()).showChangeWeightDialog(selectDate,0);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101){
            initRecyclerView(0);
            ((CalorieMainActivity)requireActivity()).updateStatisticsData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel is hidden when the user is VIP, when ad state is off, or when needThreeTask is
        // "off", which is also its value when the parameter is absent. Only when all three fail is
        // the panel shown with the taller 375:480 header.
        if (SpUtil.getVip() || !BFYMethod.isShowAdState() || BFYConfig.getOtherParamsForKey("needThreeTask","off").equals("off")) {
            mGetFreeVipInternal.setVisibility(View.GONE);
            changeBGDimensionRatio("375:390");
        } else {
            mGetFreeVipInternal.setVisibility(View.VISIBLE);
            changeBGDimensionRatio("375:480");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
