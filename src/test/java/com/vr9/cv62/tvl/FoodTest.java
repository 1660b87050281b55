/*
 * Robolectric tests of the food diary (FoodRecordActivity), the add screen with its grams keypad
 * and cart (AddActivity), and food search (SearchActivity). Every test reads results back from
 * today's NutritionInfo row in LitePal: per-meal JSON lists, the intake total and the day's low
 * and high bounds. Meals are seeded with the base class's food and json helpers, and each screen
 * is then driven by taps and keypad input. AddActivity and SearchActivity report back with result
 * code 101, which the test delivers to the caller by hand. Added foods are also written to
 * FoodNewestInfo, and search keywords to HistoryInfo. Search tests seed the food tables first and
 * wait for foodInfos to load.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoodTest extends AppTestBase {

    /** Man, 30, 170 cm, 60 kg, healthy eating: a daily budget of 1685 kcal. */
    @Before
    public void seedProfile() {
        saveProfile(today(), 0, 170, 60, 60, 1, 60);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so band icons are
     * compared as mipmap ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // J28: the day's meals with kcal and bands; swipe-delete rewrites the meal and the totals.
    @Test
    public void foodDiaryShowsMealsAndDeleteRewritesDay() {
        NutritionInfo info = new NutritionInfo();
        info.setTime(today());
        // The diary adds each entry's stored kcal as is, whatever its grams: 144 + 108 = 252 for
        // breakfast.
        info.setBreakFast(json(food("鸡蛋", 144, 100), food("牛奶", 108, 200)));
        info.setLunch(json(food("米饭", 232, 200)));
        info.save();

        FoodRecordActivity a = launch(FoodRecordActivity.class, "selectDate", today());
        assertEquals("252", text(a, R.id.tv_breakfast_calories));
        // The breakfast band is 20-30 % of 1685: 337 and 505.5, shown truncated as 337-505.
        assertEquals(" /337-505 千卡", text(a, R.id.tv_breakfast_suggest));
        assertEquals("232", text(a, R.id.tv_lunch_calories));
        assertEquals(View.GONE, a.findViewById(R.id.rc_dinner).getVisibility());
        // 252 + 232 = 484 kcal are written back to the row when the diary opens.
        assertEquals(484, dayRow(today()).getIntakeCals());

        // Swipe-deletes breakfast row 0, the first entry, leaving the second.
        click(deleteItem(row(a, a.findViewById(R.id.rc_breakfast), 0)));
        List<FoodInfo> breakfast = list(dayRow(today()).getBreakFast(), FoodInfo.class);
        assertEquals(1, breakfast.size());
        assertEquals("牛奶", breakfast.get(0).getName());
        // 484 - 144 = 340 after the deletion.
        assertEquals(340, dayRow(today()).getIntakeCals());
        assertEquals("108", text(a, R.id.tv_breakfast_calories));
        // A deletion sets result code 66 for whoever opened the diary.
        assertEquals(66, shadowOf(a).getResultCode());
    }

    // A food added on the add screen survives a later swipe delete in another meal.
    @Test
    public void deleteAfterAddingKeepsTheAddedFood() {
        NutritionInfo info = new NutritionInfo();
        info.setTime(today());
        info.setBreakFast(json(food("牛奶", 108, 200)));
        info.setLunch(json(food("米饭", 232, 200), food("鸡腿", 181, 100)));
        info.save();
        FoodRecordActivity a = launch(FoodRecordActivity.class, "selectDate", today());
        click(a, R.id.iv_breakfast_add);
        Intent open = started(a, AddActivity.class);
        AddActivity add = launch(AddActivity.class, open);
        // Common row 4 is added with the keypad left untouched, so the default 100 g is used.
        tapRow(add, R.id.rc_common_add, 4, R.id.tv_item_add);
        click(add, R.id.tv_calender_today);
        click(add, R.id.tv_add_complete);
        // The add screen's 101 is delivered to the diary by hand, as Robolectric does not pass
        // results on.
        shadowOf(a).receiveResult(open, 101, null);

        // A delete in lunch after the add must not lose the breakfast entry added in the meantime.
        click(deleteItem(row(a, a.findViewById(R.id.rc_lunch), 0)));
        List<FoodInfo> breakfast = list(dayRow(today()).getBreakFast(), FoodInfo.class);
        assertEquals(2, breakfast.size());
        assertEquals("鸡蛋", breakfast.get(1).getName());
        assertEquals("鸡腿", list(dayRow(today()).getLunch(), FoodInfo.class).get(0).getName());
        // The total is recomputed from all three remaining entries.
        assertEquals(108 + 144 + 181, dayRow(today()).getIntakeCals());
    }

    // Meal bands: 20-30 % (breakfast), 30-40 % (lunch, dinner), 5-10 % (extra) of 1685 kcal;
    // both bounds count as normal. The day's range is the sum of the bands.
    @Test
    public void mealBands() {
        NutritionInfo info = new NutritionInfo();
        info.setTime(today());
        // Breakfast at 337 sits exactly on its lower bound and counts as normal.
        info.setBreakFast(json(food("a", 337, 100)));
        // Lunch at 675 is one over 40 % of 1685 (674), so it shows as high.
        info.setLunch(json(food("b", 675, 100)));
        // Dinner at 504 is below its lower bound of 505 (30 % of 1685 is 505.5, truncated), so it
        // shows the none icon.
        info.setDinner(json(food("c", 504, 100)));
        // The extra meal at 168 equals its upper bound (10 % of 1685 is 168.5, truncated), so it
        // is normal.
        info.setExtraMeal(json(food("d", 168, 100)));
        info.save();

        FoodRecordActivity a = launch(FoodRecordActivity.class, "selectDate", today());
        assertEquals(R.mipmap.icon_intake_normal, icon(a.findViewById(R.id.iv_breakfast_calories)));
        assertEquals(R.mipmap.icon_intake_high, icon(a.findViewById(R.id.iv_lunch_calories)));
        assertEquals(R.mipmap.icon_intake_none, icon(a.findViewById(R.id.iv_dinner_calories)));
        assertEquals(R.mipmap.icon_intake_normal, icon(a.findViewById(R.id.iv_extra_calories)));
        // The dinner band is 30-40 %: 505-674.
        assertEquals(" /505-674 千卡", text(a, R.id.tv_dinner_suggest));
        // The extra-meal band is 5-10 %: 84.25 and 168.5, truncated to 84-168.
        assertEquals(" /84-168 千卡", text(a, R.id.tv_extra_suggest));
        // The bands' lower ends add up to 1431.
        assertEquals(337 + 505 + 505 + 84, dayRow(today()).getLowestIntake());
        // The bands' upper ends add up to 2021.
        assertEquals(674 + 674 + 505 + 168, dayRow(today()).getHighestIntake());
    }

    // J29: common foods, grams keypad, cart remove, Complete appends to the meal and the recent list.
    @Test
    public void addFoodsToMeal() {
        NutritionInfo info = new NutritionInfo();
        info.setTime(today());
        info.setBreakFast(json(food("米饭", 116, 100)));
        info.save();

        // Type 0 sends the added foods to breakfast, as the row check further down shows.
        AddActivity a = launch(AddActivity.class, "type", 0, "date", today());
        RecyclerView common = a.findViewById(R.id.rc_common_add);
        // Twelve common foods are listed, and the recent section stays hidden while FoodNewestInfo
        // is empty.
        assertEquals(12, common.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_newest_add).getVisibility());

        tapRow(a, R.id.rc_common_add, 4, R.id.tv_item_add);
        assertEquals("鸡蛋/100克", text(a, R.id.tv_edit_name));
        // The egg is 144 kcal per 100 g, so 150 g gives 216.
        type(a, "150");
        assertEquals("216 千卡", text(a, R.id.tv_real_cals));
        click(a, R.id.tv_calender_today);
        // Row 5 goes into the cart with the default 100 g, making two items.
        tapRow(a, R.id.rc_common_add, 5, R.id.tv_item_add);
        click(a, R.id.tv_calender_today);
        assertEquals("2", text(a, R.id.tv_add_count));

        click(a, R.id.iv_shopping_cart);
        assertEquals("2", text(a, R.id.tv_dialog_add_count));
        // Removing cart row 1 drops the second food and leaves only the egg.
        click(row(a, a.findViewById(R.id.recyclerview_shopping_cart), 1).findViewById(R.id.iv_clean));
        assertEquals("1", text(a, R.id.tv_add_count));
        click(a, R.id.tv_dialog_add_complete);

        List<FoodInfo> breakfast = list(dayRow(today()).getBreakFast(), FoodInfo.class);
        assertEquals(2, breakfast.size());
        assertEquals("鸡蛋", breakfast.get(1).getName());
        // The stored entry holds the kcal for its grams as a string, "216", with the 150 g intake.
        assertEquals("216", breakfast.get(1).getNengliang());
        assertEquals(150, breakfast.get(1).getIntake());
        List<FoodNewestInfo> recent = LitePal.findAll(FoodNewestInfo.class);
        // The food removed from the cart never reaches the recent list.
        assertEquals(1, recent.size());
        assertEquals("鸡蛋", recent.get(0).getName());
        assertEquals(101, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        AddActivity next = launch(AddActivity.class, "type", 1, "date", today());
        RecyclerView newest = next.findViewById(R.id.rc_newest_add);
        assertEquals(View.VISIBLE, newest.getVisibility());
        // A recent entry is labelled with the grams it was added with.
        assertEquals("鸡蛋/150克", text(row(next, newest, 0), R.id.tv_name));
        // A recent entry's kcal are for its stored grams: 216 kcal / 150 g, so 100 g is 144.
        tapRow(next, R.id.rc_newest_add, 0, R.id.tv_item_add);
        type(next, "100");
        assertEquals("144 千卡", text(next, R.id.tv_real_cals));
    }

    // kcal per grams (per 100 g x grams, truncated); a zero amount is added as 0 g / 0 kcal; an
    // untouched keypad adds 100 g; clearing the cart drops it and its recent entries.
    @Test
    public void gramsKeypadAndCartClear() {
        AddActivity a = launch(AddActivity.class, "type", 3, "date", today());
        tapRow(a, R.id.rc_common_add, 0, R.id.tv_item_add);
        assertEquals("苹果/100克", text(a, R.id.tv_edit_name));
        // A leading zero typed on the keypad is dropped, so "07" reads as 7 g.
        type(a, "07");
        assertEquals("7", text(a, R.id.tv_edit_time));
        assertEquals("3 千卡", text(a, R.id.tv_real_cals));
        // The delete key clears the amount to 0, and that 0 g entry is still put in the cart.
        click(a, R.id.tv_edit_delete);
        assertEquals("0 千卡", text(a, R.id.tv_real_cals));
        click(a, R.id.tv_calender_today);

        tapRow(a, R.id.rc_common_add, 1, R.id.tv_item_add);
        // Banana is 93 kcal per 100 g, as the cart row below shows: 93 × 250 / 100 = 232.5,
        // truncated to 232.
        type(a, "250");
        assertEquals("232 千卡", text(a, R.id.tv_real_cals));
        // Cancel discards the 250 g entry, so the next tap of the same row adds it at the default
        // 100 g.
        click(a, R.id.tv_calender_cancel);
        tapRow(a, R.id.rc_common_add, 1, R.id.tv_item_add);
        click(a, R.id.tv_calender_today);

        click(a, R.id.iv_shopping_cart);
        RecyclerView cart = a.findViewById(R.id.recyclerview_shopping_cart);
        assertEquals("苹果/0克", text(row(a, cart, 0), R.id.tv_name));
        assertEquals("0", text(row(a, cart, 0), R.id.tv_size));
        assertEquals("香蕉/100克", text(row(a, cart, 1), R.id.tv_name));
        assertEquals("93", text(row(a, cart, 1), R.id.tv_size));

        // Clearing empties the cart and hides the count badge, so Complete writes an empty list
        // and no recent foods.
        click(a, R.id.tv_clean);
        assertEquals(View.GONE, a.findViewById(R.id.tv_add_count).getVisibility());
        click(a, R.id.tv_add_complete);
        assertEquals("[]", dayRow(today()).getExtraMeal());
        assertEquals(0, LitePal.findAll(FoodNewestInfo.class).size());
    }

    // J30: the detail dialog shows kcal and the protein/fat/carb shares.
    @Test
    public void foodDetailDialog() {
        AddActivity a = launch(AddActivity.class, "type", 0, "date", today());
        // Tapping the row body rather than its add button opens the detail dialog.
        tapRow(a, R.id.rc_common_add, 4, R.id.csl_item_search);
        assertEquals("鸡蛋", text(a, R.id.tv_food_name));
        assertEquals("144", text(a, R.id.tv_dialog_kcal));
        assertEquals("蛋白质：13.3克", text(a, R.id.tv_dialog_protein));
        List<PieEntry> shares = ((PieChart) a.findViewById(R.id.pie_chart1)).getData().getDataSet().getValues();
        // Each share is one nutrient over their sum, 13.3 + 8.8 + 2.8 = 24.9, in protein, fat,
        // carb order.
        assertEquals(13.3 / 24.9 * 100, shares.get(0).getY(), 0.01);
        assertEquals(8.8 / 24.9 * 100, shares.get(1).getY(), 0.01);
        assertEquals(2.8 / 24.9 * 100, shares.get(2).getY(), 0.01);

        click(a, R.id.iv_data_error_close);
        // Closing the dialog removes its views from the window.
        assertNull(a.findViewById(R.id.tv_dialog_kcal));
    }

    /**
     * Collects the keyword of every history chip, in the order shown.
     */
    private List<String> tags(SearchActivity s) {
        ViewGroup tags = s.findViewById(R.id.fblTags);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            keywords.add(text(tags.getChildAt(i), R.id.tv_history_item));
        }
        return keywords;
    }

    // J31: search the seeded table from AddActivity, pick grams, the food comes back into the cart.
    @Test
    public void searchFoodIntoCart() throws Exception {
        seedTables();
        AddActivity a = launch(AddActivity.class, "type", 2, "date", today());
        click(a, R.id.csl_search);
        // The search screen is opened as a started intent, so its result can be fed back to this
        // activity later.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        SearchActivity s = launch(SearchActivity.class, open);
        awaitTable(s, "foodInfos");
        search(s, "面");
        RecyclerView results = s.findViewById(R.id.rc_search_result);
        // "面" matches three foods, with row 1 being 面包. The keyword becomes the only history tag.
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("面包/100g", text(row(s, results, 1), R.id.tv_name));
        assertEquals(Arrays.asList("面"), tags(s));

        click(row(s, results, 1).findViewById(R.id.tv_item_add));
        type(s, "80");
        click(s, R.id.tv_calender_today);
        assertEquals(101, shadowOf(s).getResultCode());
        Intent back = shadowOf(s).getResultIntent();
        FoodInfo chosen = (FoodInfo) back.getSerializableExtra("foodInfo");
        // The returned food carries kcal "250" with the 80 g chosen on the keypad.
        assertEquals("250", chosen.getNengliang());
        assertEquals(80, chosen.getIntake());

        // Delivering the result with its intent puts the searched food into the add screen's cart.
        shadowOf(a).receiveResult(open, 101, back);
        assertEquals("1", text(a, R.id.tv_add_count));
        click(a, R.id.tv_add_complete);
        List<FoodInfo> dinner = list(dayRow(today()).getDinner(), FoodInfo.class);
        assertEquals("面包", dinner.get(0).getName());
        // Completing the add also records the searched food as a recent food.
        assertEquals("面包", LitePal.findAll(FoodNewestInfo.class).get(0).getName());
    }

    // A name inside a longer one matched first (番茄炒蛋, then 番茄) is a result of its own, typed or tapped.
    @Test
    public void searchKeepsNamesInsideLongerOnes() throws Exception {
        seedTables();
        SearchActivity s = launch(SearchActivity.class, "type", 0, "date", today());
        awaitTable(s, "foodInfos");
        // The shorter name 番茄 still comes back as its own result, row 1, after the longer 番茄炒蛋.
        search(s, "番茄");
        RecyclerView results = s.findViewById(R.id.rc_search_result);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("番茄/100g", text(row(s, results, 1), R.id.tv_name));
        // Tapping the stored tag repeats the search with the same two results.
        click(((ViewGroup) s.findViewById(R.id.fblTags)).getChildAt(0).findViewById(R.id.tv_history_item));
        assertEquals(2, results.getAdapter().getItemCount());
    }

    // History: at most 10 tags, newest first; a tag tap moves it to the front, a typed existing
    // keyword keeps its place; delete clears all. Results are de-duplicated by name.
    @Test
    public void searchHistoryAndResults() throws Exception {
        seedTables();
        // A second food with the same name as a seeded one, used to check that results are
        // de-duplicated.
        FoodInfo again = new FoodInfo();
        again.setName("米饭");
        again.setNengliang("116");
        again.save();
        // k01 to k12 are stored oldest first. Only the newest ten, k12 down to k03, are shown.
        for (int i = 1; i <= 12; i++) {
            HistoryInfo h = new HistoryInfo();
            h.setKeyword(String.format("k%02d", i));
            h.save();
        }
        SearchActivity s = launch(SearchActivity.class, "type", 0, "date", today());
        awaitTable(s, "foodInfos");
        List<String> shown = tags(s);
        assertEquals(10, shown.size());
        assertEquals("k12", shown.get(0));
        assertEquals("k03", shown.get(9));

        // Chip 7 in that order is k05, which moves to the front.
        click(((ViewGroup) s.findViewById(R.id.fblTags)).getChildAt(7).findViewById(R.id.tv_history_item));
        assertEquals("k05", tags(s).get(0));
        search(s, "k09");
        // Typing the existing k09 leaves it in its place behind k10.
        assertEquals(Arrays.asList("k05", "k12", "k11", "k10", "k09"), tags(s).subList(0, 5));
        search(s, "米饭");
        assertEquals("米饭", tags(s).get(0));
        assertEquals(1, ((RecyclerView) s.findViewById(R.id.rc_search_result)).getAdapter().getItemCount());
        // Only the new keyword 米饭 adds a row to the 12: re-used keywords create none.
        assertEquals(13, LitePal.findAll(HistoryInfo.class).size());

        click(s, R.id.iv_search_history_delete);
        // The short idle lets the clearing run before the table and chips are checked.
        idle(50);
        assertEquals(0, LitePal.findAll(HistoryInfo.class).size());
        assertEquals(0, tags(s).size());
        assertEquals(View.GONE, s.findViewById(R.id.ll_search_history).getVisibility());
    }
}
