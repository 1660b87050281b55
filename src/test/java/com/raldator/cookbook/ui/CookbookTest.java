/*
 * A single Robolectric test walks from a MainActivity tab to the cookbook poster, the dish grid
 * and one dish screen. Along the way it checks the seeded data both through DBHelp and directly in
 * the SQLite file. It relies on AppTestBase for launching, tapping, looper idling and reading
 * texts.
 */
package com.raldator.cookbook.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.cookbook.bean.DBHelp;
import com.raldator.cookbook.bean.PicBean;
import com.vr9.cv62.tvl.AppTestBase;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.Test;

import java.util.List;

/**
 * J13 through the cookbook's own classes. The content screen's EGL query runs against the host
 * stand-ins in src/test/java/com/google/android/gles_jni (no GPU), so it takes its 4096 fallback.
 */
public class CookbookTest extends AppTestBase {

    /**
     * The dish types the grid is expected to contain; every one must have seeded dishes.
     */
    private static final String[] TYPES = {"家常菜", "燃烧卡路里", "甜品", "粤菜", "下午茶", "宴客聚会"};

    @Test
    public void rulerTabOpensDishGridAndDish() {
        // A fresh process: the per-process seeding flag may be left set by an earlier test.
        CookbookItemActivity.seeded = false;
        MainActivity main = launch(MainActivity.class);
        click(main, com.vr9.cv62.tvl.R.id.rl_main_weekly);
        View poster = main.findViewById(com.vr9.cv62.tvl.R.id.cookbookPosterView);
        List<String> shown = texts(poster);
        assertTrue(shown.toString(), shown.contains("美食菜谱") && shown.contains("查看菜谱"));
        // The licence stand-in refuses, so the notice shows.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.tvSecurity).getVisibility());
        poster.findViewById(R.id.button_go).performClick();
        // Checks that the poster's button started the grid activity, then launches the grid from
        // that intent.
        CookbookItemActivity grid = next(main, CookbookItemActivity.class);
        int dishes = 0;
        for (String type : TYPES) {
            List<PicBean> ofType = DBHelp.searchType(type);
            assertFalse(type, ofType.isEmpty());
            // Counts seeded on first entry are saved.
            assertTrue(ofType.get(0).getLookNum() >= 10000 && ofType.get(0).getCollectNum() >= 5000);
            dishes += ofType.size();
        }
        RecyclerView rc = grid.findViewById(R.id.rc_all);
        // The grid lists the dishes of every type, so its adapter count equals the sum of the
        // per-type counts.
        assertEquals(dishes, rc.getAdapter().getItemCount());
        // Every 8th dish is new and the one after it hot, as saved.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(grid.getDatabasePath("cookbook.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Reads the table directly from the database file, without going through DBHelp.
        try (Cursor c = db.rawQuery("SELECT SUM(IS_NEW), SUM(IS_HOT) FROM PIC_BEAN", null)) {
            c.moveToFirst();
            // Counting from the first dish, the new ones are 1st, 9th, 17th and so on: (n + 7) / 8
            // of n dishes, so 17 dishes give 3. The hot ones are 2nd, 10th and so on: (n + 6) / 8,
            // so 17 dishes give 2.
            assertEquals((dishes + 7) / 8, c.getInt(0));
            assertEquals((dishes + 6) / 8, c.getInt(1));
        }
        db.close();

        View card = row(grid, rc, 0);
        String name = text(card, R.id.tv_name);
        assertTrue(text(card, R.id.tv_num).contains("万浏览"));
        card.findViewById(R.id.cl_item).performClick();
        Intent dishIntent = started(grid, CookbookContentActivity.class);
        // The dish screen is keyed by the dish name, carried in the extra named type.
        assertEquals(name, dishIntent.getStringExtra("type"));

        // Launched from the captured intent, as the system would do.
        CookbookContentActivity dish = launch(CookbookContentActivity.class, dishIntent);
        assertEquals(name, text(dish, R.id.tv_type));
        assertNotNull(((ImageView) dish.findViewById(R.id.iv_top)).getDrawable());
        assertNotNull(((ImageView) dish.findViewById(R.id.iv_content)).getDrawable());
    }
}
