/*
 * Runs the home screen of a calorie and fasting tracker for one chosen day, which is kept in the
 * static selectDate. initRecyclerView does the main refresh. It reads that day's NutritionInfo row
 * through LitepalUtil and parses its JSON meal, water and sport lists with Gson. It then sums
 * calories and macronutrients, shows them against the budget from CaloriesUtil, writes the totals
 * back and redraws the weight chart from all rows. Fasting state lives in PreferenceUtil keys and
 * a once-per-second CountDownTimer, which is rebuilt when EventBus messages or activity results
 * report a change. The later part runs reward-video ad flows through AnyLayer dialogs, tied
 * together by the static tryCount and isShowRewardVideoAd flags, and plays a scale, particle and
 * smash animation when something is unlocked.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarView;
import com.plattysoft.leonids.ParticleSystem;
import com.vr9.cv62.tvl.adapter.SportConsumeAdapter;
import com.vr9.cv62.tvl.adapter.VipDescAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UpdateData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.bean.VipBean;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.listener.RewardCallBack;
import com.vr9.cv62.tvl.service.BackgroundService;
import com.vr9.cv62.tvl.utils.CaloriesUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DataConstant;
import com.vr9.cv62.tvl.utils.DateUtil;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.EngineUtil;
import com.vr9.cv62.tvl.utils.FastClickHelper;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.utils.MessageEvent;
import com.vr9.cv62.tvl.utils.OSUtil;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.CircularProgressView;
import com.vr9.cv62.tvl.view.DialogHelper;
import com.vr9.cv62.tvl.view.ScrollPickerView;
import com.vr9.cv62.tvl.view.WaitDialog;
import com.vr9.cv62.tvl.view.WaterProgressView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class CalorieMainActivity extends BaseActivity {
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.red_point_view_act)
    View mRedPointView;
    private TextView mGiveUpTv;
    private TextView tvOk;
    /**
     * Stays 0 until a second timeout in a row inside showRewardVideoAd sets it to 1. Whatever
     * value it holds is passed to every later callBack.unlock call.
     */
    int mAdError = 0;
    @BindView(R.id.tv_drinking_water_tracking)
    TextView tv_drinking_water_tracking;
    private WaitDialog mWaitDialog;
    /**
     * Working weight for showChangeWeightDialog. Its picker listener rewrites it on every scroll
     * and its save handler stores it. 65 is the starting value when the chosen day has no stored
     * weight.
     */
    float defaultWeight = 65f;
    @BindView(R.id.rc_sport)
    SwipeRecyclerView rc_sport;
    @BindView(R.id.tv_remaining_intake)
    TextView tv_remaining_intake;
    @BindView(R.id.tv_total_intake)
    TextView tv_total_intake;
    @BindView(R.id.csl_fasting_data)
    ConstraintLayout csl_fasting_data;
    @BindView(R.id.csl_fasting_none_default)
    ConstraintLayout csl_fasting_none_default;
    @BindView(R.id.tv_top_calories)
    TextView tv_top_calories;
    String today = "";
    @BindView(R.id.tv_sport_calories)
    TextView tv_sport_calories;
    private SportConsumeAdapter sportAdapter;
    @BindView(R.id.cp_view)
    CircularProgressView cp_view;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_main_tip)
    ImageView iv_main_tip;
    private ParticleSmasher smasher;
    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;
    @BindView(R.id.cp_view_over)
    CircularProgressView cp_view_over;
    @BindView(R.id.iv_extra_calories_two)
    ImageView iv_extra_calories_two;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.tv_sport_consume)
    TextView tv_sport_consume;
    /**
     * Public and static, so the chosen day outlives one instance and other classes can read it. It
     * holds year, month and day joined by "-" in that order, as the splits in the calendar and
     * chart code require.
     */
    public static String selectDate = "";
    @BindView(R.id.csl_fasting_none)
    ConstraintLayout csl_fasting_none;
    @BindView(R.id.tv_target_weight)
    TextView tv_target_weight;
    @BindView(R.id.tv_weight_record)
    TextView tv_weight_record;
    @BindView(R.id.tv_protein)
    TextView tv_protein;
    @BindView(R.id.tv_carbohydrates)
    TextView tv_carbohydrates;
    @BindView(R.id.tv_fats)
    TextView tv_fats;
    @BindView(R.id.tv_fasting_title)
    TextView tv_fasting_title;
    /**
     * Indexed by the "fasting_type" preference, the same index used into
     * DataConstant.fastingHours, so the two arrays must stay in step.
     */
    @BindArray(R.array.fasting_title)
    String[] fasting_title;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_initial_budget)
    TextView tv_initial_budget;
    @BindView(R.id.tv_home_date)
    TextView tv_home_date;
    @BindView(R.id.tv_fasting_time)
    TextView tv_fasting_time;
    @BindView(R.id.tv_drinking_water_tracking_two)
    TextView tv_drinking_water_tracking_two;
    @BindView(R.id.tv_drinking_water_tracking_total)
    TextView tv_drinking_water_tracking_total;
    /**
     * Time of the last back press that showed the exit toast. onKeyDown compares against it to
     * detect a second press within 2 seconds.
     */
    private long mExitTime;
    private int dailyCalories = 0;
    /**
     * Counts timer ticks so the fasting progress bar is recomputed on every 60th tick rather than
     * every second.
     */
    private int tickCount;
    /**
     * Running totals for the shown day. initRecyclerView zeroes all of them first; without that,
     * each refresh would add onto the previous sums.
     */
    private float ingested = 0;
    private float total = 0;
    private float carbohydrates = 0;
    private float protein = 0;
    private float fat = 0;
    private float breakfastIntake = 0;
    private float lunchIntake = 0;
    private float dinnerIntake = 0;
    private float extraIntake = 0;
    private float sportConsume = 0;
    private List<SportData> sportList;
    private List<FoodInfo> breakfastList;
    private List<FoodInfo> lunchList;
    private List<FoodInfo> dinnerList;
    private List<FoodInfo> extraList;
    @BindView(R.id.wpv_drink_water)
    WaterProgressView wpv_drink_water;
    /**
     * Water records of the shown day. It is replaced with an empty list whenever the row, its data
     * or its water JSON is missing, so the water view is not handed a null list.
     */
    private List<WaterRecord> waterList = new ArrayList<>();
    /**
     * Static, so the last built notification and its manager outlive this instance.
     * initNotification overwrites both on every call.
     */
    public static Notification notification;
    private static NotificationManager notificationManager;
    RemoteViews remoteView;
    /**
     * Shared by both ad flows. It is 0 after a shown ad or after a second timeout, and 1 after the
     * first timeout. The next timeout while it is 1 is treated as a finished ad.
     */
    private static int tryCount = 0;
    /**
     * Null means no fasting ticker exists. FastingInit creates one only while this is null, so
     * every caller that wants a restart cancels it and sets it to null first.
     */
    private CountDownTimer countDownTimerFasting;
    /**
     * Highest weight seen so far. It is kept across InitWeightData calls, so the chart's top bound
     * can rise but not fall while this activity lives.
     */
    private float maxWeight = 0;

    /**
     * Opens the onboarding screen when no UserInfo row exists and this screen otherwise. Each
     * branch returns without starting anything if its target is already on top, so repeated calls
     * don't stack a second copy.
     */
    public static void startActivity(Context context) {
        List<UserInfo> userList = LitePal.findAll(UserInfo.class);
        Log.e("23`3131", "initView:7");
        if (userList.size() == 0) {
            if (ActivityUtils.getTopActivity() instanceof FirstActivity) return;
            Log.e("23`3131", "initView:8");
            context.startActivity(new Intent(context, FirstActivity.class));
        } else {
            if (ActivityUtils.getTopActivity() instanceof CalorieMainActivity) return;
            Log.e("23`3131", "initView:9");
            context.startActivity(new Intent(context, CalorieMainActivity.class));
        }
    }

    /**
     * Runs the one-time setup. It starts BackgroundService and registers with EventBus, which
     * onDestroy undoes. It sets selectDate before initData because initRecyclerView reads it, and
     * calls FastingInit last so the fasting panels reflect today.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        startService(new Intent(this, BackgroundService.class));
        setStatusHeight(iv_top);
        // "A" unless the remote config supplies another value. "B" turns on the 5-second
        // auto-claim countdowns in the task dialogs.
        mAdVersion = BFYConfig.getOtherParamsForKey("adVersion", "A");
        getSwipeBackLayout().setEnableGesture(false);
        EventBus.getDefault().register(this);
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading");
        smasher = new ParticleSmasher(this);
        // selectDate and today both start at the current date, so the first refresh shows today
        // and the header label formats the same value.
        selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
        today = CommonUtil.getDateToString(System.currentTimeMillis());
        tv_home_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
        initData();
        FastingInit();
        BFYAdMethod.MainShowEyeData(this);
        Log.e("32134131", "initView: " + PreferenceUtil.getBoolean("is_skip",false));
        // A true flag is cleared here, so later starts read it as false until something sets it
        // again.
        if (PreferenceUtil.getBoolean("is_skip",false)){
            Log.e("32134131", "initView: " + PreferenceUtil.getBoolean("is_skip",false));
            PreferenceUtil.put("is_skip",false);
        }
    }

    /**
     * Chooses one of three fasting panels. Live progress shows while CommonUtil.isFasting() is
     * true. A plan summary shows when no fast is running but "show_FastingMainActivity" is set.
     * The default start panel shows otherwise. It can be called repeatedly, because the ticker is
     * created only when none exists.
     */
    private void FastingInit() {
        if (CommonUtil.isFasting()) {
            csl_fasting_none_default.setVisibility(View.GONE);
            csl_fasting_data.setVisibility(View.VISIBLE);
            // Builds the plan label from the fasting hours, "/", the eating hours (24 minus the
            // fasting hours) and the plan's title. If the plan's entry in fastingHours were 16,
            // the label would start "16/8".
            tv_fasting_title.setText(DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] + "/" + (24 - DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)]) + fasting_title[PreferenceUtil.getInt("fasting_type", 0)]);
            csl_fasting_none.setVisibility(View.GONE);
            // The divisor turns the plan's hour count into seconds, so this gives a whole percent
            // when getGapCountSeconds counts seconds. Integer division truncates. Example: 14400 *
            // 100 / (16 * 3600) = 25.
            progress.setProgress(CommonUtil.getGapCountSeconds() * 100 / (DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60));
            if (countDownTimerFasting == null) {
                // 200,000,000 ms is about 55.6 hours, so one ticker covers a fast of up to that
                // length. onFinish does nothing. Ticks arrive every 1000 ms.
                countDownTimerFasting = new CountDownTimer(200000000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Returns early if the bound view is null, so a tick arriving after the
                        // views are released does nothing.
                        if (tv_fasting_time == null) return;
                        tickCount++;
                        // CountDownTimer delivers ticks on the thread that created it, here the
                        // main thread, so runOnUiThread runs the update at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_fasting_time.setText(CommonUtil.getGapCountTime());
                                // The elapsed-time text changes every second, but the progress bar
                                // changes only every 60 ticks, about once a minute. It uses the
                                // same seconds-to-percent formula as the first fill above.
                                if (tickCount == 60) {
                                    tickCount = 0;
                                    progress.setProgress(CommonUtil.getGapCountSeconds() * 100 / (DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        } else {
            // No fast is running but the flag is set, so the summary panel shows the plan's title
            // and its fasting/eating hour split.
            if (PreferenceUtil.getBoolean("show_FastingMainActivity", false)) {
                csl_fasting_none_default.setVisibility(View.GONE);
                csl_fasting_none.setVisibility(View.VISIBLE);
                csl_fasting_data.setVisibility(View.GONE);
                tv_drinking_water_tracking_total.setText(fasting_title[PreferenceUtil.getInt("fasting_type", 0)]);
                tv_drinking_water_tracking_two.setText(DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] + "/" + (24 - DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)]));
            } else {
                // There is neither a running fast nor the flag, so only the default panel that
                // starts a fast is shown.
                csl_fasting_none_default.setVisibility(View.VISIBLE);
                csl_fasting_none.setVisibility(View.GONE);
                csl_fasting_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles numeric codes. Code 1 shows the success dialog unless FastingMainActivity reports
     * itself shown. Codes 1 and 5 rebuild the fasting panel after one second, and 6 rebuilds it at
     * once. Codes 2, 3 and 4 post the progress notification at 30%, 60% and 99%. Code 1 triggers
     * both its dialog and the delayed rebuild.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events that arrive while the activity is finishing are ignored, so no dialog or view
        // update targets a closing screen.
        if (isFinishing()) return;
        if (messageEvent.getMessage() == 1) {
            if (!FastingMainActivity.isShow)
                DialogUtil.SetFastingSuccessDialog(CalorieMainActivity.this, true, () -> {

                });
        }
        if (messageEvent.getMessage() == 1 || messageEvent.getMessage() == 5) {
            // The rebuild runs 1000 ms later. The handler is created on the main thread, so the
            // runOnUiThread call inside it runs its code directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cancel, then set to null. Without the null, FastingInit would keep
                            // the cancelled timer and the panel would stop ticking.
                            if (countDownTimerFasting != null){
                                countDownTimerFasting.cancel();
                            }
                            if (countDownTimerFasting != null){
                                countDownTimerFasting = null;
                            }
                            FastingInit();
                        }
                    });
                }
            }, 1000);
        } else if (messageEvent.getMessage() == 6) {
            // Same restart as codes 1 and 5, but without the delay.
            if (countDownTimerFasting != null){
                countDownTimerFasting.cancel();
            }
            if (countDownTimerFasting != null){
                countDownTimerFasting = null;
            }
            FastingInit();
        }
        // Each code maps to a fixed percentage. That text also picks the tip shown in the
        // notification through getTips.
        if (messageEvent.getMessage() == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNotification("30%");
                }
            });
        } else if (messageEvent.getMessage() == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNotification("60%");
                }
            });
        } else if (messageEvent.getMessage() == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNotification("99%");
                }
            });
        }
    }

    /**
     * Request code 4 saves DialogUtil.topBitmap and opens a share chooser; code 5 only saves it
     * and shows a success toast. Both check the storage permission again rather than reading
     * grantResults, and they do nothing if no bitmap was prepared. A failed save shows a failure
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4 && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(CalorieMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (DialogUtil.topBitmap != null) {
                    try {
                        // Millisecond timestamps give each saved image its own name.
                        String fileName = System.currentTimeMillis() + ".png";
                        CommonUtil.saveFile(DialogUtil.topBitmap, fileName, CalorieMainActivity.this);
                        // Rebuilds the file location as the SD card path plus "/Pictures/" plus
                        // the name. This must match where CommonUtil.saveFile writes, or the
                        // shared file won't exist.
                        File file = new File(CommonUtil.getSDCardPath() + "/Pictures/" + fileName);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // FileProvider turns the file into a content URI. The authority
                        // "<package>.fileprovider" must match a provider declared for this app, or
                        // getUriForFile throws IllegalArgumentException.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CalorieMainActivity.this, getPackageName() + ".fileprovider", file));
                        startActivity(Intent.createChooser(shareIntent, "分享到"));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                    }
                }
            } else {
                // After a denial, a false rationale result means the system dialog will not appear
                // again, so the toast sends the user to settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(CalorieMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShort("请去设置开启存储权限！");
                }
            }
        }
        if (requestCode == 5 && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(CalorieMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (DialogUtil.topBitmap != null) {
                    try {
                        String fileName = System.currentTimeMillis() + ".png";
                        CommonUtil.saveFile(DialogUtil.topBitmap, fileName, CalorieMainActivity.this);
                        Toast.makeText(CalorieMainActivity.this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                    }
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(CalorieMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShort("请去设置开启存储权限！");
                }
            }
        }
    }

    /**
     * Posts or replaces the fasting progress notification. Channel id "2" is created on Android O
     * and later and must equal the id given to the builder. Notification id 2 makes each call
     * replace the previous notification.
     */
    private void initNotification(String notificationText) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from API 26. Creating one again with the same id does not reset an
        // importance set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道，这里的第一个参数要和下面的channelId一样
            NotificationChannel notificationChannel = new NotificationChannel("2", "notification channel1", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            //通道描述
            notificationChannel.setDescription("notification description1");
            //设置通道的灯光颜色
            notificationChannel.setLightColor(Color.RED);
            //关闭振动
            notificationChannel.enableVibration(false);
            // Vibration is off with a single-zero pattern, and the sound is null, so the channel
            // posts silently.
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Tapping the notification opens FastingMainActivity with the percentage text as the
        // "notification" extra. NEW_TASK is needed to start an activity from outside one.
        // CLEAR_TOP finishes any activities above an existing instance of it.
        Intent intent = new Intent(getApplicationContext(), FastingMainActivity.class);
        intent.putExtra("notification", notificationText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 2 with FLAG_UPDATE_CURRENT keeps one pending intent, whose extras are
        // replaced by the newest percentage.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Custom layout that shows the percentage as its title and the matching tip below it.
        remoteView = new RemoteViews(getPackageName(), R.layout.notification_weather2);
        remoteView.setTextViewText(R.id.tv_title_two, notificationText);
        remoteView.setTextViewText(R.id.tv_tips, getTips(notificationText));
        //Channel ID 的作用与 channelName 一样，用于建立通知和通道之间的关系，Android 会为每个 Channel ID 创建一个通道
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "2");
        // setAutoCancel is called twice, and the later true is the value the builder keeps.
        // setOnlyAlertOnce stops repeat alerts when the same id is updated.
        builder.setAutoCancel(false).setContent(remoteView)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setDefaults(16)
                .setSound(null).setSmallIcon(R.mipmap.ic_launcher_round);
        notification = builder.build();
        // Assigning flags replaces every flag the builder set, auto-cancel included, leaving only
        // FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(2, notification);
    }

    /**
     * Maps the percentage text to a tip. "30%" and "60%" have their own tips; any other text,
     * "99%" included, gets the default tip.
     */
    public static String getTips(String notificationText) {
        String tips = "成功就差一步之遥了，加油！定期禁食既可提高脑力，又有助于减轻体重";
        switch (notificationText) {
            case "30%":
                tips = "离目标更进一步啦 ！感到饥饿时，多喝水";
                break;
            case "60%":
                tips = "只有尝试过，努力过，坚持过，才能有收获！感到疲惫时，多走动";
                break;
        }
        return tips;
    }

    /**
     * Reloads the shown day and refreshes the initial-budget label from the current daily target.
     */
    public void initData() {
        initRecyclerView(0);
        tv_initial_budget.setText(getString(R.string.initial_budget, CaloriesUtil.caculateDailyCalories()));
    }

    /**
     * Main refresh for selectDate. It zeroes the totals, reads the day's row and parses the water,
     * meal and sport JSON lists. It then updates every summary view and writes the totals back
     * when isSelectCalendar is 0, which every call in this class passes. Last, it sets the fasting
     * panels and redraws weight. A non-numeric value in a food entry makes Float parsing throw
     * NumberFormatException and stops the refresh part way.
     */
    final void initRecyclerView(int isSelectCalendar) {
        ingested = 0;
        total = 0;
        carbohydrates = 0;
        protein = 0;
        fat = 0;
        breakfastIntake = 0;
        lunchIntake = 0;
        dinnerIntake = 0;
        extraIntake = 0;
        sportConsume = 0;
        // Only the first row returned for the date is used, so each date is expected to have one
        // row.
        List<NutritionInfo> dataList = LitepalUtil.getDayOfNutrition(selectDate);
        // No row yet: the sport list is hidden and water resets to zero. The totals below stay 0,
        // and a new row is created further down.
        if (dataList.size() == 0) {
            rc_sport.setVisibility(View.GONE);
            waterList = new ArrayList<>(); //实例化数据
            wpv_drink_water.setData(waterList);
            tv_drinking_water_tracking.setText("0");
        } else {
            NutritionInfo data = dataList.get(0);
            if (data != null) {
                Log.e("3213123", "initRecyclerView: 1");
                if (!TextUtils.isEmpty(data.getWater())) {
                    // Gson returns null for the literal JSON "null", which is why the result is
                    // checked before use.
                    waterList = new Gson().fromJson(data.getWater(), new TypeToken<List<WaterRecord>>() {
                    }.getType());
                    if (waterList == null) {
                        waterList = new ArrayList<>(); //实例化数据
                        wpv_drink_water.setData(waterList);
                        tv_drinking_water_tracking.setText("0");
                        Log.e("3213123", "initRecyclerView: 2");
                    } else {
                        Log.e("3213123", "initRecyclerView: 3");
                        wpv_drink_water.setData(waterList);
                        int water = 0;
                        // Adds up each record's number; an empty list shows "0".
                        if (waterList.size() != 0) {
                            for (int i = 0; i < waterList.size(); i++) {
                                water = water + waterList.get(i).getNumber();
                            }
                        }
                        tv_drinking_water_tracking.setText("" + water);
                    }
                } else {
                    Log.e("3213123", "initRecyclerView: 4");
                    waterList = new ArrayList<>(); //实例化数据
                    wpv_drink_water.setData(waterList);
                    tv_drinking_water_tracking.setText("0");
                }
                if (!TextUtils.isEmpty(data.getBreakFast())) {
                    breakfastList = new Gson().fromJson(data.getBreakFast(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    // Each food adds its stored energy to the day total and to breakfast. Its
                    // macro fields are per 100 units of intake and are scaled by getIntake.
                    // Example: tanshui "20" with intake 150 adds 20 * 150 / 100 = 30 g of
                    // carbohydrate. total adds the three scaled macros together.
                    for (int i = 0; i < breakfastList.size(); i++) {
                        ingested += Float.valueOf(breakfastList.get(i).getNengliang());
                        breakfastIntake += Float.valueOf(breakfastList.get(i).getNengliang());
                        carbohydrates += Float.valueOf(breakfastList.get(i).getTanshui()) * breakfastList.get(i).getIntake() / 100;
                        protein += Float.valueOf(breakfastList.get(i).getDanbai()) * breakfastList.get(i).getIntake() / 100;
                        fat += Float.valueOf(breakfastList.get(i).getZhifang()) * breakfastList.get(i).getIntake() / 100;
                        total += Float.valueOf(breakfastList.get(i).getTanshui()) * breakfastList.get(i).getIntake() / 100 + Float.valueOf(breakfastList.get(i).getDanbai()) * breakfastList.get(i).getIntake() / 100 + Float.valueOf(breakfastList.get(i).getZhifang()) * breakfastList.get(i).getIntake() / 100;
                    }
                }
                if (!TextUtils.isEmpty(data.getLunch())) {
                    // Same sums as breakfast, applied to lunch. The energy also goes into
                    // lunchIntake.
                    lunchList = new Gson().fromJson(data.getLunch(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int j = 0; j < lunchList.size(); j++) {
                        ingested += Float.parseFloat(lunchList.get(j).getNengliang());
                        lunchIntake += Float.parseFloat(lunchList.get(j).getNengliang());
                        carbohydrates += Float.parseFloat(lunchList.get(j).getTanshui()) * lunchList.get(j).getIntake() / 100;
                        protein += Float.parseFloat(lunchList.get(j).getDanbai()) * lunchList.get(j).getIntake() / 100;
                        fat += Float.parseFloat(lunchList.get(j).getZhifang()) * lunchList.get(j).getIntake() / 100;
                        total += Float.parseFloat(lunchList.get(j).getTanshui()) * lunchList.get(j).getIntake() / 100 + Float.parseFloat(lunchList.get(j).getDanbai()) * lunchList.get(j).getIntake() / 100 + Float.parseFloat(lunchList.get(j).getZhifang()) * lunchList.get(j).getIntake() / 100;
                    }
                }
                if (!TextUtils.isEmpty(data.getDinner())) {
                    // Same sums again, for dinner, with the energy also added to dinnerIntake.
                    dinnerList = new Gson().fromJson(data.getDinner(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int j = 0; j < dinnerList.size(); j++) {
                        ingested += Float.parseFloat(dinnerList.get(j).getNengliang());
                        dinnerIntake += Float.parseFloat(dinnerList.get(j).getNengliang());
                        carbohydrates += Float.parseFloat(dinnerList.get(j).getTanshui()) * dinnerList.get(j).getIntake() / 100;
                        protein += Float.parseFloat(dinnerList.get(j).getDanbai()) * dinnerList.get(j).getIntake() / 100;
                        fat += Float.parseFloat(dinnerList.get(j).getZhifang()) * dinnerList.get(j).getIntake() / 100;
                        total += Float.parseFloat(dinnerList.get(j).getTanshui()) * dinnerList.get(j).getIntake() / 100 + Float.parseFloat(dinnerList.get(j).getDanbai()) * dinnerList.get(j).getIntake() / 100 + Float.parseFloat(dinnerList.get(j).getZhifang()) * dinnerList.get(j).getIntake() / 100;
                    }
                }
                if (!TextUtils.isEmpty(data.getExtraMeal())) {
                    // Same sums for the extra meal, with the energy also added to extraIntake.
                    extraList = new Gson().fromJson(data.getExtraMeal(), new TypeToken<List<FoodInfo>>() {
                    }.getType());
                    for (int j = 0; j < extraList.size(); j++) {
                        ingested += Float.parseFloat(extraList.get(j).getNengliang());
                        extraIntake += Float.parseFloat(extraList.get(j).getNengliang());
                        carbohydrates += Float.parseFloat(extraList.get(j).getTanshui()) * extraList.get(j).getIntake() / 100;
                        protein += Float.parseFloat(extraList.get(j).getDanbai()) * extraList.get(j).getIntake() / 100;
                        fat += Float.parseFloat(extraList.get(j).getZhifang()) * extraList.get(j).getIntake() / 100;
                        total += Float.parseFloat(extraList.get(j).getTanshui()) * extraList.get(j).getIntake() / 100 + Float.parseFloat(extraList.get(j).getDanbai()) * extraList.get(j).getIntake() / 100 + Float.parseFloat(extraList.get(j).getZhifang()) * extraList.get(j).getIntake() / 100;
                    }
                }
                if (!TextUtils.isEmpty(data.getSportConsume())) {
                    // Exercise calories are summed separately and are not subtracted from ingested
                    // here. They only reach the remaining figure through caculateRemainIntake.
                    sportList = new Gson().fromJson(data.getSportConsume(), new TypeToken<List<SportData>>() {
                    }.getType());
                    for (int j = 0; j < sportList.size(); j++) {
                        sportConsume += sportList.get(j).getCals();
                    }
                    // The adapter, swipe menu and delete listener are built only on the first
                    // refresh that finds sport data. Later refreshes only pass the new list
                    // through updateIntakeInfo.
                    if (sportAdapter == null) {
                        sportAdapter = new SportConsumeAdapter(CalorieMainActivity.this, sportList);
                        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                            // 添加一个从右侧进入的菜单：侧滑删除。
                            {
                                SwipeMenuItem deleteItem = new SwipeMenuItem(CalorieMainActivity.this);
                                // The delete item is 80 x 40 dp, converted to pixels for the
                                // current screen density.
                                deleteItem.setBackground(R.drawable.bg_history_swipe)
                                        .setTextColor(getResources().getColor(R.color.white))
                                        .setText("删除")
                                        .setTextSize(14)
                                        .setWidth((int) OSUtil.dpToPixel(80))
                                        .setHeight((int) OSUtil.dpToPixel(40));
                                rightMenu.addMenuItem(deleteItem);
                            }
                        };
                        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
                            @Override
                            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                                menuBridge.closeMenu();
                                // Removes the entry, writes the list back as JSON to the shown day's
                                // row, read again here, then reloads so the totals match.
                                if (sportList.size() != 0) {
                                    // position indexes the list most recently parsed into
                                    // sportList, the one last handed to the adapter, so the
                                    // removed entry is the row that was swiped.
                                    sportList.remove(position);
                                    // The row must exist here because the list being edited was
                                    // read from it; get(0) would throw otherwise.
                                    NutritionInfo row = LitepalUtil.getDayOfNutrition(selectDate).get(0);
                                    row.setSportConsume(new Gson().toJson(sportList, new TypeToken<List<SportData>>() {
                                    }.getType()));
                                    row.saveOrUpdate("time=?", row.getTime());
                                    // Reloading recomputes sportConsume and writes the new totals
                                    // back.
                                    initRecyclerView(0);
                                }
                            }
                        };
                        rc_sport.setVisibility(View.VISIBLE);
                        rc_sport.setSwipeMenuCreator(mSwipeMenuCreator);
                        rc_sport.setOnItemMenuClickListener(mItemMenuClickListener);
                        rc_sport.setLayoutManager(new LinearLayoutManager(this));
                        rc_sport.setAdapter(sportAdapter);
                    } else {
                        // With the adapter already built, the list is made visible again and given
                        // the newly parsed data.
                        rc_sport.setVisibility(View.VISIBLE);
                        sportAdapter.updateIntakeInfo(sportList);
                    }
                } else {
                    rc_sport.setVisibility(View.GONE);
                }
            } else {
                rc_sport.setVisibility(View.GONE);
                waterList = new ArrayList<>(); //实例化数据
                wpv_drink_water.setData(waterList);
                tv_drinking_water_tracking.setText("0");
            }
        }
        // The budget is recomputed on each refresh rather than kept from an earlier call.
        dailyCalories = CaloriesUtil.caculateDailyCalories();

        // Slices of the budget, each truncated by the int cast. With a budget of 2000 they are
        // 100, 200, 400, 600 and 800.
        int fivePercent = (int) (dailyCalories * 0.05);
        int tenPercent = (int) (dailyCalories * 0.1);
        int twentyPercent = (int) (dailyCalories * 0.2);
        int thirtyPercent = (int) (dailyCalories * 0.3);
        int fortyPercent = (int) (dailyCalories * 0.4);
        // The display truncates: 42.9 g shows as "42g".
        tv_carbohydrates.setText((int) carbohydrates + "g");
        tv_protein.setText((int) protein + "g");
        tv_fats.setText((int) fat + "g");
        tv_total_intake.setText(String.valueOf((int) ingested));
        tv_top_calories.setText(String.valueOf((int) ingested));
        tv_sport_consume.setText(String.valueOf((int) sportConsume));
        tv_sport_calories.setText(String.valueOf((int) sportConsume));
        // Percent of the budget eaten, rounded: 1500 of 2000 gives 75. A budget of 0 makes the
        // float division Infinity (or NaN when intake is also 0), which Math.round turns into
        // Integer.MAX_VALUE or 0.
        cp_view.setProgress(Math.round(ingested * 100f / dailyCalories));
        // A remainder of exactly 0 falls into the "over" branch and shows 0. Over example: a
        // remainder of -300 with a 2000 budget shows 300 and an over-progress of 300 * 100 / 2000
        // = 15.
        if (CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume) > 0) {
            cp_view_over.setVisibility(View.GONE);
            tv_home_title.setText("剩余摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume)));
        } else {
            cp_view_over.setProgress((int) (Math.abs(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume)) * 100f / dailyCalories));
            cp_view_over.setVisibility(View.VISIBLE);
            tv_home_title.setText("超出摄入/千卡");
            tv_remaining_intake.setText(String.valueOf(Math.abs(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume))));
        }
        // A new row also copies the current profile weight. An existing row keeps its stored
        // weight, since only intake fields are updated.
        if (isSelectCalendar == 0) {
            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
            if (dataList.size() == 0) {
                NutritionInfo nutritionInfo = new NutritionInfo();
                nutritionInfo.setTime(selectDate);
                nutritionInfo.setDailyIntake(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume));
                nutritionInfo.setDailyCarbohydrates(CaloriesUtil.getTotalOfCarbohydrates());
                nutritionInfo.setDailyProtein(CaloriesUtil.getTotalOfProtein());
                nutritionInfo.setDailyFat(CaloriesUtil.getTotalOfFat());
                nutritionInfo.setIntakeCals((int) ingested);
                nutritionInfo.setCarbohydrates((int) carbohydrates);
                nutritionInfo.setProtein((int) protein);
                nutritionInfo.setFat((int) fat);
                // Lower and upper intake bounds, 85% and 120% of the budget built from the slices.
                // With 2000 they are 400 + 600 + 600 + 100 = 1700 and 800 + 800 + 600 + 200 =
                // 2400. The calendar colors days by these bounds.
                nutritionInfo.setLowestIntake(twentyPercent + thirtyPercent + thirtyPercent + fivePercent);
                nutritionInfo.setHighestIntake(fortyPercent + fortyPercent + thirtyPercent + tenPercent);
                if (userInfo != null) {
                    nutritionInfo.setCurrentWeight(userInfo.getWeight());
                }
                nutritionInfo.save();
            } else {
                NutritionInfo nutritionInfo = dataList.get(0);
                nutritionInfo.setDailyIntake(CaloriesUtil.caculateRemainIntake((int) ingested, sportConsume));
                nutritionInfo.setDailyCarbohydrates(CaloriesUtil.getTotalOfCarbohydrates());
                nutritionInfo.setDailyProtein(CaloriesUtil.getTotalOfProtein());
                nutritionInfo.setDailyFat(CaloriesUtil.getTotalOfFat());
                nutritionInfo.setIntakeCals((int) ingested);
                nutritionInfo.setCarbohydrates((int) carbohydrates);
                nutritionInfo.setProtein((int) protein);
                nutritionInfo.setLowestIntake(twentyPercent + thirtyPercent + thirtyPercent + fivePercent);
                nutritionInfo.setHighestIntake(fortyPercent + fortyPercent + thirtyPercent + tenPercent);
                nutritionInfo.setFat((int) fat);
                // saveOrUpdate with "time=?" updates the rows that match this date, or saves a new
                // one if none match.
                nutritionInfo.saveOrUpdate("time=?", nutritionInfo.getTime());
            }
        }
        // The fasting panels belong to today only. Other dates hide all three; today rebuilds
        // them.
        if (!selectDate.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
            csl_fasting_none_default.setVisibility(View.GONE);
            csl_fasting_none.setVisibility(View.GONE);
            csl_fasting_data.setVisibility(View.GONE);
        } else {
            FastingInit();
        }
        Log.e("3`14312412", "initRecyclerView: ");
        initWeight();
    }

    /**
     * Shows the shown day's recorded weight, or "0" without a row, with the target weight beside
     * it, then redraws the chart.
     */
    private void initWeight() {
        List<NutritionInfo> dataList = LitepalUtil.getDayOfNutrition(selectDate);
        if (dataList.size() != 0) {
            tv_weight_record.setText(String.valueOf(dataList.get(0).getCurrentWeight()));
        } else {
            tv_weight_record.setText("0");
        }
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            // A target of exactly 0 counts as unset and hides the label; its text is still updated
            // below.
            if (userInfo.getTargetWeight() == 0f) {
                tv_target_weight.setVisibility(View.GONE);
            } else {
                tv_target_weight.setVisibility(View.VISIBLE);
            }
            tv_target_weight.setText(" /" + userInfo.getTargetWeight() + "公斤");
        }
        InitWeightData();
    }

    /**
     * Undoes the EventBus registration made in initView and cancels the two task countdowns and
     * the fasting ticker.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mFinishFirstFiveMillsTimer != null) {
            mFinishFirstFiveMillsTimer.cancel();
            mFinishFirstFiveMillsTimer = null;
        }
        if (mDoNotGiveUpFiveMillsTimer != null) {
            mDoNotGiveUpFiveMillsTimer.cancel();
            mDoNotGiveUpFiveMillsTimer = null;
        }
        if (countDownTimerFasting != null){
            countDownTimerFasting.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Refresh requests from other screens. Those with needEvent false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateData updateData) {
        if (updateData.needEvent) {
            updateData();
        }
    }

    private void updateData() {
        initData();
    }

    public void updateStatisticsData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_calorie;
    }

    /**
     * Weight picker for the date in time. isHistory 0 marks the call from this screen's weight
     * row, the only case logged to analytics. Saving writes the weight to that day's row and, for
     * today, to the UserInfo profile.
     */
    public void showChangeWeightDialog(String time, int isHistory) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_choose_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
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
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(anyLayer -> {
                    TextView textView = anyLayer.getView(R.id.tv_choose_title);
                    textView.setText("体重");
                    List<NutritionInfo> dataList = LitepalUtil.getDayOfNutrition(time);
                    // A day with no row, or with a stored weight of 0, starts the picker at 65.
                    if (dataList.size() != 0) {
                        defaultWeight = dataList.get(0).getCurrentWeight();
                    } else {
                        defaultWeight = 65f;
                    }
                    if (defaultWeight == 0) defaultWeight = 65f;
                    TextView tvWeight = anyLayer.getView(R.id.tvWeight);
                    BitmapScrollPicker pickerWeight = anyLayer.getView(R.id.pickerWeight);
                    tvWeight.setText(String.valueOf(defaultWeight));
                    CopyOnWriteArrayList<Bitmap> bitmapList = new CopyOnWriteArrayList<>();
                    // 2000 identical slots map slot i to 30 + i * 0.1, covering 30.0 to 229.9.
                    for (int i = 0; i < 2000; i++) {
                        bitmapList.add(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_yellow));
                    }
                    pickerWeight.setData(bitmapList);
                    // Forward mapping: 65 gives slot (65 - 30) * 10 = 350. The cast truncates
                    // toward zero, and a weight under 30 gives a negative slot.
                    pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));
                    pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                        @Override
                        public void onSelected(ScrollPickerView picker, int position) {
                        }

                        @Override
                        public void onScrollSelect(int position) {
                            // Inverse of the mapping above, rounded to one decimal place. Example:
                            // slot 350 gives 350 * 0.1 + 30 = 65.0. "save" stores defaultWeight.
                            defaultWeight = new BigDecimal(position * 0.1f + 30).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                            tvWeight.setText(String.valueOf(defaultWeight));
                        }
                    });
                })
                .onClickToDismiss(R.id.tv_dialog_save, (layer, v) -> {
                    if (isHistory == 0) {
                        CommonUtil.mobclickAnalytics(CalorieMainActivity.this, "011_1.0.0_function11");
                    }
                    // Nothing is stored unless a UserInfo row exists, but the screen is still
                    // refreshed afterwards.
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                    if (userInfo != null) {
                        List<NutritionInfo> dataList = LitepalUtil.getDayOfNutrition(time);
                        if (dataList.size() != 0) {
                            NutritionInfo nutritionInfo = dataList.get(0);
                            nutritionInfo.setCurrentWeight(defaultWeight);
                            nutritionInfo.saveOrUpdate("time=?", nutritionInfo.getTime());
                        } else {
                            NutritionInfo nutritionInfo = new NutritionInfo();
                            nutritionInfo.setTime(time);
                            nutritionInfo.setCurrentWeight(defaultWeight);
                            nutritionInfo.save();
                        }
                        // Only today's weight also updates the profile weight, which new day rows
                        // copy when initRecyclerView creates them.
                        if (time.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
                            Log.e("3214123", "showChangeWeightDialog: ");
                            userInfo.setWeight(defaultWeight);
                            // The where clause "time=?" matches UserInfo rows whose time column
                            // equals this date.
                            userInfo.saveOrUpdate("time=?", time);
                        }
                    }
                    // updateData reloads the whole day, which already redraws the chart, and
                    // initWeight then refreshes the weight views once more.
                    updateData();
                    initWeight();
                })
                .show();
    }

    /**
     * Loads every day row, sorts them by date and feeds the chart a top of the largest weight plus
     * 10. Example: weights of 60.5, 62 and 61 give a top of 72. With no rows the chart is left as
     * it was.
     */
    private void InitWeightData() {
        CommonUtil.getDateToString(System.currentTimeMillis());
        List<NutritionInfo> nutritionInfoList = LitePal.findAll(NutritionInfo.class);
        if (nutritionInfoList.size() != 0) {
            // Sorting matters because entry x values and axis labels are list indexes, so the list
            // order becomes the drawn time order.
            Collections.sort(nutritionInfoList, (o1, o2) -> CommonUtil.stringToDate(o1.getTime()).compareTo(CommonUtil.stringToDate(o2.getTime())));
        }
        if (nutritionInfoList.size() != 0) {
            for (int i = 0; i < nutritionInfoList.size(); i++) {
                if (nutritionInfoList.get(i).getCurrentWeight() > maxWeight) {
                    maxWeight = nutritionInfoList.get(i).getCurrentWeight();
                    Log.e("3`124313", "InitWeightData: " + maxWeight);
                }
            }
            Log.e("3`124313", "InitWeightData: ");
            initWeightLineChart(maxWeight + 10, nutritionInfoList);
        }
    }

    /**
     * Configures the axes and then loads the data. Each x value is an index into nutritionInfoList.
     */
    private void initWeightLineChart(float yMax, List<NutritionInfo> nutritionInfoList) {
        // Touch and drag stay on but scaling and pinch zoom are off. Only the zoom set in setData
        // applies, and the user pans sideways through the records.
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        LimitLine yLimitLine = null;
        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(0f, 0f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        xAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        // Up to seven labels, one per whole x step, which matches the roughly seven-point window
        // set in setData.
        xAxis.setLabelCount(7);
        xAxis.setGranularity(1f);
        // With a single record there is nothing beside index 0 to label from, so labels are
        // derived from that record's day. Position -1 gets the day before, 0 the day itself and
        // anything else the day after. A day of 5 labels 4, 5 and 6. A day of 1 labels the
        // previous position 0, with no wrap into the previous month.
        if(nutritionInfoList.size()==1){
            Log.e("3214123", "initWeightLineChart: " );
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float pos) {
                    int x=(int) pos;
                    int day=Integer.valueOf(nutritionInfoList.get(0).getTime().split("-")[2]);
                    if(x==-1) {
                        day=day-1;
                       return String.valueOf(day);
                    }else if(x==0){
                        return String.valueOf(day);
                    } else {
                        day=day+1;
                       return String.valueOf(day);
                    }
                }
            });
        }else {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float pos) {
                    // The label is the day of month of the record at index pos; Integer.valueOf
                    // drops leading zeros, so "07" shows as 7. A fractional pos is truncated, and
                    // a pos outside the list throws.
                    return String.valueOf(Integer.valueOf(nutritionInfoList.get((int) pos).getTime().split("-")[2]));
                }
            });
        }
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The Y axis runs from 0 to yMax, and the fill under the line reaches down to that 0.
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.color_EEEEEE));
        leftAxis.setTextColor(getResources().getColor(R.color.color_929397_60));
        LimitLine ll1 = new LimitLine(9f, "Index 10");
        ll1.setLineWidth(3f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setTextSize(10f);
        // A dashed line marks the top bound. removeAllLimitLines runs before it is added, so
        // repeated redraws don't stack lines.
        yLimitLine = new LimitLine(yMax, "");
        yLimitLine.setLineWidth(2f);
        yLimitLine.setLineColor(getResources().getColor(R.color.color_2cc1c0_20));
        yLimitLine.enableDashedLine(10f, 10f, 0f);
        yLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        yLimitLine.setTextSize(10f);
        // Limit lines are drawn under the data, so the top line doesn't hide points at the
        // maximum.
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(yLimitLine);
        setData(nutritionInfoList);
        chart.invalidate();
        chart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    /**
     * Builds one entry per record, with x as its index and y as its weight rounded to one decimal.
     * An existing data set only gets the new values and change notifications; otherwise a styled
     * set is created.
     */
    private void setData(List<NutritionInfo> nutritionInfoList) {
        ArrayList<Entry> values = new ArrayList<>();
        String[] date;
        for (int i = 0; i < nutritionInfoList.size(); i++) {
            date = nutritionInfoList.get(i).getTime().split("-");
            values.add(new Entry(i, decimalFloat(nutritionInfoList.get(i).getCurrentWeight()), getResources().getDrawable(R.drawable.bg_oval_purple)));
        }
        LineDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            // Reusing the first set keeps the colors, fill and line mode given to it when it was
            // built.
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.enableDashedLine(0f, 0f, 0f);
            set1.setColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setCircleColor(getResources().getColor(R.color.color_2cc1c0_100));
            set1.setLineWidth(3f);
            set1.setCircleRadius(4f);
            set1.setFormLineWidth(0f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);
            set1.setDrawIcons(true);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(0f, 0f, 0f);
            set1.setDrawFilled(true);
            // The fill is drawn down to the left axis minimum, 0 here, rather than to the chart's
            // default fill line.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider lineDataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            // Drawable fills need API 18 or later; older devices get a plain fill color.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.bg_edit_gradient));
            } else {
                set1.setFillColor(ContextCompat.getColor(this, R.color.color_2cc1c0_20));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // The loop flips each set's mode. A new LineDataSet starts as LINEAR, so the single
            // set becomes CUBIC_BEZIER.
            for (ILineDataSet iSet : dataSets) {

                LineDataSet set = (LineDataSet) iSet;
                set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.CUBIC_BEZIER);
            }

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
        // Zooms so about seven points fit on screen. Example: 14 records give a factor of 2. zoom
        // is relative to the current scale, so the scale is reset first.
        float zoomX = (float) (nutritionInfoList.size() * 1.0 / 7);
        chart.fitScreen();
        chart.zoom(zoomX, 1, 0, 0);
    }

    /**
     * Rounds half up to one decimal. new BigDecimal(float) uses the exact binary value: 62.25f is
     * exact and becomes 62.3, while 62.35f is stored just below 62.35 and becomes 62.3.
     */
    private float decimalFloat(float value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * type 1 shows protein, 2 fat, 3 BMI and 4 fat rate. BMI and fat rate hide the notice block,
     * and any other type leaves the layout's own content.
     */
    public void showNutritionDetailDialog(int type) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_nutrient_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView iv_nutrient_detail = anyLayer.getView(R.id.iv_nutrient_detail);
                        TextView tv_nutrient_title = anyLayer.getView(R.id.tv_nutrient_title);
                        TextView tv_nutrient_tip = anyLayer.getView(R.id.tv_nutrient_tip);
                        TextView tv_nutrient_notice = anyLayer.getView(R.id.tv_nutrient_notice);
                        RelativeLayout rl_nutrition_notice = anyLayer.getView(R.id.rl_nutrition_notice);
                        if (type == 1) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_detail_protein);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_protein));
                            tv_nutrient_tip.setText(getResources().getString(R.string.protein_tip));
                            tv_nutrient_notice.setText(getResources().getString(R.string.protein_notice));
                        } else if (type == 2) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_detail_fat);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_tip));
                            tv_nutrient_notice.setText(getResources().getString(R.string.fat_notice));
                        } else if (type == 3) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_bmi);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_bmi));
                            tv_nutrient_tip.setText(getResources().getString(R.string.bmi_tip));
                            rl_nutrition_notice.setVisibility(View.GONE);
                        } else if (type == 4) {
                            iv_nutrient_detail.setImageResource(R.mipmap.icon_dialog_fat_rate);
                            tv_nutrient_title.setText(getResources().getString(R.string.nutrition_fat_rate));
                            tv_nutrient_tip.setText(getResources().getString(R.string.fat_rate_tip));
                            rl_nutrition_notice.setVisibility(View.GONE);
                        }
                    }
                })
                .show();
    }

    /**
     * Back needs two presses within 2000 ms to finish the activity; the first shows a toast and
     * records the time. Returning true consumes every back press, so the default back handling
     * doesn't run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // More than 2000 ms since the recorded press counts as a first press. mExitTime starts
            // at 0, so the very first press always does.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(CalorieMainActivity.this, getResources().getString(R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---- 广告逻辑 ----
    private static boolean isShowRewardVideoAd;
    /**
     * One second after the tip dialog appears, this closes it and starts the ad for the VIP
     * dialog. Its ticks do nothing.
     */
    private CountDownTimer adCountDownTimer = new CountDownTimer(1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (videoAdTipDialog != null && videoAdTipDialog.isShow()) {
                videoAdTipDialog.dismiss();
            }
            showVideoAd(mVIPAnyLayer);
        }
    };

    // VIP 2 页面逻辑
    private CountDownTimer mFinishFirstFiveMillsTimer = new CountDownTimer(5500, 1000) {
        // This timer runs 5500 ms with 1000 ms ticks and labels 5, 4, 3, 2 and 1, since each tick
        // shows the remaining whole seconds and the last half second gets no tick. When it ends,
        // the claim button is disabled and the ad starts for the first-task dialog. It is started
        // only in version "B".
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvOk != null) {
                tvOk.setText(millisUntilFinished / 1000 + "S后自动领");
            }
        }

        @Override
        public void onFinish() {
            if (mFinishFirstOkLl != null) {
                mFinishFirstOkLl.setEnabled(false);
            }
            showVideoAd(mFinishFirstAnyLayer);
        }
    };
    /**
     * Same countdown for the don't-give-up dialog, ending in an ad for that dialog.
     */
    private CountDownTimer mDoNotGiveUpFiveMillsTimer = new CountDownTimer(5500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mGiveUpTv != null) {
                mGiveUpTv.setText(millisUntilFinished / 1000 + "S后自动领");
            }
        }

        @Override
        public void onFinish() {
            if (mOkLl != null) {
                mOkLl.setEnabled(false);
            }
            showVideoAd(mDoNotGiveUpAnyLayer);
        }
    };

    private AnyLayer videoAdTipDialog;
    private ImageView mFreeFlag;
    private ImageView mPayFlag;
    private TextView mOnlyTodayTv;
    private AnyLayer loadingAnyLayer;
    private TextView mSureTextView;
    private AnyLayer loadingDialog;
    private LinearLayout mFinishFirstOkLl;
    private LinearLayout mOkLl;
    /**
     * Overwritten in initView from the remote config.
     */
    private String mAdVersion = "A";
    private AnyLayer mFinishFirstAnyLayer;
    private AnyLayer mDoNotGiveUpAnyLayer;
    private AnyLayer mVIPAnyLayer;

    /**
     * Which plan the VIP dialog has selected. showProDialog2 resets it to true, the paid-only
     * layout sets it to false, and the cl_sure handler acts on it.
     */
    private boolean mIsSelectedFree = true;

    /**
     * Returns until showProDialog2's binder has fetched all four views. After that it shows the
     * check mark, button text, icon and "only today" label of the selected plan.
     */
    private void refreshVIPDialog2UI() {
        if (mPayFlag == null) return;
        if (mFreeFlag == null) return;
        if (mSureTextView == null) return;
        if (mOnlyTodayTv == null) return;

        if (mIsSelectedFree) {
            // Free plan: its check mark, a zero-price button with the ad icon and the "only today"
            // note.
            mFreeFlag.setVisibility(View.VISIBLE);
            mPayFlag.setVisibility(View.INVISIBLE);
            mSureTextView.setText("0元立即开通");
            mSureTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ad_flag, 0, 0, 0);
            mOnlyTodayTv.setVisibility(View.VISIBLE);
        } else {
            mPayFlag.setVisibility(View.VISIBLE);
            mFreeFlag.setVisibility(View.INVISIBLE);
            mSureTextView.setText(BFYConfig.getOtherParamsForKey("money", "49") + "元立即开通");
            mSureTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mOnlyTodayTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the VIP sheet, which outside taps and back can't close; only the close icon dismisses
     * it. Five feature tiles sit in a three-column grid. Prices come from config, with "99" and
     * "49" as defaults.
     */
    public void showProDialog2() {
        mIsSelectedFree = true;
        mVIPAnyLayer = AnyLayer.with(this);
        mVIPAnyLayer
                .contentView(R.layout.dialog_pro_vip2)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.BOTTOM)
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
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        RecyclerView rv_vip_ad = anyLayer.getView(R.id.rv_vip_ad);
                        TextView tv_origin_price = anyLayer.getView(R.id.tv_origin_price);
                        TextView tv_price = anyLayer.getView(R.id.tv_price);
                        ConstraintLayout cl_pay = anyLayer.getView(R.id.cl_pay);
                        ConstraintLayout cl_free = anyLayer.getView(R.id.cl_free);

                        mPayFlag = anyLayer.getView(R.id.pay_selected_flag);
                        mFreeFlag = anyLayer.getView(R.id.free_selected_flag);
                        mSureTextView = anyLayer.getView(R.id.sure_tv);
                        mOnlyTodayTv = anyLayer.getView(R.id.only_today_tv);
                        String[] title = {"解锁所有数据", "营养摄入分析", "BIM与体脂率", "免广告", "新功能优先体验"};
                        int[] pic = {R.mipmap.ad_1, R.mipmap.ad_2, R.mipmap.ad_3, R.mipmap.ad_4, R.mipmap.ad_5};
                        List<VipBean> vipBeans = new ArrayList<>();
                        // The loop count must equal the length of both title and pic, which are
                        // paired by index.
                        for (int i = 0; i < 5; i++) {
                            VipBean vipBean = new VipBean();
                            vipBean.setPic(pic[i]);
                            vipBean.setText(title[i]);
                            vipBeans.add(vipBean);
                        }
                        rv_vip_ad.setLayoutManager(new GridLayoutManager(CalorieMainActivity.this, 3));
                        rv_vip_ad.setAdapter(new VipDescAdapter(vipBeans));
                        tv_origin_price.setText("原价：¥ " + BFYConfig.getOtherParamsForKey("original_price", "99"));
                        tv_price.setText(BFYConfig.getOtherParamsForKey("money", "49"));
                        int typeJudge = 0; // 0 ----- 免费与付费都显示
                        // Only the paid plan is offered in review state, when ads are off, or when
                        // config "needThreeTask" is "off", which is also its default.
                        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState() ||
                                BFYConfig.getOtherParamsForKey("needThreeTask", "off").equals("off")) {
                            typeJudge = 1; // 1----- 只显示pay
                        }

                        if (typeJudge != 0) {
                            // Hiding the free card also switches the selection to paid, so the
                            // cl_sure handler won't start the ad path.
                            cl_free.setVisibility(View.GONE);
                            mIsSelectedFree = false;
                            mSureTextView.setText(BFYConfig.getOtherParamsForKey("money", "49") + "元立即开通");
                            mSureTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            mOnlyTodayTv.setVisibility(View.INVISIBLE);
                        }

                        // The plan-switching listeners exist only when both cards are visible.
                        if (typeJudge == 0) {
                            cl_pay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mIsSelectedFree = false;
                                    refreshVIPDialog2UI();
                                }
                            });

                            cl_free.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mIsSelectedFree = true;
                                    refreshVIPDialog2UI();
                                }
                            });
                        }
                    }
                })
                .onClickToDismiss(R.id.iv_vip2_close)
                .onClick(R.id.tv_restore, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                    }
                })
                .onClick(R.id.cl_sure, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // Drops taps that FastClickHelper counts as too soon after the previous
                        // one.
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }


                        // Only the free plan has an action here: it shows the ad tip, which leads
                        // to the reward video.
                        if (mIsSelectedFree) {
                            showVideoAdTipDialog();
                            return;
                        }


                    }
                })
                .show();
    }

    /**
     * Shows a spinner, turning once every 1500 ms, with the ad notice. It then starts
     * adCountDownTimer, which closes this dialog and starts the ad about a second later.
     */
    public void showVideoAdTipDialog() {
        videoAdTipDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_video_ad_tip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(anyLayer -> {
                    ImageView ivLoading = anyLayer.getView(R.id.ivLoading);
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1500);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnimation);
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setText(R.string.video_ad_tip);
                });
        videoAdTipDialog.show();

        adCountDownTimer.start();
    }

    /**
     * Each call builds a new layer and keeps it in loadingDialog, so dismissLoadingDialog only
     * reaches the latest one.
     */
    public void showLoadingDialog() {
        loadingDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_loading)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(getResources().getColor(R.color.bg_90000))
                .cancelableOnClickKeyBack(false)
                .bindData(anyLayer -> {
                    ImageView ivLoading = anyLayer.getView(R.id.ivLoading);
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotateAnimation);
                });
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Shows a loading layer, starts a 4-second timeout and requests a reward video. If the video
     * appears, the timeout is cancelled, loading hides and innerAnyLayer closes; closing the video
     * then counts one finished task through selectDialogIsShow. If the video doesn't appear in
     * time, the first timeout asks the user to retry and the second in a row counts the task
     * anyway.
     */
    private void showVideoAd(AnyLayer innerAnyLayer) {
        showLoadingDialog();

        String jsonTx = BFYConfig.getOtherParamsForKey("adJson", "");
        CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // Second timeout in a row: the flags reset and the task counts as finished even
                // though no video appeared.
                if (tryCount == 1) {
                    isShowRewardVideoAd = false;
                    tryCount = 0;
                    selectDialogIsShow();
                } else {
                    ToastUtils.showShort(R.string.try_again);
                    tryCount = 1;
                }
            }
        };
        countDownTimer.start();
        // The static isShowRewardVideoAd, shared by both ad flows, is cleared before the request.
        // This way a flag left over from an earlier ad can't make this ad's close grant anything.
        isShowRewardVideoAd = false;
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), jsonTx, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isSuccess) {
                // The video appeared, so the timeout fallback must not fire as well.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dismissLoadingDialog();
                isShowRewardVideoAd = true;
                if (innerAnyLayer != null) {
                    innerAnyLayer.dismiss();
                }

            }

            @Override
            public void onCloseRewardVideo(boolean isPlayEnd) {
                // Only a close that follows a real show finishes the task. Clearing the flag first
                // turns a repeated close callback into a no-op.
                if (isShowRewardVideoAd) {
                    isShowRewardVideoAd = false;
                    tryCount = 0;
                    selectDialogIsShow();
                }
            }


            @Override
            public void onErrorRewardVideo(boolean isAdError, String ecpm, int masterId, boolean userTimeOut) {
                // An error only hides the loading layer after 300 ms. The timeout timer keeps
                // running and still handles the retry count.
                new Handler().postDelayed(() -> dismissLoadingDialog(), 300);
            }

            @Override
            public void onGetReward(boolean verify, int amount, String name, int errorCode, String errorMsg) {
            }
        });


    }

    /**
     * Counts finished free-VIP tasks in the "freeVipTaskNum" preference. The first task shows the
     * first-task dialog. The second and any later one set "isFreeVip" and an end date 7 days from
     * now, then show the reward dialog.
     */
    private void selectDialogIsShow() {
        int taskNum = PreferenceUtil.getInt("freeVipTaskNum", 0);
        taskNum += 1;
        PreferenceUtil.put("freeVipTaskNum", taskNum);
        if (taskNum == 1) {
            showFirstTaskFinishDialog();
        } else if (taskNum >= 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 7);
            // The date from DateUtil.getYearMonthDay is stored as a number once "/" is removed.
            // Any other non-digit left in it makes parseLong throw NumberFormatException.
            PreferenceUtil.put("freeVipEndTime", Long.parseLong(DateUtil.getYearMonthDay(calendar.getTime()).replace("/", "")));
            PreferenceUtil.put("isFreeVip", true);
            showGetSevenDaysVipDialog();
        }
    }

    /**
     * Fades in over 1000 ms and closes only through its OK button.
     */
    private void showGetSevenDaysVipDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_get_seven_days)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.ok_tv)
                .show();
    }

    /**
     * Dialog shown after the first task. Closing it opens the don't-give-up dialog, and the OK
     * area starts another ad for this layer. In version "B" the ad flag is hidden and a 5-second
     * countdown starts the ad by itself unless a tap cancels it first.
     */
    private void showFirstTaskFinishDialog() {
        mFinishFirstAnyLayer = AnyLayer.with(this);
        mFinishFirstAnyLayer
                .contentView(R.layout.dialog_finish_first_task_2)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ImageView ivFlag = anyLayer.getView(R.id.iv_ad_flag);
                        // Kept in fields so the countdown can update the label and disable the
                        // button.
                        mFinishFirstOkLl = anyLayer.getView(R.id.ok_ll);
                        tvOk = anyLayer.getView(R.id.ok_tv);
                        if (mAdVersion.equals("B")) {
                            ivFlag.setVisibility(View.GONE);
                            tvOk.setText("5S后自动领");
                        }
                    }
                })
                .onClickToDismiss(R.id.iv_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        // A tap before the countdown ends cancels it, so its onFinish won't start
                        // a second ad.
                        if (mAdVersion.equals("B")) {
                            if (mFinishFirstFiveMillsTimer != null) {
                                mFinishFirstFiveMillsTimer.cancel();
                            }
                        }
                        showDoNotGiveUpDialog();
                    }
                })
                .onClick(R.id.ok_ll, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        if (mAdVersion.equals("B")) {
                            if (mFinishFirstFiveMillsTimer != null) {
                                mFinishFirstFiveMillsTimer.cancel();
                            }
                        }
                        showVideoAd(anyLayer);
                    }
                })
                .show();
        // The countdown starts after show(), so its first tick writes to views the binder has just
        // fetched.
        if (mAdVersion == null) return;
        if (mAdVersion.equals("B")) {
            // 开始倒计时
            mFinishFirstFiveMillsTimer.start();
        }
    }

    /**
     * Like the first-task dialog but without version handling or a countdown: close leads to the
     * don't-give-up dialog and OK to an ad.
     */
    private void showSecondTaskFinishDialog() {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_finish_second_task)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.close_iv, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        showDoNotGiveUpDialog();
                    }
                })
                .onClick(R.id.ok_tv, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }
                        showVideoAd(anyLayer);
                    }
                })
                .show();
    }

    /**
     * Last-chance dialog. The OK area dismisses the layer, stops any countdown and starts the ad.
     * In version "B" a 5-second countdown starts the ad on its own.
     */
    private void showDoNotGiveUpDialog() {
        mDoNotGiveUpAnyLayer = AnyLayer.with(this);
        mDoNotGiveUpAnyLayer
                .contentView(R.layout.dialog_dont_give_up2)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        mOkLl = anyLayer.getView(R.id.ok_ll);
                        mGiveUpTv = anyLayer.getView(R.id.tv_give_up);
                        // In version "A" the give-up text simply dismisses the dialog. In version
                        // "B" it becomes the countdown label instead and gets no click action.
                        if (mAdVersion.equals("A")) {
                            mGiveUpTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (anyLayer != null && anyLayer.isShow()) {
                                        anyLayer.dismiss();
                                    }
                                }
                            });
                        } else {
                            mGiveUpTv.setText("5S后自动领");
                        }
                    }
                })
                .onClickToDismiss(R.id.ok_ll, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        if (FastClickHelper.isFastClick()) {
                            return;
                        }

                        if (mAdVersion.equals("B")) {
                            if (mDoNotGiveUpFiveMillsTimer != null) {
                                mDoNotGiveUpFiveMillsTimer.cancel();
                            }
                        }

                        showVideoAd(anyLayer);
                    }
                })
                .show();
        if (mAdVersion == null) return;
        if (mAdVersion.equals("B")) {
            // 开始倒计时
            mDoNotGiveUpFiveMillsTimer.start();
        }
    }

    // ---- 广告逻辑 ----

    final void hideDialog() {
        // Hides mWaitDialog only if it is showing.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Shows mWaitDialog unless it is already up.
     */
    private void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * Black full-screen overlay with a rotating block and the message, shown before
     * showRewardVideoAd requests its ad. It is kept in loadingAnyLayer so that method can close
     * it.
     */
    private void showIDProductionDialog(String message) {
        loadingAnyLayer = AnyLayer.with(this);
        loadingAnyLayer
                .contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black))
                .gravity(Gravity.CENTER)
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
                .bindData(anyLayer -> {
                    LinearLayout llDialogProduction = anyLayer.getView(R.id.ll_dialog_production);
                    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
                    rotate.setInterpolator(new LinearInterpolator());
                    llDialogProduction.startAnimation(rotate);
                    TextView tvIdContent = anyLayer.getView(R.id.tv_id_content);
                    tvIdContent.setText(message);
                })
                .show();
    }

    /**
     * 解锁提示页面
     */
    final void unlock(int position) {
        ll_tips.setBackgroundResource(R.drawable.rectangle_white_8);
        tv_main_tip.setTextColor(Color.parseColor("#FFFFFF"));
        if (position == 0) {
            tv_main_tip.setText("成功解锁碳水化合物摄入");
            iv_main_tip.setImageResource(R.mipmap.icon_statisitcs_tanshui);
        } else if (position == 1) {
            tv_main_tip.setText("成功解锁蛋白质摄入");
            iv_main_tip.setImageResource(R.mipmap.icon_statistics_protein);
        } else if (position == 2) {
            tv_main_tip.setText("成功解锁脂肪摄入");
            iv_main_tip.setImageResource(R.mipmap.icon_statistics_fat);
        } else if (position == 3) {
            tv_main_tip.setText("成功解锁BMI指数");
            iv_main_tip.setImageResource(R.mipmap.icon_fragment_bmi);
        } else if (position == 4) {
            tv_main_tip.setText("成功解锁体脂率");
            iv_main_tip.setImageResource(R.mipmap.icon_fragment_fat);
        } else if (position == 5) {
            ll_tips.setBackgroundResource(R.drawable.corner30_white);
            tv_main_tip.setTextColor(Color.parseColor("#272831"));
            tv_main_tip.setText("恭喜成功升级会员");
            iv_main_tip.setImageResource(R.mipmap.icon_free_vip);
        }
        showAdOverTipsDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // reShowView is called on the same view the smash animation used, before the
                // overlay is hidden for the next unlock.
                if (smasher != null && ll_tips != null){
                    smasher.reShowView(ll_tips);
                }
                if (cl_show_ad_over_tips != null){
                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                    ll_tips.clearAnimation();
                }
            }
        },2000);
    }

    /**
     * Timeline from the call: the overlay appears and the banner scales from 30% to full size in
     * 500 ms. At 100 ms, 100 particles burst from iv_tips. About 500 ms after the scale ends, the
     * smasher breaks up the banner if the overlay is still visible. unlock hides everything at
     * 2000 ms.
     */
    private void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // 放大缩小动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);

        scaleXAnimator.setDuration(500);
        scaleYAnimator.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();

        new Handler().postDelayed(() -> {
            if (cl_show_ad_over_tips == null) return;
            // Up to 130 particles, each living 450 ms and fading over its last 200 ms.
            new ParticleSystem(CalorieMainActivity.this, 130, R.drawable.circle_white_8, 450)
                    .setSpeedRange(0.2f, 0.35f)
                    .setScaleRange(0.8f, 1.3f)
                    .setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90, 180)
                    .setFadeOut(200, new AccelerateInterpolator())
                    .oneShot(iv_tips, 100);
        }, 100);
        // Added after start(), but the 500 ms animation is still running, so the end callback
        // still arrives.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {
                    if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE && smasher != null) {
                        smasher.with(ll_tips)
                                .setStyle(1)
                                .setHorizontalMultiple(1.3f)
                                .setVerticalMultiple(6)
                                .start();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Timeout timer of the latest showRewardVideoAd call; each call replaces it.
     */
    CountDownTimer countDownTimer;

    /**
     * Unlock flow for a numbered item. It shows the production overlay, then the wait dialog, a
     * 4-second timeout and the ad request. When the video shows, the flags for every unlock kind
     * are set. When it closes, the branch for position grants once and, in most branches, adds 5
     * to that kind's preference counter. It plays the unlock banner where one exists and calls
     * callBack.unlock.
     */
    public void showRewardVideoAd(final String message, final RewardCallBack callBack, final int position) {
        showIDProductionDialog(message);
        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals. isShow[0] records that this call's video appeared.
        final boolean[] isShow = {false};
        // The production overlay stays up for 3000 ms before the ad is requested.
        new Handler().postDelayed(() -> {
            if (loadingAnyLayer != null && loadingAnyLayer.isShow()) {
                loadingAnyLayer.dismiss();
            }
            showDialog();
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                    // As in showVideoAd, the second timeout in a row gives up and grants the
                    // unlock anyway, with mAdError set to 1.
                    if (tryCount == 1) {
                        isShowRewardVideoAd = false;
                        tryCount = 0;
                        mAdError = 1;
                        unlock(position);
                        callBack.unlock(true, mAdError);
                    } else {
                        ToastUtils.showShort(R.string.try_again);
                        tryCount = 1;
                    }
                }
            };
            countDownTimer.start();
            isShowRewardVideoAd = false;
            // The ad call receives the config's "adJson" entry directly, as showVideoAd does.
            BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                @Override
                public void onShowRewardVideo(boolean isSuccess) {
                    // Only the first reward video ever shown is reported to the engine.
                    if (!PreferenceUtil.getBoolean("firstVideo2", false)) {
                        PreferenceUtil.put("firstVideo2", true);
                        EngineUtil.getOceanEngineParam(activity, 25);
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    isShowRewardVideoAd = true;
                    isShow[0] = true;
                    // This ad may grant once.
                    DataConstant.isShowAdDialog = DataConstant.isShowEyeData = DataConstant.isShowSportEyeData = true;
                    hideDialog();
                    // Analytics tags exist for positions 0 to 4 only, so other positions skip
                    // logging. The array index picks the tag.
                    if (position < 5) {
                        CommonUtil.mobclickAnalytics(CalorieMainActivity.this, new String[]{"013_1.0.0_ad2", "016_1.0.0_ad5", "019_1.0.0_ad8", "022_1.0.0_ad11", "025_1.0.0_ad14"}[position]);
                    }
                }

                @Override
                public void onCloseRewardVideo(boolean isPlayEnd) {
                    // Clearing the flag first makes a repeated close callback do nothing.
                    // Resetting tryCount makes the next timeout count as a first one again.
                    if (isShowRewardVideoAd) {
                        isShowRewardVideoAd = false;
                        tryCount = 0;
                        if (isShow[0]) {
                            if (position == 0) {
                                if (DataConstant.isShowAdDialog) {
                                    // The counter reads as 5 when unset, so the first grant stores
                                    // 10 and the next 15.
                                    int minute = PreferenceUtil.getInt("watchAdMinute", 5) + 5;
                                    PreferenceUtil.put("watchAdMinute", minute);
                                    Log.e("213123", minute + "");
                                    unlock(0);
                                    if (loadingDialog != null && loadingDialog.isShow()) {
                                        loadingDialog.dismiss();
                                    }
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                    DataConstant.isShowAdDialog = false;
                                }
                            } else if (position == 1) {
                                if (DataConstant.isShowAdDialog) {
                                    int protein = PreferenceUtil.getInt("watchAdProtein", 5) + 5;
                                    PreferenceUtil.put("watchAdProtein", protein);
                                    Log.e("213123", protein + "");
                                    unlock(1);
                                    if (loadingDialog != null && loadingDialog.isShow()) {
                                        loadingDialog.dismiss();
                                    }
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                    DataConstant.isShowAdDialog = false;
                                }
                            } else if (position == 2) {
                                if (DataConstant.isShowAdDialog) {
                                    // Same as protein, except that unlock(2) runs before the
                                    // counter is written.
                                    int fat = PreferenceUtil.getInt("watchAdFat", 5) + 5;
                                    unlock(2);
                                    PreferenceUtil.put("watchAdFat", fat);
                                    Log.e("213123", fat + "");
                                    if (loadingDialog != null && loadingDialog.isShow()) {
                                        loadingDialog.dismiss();
                                    }
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                    DataConstant.isShowAdDialog = false;
                                }
                            } else if (position == 3) {
                                // Positions 3 and 4 share the "watchEyeData" counter and the
                                // isShowEyeData flag, so one video grants only one of them.
                                if (DataConstant.isShowEyeData) {
                                    PreferenceUtil.put("watchEyeData", PreferenceUtil.getInt("watchEyeData", 5) + 5);
                                    unlock(3);
                                    if (loadingDialog != null && loadingDialog.isShow()) {
                                        loadingDialog.dismiss();
                                    }
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                    DataConstant.isShowEyeData = false;
                                }
                            } else if (position == 4) {
                                if (DataConstant.isShowEyeData) {
                                    PreferenceUtil.put("watchEyeData", PreferenceUtil.getInt("watchEyeData", 5) + 5);
                                    unlock(4);
                                    if (loadingDialog != null && loadingDialog.isShow()) {
                                        loadingDialog.dismiss();
                                    }
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                    DataConstant.isShowEyeData = false;
                                }
                            } else if (position == 5) {
                                if (loadingDialog != null && loadingDialog.isShow()) {
                                    loadingDialog.dismiss();
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                }
                            } else {
                                if (DataConstant.isShowSportEyeData) {
                                    PreferenceUtil.put("watchSportEyeData", PreferenceUtil.getInt("watchSportEyeData", 5) + 5);
                                    if (loadingDialog != null && loadingDialog.isShow()) {
                                        loadingDialog.dismiss();
                                    }
                                    showDialog();
                                    callBack.unlock(true, mAdError);
                                    DataConstant.isShowSportEyeData = false;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onErrorRewardVideo(boolean isAdError, String ecpm, int masterId, boolean userTimeOut) {
                    // After 300 ms both loading layers close. The timeout timer isn't cancelled,
                    // so its retry handling still runs.
                    new Handler().postDelayed(() -> {
                        dismissLoadingDialog();
                        hideDialog();
                    }, 300);
                }

                @Override
                public void onGetReward(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                }
            });


        }, 3000);
    }


    /**
     * Records the fast just started as a FastingData built from the start and end preferences. It
     * appends that record to the JSON fasting list of today's row, creating the row if needed.
     * Both times must be stored before this runs.
     */
    private void SaveData() {
        FastingData fastingData = new FastingData();
        fastingData.setStartFastingTime(PreferenceUtil.getLong("fasting_start_time", 0));
        fastingData.setEndFastingTime(PreferenceUtil.getLong("fasting_end_time", 0));
        fastingData.setFasting(false);
        fastingData.setTwoDay(CommonUtil.isTwoDay());
        fastingData.setData(CommonUtil.formatMillis(PreferenceUtil.getLong("fasting_start_time", 0), "yyyy-MM-dd"));
        fastingData.setFastingLong(DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)]);
        fastingData.setFirstDdyFastingTime(CommonUtil.getFirstDdyFastingTime());
        fastingData.setSecondDdyFastingTime(CommonUtil.getSecondDdyFastingTime());
        List<FastingData> fastingList = new ArrayList<>();
        fastingList.add(fastingData);
        List<NutritionInfo> dataList = LitepalUtil.getDayOfNutrition(CommonUtil.getDateToString(System.currentTimeMillis()));
        if (dataList.size() == 0) {
            NutritionInfo data = new NutritionInfo();
            // Keyed by today's date like every day row; the calendar and chart split it.
            data.setTime(CommonUtil.getDateToString(System.currentTimeMillis()));
            data.setFasting(new Gson().toJson(fastingList, new TypeToken<List<FastingData>>() {
            }.getType()));
            data.save();
        } else {
            NutritionInfo data = dataList.get(0);
            // An empty field starts a new one-item list. Otherwise the stored list is parsed,
            // extended and written back, so earlier fasts on the same day are kept.
            if (TextUtils.isEmpty(data.getFasting())) {
                data.setFasting(new Gson().toJson(fastingList, new TypeToken<List<FastingData>>() {
                }.getType()));
            } else {
                List<FastingData> storedFastingList = new Gson().fromJson(data.getFasting(), new TypeToken<List<FastingData>>() {
                }.getType());
                storedFastingList.addAll(fastingList);
                data.setFasting(new Gson().toJson(storedFastingList, new TypeToken<List<FastingData>>() {
                }.getType()));
            }
            // updateAll changes every row whose time equals this date.
            data.updateAll("time=?", data.getTime());
        }
    }


    /**
     * Opens the screen behind each tapped item. Request codes 0, 5, 8, 4 and 10 are passed, but
     * onActivityResult only checks result codes.
     */
    @OnClick({R.id.iv_sport_next, R.id.iv_record, R.id.iv_record_next, R.id.iv_setting,
            R.id.tv_start_fasting_default, R.id.iv_fasting_next, R.id.tv_this_week_record,
            R.id.iv_drinking_water_tracking_next, R.id.iv_setting_two, R.id.tv_home_date, R.id.tv_start_fasting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record_next:
                // Weight dialog for the shown day, logged as a call from this screen.
                showChangeWeightDialog(selectDate, 0);
                break;
            case R.id.iv_sport_next:
                Intent sportIntent = new Intent(this, AddSportActivity.class);
                sportIntent.putExtra("type", 0);
                sportIntent.putExtra("date", selectDate);
                startActivityForResult(sportIntent, 0);
                break;
            case R.id.iv_record:
                // Food logging is blocked only for today while a fast runs; other days stay
                // editable.
                if (CommonUtil.isFasting()) {
                    if (selectDate.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
                        ToastUtils.showShort("正在禁食中");
                        return;
                    }
                }
                Intent intent = new Intent(this, FoodRecordActivity.class);
                intent.putExtra("selectDate", selectDate);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_this_week_record:
                startActivityForResult(new Intent(this, WeekRecordActivity.class), 8);
                break;
            case R.id.iv_fasting_next:
            case R.id.tv_start_fasting_default:
                // For today, the panel is rebuilt, then a running fast opens its progress screen
                // and otherwise the setup screen opens. Any other day opens the week record.
                if (selectDate.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
                    FastingInit();
                    if (CommonUtil.isFasting()) {
                        startActivity(new Intent(this, FastingMainActivity.class));
                    } else {
                        startActivityForResult(new Intent(this, FastingActivity.class), 4);
                    }
                } else {
                    startActivityForResult(new Intent(this, WeekRecordActivity.class), 8);
                }
                break;
            case R.id.iv_drinking_water_tracking_next:
                Intent waterIntent = new Intent(this, WaterActivity.class);
                waterIntent.putExtra("selectDate", selectDate);
                startActivityForResult(waterIntent, 10);
                break;
            case R.id.iv_setting:
                finish();
                break;
            case R.id.iv_setting_two:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.tv_home_date:
                showCalendarDialog();
                break;
            case R.id.tv_start_fasting:
                // The start steps run in order: step flags, start time now, end time now plus the
                // plan length in ms, panel refresh, then SaveData, which reads both times. A
                // 16-hour plan ends 16 * 60 * 60 * 1000 = 57,600,000 ms later. The int product
                // would overflow for plans longer than about 596 hours.
                FastingPreferenceInit();
                PreferenceUtil.put("fasting_start_time", System.currentTimeMillis());
                PreferenceUtil.put("fasting_end_time", System.currentTimeMillis() + DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 1000);
                FastingInit();
                SaveData();
                Intent fastingIntent = new Intent(this, FastingMainActivity.class);
                // The extra carries the plan index, not a number of hours.
                fastingIntent.putExtra("fasting_time", PreferenceUtil.getInt("fasting_type", 0));
                startActivity(fastingIntent);
                break;
        }
    }

    /**
     * Result 66 means the day's data changed and triggers a full reload. Result 88 means the
     * fasting state changed and rebuilds the ticker. Other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 66) {
            initRecyclerView(0);
        } else if (resultCode == 88) {
            if (countDownTimerFasting != null){
                countDownTimerFasting.cancel();
            }
            if (countDownTimerFasting != null){
                countDownTimerFasting = null;
            }
            FastingInit();
        }
    }

    /**
     * Month changes since the calendar opened; decides whether the "today" shortcut shows.
     */
    int monthChangeCount = 0;

    /**
     * Calendar picker. Only dates that have a row can be picked, and each is marked with one of
     * three colors by its intake against the row's lowest and highest bounds. Picking a date or
     * "today" sets selectDate and reloads.
     */
    private void showCalendarDialog() {
        monthChangeCount = 0;
        AnyLayer.with(this)
                .contentView(R.layout.dialog_calendar)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createTopOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tv_calender_cancel, new int[]{R.id.rl_calendar_bottom})
                .bindData(anyLayer -> {
                    CalendarView calendarView = anyLayer.getView(R.id.calendarView);
                    TextView tvDialogDate = anyLayer.getView(R.id.tv_dialog_date);
                    TextView tv_calender_today = anyLayer.getView(R.id.tv_calender_today);
                    tvDialogDate.setText(CommonUtil.transDateYearAndMonth(selectDate));
                    ImageView iv_next_month = anyLayer.getView(R.id.iv_next_month);
                    ImageView iv_last_month = anyLayer.getView(R.id.iv_last_month);
                    List<NutritionInfo> list = LitePal.findAll(NutritionInfo.class);
                    if (list.size() != 0) {
                        // Rows are not sorted here, so the range starts from whichever row LitePal
                        // returns first.
                        String[] date = list.get(0).getTime().split("-");
                        // Example: a first row in month 3 of year Y sets the range from day 1 of
                        // that month to December 31 of year Y + 2.
                        calendarView.setRange(Integer.parseInt(date[0]), Integer.parseInt(date[1]), 1, Integer.parseInt(date[0]) + 2, 12, 31);
                        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                        List<String> mDateCanSelect = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            mDateCanSelect.add(list.get(i).getTime());
                            String[] data = list.get(i).getTime().split("-");
                            // Example with bounds of 1700 and 2400: an intake of 1500 takes the
                            // first color, 2000 the second, and 2400 or more the third.
                            if (list.get(i).getIntakeCals() < list.get(i).getLowestIntake()) {
                                int year = Integer.parseInt(data[0]);
                                int month = Integer.parseInt(data[1]);
                                int day = Integer.parseInt(data[2]);
                                // The map is keyed by the calendar's own string form, which
                                // setSchemeDate uses to find each day's mark.
                                map.put(getSchemeCalendar(year, month, day, 0xff929397, "").toString(),
                                        getSchemeCalendar(year, month, day, 0xff929397, ""));
                            } else if (list.get(i).getIntakeCals() < list.get(i).getHighestIntake()) {
                                int year = Integer.parseInt(data[0]);
                                int month = Integer.parseInt(data[1]);
                                int day = Integer.parseInt(data[2]);
                                map.put(getSchemeCalendar(year, month, day, 0xff2cc1c0, "").toString(),
                                        getSchemeCalendar(year, month, day, 0xff2cc1c0, ""));
                            } else {
                                int year = Integer.parseInt(data[0]);
                                int month = Integer.parseInt(data[1]);
                                int day = Integer.parseInt(data[2]);
                                map.put(getSchemeCalendar(year, month, day, 0xffec7562, "").toString(),
                                        getSchemeCalendar(year, month, day, 0xffec7562, ""));
                            }
                        }
                        // Only dates that already have a row are offered for picking.
                        calendarView.setCanSelectDate(mDateCanSelect);
                        calendarView.canClick(true);
                        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                            @Override
                            public void onMonthChange(int year, int month) {
                                tvDialogDate.setText(CommonUtil.transDateYearAndMonth(year, month));
                                monthChangeCount++;
                                // When the shown day is today, the shortcut stays hidden and the
                                // count resets. Otherwise it is hidden on the second change since
                                // opening and shown on any other change.
                                if (selectDate.equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
                                    monthChangeCount = 0;
                                    tv_calender_today.setVisibility(View.GONE);
                                } else {
                                    if (monthChangeCount == 2) {
                                        tv_calender_today.setVisibility(View.GONE);
                                    } else {
                                        tv_calender_today.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                            }

                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                // Only user taps change the day. A selection with isClick false is
                                // ignored.
                                if (isClick) {
                                    // The calendar's parts have no zero padding, so the day is
                                    // normalised to yyyy-MM-dd, the form the rows are keyed by.
                                    selectDate = CommonUtil.getDateToString(CommonUtil.getStringToDate(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()));
                                    tvDialogDate.setText(CommonUtil.transDateYearAndMonth(calendar.getYear(), calendar.getMonth()));
                                    tv_home_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
                                    initRecyclerView(0);
                                    anyLayer.dismiss();
                                }
                            }
                        });
                        tv_calender_today.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Jumps back to today, reloads, scrolls the calendar and hides the
                                // shortcut, while the dialog stays open.
                                selectDate = CommonUtil.getDateToString(System.currentTimeMillis());
                                tvDialogDate.setText(CommonUtil.transDateYearAndMonth(selectDate));
                                tv_home_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
                                initRecyclerView(0);
                                calendarView.scrollToCalendar(Integer.parseInt(selectDate.split("-")[0]), Integer.parseInt(selectDate.split("-")[1]), Integer.parseInt(selectDate.split("-")[2]));
                                monthChangeCount = 0;
                                tv_calender_today.setVisibility(View.GONE);
                            }
                        });
                        iv_last_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                calendarView.scrollToPre();
                            }
                        });
                        iv_next_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                calendarView.scrollToNext();
                            }
                        });
                        // The marks are set after all the listeners, then the view scrolls to
                        // selectDate so the dialog opens on the shown day.
                        if (calendarView != null) {
                            calendarView.setSchemeDate(map);
                        }
                        calendarView.scrollToCalendar(Integer.parseInt(selectDate.split("-")[0]), Integer.parseInt(selectDate.split("-")[1]), Integer.parseInt(selectDate.split("-")[2]));
                    }
                })
                .show();
    }

    /**
     * Builds a scheme entry for one day. color is what the calendar paints for the mark and text
     * is its label, which every call here leaves empty.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Marks three step preferences as done before a fast is started from this screen.
     */
    private void FastingPreferenceInit() {
        PreferenceUtil.put("step3", true);
        PreferenceUtil.put("step4", true);
        PreferenceUtil.put("step5", true);
    }
}
