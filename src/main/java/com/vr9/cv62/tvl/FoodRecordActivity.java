/*
 * Shows one day's food records split into breakfast, lunch, dinner and extra-meal lists, lets the
 * user delete an entry by swiping or add entries through AddActivity, and keeps the day's totals
 * in the database in step. The date comes in as an intent extra and is the key for every read and
 * write of the NutritionInfo row, whose four meal fields hold JSON arrays of FoodInfo.
 * initRecyclerView is the single refresh path. It zeroes the running totals, reparses all four
 * meal strings, rebuilds the lists, labels and rating icons, and then writes the recomputed totals
 * back to that row. Swipe deletes and a result of 101 from AddActivity both call it again and then
 * call setResult(66), so the screen that opened this one learns the data changed.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.adapter.IntakeInfoAdapter;
import com.vr9.cv62.tvl.adapter.SportConsumeAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CaloriesUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.utils.OSUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import org.litepal.LitePal;

/**
 * Each meal has the same set of views: a SwipeRecyclerView of its foods, a text with the meal's
 * calorie total, a text with its suggested range, and an icon rating the total against that range.
 */
public class FoodRecordActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.rc_breakfast)
    SwipeRecyclerView rc_breakfast;
    @BindView(R.id.rc_lunch)
    SwipeRecyclerView rc_lunch;
    @BindView(R.id.rc_dinner)
    SwipeRecyclerView rc_dinner;
    @BindView(R.id.rc_extra)
    SwipeRecyclerView rc_extra;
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

    /**
     * Day key read from the "selectDate" extra. It is passed to LitepalUtil.getDayOfNutrition,
     * stored as a new row's time, and forwarded to AddActivity as "date". The "" start value is
     * replaced in initView, with null if the extra is absent.
     */
    private String selectDate="";
    /**
     * Reset to 0 on every refresh and assigned nowhere else in this class, so caculateRemainIntake
     * always receives 0 for it here.
     */
    private float sportConsume=0;
    /**
     * Daily target from CaloriesUtil, recomputed on each refresh. Every suggested range and both
     * day bounds are fractions of it.
     */
    private int dailyCalories=0;
    /**
     * ingested sums each item's getNengliang across all four meals, without scaling by intake.
     * total sums the three intake-scaled nutrient values. Both are zeroed at the start of every
     * refresh.
     */
    private float ingested=0,total=0;
    /**
     * Running sums of getTanshui, getDanbai and getZhifang, each scaled by the item's
     * getIntake()/100. They are cast to int when stored in the row.
     */
    private float carbohydrates=0,protein=0,fat=0;
    /**
     * Per-meal sums of getNengliang. Each is shown truncated to int and compared with its meal's
     * suggested range to choose the icon.
     */
    private float breakfastIntake=0,lunchIntake=0,dinnerIntake=0,extraIntake=0;

    /**
     * Each meal list field is replaced by a fresh Gson parse on every refresh where its JSON is
     * non-empty. The adapter is built once with the first parse and gets later lists through
     * updateIntakeInfo.
     */
    private List<FoodInfo> breakfastList;
    private IntakeInfoAdapter breakfastAdapter;

    private List<FoodInfo> lunchList;
    private IntakeInfoAdapter lunchAdapter;

    private List<FoodInfo> dinnerList;
    private IntakeInfoAdapter dinnerAdapter;

    private List<FoodInfo> extraList;
    private IntakeInfoAdapter extraAdapter;

    private List<SportData> sportList;
    private SportConsumeAdapter sportAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_food_record;
    }

    /**
     * The date must be read before the first refresh, because initRecyclerView queries and writes
     * by it. Flag 0 makes this first refresh also store the totals, creating the day's row if none
     * exists yet.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_top);
        selectDate=getIntent().getStringExtra("selectDate");
        initRecyclerView(0);
    }

    /**
     * Recomputes everything shown for selectDate from the stored row. With flag 0, the only value
     * passed anywhere in this class, it also writes the recomputed totals back. It can be
     * re-entered after every delete or add because every accumulator is zeroed first and each
     * adapter is built only once.
     */
    private void initRecyclerView(int flag){
        // This zeroing is required. The sums below use +=, so without it each re-entry would add
        // the day's items on top of the previous totals.
        ingested=0;
        total=0;
        carbohydrates=0;
        protein=0;
        fat=0;
        breakfastIntake=0;
        lunchIntake=0;
        dinnerIntake=0;
        extraIntake=0;
        sportConsume=0;

        // With no row for the date, all four lists are hidden, the totals stay 0, and the
        // write-back at the end creates the row.
        List<NutritionInfo> nutritionInfos= LitepalUtil.getDayOfNutrition(selectDate);

        if (nutritionInfos.size()==0) {
            rc_breakfast.setVisibility(View.GONE);
            rc_lunch.setVisibility(View.GONE);
            rc_dinner.setVisibility(View.GONE);
            rc_extra.setVisibility(View.GONE);
        }else {

            // If several rows match the date, only index 0 is read here and updated at the end.
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            // If that first entry is null, the lists keep the visibility set by the previous
            // refresh and every total stays 0.
            if (nutritionInfo != null){

                //早餐
                if (!TextUtils.isEmpty(nutritionInfo.getBreakFast())){
                    // Gson turns the JSON array into a mutable list, which the swipe delete later
                    // removes from directly.
                    breakfastList=new Gson().fromJson(nutritionInfo.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // For each item, getNengliang is added unchanged, while each nutrient string
                    // is scaled as value * getIntake() / 100. For example, getTanshui "20" with
                    // getIntake 150 adds 20*150/100 = 30 to carbohydrates and to total. The
                    // product is a float before the division, so nothing is truncated. A
                    // non-numeric string makes the parse throw NumberFormatException and ends the
                    // refresh.
                    for (int i = 0; i < breakfastList.size(); i++) {
                        //计算总热量
                        ingested+=Float.valueOf(breakfastList.get(i).getNengliang());
                        // breakfastIntake gets the same unscaled value, so it equals breakfast's
                        // share of ingested.
                        breakfastIntake+=Float.valueOf(breakfastList.get(i).getNengliang());
                        //总碳水
                        carbohydrates+=Float.valueOf(breakfastList.get(i).getTanshui())*breakfastList.get(i).getIntake()/100;
                        //总蛋白质
                        protein+=Float.valueOf(breakfastList.get(i).getDanbai())*breakfastList.get(i).getIntake()/100;
                        //总脂肪
                        fat+=Float.valueOf(breakfastList.get(i).getZhifang())*breakfastList.get(i).getIntake()/100;
                        //三大营养计算
                        total+=Float.valueOf(breakfastList.get(i).getTanshui())*breakfastList.get(i).getIntake()/100
                                +Float.valueOf(breakfastList.get(i).getDanbai())*breakfastList.get(i).getIntake()/100
                                +Float.valueOf(breakfastList.get(i).getZhifang())*breakfastList.get(i).getIntake()/100;
                    }
                    // The adapter, swipe menu and delete listener are set up only on the first
                    // pass. Later passes just hand the new list to updateIntakeInfo. The listener
                    // reads the breakfastList field, so it always sees the most recent parse.
                    if (breakfastAdapter == null) {
                        breakfastAdapter = new IntakeInfoAdapter(this, breakfastList);
                        // Every row gets one delete item on its right-side menu, 80dp by 40dp. The
                        // dp values go through OSUtil.dpToPixel and are truncated to int.
                        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            //加到右侧
                            rightMenu.addMenuItem(deleteItem);

                        };
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                                // The menu is closed first, even when the empty-list early return
                                // below is taken.
                                menuBridge.closeMenu();
                                // adapterPosition is used as an index into the breakfastList
                                // field, so that field must keep the same items in the same order
                                // as the adapter shows.
                                if (breakfastList.size()==0)
                                    return;
                                //移除餐数据库
                                breakfastList.remove(adapterPosition);
                                // The whole meal list is written back as JSON into the day's row
                                // as stored now. Deleting the last item stores "[]", which
                                // TextUtils.isEmpty treats as non-empty, so the section stays
                                // visible with zero rows instead of being hidden.
                                NutritionInfo row = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                row.setBreakFast(new Gson().toJson(breakfastList, new TypeToken<List<FoodInfo>>() {}.getType()));
                                // saveOrUpdate matches on the row's own time, so it updates the
                                // row that was just read instead of inserting another. The refresh
                                // that follows reparses the JSON just saved, so the list and
                                // totals on screen come from the database.
                                row.saveOrUpdate("time=?",row.getTime());
                                //recyclerview 刷新
                                initRecyclerView(0);
                                //设置返回结果
                                setResult(66);
                            }
                        };
                        rc_breakfast.setVisibility(View.VISIBLE);
                        rc_breakfast.setSwipeMenuCreator(swipeMenuCreator);
                        rc_breakfast.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_breakfast.setLayoutManager(new LinearLayoutManager(this));
                        rc_breakfast.setAdapter(breakfastAdapter);
                    } else {
                        // Made visible again in case an earlier refresh hid the list while the
                        // meal string was empty.
                        rc_breakfast.setVisibility(View.VISIBLE);
                        breakfastAdapter.updateIntakeInfo(breakfastList);
                    }
                }else {
                    rc_breakfast.setVisibility(View.GONE);
                }

                //午餐
                if (!TextUtils.isEmpty(nutritionInfo.getLunch())){
                    // Lunch repeats the breakfast steps with lunchList, lunchAdapter and rc_lunch.
                    // Float.parseFloat gives the same float that Float.valueOf gives after
                    // unboxing.
                    lunchList=new Gson().fromJson(nutritionInfo.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < lunchList.size(); i++) {
                        //计算总热量
                        ingested+=Float.parseFloat(lunchList.get(i).getNengliang() );
                        lunchIntake+=Float.parseFloat(lunchList.get(i).getNengliang() );
                        //总碳水
                        carbohydrates+=Float.parseFloat(lunchList.get(i).getTanshui())*lunchList.get(i).getIntake()/100;
                        //总蛋白质
                        protein+=Float.parseFloat(lunchList.get(i).getDanbai())*lunchList.get(i).getIntake()/100;
                        //总脂肪
                        fat+=Float.parseFloat(lunchList.get(i).getZhifang())*lunchList.get(i).getIntake()/100;
                        //三大营养计算
                        total+=Float.parseFloat(lunchList.get(i).getTanshui())*lunchList.get(i).getIntake()/100
                                +Float.parseFloat(lunchList.get(i).getDanbai())*lunchList.get(i).getIntake()/100
                                +Float.parseFloat(lunchList.get(i).getZhifang())*lunchList.get(i).getIntake()/100;
                    }
                    if (lunchAdapter == null) {
                        lunchAdapter = new IntakeInfoAdapter(this, lunchList);
                        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            //加到右侧
                            rightMenu.addMenuItem(deleteItem);
                        };
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                                menuBridge.closeMenu();
                                // Each meal's listener removes from its own list field and writes
                                // only its own column, here setLunch. The other meals' JSON stays
                                // as stored.
                                if (lunchList.size()==0)
                                    return;
                                //移除餐数据库
                                lunchList.remove(adapterPosition);
                                // The row is reread from the database so the save keeps the other
                                // columns as they are now. get(0) needs the day's row to exist,
                                // which holds whenever this list was filled from it.
                                NutritionInfo row = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                row.setLunch(new Gson().toJson(lunchList, new TypeToken<List<FoodInfo>>() {}.getType()));
                                row.saveOrUpdate("time=?",row.getTime());
                                //recyclerview 刷新
                                initRecyclerView(0);
                                //设置返回结果
                                setResult(66);
                            }
                        };
                        rc_lunch.setVisibility(View.VISIBLE);
                        rc_lunch.setSwipeMenuCreator(swipeMenuCreator);
                        rc_lunch.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_lunch.setLayoutManager(new LinearLayoutManager(this));
                        rc_lunch.setAdapter(lunchAdapter);
                    } else {
                        rc_lunch.setVisibility(View.VISIBLE);
                        lunchAdapter.updateIntakeInfo(lunchList);
                    }
                }else {
                    rc_lunch.setVisibility(View.GONE);
                }
                //晚餐
                if (!TextUtils.isEmpty(nutritionInfo.getDinner())){
                    // Dinner follows the same steps. dinnerIntake is later rated against the same
                    // 30-40% range as lunch.
                    dinnerList=new Gson().fromJson(nutritionInfo.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < dinnerList.size(); i++) {
                        //计算总热量
                        ingested+=Float.parseFloat(dinnerList.get(i).getNengliang() );
                        dinnerIntake+=Float.parseFloat(dinnerList.get(i).getNengliang() );
                        //总碳水
                        carbohydrates+=Float.parseFloat(dinnerList.get(i).getTanshui())*dinnerList.get(i).getIntake()/100;
                        //总蛋白质
                        protein+=Float.parseFloat(dinnerList.get(i).getDanbai())*dinnerList.get(i).getIntake()/100;
                        //总脂肪
                        fat+=Float.parseFloat(dinnerList.get(i).getZhifang())*dinnerList.get(i).getIntake()/100;
                        //三大营养计算
                        total+=Float.parseFloat(dinnerList.get(i).getTanshui())*dinnerList.get(i).getIntake()/100
                                +Float.parseFloat(dinnerList.get(i).getDanbai())*dinnerList.get(i).getIntake()/100
                                +Float.parseFloat(dinnerList.get(i).getZhifang())*dinnerList.get(i).getIntake()/100;
                    }
                    if (dinnerAdapter == null) {
                        dinnerAdapter = new IntakeInfoAdapter(this, dinnerList);
                        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            //加到右侧
                            rightMenu.addMenuItem(deleteItem);
                        };
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                                menuBridge.closeMenu();
                                if (dinnerList.size()==0)
                                    return;
                                //移除餐数据库
                                dinnerList.remove(adapterPosition);
                                NutritionInfo row = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                row.setDinner(new Gson().toJson(dinnerList, new TypeToken<List<FoodInfo>>() {}.getType()));
                                row.saveOrUpdate("time=?",row.getTime());
                                //recyclerview 刷新
                                initRecyclerView(0);
                                //设置返回结果
                                setResult(66);
                            }
                        };
                        rc_dinner.setVisibility(View.VISIBLE);
                        rc_dinner.setSwipeMenuCreator(swipeMenuCreator);
                        rc_dinner.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_dinner.setLayoutManager(new LinearLayoutManager(this));
                        rc_dinner.setAdapter(dinnerAdapter);
                    } else {
                        rc_dinner.setVisibility(View.VISIBLE);
                        dinnerAdapter.updateIntakeInfo(dinnerList);
                    }
                }else {
                    rc_dinner.setVisibility(View.GONE);
                }
                //加餐
                if (!TextUtils.isEmpty(nutritionInfo.getExtraMeal())){
                    // The extra meal is stored in the ExtraMeal column and rated against a 5-10%
                    // range, much narrower than the main meals.
                    extraList=new Gson().fromJson(nutritionInfo.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int i = 0; i < extraList.size(); i++) {
                        //计算总热量
                        ingested+=Float.parseFloat(extraList.get(i).getNengliang() );
                        extraIntake+=Float.parseFloat(extraList.get(i).getNengliang() );
                        //总碳水
                        carbohydrates+=Float.parseFloat(extraList.get(i).getTanshui())*extraList.get(i).getIntake()/100;
                        //总蛋白质
                        protein+=Float.parseFloat(extraList.get(i).getDanbai())*extraList.get(i).getIntake()/100;
                        //总脂肪
                        fat+=Float.parseFloat(extraList.get(i).getZhifang())*extraList.get(i).getIntake()/100;
                        //三大营养计算
                        total+=Float.parseFloat(extraList.get(i).getTanshui())*extraList.get(i).getIntake()/100
                                +Float.parseFloat(extraList.get(i).getDanbai())*extraList.get(i).getIntake()/100
                                +Float.parseFloat(extraList.get(i).getZhifang())*extraList.get(i).getIntake()/100;
                    }
                    if (extraAdapter == null) {
                        extraAdapter = new IntakeInfoAdapter(this, extraList);
                        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
                            deleteItem.setBackground(R.drawable.bg_history_swipe)
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setText("删除")
                                    .setTextSize(14)
                                    .setWidth((int) OSUtil.dpToPixel(80))
                                    .setHeight((int) OSUtil.dpToPixel(40));
                            //加到右侧
                            rightMenu.addMenuItem(deleteItem);
                        };
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                                menuBridge.closeMenu();
                                if (extraList.size()==0)
                                    return;
                                //移除餐数据库
                                extraList.remove(adapterPosition);
                                NutritionInfo row = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                row.setExtraMeal(new Gson().toJson(extraList, new TypeToken<List<FoodInfo>>() {}.getType()));
                                row.saveOrUpdate("time=?",row.getTime());
                                //recyclerview 刷新
                                initRecyclerView(0);
                                //设置返回结果
                                setResult(66);
                            }
                        };
                        rc_extra.setVisibility(View.VISIBLE);
                        rc_extra.setSwipeMenuCreator(swipeMenuCreator);
                        rc_extra.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_extra.setLayoutManager(new LinearLayoutManager(this));
                        rc_extra.setAdapter(extraAdapter);
                    } else {
                        rc_extra.setVisibility(View.VISIBLE);
                        extraAdapter.updateIntakeInfo(extraList);
                    }
                }else {
                    rc_extra.setVisibility(View.GONE);
                }
            }
        }

        //计算每餐比例
        dailyCalories= CaloriesUtil.caculateDailyCalories();
        // Each suggested range is a fraction of the daily target, truncated by the int cast. With
        // dailyCalories 2000 the ranges are 100-200 for extra, 400-600 for breakfast, and 600-800
        // for lunch and dinner. With 1999, 5% is 99.95 and becomes 99.
        int lowestExtra=(int)(dailyCalories*0.05);
        int highExtra=(int)(dailyCalories*0.1);
        int twentyPercent=(int)(dailyCalories*0.2);
        int thirtyPercent=(int)(dailyCalories*0.3);
        int fortyPercent=(int)(dailyCalories*0.4);
        // Each label gets its range as " /low-high 千卡"; breakfast at 2000 gives " /400-600 千卡".
        tv_breakfast_suggest.setText(" /"+twentyPercent+"-"+thirtyPercent+" 千卡");
        tv_lunch_suggest.setText(" /"+thirtyPercent+"-"+fortyPercent+" 千卡");
        tv_extra_suggest.setText(" /"+lowestExtra+"-"+highExtra+" 千卡");
        tv_dinner_suggest.setText(" /"+thirtyPercent+"-"+fortyPercent+" 千卡");

        //设置摄入量
        tv_breakfast_calories.setText(String.valueOf(((int)breakfastIntake)));
        // The int cast truncates instead of rounding, so a total of 599.9 shows as 599 even though
        // the icon below is chosen from the unrounded float.
        tv_lunch_calories.setText(String.valueOf(((int)lunchIntake)));
        tv_dinner_calories.setText(String.valueOf(((int)dinnerIntake)));
        tv_extra_calories.setText(String.valueOf(((int)extraIntake)));

        //设置早餐图标
        if (breakfastIntake<twentyPercent){
            // The float total is compared with the int bounds. Below the low bound gives
            // icon_intake_none, above the high bound gives icon_intake_high, and both bounds
            // themselves count as normal. At 2000 daily, breakfast totals of 400 and 600 are
            // normal, while 600.5 is high.
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_none);
        }else if (breakfastIntake>thirtyPercent){
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_high);
        }else {
            iv_breakfast_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        //设置中餐图标
        if (lunchIntake<thirtyPercent){
            // Lunch and dinner share the 30% and 40% bounds. A meal with nothing recorded totals
            // 0, so it shows the none icon whenever thirtyPercent is above 0.
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_none);
        }else if (lunchIntake>fortyPercent){
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_high);
        }else {
            iv_lunch_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        //设置晚餐图标
        if (dinnerIntake<thirtyPercent){
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_none);
        }else if (dinnerIntake>fortyPercent){
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_high);
        }else {
            iv_dinner_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        //设置加餐图标
        if (extraIntake<lowestExtra){
            // The extra meal uses the 5% and 10% bounds. If dailyCalories is under 20, lowestExtra
            // truncates to 0, so an empty extra meal rates normal instead of none.
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_none);
        }else if (extraIntake>highExtra){
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_high);
        }else {
            iv_extra_calories.setImageResource(R.mipmap.icon_intake_normal);
        }

        // Write-back step. Every call in this class passes flag 0, so every refresh stores the
        // totals it just computed.
        if (flag==0){
            //刷新数据库
            UserInfo user= LitePal.findFirst(UserInfo.class);
            // With no row for the date, a new one is created with the date as its time. Since no
            // meal was parsed, ingested and every sum are 0, so the row starts at zero intake and
            // its meal columns are left unset.
            if (nutritionInfos.size()==0){
                //创建
                NutritionInfo nutritionInfo=new NutritionInfo();
                nutritionInfo.setTime(selectDate);
                // caculateRemainIntake receives the truncated intake and a sportConsume of 0. The
                // daily nutrient targets come from CaloriesUtil, not from this day's foods.
                nutritionInfo.setDailyIntake(CaloriesUtil.caculateRemainIntake((int)ingested,sportConsume));
                nutritionInfo.setDailyCarbohydrates(CaloriesUtil.getTotalOfCarbohydrates());
                nutritionInfo.setDailyProtein(CaloriesUtil.getTotalOfProtein());
                nutritionInfo.setDailyFat(CaloriesUtil.getTotalOfFat());
                nutritionInfo.setIntakeCals((int)ingested);
                nutritionInfo.setCarbohydrates((int)carbohydrates);
                nutritionInfo.setProtein((int)protein);
                nutritionInfo.setFat((int)fat);
                // The day bounds are the sums of the meal bounds: 20+30+30+5 = 85% and 40+40+30+10
                // = 120% of the target. At 2000 that gives 400+600+600+100 = 1700 and
                // 800+800+600+200 = 2400.
                nutritionInfo.setLowestIntake(twentyPercent+thirtyPercent+thirtyPercent+lowestExtra);
                nutritionInfo.setHighestIntake(fortyPercent+fortyPercent+thirtyPercent+highExtra);
                // Weight is copied from the first UserInfo only when the row is created. The
                // update branch leaves the stored weight as it was.
                if (user!=null)
                    nutritionInfo.setCurrentWeight(user.getWeight());
                nutritionInfo.save();
            }else {
                //更新
                NutritionInfo nutritionInfo=nutritionInfos.get(0);
                // The update sets the same totals as the create branch, apart from time and
                // weight, then saves matched on the row's own time so no duplicate row is made.
                nutritionInfo.setDailyIntake(CaloriesUtil.caculateRemainIntake((int)ingested,sportConsume));
                nutritionInfo.setDailyCarbohydrates(CaloriesUtil.getTotalOfCarbohydrates());
                nutritionInfo.setDailyProtein(CaloriesUtil.getTotalOfProtein());
                nutritionInfo.setDailyFat(CaloriesUtil.getTotalOfFat());
                nutritionInfo.setIntakeCals((int)ingested);
                nutritionInfo.setCarbohydrates((int)carbohydrates);
                nutritionInfo.setProtein((int)protein);
                nutritionInfo.setLowestIntake(twentyPercent+thirtyPercent+thirtyPercent+lowestExtra);
                nutritionInfo.setHighestIntake(fortyPercent+fortyPercent+thirtyPercent+highExtra);
                nutritionInfo.setFat((int)fat);
                nutritionInfo.saveOrUpdate("time=?",nutritionInfo.getTime());
            }
        }
    }

    /**
     * Each add button opens AddActivity with request code 0, the date, and a type: 0 for
     * breakfast, 1 for lunch, 2 for dinner, 3 for extra. The intent is built before the switch;
     * the back button only finishes and never starts it.
     */
    @OnClick({R.id.iv_back,R.id.iv_breakfast_add,R.id.iv_lunch_add,R.id.iv_dinner_add,R.id.iv_extra_add})
    public void onViewClicked(View v){
        Intent intent=new Intent(this,AddActivity.class);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_breakfast_add:
                intent.putExtra("type",0);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_lunch_add:
                intent.putExtra("type",1);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_dinner_add:
                intent.putExtra("type",2);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
            case R.id.iv_extra_add:
                intent.putExtra("type",3);
                intent.putExtra("date",selectDate);
                startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * Only resultCode 101 triggers a refresh; any other result, including a cancel, leaves the
     * screen as it was, and the request code is not checked. Passing on 66 tells the caller about
     * changes made in AddActivity as well as about swipe deletes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==101){
            initRecyclerView(0);
            setResult(66);
        }
    }
}
