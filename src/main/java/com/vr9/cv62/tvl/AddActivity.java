/*
 * Lets the user pick foods for one meal of a chosen date, stage them in memory, and then write
 * them into that day's stored nutrition record. initView loads a meal-specific food list from a
 * JSON asset and all stored recent foods, and shows them in two switchable lists. Tapping an item
 * opens a bottom sheet with a digit keypad, where the gram amount is typed and the energy is
 * recomputed; confirming appends the item to foodInfos, and for common-list picks also to
 * newestInfos. Items returned by SearchActivity arrive through onActivityResult, and the cart
 * dialog lets staged items be removed or cleared. Complete saves newestInfos, merges foodInfos
 * into the meal's JSON field of the NutritionInfo row for selectDate, sets result 101 and
 * finishes.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.adapter.FoodSearchAdapter;
import com.vr9.cv62.tvl.adapter.SearchAdapter;
import com.vr9.cv62.tvl.adapter.ShoppingCartAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.MediaSpaceDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AddActivity extends BaseActivity {

    /**
     * Badge with the number of staged foods (foodInfos.size()); it is made visible only after the
     * first item is staged and hidden again when the cart is emptied or cleared.
     */
    @BindView(R.id.tv_add_count)
    TextView tv_add_count;

    /**
     * Lists the foods parsed from the meal's JSON asset (commonFoods).
     */
    @BindView(R.id.rc_common_add)
    RecyclerView rc_common_add;

    /**
     * Lists every FoodNewestInfo row stored through LitePal, with no filter by meal or date.
     */
    @BindView(R.id.rc_newest_add)
    RecyclerView rc_newest_add;

    @BindView(R.id.tv_add_title)
    TextView tv_add_title;

    /**
     * Tab label for the common list; the selected tab is coloured color_272831 and the other
     * color_929397 (see onViewClicked).
     */
    @BindView(R.id.tv_common_add)
    TextView tv_common_add;

    /**
     * Tab label for the recent list; initView hides it when no recent rows are stored.
     */
    @BindView(R.id.tv_newest_add)
    TextView tv_newest_add;

    /**
     * Created once in initView; on a later call the null check leads to setNewData instead of a
     * second decoration and adapter.
     */
    private SearchAdapter searchAdapter;
    private FoodSearchAdapter foodSearchAdapter;
    /**
     * Rebuilt each time the cart dialog is bound, over the current foodInfos list.
     */
    private ShoppingCartAdapter shoppingCartAdapter;

    /**
     * Taken from the cart dialog's layout in ShoppingData, so it refers to the most recently
     * opened dialog.
     */
    private RecyclerView recyclerview_shopping_cart;

    /**
     * Meal kind from the "type" extra: 0, 1, 2 or 3. It selects the asset, the title, the sheet's
     * date suffix, the NutritionInfo field written by Complete and the analytics event. Any other
     * value gets the lunchAndDinner asset and the last title and suffix, and Complete then sets no
     * meal field.
     */
    private int type = 0;

    /**
     * Date from the "date" extra; Complete uses it as the NutritionInfo time key, it is passed on
     * to SearchActivity, and the edit sheet shows it through CommonUtil.transDateMonthAndDay.
     */
    private String selectDate = "";

    /**
     * Staged entries for this meal, each holding an intake in grams and the energy for that
     * intake; Complete serializes them into the day's meal field.
     */
    List<FoodInfo> foodInfos = new ArrayList<>();

    /**
     * Entries to insert as new recent rows in Complete. Only common-list picks and search results
     * are added here, so confirming an item from the recent list does not create a second row for
     * it.
     */
    List<FoodNewestInfo> newestInfos = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_add;
    }

    /**
     * Energy computed in the open edit sheet. The keypad listeners write it and the confirm
     * handler reads it, so it is reset to the item's base Nengliang each time a sheet is bound.
     */
    int realCals = 0;

    /**
     * Replaced in initView by the list parsed from the meal's asset.
     */
    private List<FoodInfo> commonFoods = new ArrayList<>();


    /**
     * Reads an asset file line by line and joins the lines with no separator, which leaves JSON
     * content valid. On an IOException the stack trace is printed and whatever text was read
     * before the failure is returned.
     */
    private String loadJsonFromStream(String name) {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = getAssets().open(name)) {
            // InputStreamReader without a charset argument decodes with the platform default
            // charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no "type" extra the default 0 selects breakfast.
        type = getIntent().getIntExtra("type", 0);
        selectDate = getIntent().getStringExtra("date");
        // Asset choice: type 0 reads breakfast.json, 3 reads extrameal.json, and every other value
        // (1 and 2 included) reads lunchAndDinner.json. The anonymous TypeToken subclass keeps the
        // generic List<FoodInfo> type that Gson needs to build FoodInfo elements.
        if (type == 0) {
            Gson gson = new Gson();
            commonFoods = gson.fromJson(loadJsonFromStream("breakfast.json"), new TypeToken<List<FoodInfo>>() {
            }.getType());
        } else if (type == 3) {
            Gson gson = new Gson();
            commonFoods = gson.fromJson(loadJsonFromStream("extrameal.json"), new TypeToken<List<FoodInfo>>() {
            }.getType());
        } else {
            Gson gson = new Gson();
            commonFoods = gson.fromJson(loadJsonFromStream("lunchAndDinner.json"), new TypeToken<List<FoodInfo>>() {
            }.getType());
        }

        // Sets the screen title for the meal, with the same else-branch fallback as the edit
        // sheet's date suffix.
        if (type == 0) {
            tv_add_title.setText("添加早餐");
        } else if (type == 1) {
            tv_add_title.setText("添加午餐");
        } else if (type == 2) {
            tv_add_title.setText("添加晚餐");
        } else {
            tv_add_title.setText("添加加餐");
        }

        List<FoodNewestInfo> foodNewestInfos = LitePal.findAll(FoodNewestInfo.class);

        // When at least one recent row exists the recent list starts visible; otherwise the recent
        // tab label is hidden and the common tab is coloured as the selected one.
        if (foodNewestInfos.size() != 0) {
            rc_common_add.setVisibility(View.GONE);
            rc_newest_add.setVisibility(View.VISIBLE);
            if (foodSearchAdapter == null) {
                // The decoration is added only when the adapter is first created, because each
                // addItemDecoration call adds another spacing decoration.
                rc_newest_add.addItemDecoration(new MediaSpaceDecoration(RecyclerView.VERTICAL, SizeUtils.dp2px(16), false), 0);
                foodSearchAdapter = new FoodSearchAdapter(this, foodNewestInfos, new IRecyclerviewClickListener() {
                    @Override
                    public void onIRecyclerviewClickListener(int position) {
                        // Opens the edit sheet with kind 0, passing the stored row itself, so the
                        // base amount is its saved intake and confirming overwrites this in-memory
                        // row's intake and Nengliang.
                        FoodNewestInfo foodInfo = foodNewestInfos.get(position);
                        showFoodDetailDialog(foodInfo, 0);
                    }

                    @Override
                    public void onShowDetailListener(int position) {
                        FoodNewestInfo foodInfo = foodNewestInfos.get(position);
                        // The one-argument overload opens the read-only detail dialog.
                        showFoodDetailDialog(foodInfo);
                    }
                });
                rc_newest_add.setLayoutManager(new LinearLayoutManager(this));
                rc_newest_add.setAdapter(foodSearchAdapter);
            } else {
                foodSearchAdapter.setNewData(foodNewestInfos);
            }
        } else {
            tv_newest_add.setVisibility(View.GONE);
            tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
            rc_newest_add.setVisibility(View.GONE);
            rc_common_add.setVisibility(View.VISIBLE);
        }

        // The common list gets an adapter only when the asset yields at least one food.
        if (commonFoods.size() != 0) {
            if (searchAdapter == null) {
                rc_common_add.addItemDecoration(new MediaSpaceDecoration(RecyclerView.VERTICAL, SizeUtils.dp2px(16), false), 0);
                searchAdapter = new SearchAdapter(this, commonFoods, new IRecyclerviewClickListener() {
                    @Override
                    public void onIRecyclerviewClickListener(int position) {
                        // Copies the nutrient strings into a fresh FoodNewestInfo, so the confirm
                        // handler can overwrite its intake and Nengliang without changing
                        // commonFoods. Intake is left unset because kind 1 uses a 100 g base.
                        FoodInfo foodInfo = commonFoods.get(position);
                        FoodNewestInfo foodNewestInfo = new FoodNewestInfo();
                        foodNewestInfo.setName(foodInfo.getName());
                        foodNewestInfo.setNengliang(foodInfo.getNengliang());
                        foodNewestInfo.setTanshui(foodInfo.getTanshui());
                        foodNewestInfo.setDanbai(foodInfo.getDanbai());
                        foodNewestInfo.setZhifang(foodInfo.getZhifang());
                        showFoodDetailDialog(foodNewestInfo, 1);
                    }

                    @Override
                    public void onShowDetailListener(int position) {
                        // Same field copy as the tap handler, but for the read-only detail dialog.
                        FoodInfo foodInfo = commonFoods.get(position);
                        FoodNewestInfo foodNewestInfo = new FoodNewestInfo();
                        foodNewestInfo.setName(foodInfo.getName());
                        foodNewestInfo.setNengliang(foodInfo.getNengliang());
                        foodNewestInfo.setTanshui(foodInfo.getTanshui());
                        foodNewestInfo.setDanbai(foodInfo.getDanbai());
                        foodNewestInfo.setZhifang(foodInfo.getZhifang());
                        showFoodDetailDialog(foodNewestInfo);
                    }
                });
                rc_common_add.setLayoutManager(new LinearLayoutManager(this));
                rc_common_add.setAdapter(searchAdapter);
            } else {
                searchAdapter.setNewData(commonFoods);
            }
        }
    }

    /**
     * Read-only detail dialog with the food name, a three-slice pie of Danbai, Zhifang and Tanshui
     * shares, and the Nengliang text. Outside touches and Back are both disabled, so only
     * iv_data_error_close dismisses it.
     */
    private void showFoodDetailDialog(FoodNewestInfo foodNewestInfo) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_food_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView tv_food_name = layer.getView(R.id.tv_food_name);
                    tv_food_name.setText(foodNewestInfo.getName());

                    PieChart pieChart = layer.getView(R.id.pie_chart1);
                    pieChart.setTransparentCircleRadius(0f);
                    // -90 degrees is the same as 270, so the first slice starts at the top of the
                    // circle.
                    pieChart.setRotationAngle(-90);
                    pieChart.getLegend().setEnabled(false);
                    //设置内侧圆的大小
                    pieChart.setHoleRadius(72f);
                    pieChart.setRotationEnabled(false);
                    pieChart.setHighlightPerTapEnabled(false);
                    pieChart.setDrawEntryLabels(true);
                    // An empty Description replaces the chart's default description text so no
                    // corner label is drawn.
                    Description description = new Description();
                    description.setText("");
                    pieChart.setDescription(description);
                    pieChart.setDrawCenterText(false);
                    // The count of 3 matches the three slices built in getPieData.
                    PieData pieData = getPieData(3, foodNewestInfo);
                    pieData.setDrawValues(true);
                    // PercentFormatter appends a percent sign; the entry values are already
                    // percentages because getPieData multiplies each share by 100.
                    pieData.setValueFormatter(new PercentFormatter());
                    pieData.setValueTextSize(10f);
                    pieData.setValueTextColor(getResources().getColor(R.color.alp));
                    pieChart.setData(pieData);
                    // postInvalidate queues a redraw so the newly set data is drawn.
                    pieChart.postInvalidate();

                    TextView tv_dialog_kcal = layer.getView(R.id.tv_dialog_kcal);
                    TextView tv_dialog_protein = layer.getView(R.id.tv_dialog_protein);
                    TextView tv_dialog_fat = layer.getView(R.id.tv_dialog_fat);
                    TextView tv_dialog_carbohydrates = layer.getView(R.id.tv_dialog_carbohydrates);
                    // Nengliang is shown as stored, with no unit appended here, unlike the edit
                    // sheet.
                    tv_dialog_kcal.setText(foodNewestInfo.getNengliang());
                    tv_dialog_protein.setText("蛋白质：" + foodNewestInfo.getDanbai() + "克");
                    tv_dialog_fat.setText("脂肪：" + foodNewestInfo.getZhifang() + "克");
                    tv_dialog_carbohydrates.setText("碳水化合物：" + foodNewestInfo.getTanshui() + "克");
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }


    /**
     * Builds the pie data from the three nutrient strings, each of which must parse with
     * Float.valueOf.
     */
    private PieData getPieData(int count, FoodNewestInfo foodNewestInfo) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // Example: Danbai "10", Tanshui "30" and Zhifang "10" give all = 50, so the shares are 20,
        // 20 and 60 percent.
        float all = Float.valueOf(foodNewestInfo.getDanbai()) + Float.valueOf(foodNewestInfo.getTanshui()) + Float.valueOf(foodNewestInfo.getZhifang());
        // When all three values are zero the divisor becomes 1, so each share is 0 rather than 0/0
        // = NaN.
        if (all == 0) all = 1;
        float proteinShare = Float.valueOf(foodNewestInfo.getDanbai()) / all * 100;
        float fatShare = Float.valueOf(foodNewestInfo.getZhifang()) / all * 100;
        float carbohydrateShare = Float.valueOf(foodNewestInfo.getTanshui()) / all * 100;
        // The entry order protein, fat, carbohydrate matches the colour order below: color_FFBB3C,
        // color_EC7562, color_6EC9D4. The third argument is the entry's data index.
        yValues.add(new PieEntry(proteinShare, "", 0));
        yValues.add(new PieEntry(fatShare, "", 1));
        yValues.add(new PieEntry(carbohydrateShare, "", 2));
        PieDataSet pieDataSet = new PieDataSet(yValues, "Label");
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(this.getResources().getColor(R.color.color_FFBB3C));
        colors.add(this.getResources().getColor(R.color.color_EC7562));
        colors.add(this.getResources().getColor(R.color.color_6EC9D4));
        pieDataSet.setColors(colors);
        // Converts 5 dp to pixels at densityDpi / 160 pixels per dp; for example, 480 dpi gives 5
        // × 3 = 15 px of slice shift on highlight.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return new PieData(pieDataSet);
    }

    /**
     * Converts the energy for the initial amount (100 g, or a recent entry's stored intake) to
     * energy for the entered grams, truncated toward zero by the int cast. For example, "250" per
     * 100 g with 80 entered gives 250 / 100 × 80 = 200. Nengliang must be an integer string for
     * Integer.valueOf. Once the typed amount is non-empty, the typed field is shown and the
     * initial-amount field is hidden.
     */
    final int getRealCals(FoodNewestInfo foodInfo, TextView tv_edit_time, TextView tv_initial_edit) {
        if (!TextUtils.isEmpty(tv_edit_time.getText().toString())) {
            tv_edit_time.setVisibility(View.VISIBLE);
            tv_initial_edit.setVisibility(View.GONE);
        }
        int intake = Integer.parseInt(tv_edit_time.getText().toString());
        // Dividing an int by a float promotes the division to float, so fractions survive until
        // the final cast; for example, "150" per 100 g with 3 entered gives 1.5 × 3 = 4.5,
        // truncated to 4.
        return (int) (Integer.valueOf(foodInfo.getNengliang()) / Float.parseFloat(tv_initial_edit.getText().toString()) * intake);
    }


    /**
     * Bottom sheet for entering grams: kind 0 uses a recent row's stored intake as the base
     * amount, and any other kind uses 100 g. Outside touches do not cancel it; rl_bpm_edit_top and
     * tv_calender_cancel dismiss it. It slides in from and out to the bottom.
     */
    private void showFoodDetailDialog(FoodNewestInfo foodNewestInfo, int kind) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_edit)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.rl_bpm_edit_top, new int[]{R.id.tv_calender_cancel})
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    TextView tv_dialog_date = layer.getView(R.id.tv_dialog_date);
                    TextView tv_edit_name = layer.getView(R.id.tv_edit_name);
                    TextView tv_edit_cals = layer.getView(R.id.tv_edit_cals);
                    TextView tv_real_cals = layer.getView(R.id.tv_real_cals);
                    TextView tv_initial_edit = layer.getView(R.id.tv_initial_edit);
                    TextView tv_unit = layer.getView(R.id.tv_unit);
                    tv_unit.setText("克");
                    // tv_initial_edit holds the base amount used as the divisor in getRealCals. A
                    // recent row's Nengliang was saved as the energy for its intake, so scaling by
                    // that intake keeps the ratio; for example, intake 200 with Nengliang "300"
                    // and 100 typed gives 150.
                    if (kind == 0) {
                        tv_edit_name.setText(foodNewestInfo.getName() + "/" + foodNewestInfo.getIntake() + "克");
                        tv_initial_edit.setText(foodNewestInfo.getIntake() + "");
                    } else {
                        tv_edit_name.setText(foodNewestInfo.getName() + "/" + "100克");
                        tv_initial_edit.setText("100");
                    }

                    // Both energy fields start at the base value; only tv_real_cals changes as
                    // digits are entered.
                    tv_edit_cals.setText(foodNewestInfo.getNengliang() + " 千卡");
                    tv_real_cals.setText(foodNewestInfo.getNengliang() + " 千卡");
                    // Resetting to the base energy means confirming without typing stores the base
                    // energy together with the base intake.
                    realCals = Integer.valueOf(foodNewestInfo.getNengliang());
                    TextView tv_edit_time = layer.getView(R.id.tv_edit_time);
                    TextView tv_edit_one = layer.getView(R.id.tv_edit_one);
                    // The typed amount starts empty, and getRealCals keeps the base-amount field
                    // visible until the typed text is non-empty.
                    tv_edit_time.setText("");
                    String date = CommonUtil.transDateMonthAndDay(selectDate);
                    // Appends the meal label to the formatted date, using the same type mapping
                    // and fallback as the title.
                    if (type == 0) {
                        tv_dialog_date.setText(date + "/早餐");
                    } else if (type == 1) {
                        tv_dialog_date.setText(date + "/午餐");
                    } else if (type == 2) {
                        tv_dialog_date.setText(date + "/晚餐");
                    } else {
                        tv_dialog_date.setText(date + "/加餐");
                    }
                    // Every digit key follows the same three steps: build the new amount text with
                    // CommonUtil.getEditString from the current text and the key's digit,
                    // recompute realCals through getRealCals, and show the result in kilocalories.
                    tv_edit_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "1"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_two = layer.getView(R.id.tv_edit_two);
                    tv_edit_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "2"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_three = layer.getView(R.id.tv_edit_three);
                    tv_edit_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "3"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_four = layer.getView(R.id.tv_edit_four);
                    tv_edit_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "4"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });

                    TextView tv_edit_five = layer.getView(R.id.tv_edit_five);
                    tv_edit_five.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "5"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_six = layer.getView(R.id.tv_edit_six);
                    tv_edit_six.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "6"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_seven = layer.getView(R.id.tv_edit_seven);
                    tv_edit_seven.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "7"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_eight = layer.getView(R.id.tv_edit_eight);
                    tv_edit_eight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "8"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_nine = layer.getView(R.id.tv_edit_nine);
                    tv_edit_nine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "9"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    TextView tv_edit_zero = layer.getView(R.id.tv_edit_zero);
                    tv_edit_zero.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "0"));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    // The delete key builds the new text with CommonUtil.getDeleteString and then
                    // recomputes realCals like the digit keys.
                    FrameLayout tv_edit_delete = layer.getView(R.id.tv_edit_delete);
                    tv_edit_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getDeleteString(tv_edit_time));
                            realCals = getRealCals(foodNewestInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });

                    // Confirm: the sheet is dismissed first, then the intake is taken from the
                    // typed amount, or from the base amount when nothing was typed.
                    TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
                    tv_calender_today.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layer.dismiss();
                            if (TextUtils.isEmpty(tv_edit_time.getText().toString())) {
                                foodNewestInfo.setIntake(Integer.parseInt(tv_initial_edit.getText().toString()));
                            } else {
                                foodNewestInfo.setIntake(Integer.parseInt(tv_edit_time.getText().toString()));
                            }
                            Log.e("3213131", "onClick: " + foodNewestInfo.getIntake());
                            // Stores the scaled energy as Nengliang, so both staged copies carry
                            // the energy for the chosen intake rather than for the base amount.
                            foodNewestInfo.setNengliang(String.valueOf(realCals));
                            // Only kind 1 queues a new recent row; a kind 0 item is already a
                            // stored recent row, so queuing it would duplicate it when Complete
                            // saves newestInfos.
                            if (kind == 1) {
                                FoodNewestInfo foodInfo = new FoodNewestInfo();
                                foodInfo.setName(foodNewestInfo.getName());
                                foodInfo.setIntake(foodNewestInfo.getIntake());
                                foodInfo.setNengliang(foodNewestInfo.getNengliang());
                                foodInfo.setTanshui(foodNewestInfo.getTanshui());
                                foodInfo.setDanbai(foodNewestInfo.getDanbai());
                                foodInfo.setZhifang(foodNewestInfo.getZhifang());
                                newestInfos.add(foodInfo);
                            }
                            // A separate FoodInfo copy is staged in foodInfos, and the badge shows
                            // the new count.
                            FoodInfo foodInfo = new FoodInfo();
                            foodInfo.setName(foodNewestInfo.getName());
                            foodInfo.setNengliang(foodNewestInfo.getNengliang());
                            foodInfo.setTanshui(foodNewestInfo.getTanshui());
                            foodInfo.setDanbai(foodNewestInfo.getDanbai());
                            foodInfo.setZhifang(foodNewestInfo.getZhifang());
                            foodInfo.setIntake(foodNewestInfo.getIntake());
                            foodInfos.add(foodInfo);
                            tv_add_count.setText(foodInfos.size() + "");
                            tv_add_count.setVisibility(View.VISIBLE);
                        }
                    });
                })
                .show();
    }

    /**
     * SearchActivity signals an added food with result code 101 and two serializable extras; the
     * request code is not checked. The FoodInfo is staged like a confirmed pick, and the
     * FoodNewestInfo is queued as a new recent row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            if (data != null) {
                ToastUtils.showLong("已添加");
                FoodInfo quickAdd = (FoodInfo) data.getSerializableExtra("foodInfo");
                FoodNewestInfo newestAdd = (FoodNewestInfo) data.getSerializableExtra("newestInfo");
                foodInfos.add(quickAdd);
                newestInfos.add(newestAdd);
                tv_add_count.setText(foodInfos.size() + "");
                tv_add_count.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Click targets are bound through ButterKnife. csl_search starts SearchActivity with request
     * code 0 and forwards type and date, so search results are recorded for the same meal and day.
     */
    @OnClick({R.id.iv_shopping_cart, R.id.iv_back, R.id.tv_add_complete,
            R.id.tv_common_add, R.id.tv_newest_add, R.id.csl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("date", selectDate);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopping_cart:
                ShowShoppingCartDialog();
                break;
            case R.id.tv_add_complete:
                Complete();
                break;
            // Shows the common list and marks its tab as selected; the staged lists are not
            // touched.
            case R.id.tv_common_add:
                rc_newest_add.setVisibility(View.GONE);
                rc_common_add.setVisibility(View.VISIBLE);
                tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                tv_newest_add.setTextColor(ContextCompat.getColor(this, R.color.color_929397));
                break;
            // Shows the recent list and marks its tab as selected.
            case R.id.tv_newest_add:
                rc_newest_add.setVisibility(View.VISIBLE);
                rc_common_add.setVisibility(View.GONE);
                tv_newest_add.setTextColor(ContextCompat.getColor(this, R.color.color_272831));
                tv_common_add.setTextColor(ContextCompat.getColor(this, R.color.color_929397));
                break;
        }
    }

    /**
     * Saves each queued recent entry as a new LitePal row, then merges the staged foods into the
     * NutritionInfo record for selectDate.
     */
    private void Complete() {
        for (int x = 0; x < newestInfos.size(); x++) {
            newestInfos.get(x).save();
        }
        List<NutritionInfo> nutritionInfos = LitepalUtil.getDayOfNutrition(selectDate);
        // With no record for the day, a new one is created with the time and only this meal's JSON
        // and then saved.
        if (nutritionInfos.size() == 0) {
            NutritionInfo nutritionInfo = new NutritionInfo();
            nutritionInfo.setTime(selectDate);
            if (type == 0) {
                nutritionInfo.setBreakFast(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            } else if (type == 1) {
                nutritionInfo.setLunch(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            } else if (type == 2) {
                nutritionInfo.setDinner(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            } else if (type == 3) {
                nutritionInfo.setExtraMeal(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                }.getType()));
            }
            nutritionInfo.save();
        } else {
            // With an existing record, the first match is used. An empty meal field gets the
            // staged list; otherwise the stored JSON is parsed, the staged items are appended and
            // the whole list is rewritten. For example, 2 stored breakfast items plus 3 staged
            // ones give 5.
            NutritionInfo nutritionInfo = nutritionInfos.get(0);
            if (type == 0) {
                if (TextUtils.isEmpty(nutritionInfo.getBreakFast())) {
                    nutritionInfo.setBreakFast(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> foodInfoList = new Gson().fromJson(nutritionInfo.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    foodInfoList.addAll(foodInfos);
                    nutritionInfo.setBreakFast(new Gson().toJson(foodInfoList, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            } else if (type == 1) {
                if (TextUtils.isEmpty(nutritionInfo.getLunch())) {
                    nutritionInfo.setLunch(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> foodInfoList = new Gson().fromJson(nutritionInfo.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    foodInfoList.addAll(foodInfos);
                    nutritionInfo.setLunch(new Gson().toJson(foodInfoList, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            } else if (type == 2) {
                if (TextUtils.isEmpty(nutritionInfo.getDinner())) {
                    nutritionInfo.setDinner(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> foodInfoList = new Gson().fromJson(nutritionInfo.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    foodInfoList.addAll(foodInfos);
                    nutritionInfo.setDinner(new Gson().toJson(foodInfoList, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            } else if (type == 3) {
                if (TextUtils.isEmpty(nutritionInfo.getExtraMeal())) {
                    nutritionInfo.setExtraMeal(new Gson().toJson(foodInfos, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                } else {
                    List<FoodInfo> foodInfoList = new Gson().fromJson(nutritionInfo.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    foodInfoList.addAll(foodInfos);
                    nutritionInfo.setExtraMeal(new Gson().toJson(foodInfoList, new TypeToken<List<FoodInfo>>() {
                    }.getType()));
                }
            }
            // updateAll writes this object's values to every row whose time equals the date,
            // rather than saving only the row taken from the list.
            nutritionInfo.updateAll("time=?", nutritionInfo.getTime());
        }
        // Logs one analytics event per meal kind through CommonUtil.mobclickAnalytics; the event
        // strings are kept as they are.
        if (type == 0) {
            CommonUtil.mobclickAnalytics(this, "006_1.0.0_function6");
        } else if (type == 1) {
            CommonUtil.mobclickAnalytics(this, "007_1.0.0_function7");
        } else if (type == 2) {
            CommonUtil.mobclickAnalytics(this, "008_1.0.0_function8");
        } else if (type == 3) {
            CommonUtil.mobclickAnalytics(this, "009_1.0.0_function9");
        }
        // Result code 101 tells the caller that foods were written; the caller then finishes this
        // screen.
        setResult(101);
        finish();
    }

    /**
     * Opens the cart only when something is staged, and shows a toast otherwise. Outside touches,
     * Back and rtl_back all dismiss it.
     */
    private void ShowShoppingCartDialog() {
        if (foodInfos == null || foodInfos.size() == 0) {
            ToastUtils.showShort("当前无添加的食物！");
            return;
        }
        AnyLayer.with(this)
                .contentView(R.layout.dialog_shopping_cart)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.rtl_back)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    ShoppingData(layer);
                })
                .show();

    }


    /**
     * Binds the cart dialog: the count, the list of staged foods, the clear action and the
     * complete action. The adapter is given the same foodInfos list that the rest of the activity
     * mutates.
     */
    private void ShoppingData(AnyLayer layer) {
        TextView tv_dialog_add_count = layer.getView(R.id.tv_dialog_add_count);
        TextView tv_clean = layer.getView(R.id.tv_clean);
        TextView tv_dialog_add_complete = layer.getView(R.id.tv_dialog_add_complete);

        tv_dialog_add_count.setText(foodInfos.size() + "");

        recyclerview_shopping_cart = layer.getView(R.id.recyclerview_shopping_cart);
        recyclerview_shopping_cart.addItemDecoration(new MediaSpaceDecoration(RecyclerView.VERTICAL, SizeUtils.dp2px(16), false), 0);
        shoppingCartAdapter = new ShoppingCartAdapter(this, foodInfos, new IRecyclerviewClickListener() {
            @Override
            public void onIRecyclerviewClickListener(int position) {
                // The bounds check ignores positions that are out of range. The matching queued
                // recent row is withdrawn before the item is removed, because CheckAddNewFood
                // needs the item's fields.
                if (position >= 0 && position < foodInfos.size()) {
                    CheckAddNewFood(foodInfos.get(position));
                    foodInfos.remove(position);
                    // With items left, both counters and the adapter are refreshed; when the last
                    // item is removed, the list is replaced, the counters and list are hidden and
                    // the dialog closes.
                    if (foodInfos.size() != 0) {
                        tv_add_count.setText(foodInfos.size() + "");
                        tv_dialog_add_count.setText(foodInfos.size() + "");
                        shoppingCartAdapter.setFoodInfos(foodInfos);
                    } else {
                        foodInfos = new ArrayList<>();
                        recyclerview_shopping_cart.setVisibility(View.GONE);
                        tv_dialog_add_count.setVisibility(View.GONE);
                        tv_add_count.setVisibility(View.GONE);
                        layer.dismiss();
                    }
                }
            }

            @Override
            public void onShowDetailListener(int position) {
                // Opens the read-only detail dialog for a staged item, using the same field copy
                // as the common-list handler.
                if (position >= 0 && position < foodInfos.size()) {
                    FoodInfo foodInfo = foodInfos.get(position);
                    FoodNewestInfo foodNewestInfo = new FoodNewestInfo();
                    foodNewestInfo.setName(foodInfo.getName());
                    foodNewestInfo.setNengliang(foodInfo.getNengliang());
                    foodNewestInfo.setTanshui(foodInfo.getTanshui());
                    foodNewestInfo.setDanbai(foodInfo.getDanbai());
                    foodNewestInfo.setZhifang(foodInfo.getZhifang());
                    showFoodDetailDialog(foodNewestInfo);
                }
            }
        });
        recyclerview_shopping_cart.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_shopping_cart.setAdapter(shoppingCartAdapter);
        // Empties both staged lists and swaps in new ones; nothing has been persisted yet, so this
        // discards the whole selection.
        tv_clean.setOnClickListener(v -> {
            foodInfos.clear();
            foodInfos = new ArrayList<>();
            newestInfos.clear();
            newestInfos = new ArrayList<>();
            tv_dialog_add_count.setVisibility(View.GONE);
            tv_add_count.setVisibility(View.GONE);
            layer.dismiss();
        });
        // The dialog is dismissed before Complete, which saves and then finishes the activity.
        tv_dialog_add_complete.setOnClickListener(v -> {
            layer.dismiss();
            Complete();
        });
    }

    /**
     * Withdraws the queued recent entry that matches a removed cart item, comparing Name,
     * Nengliang, Danbai and Zhifang (Tanshui is not compared). The loop stops at the first match,
     * so only one entry is removed even when duplicates exist; for example, a match in the second
     * of [A, B] leaves index 1 and removes B.
     */
    private void CheckAddNewFood(FoodInfo foodInfo) {
        if (newestInfos == null || newestInfos.size() == 0)
            return;
        boolean found = false;
        int index = 0;
        for (FoodNewestInfo foodNewestInfo : newestInfos) {
            if (foodNewestInfo.getName().equals(foodInfo.getName())) {
                if (foodNewestInfo.getName().equals(foodInfo.getName()) &&
                        foodNewestInfo.getNengliang().equals(foodInfo.getNengliang()) &&
                        foodNewestInfo.getDanbai().equals(foodInfo.getDanbai()) &&
                        foodNewestInfo.getZhifang().equals(foodInfo.getZhifang())) {
                    found = true;
                    break;
                }
            }
            index++;
        }
        if (found)
            newestInfos.remove(index);
    }
}
