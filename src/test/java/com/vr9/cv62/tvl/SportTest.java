/*
 * Exercises the screens that add sports to a day's calorie record: the common and recent lists on
 * AddSportActivity, the minutes keypad, the cart, and the search screen, which returns a pick as
 * an activity result. A male healthy-eating profile is seeded before each test. Results are read
 * back from today's NutritionInfo row, whose sportConsume JSON holds the added SportData, and from
 * the SportNewestInfo recent list. The kcal shown for a pick is its rate scaled by the typed
 * minutes over the sport's reference minutes, as the worked numbers in the tests show.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportHistoryInfo;
import com.vr9.cv62.tvl.bean.SportNewestInfo;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;

import java.util.List;

public class SportTest extends AppTestBase {

    /** Man, 30, 170 cm, 60 kg, healthy eating: a daily budget of 1685 kcal. */
    @Before
    public void seedProfile() {
        // Same argument order as in the settings tests; here the profile is 170 cm and 60 kg, with
        // a target equal to the current weight.
        saveProfile(today(), 0, 170, 60, 60, 1, 60);
    }

    private static List<SportData> daySports() {
        // Parses today's sportConsume JSON into SportData on each call, so every call sees the
        // latest saved list.
        return list(dayRow(today()).getSportConsume(), SportData.class);
    }

    private static SearchSportActivity openSearch(Intent intent, String keyword) throws InterruptedException {
        // The keyword is typed only after awaitTable has returned for the sports table.
        SearchSportActivity s = launch(SearchSportActivity.class, intent);
        awaitTable(s, "sports");
        search(s, keyword);
        return s;
    }

    // J32: common sports, minutes keypad, cart remove, Complete appends to the day and the recent list.
    @Test
    public void addSportsToDay() {
        // Today's row already holds a 30-minute walk, so added sports must come after it and the
        // swim ends at index 1.
        NutritionInfo info = new NutritionInfo();
        info.setTime(today());
        info.setSportConsume("[{\"name\":\"散步\",\"cals\":90,\"timeRequired\":\"60\",\"consumeTime\":30}]");
        info.save();

        // With no recent sports stored, the recent header is hidden and the common list holds 10
        // sports.
        AddSportActivity a = launch(AddSportActivity.class, "type", 0, "date", today());
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.rc_common_add)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_newest_add).getVisibility());

        // Row 3 is running at 600 kcal per 60 min, so 30 typed minutes give 600 × 30 / 60 = 300
        // kcal.
        tapRow(a, R.id.rc_common_add, 3, R.id.tv_item_add);
        assertEquals("跑步/60分钟", text(a, R.id.tv_edit_name));
        type(a, "30");
        assertEquals("300 千卡", text(a, R.id.tv_real_cals));
        click(a, R.id.tv_calender_today);
        // Row 5, swimming, is added with no minutes typed. It is stored with 60 minutes and 450
        // kcal, its full 60-minute rate.
        tapRow(a, R.id.rc_common_add, 5, R.id.tv_item_add);
        click(a, R.id.tv_calender_today);
        assertEquals("2", text(a, R.id.tv_add_count));

        click(a, R.id.iv_shopping_cart);
        View first = row(a, a.findViewById(R.id.recyclerview_shopping_cart), 0);
        assertEquals("跑步/30分钟", text(first, R.id.tv_name));
        // Removing the running entry drops the count to 1, so only the swim reaches the day and
        // the recent list.
        click(first, R.id.iv_clean);
        assertEquals("1", text(a, R.id.tv_add_count));
        click(a, R.id.tv_dialog_add_complete);

        List<SportData> sports = daySports();
        assertEquals(2, sports.size());
        assertEquals("游泳", sports.get(1).getName());
        assertEquals(450, sports.get(1).getCals());
        assertEquals(60, sports.get(1).getConsumeTime());
        List<SportNewestInfo> recent = LitePal.findAll(SportNewestInfo.class);
        assertEquals(1, recent.size());
        assertEquals("游泳", recent.get(0).getName());
        assertEquals(66, shadowOf(a).getResultCode());

        AddSportActivity next = launch(AddSportActivity.class, "type", 0, "date", today());
        View recentRow = row(next, next.findViewById(R.id.rc_newest_add), 0);
        assertEquals("游泳/60分钟", text(recentRow, R.id.tv_name));
        // Picking the recent sport again keeps its 60-minute rate (450 kcal).
        for (int pick = 0; pick < 2; pick++) {
            tapRow(next, R.id.rc_newest_add, 0, R.id.tv_item_add);
            assertEquals("450 千卡", text(next, R.id.tv_edit_cals));
            type(next, "20");
            assertEquals("150 千卡", text(next, R.id.tv_real_cals));
            click(next, R.id.tv_calender_today);
        }
    }

    // J33: search the seeded sports from AddSportActivity; the pick comes back into the cart.
    @Test
    public void searchSportIntoCart() throws Exception {
        // seedTables fills the tables. Searching 跑 then finds two sports and stores the keyword in
        // the search history.
        seedTables();
        AddSportActivity a = launch(AddSportActivity.class, "type", 0, "date", today());
        click(a, R.id.csl_search);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchSportActivity.class.getName(), open.getComponent().getClassName());

        SearchSportActivity s = openSearch(open, "跑");
        RecyclerView results = s.findViewById(R.id.rc_search_result);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("跑", LitePal.findAll(SportHistoryInfo.class).get(0).getKeyword());
        tapRow(s, R.id.rc_search_result, 0, R.id.tv_item_add);
        type(s, "45");
        click(s, R.id.tv_calender_today);
        // The pick returns with result code 101 and two extras. foodInfo carries 315 kcal for the
        // typed 45 minutes; newestInfo carries the 420 kcal 60-minute rate, and 420 × 45 / 60 =
        // 315.
        assertEquals(101, shadowOf(s).getResultCode());
        Intent back = shadowOf(s).getResultIntent();
        assertEquals(315, ((SportData) back.getSerializableExtra("foodInfo")).getCals());
        assertEquals(420, ((SportNewestInfo) back.getSerializableExtra("newestInfo")).getCals());

        // Passes the returned intent to the add screen as its activity result. Complete then
        // stores the jog with 315 kcal and 45 minutes and adds it to the recent list.
        shadowOf(a).receiveResult(open, 101, back);
        click(a, R.id.tv_add_complete);
        SportData added = daySports().get(0);
        assertEquals("慢跑", added.getName());
        assertEquals(315, added.getCals());
        assertEquals(45, added.getConsumeTime());
        assertEquals("慢跑", LitePal.findAll(SportNewestInfo.class).get(0).getName());
    }

    // A search pick comes back parcelled, as from another process; removed from the cart, it
    // stays out of the recent list.
    @Test
    public void searchPickRemovedFromCart() throws Exception {
        seedTables();
        AddSportActivity a = launch(AddSportActivity.class, "type", 0, "date", today());
        click(a, R.id.csl_search);
        Intent open = started(a, SearchSportActivity.class);
        SearchSportActivity s = openSearch(open, "跑");
        tapRow(s, R.id.rc_search_result, 0, R.id.tv_item_add);
        click(s, R.id.tv_calender_today);
        // Writing the result intent to a Parcel and reading it back gives the add screen
        // deserialized extras, as an intent from another process would carry.
        Parcel parcel = Parcel.obtain();
        shadowOf(s).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(a).receiveResult(open, 101, Intent.CREATOR.createFromParcel(parcel));
        click(a, R.id.iv_shopping_cart);
        click(row(a, a.findViewById(R.id.recyclerview_shopping_cart), 0), R.id.iv_clean);
        click(a, R.id.tv_add_complete);
        // The removed pick must stay out of the recent list even though it arrived with its own
        // newestInfo extra.
        assertTrue(LitePal.findAll(SportNewestInfo.class).isEmpty());
    }

    // kcal per minutes: the common list is per 60 min, the seeded table per its timeRequired;
    // truncated; deleting every digit gives 0.
    @Test
    public void kcalPerMinutes() throws Exception {
        AddSportActivity a = launch(AddSportActivity.class, "type", 0, "date", today());
        // Row 1 with 7 minutes shows 29 kcal. One delete removes the single typed digit, and no
        // minutes count as 0 kcal.
        tapRow(a, R.id.rc_common_add, 1, R.id.tv_item_add);
        type(a, "7");
        assertEquals("29 千卡", text(a, R.id.tv_real_cals));
        click(a, R.id.tv_edit_delete);
        assertEquals("0 千卡", text(a, R.id.tv_real_cals));

        // A sport saved with a 30-minute reference time. At 45 minutes it gives 200 × 45 / 30 =
        // 300, so searched sports scale by their own timeRequired rather than by 60.
        SportData rowing = new SportData();
        rowing.setName("划船");
        rowing.setCals(200);
        rowing.setTimeRequired("30");
        rowing.save();
        // The search screen is opened directly with only a date extra; the saved row is found by
        // its name.
        SearchSportActivity s = openSearch(new Intent().putExtra("date", today()), "划船");
        tapRow(s, R.id.rc_search_result, 0, R.id.tv_item_add);
        type(s, "45");
        assertEquals("300 千卡", text(s, R.id.tv_real_cals));
    }
}
