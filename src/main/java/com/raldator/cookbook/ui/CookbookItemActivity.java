/*
 * Recipe grid screen. After GreenDao is initialised, the bundled JSON is imported into the
 * database on the first run only, tracked by a preference flag. Beans from six categories are
 * gathered into picBeans. Once per process, new and hot marks are assigned and collect and look
 * counts are raised, then written back with DBHelp.updateList. The list is shuffled and shown in a
 * two-column grid, and ItemClickHandler reads picBeans by adapter position, so the adapter and the
 * handler must share this one list.
 */
package com.raldator.cookbook.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.cookbook.bean.DBHelp;
import com.raldator.cookbook.bean.GreenDaoManager;
import com.raldator.cookbook.bean.PicBean;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CookbookItemActivity extends BFYBaseActivity {
    private ImageView screenImage;
    private RecyclerView recyclerView;
    private CookbookItemAdapter adapter;
    /**
     * Static, so it resets only when the process restarts; the counts are raised once per process
     * run, not on every visit.
     */
    public static boolean seeded = false;
    /**
     * Package-visible because ItemClickHandler indexes it with adapter positions; it must be the
     * same list, in the same order, that the adapter shows.
     */
    List<PicBean> picBeans;

    @Override
    protected int getBaseLayout() {
        return R.layout.activity_cookbook_item;
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        screenImage = findViewById(R.id.iv_screen);
        recyclerView = findViewById(R.id.rc_all);
        CookbookUtils.setNotchAdaptive(this, screenImage);
        setBarForBlack();
        // Must run before any DBHelp call below.
        GreenDaoManager.getInstance().init(this);
        // Defaults to true, so the JSON is imported once; the flag is cleared right after the
        // import.
        if (PreferenceUtil.getBoolean("cookbookFirstInto", true)) {
            DBHelp.loadJson(this);
            PreferenceUtil.put("cookbookFirstInto", false);
        }
        picBeans = DBHelp.searchType("家常菜");
        Log.e("asafas", "picBeansAA" + picBeans.size());
        // addAll needs the list returned by searchType to be mutable.
        picBeans.addAll(DBHelp.searchType("燃烧卡路里"));
        picBeans.addAll(DBHelp.searchType("甜品"));
        picBeans.addAll(DBHelp.searchType("粤菜"));
        picBeans.addAll(DBHelp.searchType("下午茶"));
        picBeans.addAll(DBHelp.searchType("宴客聚会"));
        List<PicBean> pic = picBeans;
        if (!seeded) {
            seeded = true;

            Random rand = new Random();
            for (int i = 0; i < pic.size(); i++) {
                // "AddNew" stays true only until the loop finishes, so marks are assigned on the
                // first seeded pass only, by index before the shuffle. Indices 0, 8, 16 and so on
                // become new, and 1, 9, 17 and so on become hot.
                if (PreferenceUtil.getBoolean("AddNew", true)) {
                    if (i % 8 == 0) {
                        pic.get(i).setNew(true);

                    } else {
                        pic.get(i).setNew(false);
                    }
                    if (i % 8 == 1) {
                        pic.get(i).setHot(true);

                    } else {
                        pic.get(i).setHot(false);
                    }
                }
                // A zero collect count is treated as never seeded and gets a collect count of
                // 5000–14999 and a look count of 10000–39999. Other beans get 0–999 added to
                // collect and 0–2999 added to look.
                if (pic.get(i).getCollectNum() == 0) {
                    pic.get(i).setCollectNum(rand.nextInt(10000) + 5000);
                    pic.get(i).setLookNum(rand.nextInt(30000) + 10000);
                } else {
                    pic.get(i).setCollectNum(pic.get(i).getCollectNum() + rand.nextInt(1000));
                    pic.get(i).setLookNum(pic.get(i).getLookNum() + rand.nextInt(3000));
                }
            }
            PreferenceUtil.put("AddNew", false);
            DBHelp.updateList(pic);
        }
        // The shuffle happens after the counts are saved, so only the display order changes on
        // each visit.
        Collections.shuffle(picBeans);
        Log.e("asafas", "picBeansY" + picBeans.size());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter=new CookbookItemAdapter(this, picBeans, new ItemClickHandler(this));
        recyclerView.setAdapter(adapter);
        //返回响应
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initAnylayerShow() {

    }
}
