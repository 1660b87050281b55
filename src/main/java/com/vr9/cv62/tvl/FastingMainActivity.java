/*
 * Shows an active fast. On start it checks that a fast is running and fills the plan views from
 * stored preferences. It then starts a one-second CountDownTimer that refreshes the countdown
 * text, redraws the progress view each minute and raises a 30%, 60% or 99% tip panel from the gap
 * seconds. EventBus messages 2 to 4 drive the same panel, and message 1 opens the success dialog.
 * Ending the fast goes through an exit dialog, which closes the matching FastingData record in
 * today's NutritionInfo row, or else yesterday's, clears the stored start and end times and posts
 * message 6.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DataConstant;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.utils.MessageEvent;
import com.vr9.cv62.tvl.view.FastingView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 禁食页
 */
public class FastingMainActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.ftv_progress)
    FastingView fastingView;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.rtl_result)
    RelativeLayout rtl_result;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_rest_time)
    TextView tv_rest_time;
    @BindView(R.id.tv_time_tips)
    TextView tv_time_tips;
    @BindView(R.id.tv_countdown_time)
    TextView tv_countdown_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindArray(R.array.fasting_title)
    String[] fasting_title;
    @BindArray(R.array.fasting_tips)
    String[] fasting_tips;
    @BindView(R.id.tv_fasting_time)
    TextView tv_fasting_time;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Index of the chosen plan, read once from the fasting_type preference in initView; it indexes
     * DataConstant.fastingHours, DataConstant.icon and fasting_title.
     */
    private int fasting_time;
    /**
     * Counts ticks since the last progress redraw, running 1 to 60 and going back to 0 on the
     * sixtieth tick.
     */
    private int count = 0;

    /**
     * Set by initNotification to the notification_weather2 layout, which holds the title and the
     * tip text.
     */
    RemoteViews remoteView;

    /**
     * True from onResume until onDestroy, so it also stays true while the activity is paused or
     * stopped; it is static, so one value is shared by every instance.
     */
    public static boolean isShow = false;

    /**
     * Runs for 22 hours (79,200,000 ms) with one tick per second. onFinish does nothing, so all
     * updates stop once that time is used up. onTick also cancels the timer as soon as
     * CommonUtil.isFasting() turns false.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 60 * 22 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            count++;
            //每60秒更新一次进度
            if (count == 60) {
                count = 0;
                //UI线程更新UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fastingView.setFastingHours(DataConstant.fastingHours[fasting_time]);
                    }
                });
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_countdown_time.setText(CommonUtil.getGapCountTime());
                }
            });

            // Cancelling here stops later ticks, but the rest of this tick still runs; the check
            // below then skips the tip update because isFasting() is false.
            if (!CommonUtil.isFasting()) {
                countDownTimer.cancel();
            }

            if (CommonUtil.isFasting()) {
                // The thresholds re-read fasting_type on every tick instead of using fasting_time.
                // Taken together, the clauses reduce to a gap strictly between 30% and 60% of the
                // plan in seconds. Example with 16 hours: 16*3600 = 57600, so 30% is 17280 and 60%
                // is 34560, and a gap of 20000 shows the 30% tip. A gap that sits exactly on a
                // boundary (17280, 34560 or 57024) matches no branch, and the panel keeps its last
                // text.
                if ((CommonUtil.getGapCountSeconds() <= 0 || CommonUtil.getGapCountSeconds() >= DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 3 / 10) && CommonUtil.getGapCountSeconds() > DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 3 / 10 && CommonUtil.getGapCountSeconds() < DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 6 / 10) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The visibility check avoids setting VISIBLE again every second; once
                            // the panel is shown, nothing in this class hides it.
                            if (rtl_result.getVisibility() != View.VISIBLE) {
                                rtl_result.setVisibility(View.VISIBLE);
                            }
                            tv_tips.setText(getTips("30%"));
                            tv_percent.setText("30%");
                        }
                    });
                } else if (CommonUtil.getGapCountSeconds() > DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 6 / 10 && CommonUtil.getGapCountSeconds() < DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 99 / 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rtl_result.getVisibility() != View.VISIBLE) {
                                rtl_result.setVisibility(View.VISIBLE);
                            }
                            tv_tips.setText(getTips("60%"));
                            tv_percent.setText("60%");
                        }
                    });
                } else if (CommonUtil.getGapCountSeconds() > DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 99 / 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rtl_result.getVisibility() != View.VISIBLE) {
                                rtl_result.setVisibility(View.VISIBLE);
                            }
                            tv_tips.setText(getTips("99%"));
                            tv_percent.setText("99%");
                        }
                    });
                }
            }
        }

        @Override
        public void onFinish() {
        }
    };

    private boolean noMatch = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShow = false;
        // Cancelling the timer keeps ticks from touching the views after destruction; unregister
        // pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fasting_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without an active fast the activity closes at once, and it neither registers with
        // EventBus nor starts the timer.
        if (!CommonUtil.isFasting()) {
            finish();
        } else {
            // Both flags are stored only on the active path; show_success_true is set back to
            // false when the fast is ended from the exit dialog.
            PreferenceUtil.put("show_success_true", true);
            PreferenceUtil.put("show_FastingMainActivity", true);
            setStatusHeight(iv_top);
            // 注册
            EventBus.getDefault().register(this);
            // Must be read before DataInit, which indexes the plan arrays with it, and before the
            // timer starts, since its per-minute redraw uses it too.
            fasting_time = PreferenceUtil.getInt("fasting_type", 0);
            DataInit();
            countDownTimer.start();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (isFinishing()) {
            return;
        }
        if (event.getMessage() == 1) {
            DialogUtil.SetFastingSuccessDialog(FastingMainActivity.this, false, () -> {

            });
        } else if (event.getMessage() == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rtl_result.setVisibility(View.VISIBLE);
                    tv_tips.setText(getTips("30%"));
                    tv_percent.setText("30%");
                }
            });
        } else if (event.getMessage() == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rtl_result.setVisibility(View.VISIBLE);
                    tv_percent.setText("60%");
                    tv_tips.setText(getTips("60%"));
                }
            });
        } else if (event.getMessage() == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rtl_result.setVisibility(View.VISIBLE);
                    tv_percent.setText("99%");
                    tv_tips.setText(getTips("99%"));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4 && permissions.length > 0) {
            // The granted state is read again instead of being taken from grantResults. If it is
            // denied and a rationale may still be shown, nothing happens; otherwise the user is
            // told to enable storage in settings.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                } else {
                    ToastUtils.showShort("请去设置开启存储权限！");
                }
            } else {
                if (DialogUtil.topBitmap != null) {
                    try {
                        // The name is the current time in milliseconds plus .png, so each save
                        // gets its own file.
                        String photoName = System.currentTimeMillis() + ".png";

                        CommonUtil.saveFile(DialogUtil.topBitmap, photoName, this);
                        // The shared file is rebuilt as the SD card path plus Pictures plus
                        // photoName, so sharing finds the image only if saveFile writes to that
                        // same place.
                        File file = new File(CommonUtil.getSDCardPath() + "/" + Environment.DIRECTORY_PICTURES + "/" + photoName);

                        Intent shareIntent = new Intent();

                        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为

                        shareIntent.setType("image/*");  //设置分享内容的类型

                        // FileProvider.getUriForFile needs a provider declared with the package
                        // name plus .fileprovider whose paths cover this file; otherwise it throws
                        // IllegalArgumentException.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));

                        startActivity(Intent.createChooser(shareIntent, "分享到"));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                    }
                }
            }
        }
        if (requestCode == 5 && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                } else {
                    ToastUtils.showShort("请去设置开启存储权限！");
                }
            } else {
                if (DialogUtil.topBitmap != null) {
                    try {
                        String photoName = System.currentTimeMillis() + ".png";
                        CommonUtil.saveFile(DialogUtil.topBitmap, photoName, this);
                        // Success is reported only after saveFile returns without throwing.
                        Toast.makeText(this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("保存失败");
                    }
                }
            }
        }
    }


    /**
     * Posts notification id 2 on channel 2, with the given message as its title and
     * getTips(message) as its tip; posting again with the same id replaces the earlier one.
     * Tapping it reopens this activity with the message in the notification extra, and
     * FLAG_UPDATE_CURRENT makes the PendingIntent with request code 2 carry the newest extra.
     */
    private void initNotification(String message) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        //适配Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("2", "notification channel1", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);//设置渠道重要程度
            channel.setDescription("notification description1");//设置渠道描述
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(this.getApplicationContext(), FastingMainActivity.class);
        intent.putExtra("notification", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView = new RemoteViews(getPackageName(), R.layout.notification_weather2);
        remoteView.setTextViewText(R.id.tv_title_two, message);
        remoteView.setTextViewText(R.id.tv_tips, getTips(message));
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "2");
        builder.setAutoCancel(false)
                .setContent(remoteView)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setDefaults(16)
                .setSound(null)
                .setSmallIcon(R.mipmap.ic_launcher_round);

        notification = builder.build();
        // Plain assignment replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(2, notification);
    }

    /**
     * Static, so the last built notification and the manager outlive the activity instance that
     * made them.
     */
    public static Notification notification;
    private static NotificationManager notificationManager;

    /**
     * Maps a percent label to its tip: "30%" and "60%" have their own text, and every other
     * string, "99%" included, gets the last message. A null argument throws NullPointerException
     * from the switch.
     */
    public static String getTips(String percent) {
        String message = "";
        switch (percent) {
            case "30%":
                message = "离目标更进一步啦 ！感到饥饿时，多喝水";
                break;
            case "60%":
                message = "只有尝试过，努力过，坚持过，才能有收获！感到疲惫时，多走动";
                break;
            default:
                message = "成功就差一步之遥了，加油！定期禁食既可提高脑力，又有助于减轻体重";
                break;
        }
        return message;
    }

    //初始化数据
    private void DataInit() {

        // fasting_time has to be a valid index into DataConstant.fastingHours, DataConstant.icon and
        // fasting_title.
        fastingView.setFastingHours(DataConstant.fastingHours[fasting_time]);

        // A missing start or end time preference is passed to formatMillis as 0.
        tv_start_time.setText(CommonUtil.formatMillis(PreferenceUtil.getLong("fasting_start_time", 0), "HH:mm"));
        tv_end_time.setText(CommonUtil.formatMillis(PreferenceUtil.getLong("fasting_end_time", 0), "HH:mm"));

        tv_title.setText(fasting_title[fasting_time]);
        iv_icon.setImageResource(DataConstant.icon[fasting_time]);

        tv_fasting_time.setText(DataConstant.fastingHours[fasting_time] + "");
        tv_time_tips.setText(getString(R.string.fasting_time, DataConstant.fastingHours[fasting_time]));

        // Shows the hours left in the day after the fast; for example, a 16 hour plan gives "/8".
        tv_rest_time.setText("/" + (24 - DataConstant.fastingHours[fasting_time]));


    }

    @OnClick({R.id.iv_back, R.id.tv_finish_fasting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Ending a fast only takes effect in the dialog's confirm callback.
            case R.id.tv_finish_fasting:
                DialogUtil.SetFastingExitDialog(FastingMainActivity.this, () -> {
                    PreferenceUtil.put("show_success_true", false);
                    // SaveData must run before fasting_start_time is reset to 0, because
                    // UpdateDataInit finds the record to close by comparing against that stored
                    // start time.
                    SaveData();
                    PreferenceUtil.put("fasting_start_time", 0L);
                    PreferenceUtil.put("fasting_end_time", 0L);
                    MessageEvent event = new MessageEvent();
                    // Code 6 goes to every subscriber; onMessageEvent here takes no action for it.
                    event.setMessage(6);
                    EventBus.getDefault().post(event);
                    finish();
                });
                break;
        }
    }

    private void SaveData() {

        // Today's row is tried first, and only its first NutritionInfo is examined even if several
        // come back. updateAll runs on that row even when its fasting JSON is empty and nothing
        // changed.
        List<NutritionInfo> todayNutrition = LitepalUtil.getDayOfNutrition(CommonUtil.getDateToString(System.currentTimeMillis()));
        // noMatch stays true unless UpdateDataInit closes a record, and that is what sends the
        // search on to yesterday.
        noMatch = true;
        if (todayNutrition.size() != 0) {//存在
            NutritionInfo info = todayNutrition.get(0);
            if (!TextUtils.isEmpty(info.getFasting())) {
                List<FastingData> fastingDataList = new Gson().fromJson(info.getFasting(), new TypeToken<List<FastingData>>() {
                }.getType());
                List<FastingData> updatedList = UpdateDataInit(fastingDataList);
                info.setFasting(new Gson().toJson(updatedList, new TypeToken<List<FastingData>>() {
                }.getType()));
            }
            info.updateAll("time=?", info.getTime());
        }


        // Reached when today has no row, has an empty fasting field, or has no entry with the
        // stored start time, for example a fast begun before midnight and ended after it.
        if (noMatch) {

            // Yesterday is taken as now minus 86,400,000 ms (24 hours), and no earlier day is
            // searched.
            List<NutritionInfo> yesterdayNutrition = LitepalUtil.getDayOfNutrition(CommonUtil.getDateToString(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
            noMatch = true;
            if (yesterdayNutrition.size() != 0) {//存在
                NutritionInfo info = yesterdayNutrition.get(0);
                if (!TextUtils.isEmpty(info.getFasting())) {
                    List<FastingData> fastingDataList = new Gson().fromJson(info.getFasting(), new TypeToken<List<FastingData>>() {
                    }.getType());
                    List<FastingData> updatedList = UpdateDataInit(fastingDataList);
                    info.setFasting(new Gson().toJson(updatedList, new TypeToken<List<FastingData>>() {
                    }.getType()));
                }
                info.updateAll("time=?", info.getTime());
            }
        }
    }

    /**
     * Returns a new list in the same order. Every entry whose start time equals the stored
     * fasting_start_time is marked finished and ended now. All other entries are kept as they are.
     */
    private List<FastingData> UpdateDataInit(List<FastingData> fastingDataList) {
        // The list is new, but it holds the same FastingData objects, so matched entries are also
        // changed in place.
        List<FastingData> updatedList = new ArrayList<>();
        for (FastingData data : fastingDataList) {
            if (data.getStartFastingTime() == PreferenceUtil.getLong("fasting_start_time", 0)) {
                // Each match reads the clock again and writes the end time to
                // fasting_end_time_temp before reading it back, so that preference keeps the last
                // end time written.
                PreferenceUtil.put("fasting_end_time_temp", System.currentTimeMillis());
                noMatch = false;
                // The record itself is closed, so it keeps its start, date and plan length.
                data.setEndFastingTime(PreferenceUtil.getLong("fasting_end_time_temp", 0));
                data.setFasting(true);
                data.setTwoDay(CommonUtil.isTwoDayAsEnded());
                data.setFirstDdyFastingTime(CommonUtil.getFirstDdyFastingTimeAsEnded());
                data.setSecondDdyFastingTime(CommonUtil.getSecondDdyFastingTimeAsEnded());
                updatedList.add(data);
            } else {
                updatedList.add(data);
            }
        }

        return updatedList;
    }
}
