package com.raldator.cookbook.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.cookbook.bean.DBHelp;
import com.raldator.cookbook.bean.PicBean;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J13 through the cookbook's own classes. The content screen's EGL query runs against the host
 * stand-ins in src/test/java/com/google/android/gles_jni (no GPU), so it takes its 4096 fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class CookbookTest {

    private static final String[] TYPES = {"家常菜", "燃烧卡路里", "甜品", "粤菜", "下午茶", "宴客聚会"};

    @Test
    public void rulerTabOpensDishGridAndDish() {
        // A fresh process: the per-process seeding flag may be left set by an earlier test.
        CookbookItemActivity.seeded = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.vr9.cv62.tvl.R.id.rl_main_weekly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View poster = main.findViewById(com.vr9.cv62.tvl.R.id.cookbookPosterView);
        // The licence stand-in refuses, so the notice shows.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.tvSecurity).getVisibility());
        poster.findViewById(R.id.button_go).performClick();
        Intent gridIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CookbookItemActivity.class.getName(), gridIntent.getComponent().getClassName());

        CookbookItemActivity grid = Robolectric.buildActivity(CookbookItemActivity.class, gridIntent).setup().get();
        int dishes = 0;
        for (String type : TYPES) {
            List<PicBean> ofType = DBHelp.searchType(type);
            assertFalse(type, ofType.isEmpty());
            // Counts seeded on first entry are saved.
            assertTrue(ofType.get(0).getLookNum() >= 10000 && ofType.get(0).getCollectNum() >= 5000);
            dishes += ofType.size();
        }
        RecyclerView rc = grid.findViewById(R.id.rc_all);
        assertEquals(dishes, rc.getAdapter().getItemCount());
        // Every 8th dish is new and the one after it hot, as saved.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(grid.getDatabasePath("cookbook.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT SUM(IS_NEW), SUM(IS_HOT) FROM PIC_BEAN", null)) {
            c.moveToFirst();
            assertEquals((dishes + 7) / 8, c.getInt(0));
            assertEquals((dishes + 6) / 8, c.getInt(1));
        }
        db.close();

        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 1920);
        View card = rc.getChildAt(0);
        String name = ((TextView) card.findViewById(R.id.tv_name)).getText().toString();
        assertTrue(((TextView) card.findViewById(R.id.tv_num)).getText().toString().contains("万浏览"));
        card.findViewById(R.id.cl_item).performClick();
        Intent dishIntent = shadowOf(grid).getNextStartedActivity();
        assertEquals(CookbookContentActivity.class.getName(), dishIntent.getComponent().getClassName());
        assertEquals(name, dishIntent.getStringExtra("type"));

        CookbookContentActivity dish = Robolectric.buildActivity(CookbookContentActivity.class, dishIntent).setup().get();
        assertEquals(name, ((TextView) dish.findViewById(R.id.tv_type)).getText().toString());
        assertNotNull(((ImageView) dish.findViewById(R.id.iv_top)).getDrawable());
        assertNotNull(((ImageView) dish.findViewById(R.id.iv_content)).getDrawable());
    }
}
