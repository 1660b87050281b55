/*
 * Connects the calorie main screen's views to CalorieMainActivity's fields and sets up click
 * handling, using ButterKnife's Unbinder contract. The constructor finds each view by id under a
 * root view and casts it to the field's type. For eleven clickable views it installs a debouncing
 * listener that forwards to the activity's single onViewClicked(View) method. It also loads a
 * string array from resources into the activity. The binding keeps the activity and the clickable
 * views in its own fields so that unbind() can later detach the listeners and clear the activity's
 * view fields, and unbind() may run only once.
 */
package com.vr9.cv62.tvl;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.vr9.cv62.tvl.view.WaterProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CalorieMainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind() sets it to null, and that null is also how a second unbind()
     * call is detected.
     */
    private CalorieMainActivity target;
    /**
     * Each of these holds one view that got a click listener, kept only so unbind() can remove
     * that listener; they are assigned in the constructor and nulled in unbind().
     */
    private View view7f0a04bc;
    private View view7f0a0217;
    private View view7f0a0511;
    private View view7f0a0510;
    private View view7f0a01d5;
    private View view7f0a01da;
    private View view7f0a020d;
    private View view7f0a0521;
    private View view7f0a0213;
    private View view7f0a021a;
    private View view7f0a020f;

    /**
     * Binds against the activity's window decor view, so it finds the views only after the
     * activity has set its content view.
     */
    public CalorieMainActivity_ViewBinding(CalorieMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the activity's fields from views found under source; source can be any root that
     * contains every listed id, such as the decor view used by the one-argument constructor.
     */
    public CalorieMainActivity_ViewBinding(final CalorieMainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or if the view is not of
        // the given class; the quoted description names the field in that error.
        target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.iv_main_tip = Utils.findRequiredViewAsType(source, R.id.iv_main_tip, "field 'iv_main_tip'", ImageView.class);
        target.tv_main_tip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tv_main_tip'", TextView.class);
        // Kept as a plain View, so no cast is checked for this field.
        target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view_act, "field 'mRedPointView'");
        // This view is both stored in a field and made clickable, so it is looked up once without
        // a type, then cast, and its description mentions both uses.
        View homeDateView = Utils.findRequiredView(source, R.id.tv_home_date, "field 'tv_home_date' and method 'onViewClicked'");
        target.tv_home_date = Utils.castView(homeDateView, R.id.tv_home_date, "field 'tv_home_date'", TextView.class);
        // Kept on the binding as well, so unbind() can still remove the listener after it has
        // nulled the activity's tv_home_date field.
        this.view7f0a04bc = homeDateView;
        // DebouncingOnClickListener drops any click on any debounced view until a re-enable it
        // posts to the main thread has run, so a fast double tap reaches onViewClicked only once.
        homeDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding forwards to this same method, which
                // receives the clicked View and has to branch on its id.
                target.onViewClicked(v);
            }
        });
        // cp_view and cp_view_over are two separate CircularProgressView instances, and both must
        // exist in the layout.
        target.cp_view = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cp_view'", CircularProgressView.class);
        target.tv_initial_budget = Utils.findRequiredViewAsType(source, R.id.tv_initial_budget, "field 'tv_initial_budget'", TextView.class);
        target.tv_carbohydrates = Utils.findRequiredViewAsType(source, R.id.tv_carbohydrates, "field 'tv_carbohydrates'", TextView.class);
        target.tv_protein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tv_protein'", TextView.class);
        target.tv_fats = Utils.findRequiredViewAsType(source, R.id.tv_fats, "field 'tv_fats'", TextView.class);
        target.tv_remaining_intake = Utils.findRequiredViewAsType(source, R.id.tv_remaining_intake, "field 'tv_remaining_intake'", TextView.class);
        target.cp_view_over = Utils.findRequiredViewAsType(source, R.id.cp_view_over, "field 'cp_view_over'", CircularProgressView.class);
        target.tv_sport_consume = Utils.findRequiredViewAsType(source, R.id.tv_sport_consume, "field 'tv_sport_consume'", TextView.class);
        target.tv_total_intake = Utils.findRequiredViewAsType(source, R.id.tv_total_intake, "field 'tv_total_intake'", TextView.class);
        target.tv_sport_calories = Utils.findRequiredViewAsType(source, R.id.tv_sport_calories, "field 'tv_sport_calories'", TextView.class);
        target.tv_weight_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.tv_target_weight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tv_target_weight'", TextView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.tv_top_calories = Utils.findRequiredViewAsType(source, R.id.tv_top_calories, "field 'tv_top_calories'", TextView.class);
        target.wpv_drink_water = Utils.findRequiredViewAsType(source, R.id.wpv_drink_water, "field 'wpv_drink_water'", WaterProgressView.class);
        target.tv_drinking_water_tracking = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_tracking, "field 'tv_drinking_water_tracking'", TextView.class);
        target.csl_fasting_none = Utils.findRequiredViewAsType(source, R.id.csl_fasting_none, "field 'csl_fasting_none'", ConstraintLayout.class);
        target.csl_fasting_none_default = Utils.findRequiredViewAsType(source, R.id.csl_fasting_none_default, "field 'csl_fasting_none_default'", ConstraintLayout.class);
        target.csl_fasting_data = Utils.findRequiredViewAsType(source, R.id.csl_fasting_data, "field 'csl_fasting_data'", ConstraintLayout.class);
        target.tv_drinking_water_tracking_total = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_tracking_total, "field 'tv_drinking_water_tracking_total'", TextView.class);
        target.tv_drinking_water_tracking_two = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_tracking_two, "field 'tv_drinking_water_tracking_two'", TextView.class);
        target.iv_extra_calories_two = Utils.findRequiredViewAsType(source, R.id.iv_extra_calories_two, "field 'iv_extra_calories_two'", ImageView.class);
        // A standard ProgressBar, unlike the custom progress views above.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tv_fasting_time = Utils.findRequiredViewAsType(source, R.id.tv_fasting_time, "field 'tv_fasting_time'", TextView.class);
        target.tv_fasting_title = Utils.findRequiredViewAsType(source, R.id.tv_fasting_title, "field 'tv_fasting_title'", TextView.class);
        // The chart and the swipe list are only located and cast here; no data or adapter is set
        // on them.
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.rc_sport = Utils.findRequiredViewAsType(source, R.id.rc_sport, "field 'rc_sport'", SwipeRecyclerView.class);
        // From here on the views are looked up only for their clicks and are not stored in the
        // activity, so the binding's own field is the only reference unbind() has to detach them.
        View settingTwoView = Utils.findRequiredView(source, R.id.iv_setting_two, "method 'onViewClicked'");
        this.view7f0a0217 = settingTwoView;
        settingTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both start-fasting views are required, so each must be present in the layout, even when
        // hidden, or binding fails.
        View startFastingDefaultView = Utils.findRequiredView(source, R.id.tv_start_fasting_default, "method 'onViewClicked'");
        this.view7f0a0511 = startFastingDefaultView;
        startFastingDefaultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View startFastingView = Utils.findRequiredView(source, R.id.tv_start_fasting, "method 'onViewClicked'");
        this.view7f0a0510 = startFastingView;
        startFastingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each "next" arrow gets its own listener, yet all of them reach the same handler.
        View waterTrackingNextView = Utils.findRequiredView(source, R.id.iv_drinking_water_tracking_next, "method 'onViewClicked'");
        this.view7f0a01d5 = waterTrackingNextView;
        waterTrackingNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View fastingNextView = Utils.findRequiredView(source, R.id.iv_fasting_next, "method 'onViewClicked'");
        this.view7f0a01da = fastingNextView;
        fastingNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_record and iv_record_next are distinct ids with separate listeners, told apart only
        // by id in onViewClicked.
        View recordView = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
        this.view7f0a020d = recordView;
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View thisWeekRecordView = Utils.findRequiredView(source, R.id.tv_this_week_record, "method 'onViewClicked'");
        this.view7f0a0521 = thisWeekRecordView;
        thisWeekRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_setting and iv_setting_two are likewise both required and both forward to
        // onViewClicked.
        View settingView = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        this.view7f0a0213 = settingView;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View sportNextView = Utils.findRequiredView(source, R.id.iv_sport_next, "method 'onViewClicked'");
        this.view7f0a021a = sportNextView;
        sportNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View recordNextView = Utils.findRequiredView(source, R.id.iv_record_next, "method 'onViewClicked'");
        this.view7f0a020f = recordNextView;
        recordNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The array is read through the source view's context, so it follows that context's
        // configuration, such as its locale.
        Resources res = source.getContext().getResources();
        // fasting_title is a resource value, not a view, so unbind() leaves it in place.
        target.fasting_title = res.getStringArray(R.array.fasting_title);
    }

    /**
     * Clears everything the constructor set up and is meant for when the activity's views go away;
     * a second call throws.
     */
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        CalorieMainActivity target = this.target;
        if (target != null) {
            // Nulling the target first marks the binding as cleared, so any later unbind() falls
            // through to the exception.
            this.target = null;
            // After these lines, the activity's view fields read as null, so any code that touches
            // them after unbind() must expect that.
            target.cl_show_ad_over_tips = null;
            target.ll_tips = null;
            target.iv_tips = null;
            target.iv_main_tip = null;
            target.tv_main_tip = null;
            target.mRedPointView = null;
            target.tv_home_date = null;
            target.cp_view = null;
            target.tv_initial_budget = null;
            target.tv_carbohydrates = null;
            target.tv_protein = null;
            target.tv_fats = null;
            target.tv_remaining_intake = null;
            target.cp_view_over = null;
            target.tv_sport_consume = null;
            target.tv_total_intake = null;
            target.tv_sport_calories = null;
            target.tv_weight_record = null;
            target.tv_home_title = null;
            target.tv_target_weight = null;
            target.iv_top = null;
            target.tv_top_calories = null;
            target.wpv_drink_water = null;
            target.tv_drinking_water_tracking = null;
            target.csl_fasting_none = null;
            target.csl_fasting_none_default = null;
            target.csl_fasting_data = null;
            target.tv_drinking_water_tracking_total = null;
            target.tv_drinking_water_tracking_two = null;
            target.iv_extra_calories_two = null;
            target.progress = null;
            target.tv_fasting_time = null;
            target.tv_fasting_title = null;
            target.chart = null;
            target.rc_sport = null;
            // Each listener is removed before its field is nulled, because the anonymous listener
            // captures the activity and would otherwise keep it reachable from the view.
            this.view7f0a04bc.setOnClickListener(null);
            this.view7f0a04bc = null;
            this.view7f0a0217.setOnClickListener(null);
            this.view7f0a0217 = null;
            this.view7f0a0511.setOnClickListener(null);
            this.view7f0a0511 = null;
            this.view7f0a0510.setOnClickListener(null);
            this.view7f0a0510 = null;
            this.view7f0a01d5.setOnClickListener(null);
            this.view7f0a01d5 = null;
            this.view7f0a01da.setOnClickListener(null);
            this.view7f0a01da = null;
            this.view7f0a020d.setOnClickListener(null);
            this.view7f0a020d = null;
            this.view7f0a0521.setOnClickListener(null);
            this.view7f0a0521 = null;
            this.view7f0a0213.setOnClickListener(null);
            this.view7f0a0213 = null;
            this.view7f0a021a.setOnClickListener(null);
            this.view7f0a021a = null;
            this.view7f0a020f.setOnClickListener(null);
            this.view7f0a020f = null;
            return;
        }
        // Reached only when target is already null, that is, on a repeated unbind().
        throw new IllegalStateException("Bindings already cleared.");
    }
}
