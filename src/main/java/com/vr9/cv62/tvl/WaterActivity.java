/*
 * Shows and records one day's water intake for the date passed in the "selectDate" extra. On start
 * it reads that day's NutritionInfo rows through LitepalUtil, decodes the first row's JSON water
 * list with Gson, sums it into TotalWater, and feeds that total to the graduation view, the wave
 * progress and the result banner. Tapping an amount in the horizontal tab list appends a record
 * stamped with the current HH:mm, recomputes the total, refreshes every view, and merges the new
 * record into the stored JSON. Leaving returns result code 66 when at least one record was added.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.adapter.WaterRecordAdapter;
import com.vr9.cv62.tvl.adapter.WaterTabAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.GraduationView;
import com.vr9.cv62.tvl.view.MediaSpaceDecoration;
import com.vr9.cv62.tvl.view.WaveLoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 喝水界面
 */
public class WaterActivity extends BaseActivity {
    @BindView(R.id.ftv_graduation)
    GraduationView ftv_graduation;
    @BindView(R.id.rc_water_rab)
    RecyclerView rc_water_rab;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @BindView(R.id.rc_water_record)
    RecyclerView rc_water_record;
    @BindView(R.id.tv_space)
    TextView tv_space;
    @BindView(R.id.rtl_result)
    RelativeLayout rtl_result;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_drink_water)
    TextView tv_drink_water;
    @BindArray(R.array.water_tips)
    String[] water_tips;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    /**
     * Indexed by the level computed in setBanner (0 to 5), in step with water_tips, which
     * therefore needs at least six entries; levels 0 and 1 share the same label.
     */
    private String[] WaterNumber={"<500ml","<500ml","500~1000ml","1001~1500ml","1501~2500ml",">2500ml"};
    /**
     * Intake in ml that counts as 100% wave progress; it is also the lower bound of the top banner
     * level.
     */
    public static final  int TOPWATER = 2500;
    private WaterTabAdapter waterTabAdapter;
    private WaterRecordAdapter waterRecordAdapter;
    //一天的喝水记录
    private List<WaterRecord> waterRecords = new ArrayList<>();

    /**
     * Stamps each new record with hour and minute only, so two taps in the same minute get the
     * same time text.
     */
    private SimpleDateFormat sdfHourMinute = new SimpleDateFormat("HH:mm");
    /**
     * Used both as the LitePal "time" key for the day's row and, compared with today's date
     * string, to decide whether the banner shows.
     */
    private String selectDate = "";

    /**
     * Sum of getNumber() over waterRecords; it is rebuilt by a full loop rather than adjusted by
     * each tap.
     */
    private int TotalWater = 0;

    /**
     * Becomes true on the first added record and is never reset; back() reads it to choose the
     * result code.
     */
    private boolean isChange = false;
    /**
     * Only element 0 is ever read, both here and in SaveData.
     */
    private List<NutritionInfo> nutritionInfos;
    @Override
    protected int getLayout() {
        return R.layout.activity_water;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_top);
        selectDate = getIntent().getStringExtra("selectDate");
        // Loaded before AdapterInit because that method decodes the stored water list from this
        // result.
        nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        AdapterInit();
    }

    private void AdapterInit() {
        // The tab text is expected to be digits followed by "ml": "250ml" loses "ml" and parses to
        // 250. Any other characters left over make parseInt throw.
        waterTabAdapter = new WaterTabAdapter(this, tabText -> {
            isChange = true;
            WaterRecord waterRecord = new WaterRecord();
            waterRecord.setNumber(Integer.parseInt(tabText.replace("ml", "")));
            waterRecord.setTime(sdfHourMinute.format(new Date()));
            waterRecords.add(waterRecord);
            tv_space.setVisibility(View.GONE);
            // The total is recomputed over the whole list. Example: stored 250 and 500, then
            // tapping 300 gives 1050.
            TotalWater = 0;
            for (WaterRecord record :waterRecords){
                TotalWater+=record.getNumber();
            }
            ftv_graduation.setDrinkWater(TotalWater);
            // Integer percent of TOPWATER: 1050 * 100 / 2500 = 42. A total above 2500 yields a
            // value above 100.
            waveLoadingView.setProgressValue(TotalWater *100/TOPWATER);
            waterRecordAdapter.setRecords(waterRecords);
            // Only the new record is passed. SaveData merges it into the stored list instead of
            // rewriting the in-memory one.
            SaveData(waterRecord);
            setBanner();
        });
        // With no row for the day, waterRecords keeps its initial empty list.
        if (nutritionInfos==null || nutritionInfos.size()==0){
        }else {
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            // Gson returns null when the stored water text is null or empty; the next block
            // replaces that with a new list.
            waterRecords = new Gson().fromJson(nutritionInfo.getWater(),new TypeToken<List<WaterRecord>>(){}.getType());
        }
        // A list is always needed here because the tab callback appends to it and the record
        // adapter shares it.
        if (waterRecords==null){
            tv_space.setVisibility(View.VISIBLE);
            waterRecords = new ArrayList<>();
        }else {
            if (waterRecords.size()==0){
                tv_space.setVisibility(View.VISIBLE);
            }else {
                TotalWater = 0;
                for (WaterRecord waterRecord :waterRecords){
                    TotalWater+=waterRecord.getNumber();
                }
                tv_space.setVisibility(View.GONE);
            }
        }
        rc_water_rab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_water_rab.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(8f), true), 0);
        rc_water_rab.setAdapter(waterTabAdapter);
        // The adapter receives the same list object that the tab callback later appends to, and
        // setRecords refreshes it after each tap.
        waterRecordAdapter = new WaterRecordAdapter(this, waterRecords);
        rc_water_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rc_water_record.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(12f), false), 0);
        rc_water_record.setAdapter(waterRecordAdapter);
        // These are the initial values; the tab callback sets them again after each added record.
        ftv_graduation.setDrinkWater(TotalWater);
        waveLoadingView.setProgressValue(TotalWater *100/TOPWATER);
        setBanner();
    }
    private void setBanner(){
        // The banner appears only when selectDate is today's date string; for any other day it
        // stays hidden.
        if (selectDate.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
            tv_drink_water.setText(TotalWater+"ML");
            // Worked levels: 0 gives level 0, which hides the banner. 499 gives 1. 500 and 1000
            // give 2. 1001 and 1500 give 3. 2499 gives 4. 2500 or more gives 5.
            int level;
            if (TotalWater == 0) {
                level = 0;
            } else if (TotalWater > 0 && TotalWater < 500) {
                level = 1;
            } else if (TotalWater >= 500 && TotalWater <= 1000) {
                level = 2;
            } else if (TotalWater > 1000 && TotalWater <= 1500) {
                level = 3;
            } else if (TotalWater > 1500 && TotalWater < TOPWATER) {
                level = 4;
            } else {
                level = 5;
            }
            tv_percent.setText(WaterNumber[level]);
            tv_tips.setText(water_tips[level]);
            rtl_result.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
        } else {
            rtl_result.setVisibility(View.GONE);
        }
    }
    /**
     * 保存数据到数据库
     */
    private void SaveData(WaterRecord waterRecord) {
        // This local list shadows the field and holds only the record just added.
        List<WaterRecord> waterRecords = new ArrayList<>();
        waterRecords.add(waterRecord);
        // The rows are queried again because an earlier tap may have inserted the day's row.
        // Without this, every tap on a day that had no row at start would insert another row.
        nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        // No row yet: a new one is inserted holding the date, the current total and a one-record
        // JSON list.
        if (nutritionInfos.size()==0){
            NutritionInfo nutritionInfo = new NutritionInfo();
            nutritionInfo.setTime(selectDate);
            nutritionInfo.setDailyWater(TotalWater);
            nutritionInfo.setWater(new Gson().toJson(waterRecords,new TypeToken<List<WaterRecord>>(){}.getType()));
            nutritionInfo.save();
        }else{
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            // The row exists but has no water list, so the single new record becomes its list.
            if (TextUtils.isEmpty(nutritionInfo.getWater())){
                nutritionInfo.setDailyWater(TotalWater);
                nutritionInfo.setWater(new Gson().toJson(waterRecords,new TypeToken<List<WaterRecord>>(){}.getType()));
            }else{
                // The stored list is decoded, the new record is appended and the list is
                // re-encoded. dailyWater is overwritten with the in-memory total rather than
                // summed from the stored list.
                List<WaterRecord> waterRecordsCopy = new Gson().fromJson(nutritionInfo.getWater(),new TypeToken<List<WaterRecord>>(){}.getType());
                waterRecordsCopy.addAll(waterRecords);
                nutritionInfo.setDailyWater(TotalWater);
                nutritionInfo.setWater(new Gson().toJson(waterRecordsCopy,new TypeToken<List<WaterRecord>>(){}.getType()));
            }
            // LitePal writes the changed fields to every row whose time column matches this row's
            // time.
            nutritionInfo.updateAll("time=?",nutritionInfo.getTime());
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Sets result 66 only after a record was added. Otherwise the activity finishes without
     * setting a result.
     */
    private void back() {
        if (isChange){
            setResult(66);
        }
        finish();
    }

    /**
     * The binding class routes both icons here, and the switch tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_tips:
                DialogUtil.SetWaterTips(this);
                break;
        }
    }
}
