/*
 * Shows a home screen with the current year and month, a strip of day-of-week and day-of-month
 * labels, and a three-page banner that opens other screens. finishCreateView runs four steps in a
 * fixed order: status-bar spacing, gathering the label views into two parallel lists, filling
 * those labels from a date range, and starting the banner. The lists must be built before
 * DataInit, which indexes them by position.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.CalorieMainActivity;
import com.vr9.cv62.tvl.GuideActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.ScaleTransformer;
import com.vr9.cv62.tvl.view.HomeViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_day_one)
    TextView tv_day_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_day_two)
    TextView tv_day_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_day_three)
    TextView tv_day_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_day_four)
    TextView tv_day_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_day_five)
    TextView tv_day_five;
    @BindView(R.id.tv_six)
    TextView tv_six;
    @BindView(R.id.tv_day_six)
    TextView tv_day_six;
    @BindView(R.id.tv_seven)
    TextView tv_seven;
    @BindView(R.id.tv_day_seven)
    TextView tv_day_seven;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * weekTv and dayTv are parallel lists: index i in each shows the same date, and each holds
     * seven views once getList has run.
     */
    private List<TextView> weekTv = new ArrayList<>();
    private List<TextView> dayTv = new ArrayList<>();
    /**
     * Holds the drawable ids of the banner pages, and a page's index here is also the position the
     * click listener receives.
     */
    private List<Integer> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        getList();
        DataInit();
        BannerInit();
    }

    private void BannerInit() {
        images.add(R.mipmap.bg_home_module_1);
        images.add(R.mipmap.bg_home_module_2);
        images.add(R.mipmap.bg_home_module_3);
        HomeViewHolder holder = new HomeViewHolder();
        // The offscreen limit equals the page count, so all three pages stay created while the
        // user swipes.
        banner.setPages(images, holder).setOffscreenPageLimit(images.size()).setBannerStyle(0).setPageTransformer(true, new ScaleTransformer()).start();
        banner.setOnBannerClickListener((v, position) -> {
            // A click that BaseActivity.isFastClick judges too soon after a previous one is
            // ignored.
            if (BaseActivity.isFastClick()) {
                return;
            }
            // Position 0 opens CalorieMainActivity, and positions 1 and 2 open GuideActivity with
            // 0 and 1. Any other position does nothing.
            switch (position) {
                case 0:
                    CalorieMainActivity.startActivity(requireActivity());
                    break;
                case 1:
                    GuideActivity.startActivity(requireActivity(), 0);
                    break;
                case 2:
                    GuideActivity.startActivity(requireActivity(), 1);
                    break;
            }

        });
    }

    private void DataInit() {
        SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy,MM");
        tv_month.setText(dateFormat.format(new Date()));
        // before and after are bounds three days on either side of today, which CommonUtil.getDays
        // expands into the list of dates to show.
        String before = CommonUtil.getDateBefore(new Date(), 3);
        String after = CommonUtil.getDateAfter(simpleDateFormat.format(new Date()), 3);
        Log.e("rqrq", "DataInit: "+before+after);
        List<String> days = CommonUtil.getDays(before, after);
        // days must have at most seven entries, or indexing dayTv and weekTv throws.
        for (int i = 0; i < days.size(); i++) {
            // Each date string is split on dashes and its third part is shown as the day.
            // getWeek's result becomes text through string concatenation.
            String[] split = days.get(i).split("-");
            dayTv.get(i).setText(split[2]);
            weekTv.get(i).setText(CommonUtil.getWeek(days.get(i)) + "");
        }

    }

    private void getList() {
        weekTv.add(tv_one);//周几
        weekTv.add(tv_two);
        weekTv.add(tv_three);
        weekTv.add(tv_four);
        weekTv.add(tv_five);
        weekTv.add(tv_six);
        weekTv.add(tv_seven);
        dayTv.add(tv_day_one);
        dayTv.add(tv_day_two);
        dayTv.add(tv_day_three);
        dayTv.add(tv_day_four);
        dayTv.add(tv_day_five);
        dayTv.add(tv_day_six);
        dayTv.add(tv_day_seven);
    }

}
