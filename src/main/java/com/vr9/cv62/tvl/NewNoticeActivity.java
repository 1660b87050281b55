/*
 * Lets the user pick a reminder frequency in a grid chooser and a time on three wheels, then
 * stores both and schedules an exact alarm. Choosing builds chooserItems; tvSure copies the
 * selected items into frequency; tvSaveFrequency persists frequency and the wheel time. Every
 * schedule call re-reads the stored values, so they must be written before scheduleNotice runs.
 * The alarm reaches NoticeReceiver, which posts the notification and schedules the next alarm from
 * the same stored settings, forming a chain.
 */
package com.vr9.cv62.tvl;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.adapter.WeekAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;
import com.vr9.cv62.tvl.utils.SpUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Reminder settings: how often (every day, chosen week days or chosen days of the month) and at
 * what time. The frequency is kept by SpUtil as the JSON of the chosen SaveFrequencyBeans (type =
 * the period, child = the day, position = the day's index), empty when the reminder is off; the
 * time as hour (0-23) and minute preferences. A saved reminder is set with the alarm service and
 * posted as a notification at its time.
 */
public class NewNoticeActivity extends BaseActivity {

    // Period indexes into the frequency_period array.
    private static final int PERIOD_DAY = 0;
    private static final int PERIOD_WEEK = 1;
    private static final int PERIOD_MONTH = 2;

    /**
     * Stores the hour in 24-hour form, 0 to 23, even though the hour wheel shows 00 to 11.
     */
    private static final String KEY_HOUR = "frequencyHour";
    private static final String KEY_MINUTE = "frequencyMinute";
    private static final int DEFAULT_HOUR = 8;

    /**
     * NOTIFICATION_ID is also the request code of both PendingIntents. The alarm intent must keep
     * it so cancel() finds the earlier alarm.
     */
    private static final String CHANNEL_ID = "3";
    private static final int NOTIFICATION_ID = 3;

    @BindView(R.id.tvFrequency)
    TextView tvFrequency;
    @BindView(R.id.wheelTypeView)
    WheelView wheelTypeView;
    @BindView(R.id.wheelHourView)
    WheelView wheelHourView;
    @BindView(R.id.wheelMinuteView)
    WheelView wheelMinuteView;
    @BindView(R.id.tvCloseNotice)
    TextView tvCloseNotice;
    @BindView(R.id.clChoose)
    ConstraintLayout clChoose;
    @BindView(R.id.ivBgView)
    ImageView ivBgView;
    @BindView(R.id.cardFrequency)
    LinearLayout cardFrequency;
    @BindView(R.id.flTitle)
    FrameLayout flTitle;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvDialogType)
    TextView tvDialogType;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.tvResetFrequency)
    TextView tvResetFrequency;
    @BindArray(R.array.frequency_period)
    String[] frequencyPeriod;
    @BindArray(R.array.frequency_week)
    String[] weeks;
    @BindArray(R.array.frequency_am_pm)
    String[] amPm;

    // The frequency chosen on this screen, saved by tvSaveFrequency.
    private List<SaveFrequencyBean> frequency = new ArrayList<>();
    // What the chooser panel lists: the periods, or the days of the chosen period.
    private List<SaveFrequencyBean> chooserItems = new ArrayList<>();
    /**
     * -1 while the period list shows nothing acceptable. Otherwise it holds the PERIOD_ index
     * whose items tvSure will collect.
     */
    private int chooserPeriod = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<String> hours = new ArrayList<>();
        // Twelve hours only; the am/pm wheel supplies the half-day.
        for (int i = 0; i < 12; i++) hours.add(String.format("%02d", i));
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) minutes.add(String.format("%02d", i));
        wheelTypeView.setData(Arrays.asList(amPm));
        wheelHourView.setData(hours);
        wheelMinuteView.setData(minutes);

        int hour = PreferenceUtil.getInt(KEY_HOUR, DEFAULT_HOUR);
        // Splits the stored hour across the two wheels. For example, 20 gives position 1 on the
        // am/pm wheel and 8 on the hour wheel, while the default 8 gives position 0 and 08.
        wheelTypeView.setSelectedItemPosition(hour / 12);
        wheelHourView.setSelectedItemPosition(hour % 12);
        wheelMinuteView.setSelectedItemPosition(PreferenceUtil.getInt(KEY_MINUTE, 0));

        frequency = readFrequency();
        showFrequency();
    }

    @OnClick({R.id.tvCloseNotice, R.id.cardFrequency, R.id.tvSure, R.id.tvResetFrequency,
            R.id.tvPageBack, R.id.tvSaveFrequency})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPageBack:
                finish();
                break;
            case R.id.cardFrequency:
                showChooser(true);
                showPeriods();
                break;
            case R.id.tvResetFrequency:
                showPeriods();
                break;
            case R.id.tvSure:
                List<SaveFrequencyBean> chosen = new ArrayList<>();
                // On the period list, chooserPeriod stays -1 unless every day is selected. A
                // highlighted week or month period alone therefore yields nothing, and its days
                // must be opened and picked.
                if (chooserPeriod >= 0) {
                    for (SaveFrequencyBean bean : chooserItems) {
                        if (bean.isSelect) chosen.add(bean);
                    }
                }
                if (chosen.isEmpty()) {
                    Toast.makeText(this, "请选择提醒频率", Toast.LENGTH_SHORT).show();
                    return;
                }
                frequency = chosen;
                showFrequency();
                showChooser(false);
                break;
            case R.id.tvSaveFrequency:
                if (frequency.isEmpty()) {
                    Toast.makeText(this, "请选择提醒频率", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The preferences are written before scheduleNotice because nextNoticeTime reads
                // them, not the fields of this screen. The stored hour reverses the split in
                // initView: for example, pm with hour 08 saves 1*12+8 = 20.
                SpUtil.setFrequency(new Gson().toJson(frequency));
                PreferenceUtil.put(KEY_HOUR, wheelTypeView.getSelectedItemPosition() * 12 + wheelHourView.getSelectedItemPosition());
                PreferenceUtil.put(KEY_MINUTE, wheelMinuteView.getSelectedItemPosition());
                scheduleNotice(this);
                Toast.makeText(this, "提醒已保存", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.tvCloseNotice:
                // The frequency is cleared first, so scheduleNotice cancels the pending alarm and,
                // finding the reminder off, sets none.
                SpUtil.setFrequency("");
                frequency = new ArrayList<>();
                scheduleNotice(this);
                showFrequency();
                Toast.makeText(this, "提醒已关闭", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showChooser(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        ivBgView.setVisibility(visibility);
        clChoose.setVisibility(visibility);
    }

    /**
     * Lists the periods. "Every day" needs no more choice; the others open their days.
     */
    private void showPeriods() {
        chooserPeriod = -1;
        List<SaveFrequencyBean> items = new ArrayList<>();
        for (int i = 0; i < frequencyPeriod.length; i++) {
            // The period of the current frequency starts chosen; "every day" then needs no tap.
            boolean current = !frequency.isEmpty() && frequency.get(0).type.equals(frequencyPeriod[i]);
            // For periods, type and child are both the period name. That equality is how
            // showFrequency later recognises every day.
            items.add(new SaveFrequencyBean(frequencyPeriod[i], frequencyPeriod[i], current, i));
            if (current && i == PERIOD_DAY) chooserPeriod = PERIOD_DAY;
        }
        tvDialogType.setText("提醒频率");
        setChooserItems(items, 4, (position, bean) -> {
            if (bean.position == PERIOD_DAY) {
                chooserPeriod = PERIOD_DAY;
                // Every day is exclusive, so tapping it deselects every other period item.
                for (SaveFrequencyBean item : chooserItems) item.isSelect = item == bean;
                rvContent.getAdapter().notifyDataSetChanged();
            } else {
                showDays(bean.position);
            }
        });
    }

    /**
     * Lists the week days or the days of the month of a period; several can be chosen.
     */
    private void showDays(int period) {
        chooserPeriod = period;
        String type = frequencyPeriod[period];
        List<SaveFrequencyBean> items = new ArrayList<>();
        if (period == PERIOD_WEEK) {
            for (int i = 0; i < weeks.length; i++) items.add(new SaveFrequencyBean(type, weeks[i], false, i));
        } else {
            // Month position i is day i+1; for example, position 30 is labelled 31日 and matches
            // DAY_OF_MONTH 31 in nextNoticeTime.
            for (int i = 0; i < 31; i++) items.add(new SaveFrequencyBean(type, (i + 1) + "日", false, i));
        }
        // Days already saved for this period start chosen.
        for (SaveFrequencyBean item : items) {
            for (SaveFrequencyBean saved : frequency) {
                if (saved.type.equals(type) && saved.position == item.position) item.isSelect = true;
            }
        }
        tvDialogType.setText(type);
        // Tapping toggles a day, so several days can be chosen and a second tap removes one.
        setChooserItems(items, period == PERIOD_WEEK ? 4 : 7, (position, bean) -> {
            bean.isSelect = !bean.isSelect;
            rvContent.getAdapter().notifyItemChanged(position);
        });
    }

    private void setChooserItems(List<SaveFrequencyBean> items, int columns, WeekAdapter.OnSelectListener listener) {
        chooserItems = items;
        rvContent.setLayoutManager(new GridLayoutManager(this, columns));
        // A new adapter each time, since WeekAdapter picks its item layout by list size.
        rvContent.setAdapter(new WeekAdapter(items, listener));
    }

    /**
     * Shows the frequency on the card, e.g. "每周 周一 周三", or "未开启" when there is none.
     */
    private void showFrequency() {
        if (frequency.isEmpty()) {
            tvFrequency.setText("未开启");
            return;
        }
        StringBuilder text = new StringBuilder(frequency.get(0).type);
        // Every day has type equal to child, so only the period name is shown for it. Week and
        // month frequencies append each chosen day.
        if (!frequency.get(0).type.equals(frequency.get(0).child)) {
            for (SaveFrequencyBean bean : frequency) text.append(" ").append(bean.child);
        }
        tvFrequency.setText(text.toString());
    }

    private static List<SaveFrequencyBean> readFrequency() {
        String json = SpUtil.getFrequency();
        // An empty or absent stored string means the reminder is off and yields an empty list.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<SaveFrequencyBean>>() {
        }.getType());
    }

    /**
     * The first reminder time after now for the saved frequency and time, or -1 when the
     * reminder is off. Looks up to two months ahead, so a day 31 is always found.
     */
    static long nextNoticeTime(Context context, long now) {
        List<SaveFrequencyBean> saved = readFrequency();
        if (saved.isEmpty()) return -1;
        // The period is found by matching the stored period name against the current resource
        // array. If no name matches, the result is -1 and days are then compared by day of month.
        int period = Arrays.asList(context.getResources().getStringArray(R.array.frequency_period)).indexOf(saved.get(0).type);
        int hour = PreferenceUtil.getInt(KEY_HOUR, DEFAULT_HOUR);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, PreferenceUtil.getInt(KEY_MINUTE, 0));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i <= 62; i++) {
            // The reminder time on the current day counts only when it is strictly after now. A
            // time that has already passed, or equals now, moves the search to the next day.
            if (day.getTimeInMillis() > now) {
                // Week position 0 is Monday; Calendar counts Sunday as 1.
                int dayPosition = period == PERIOD_WEEK
                        ? (day.get(Calendar.DAY_OF_WEEK) + 5) % 7
                        : day.get(Calendar.DAY_OF_MONTH) - 1;
                for (SaveFrequencyBean bean : saved) {
                    // Every day accepts the first future time, so a daily reminder is never more
                    // than one day away.
                    if (period == PERIOD_DAY || bean.position == dayPosition) return day.getTimeInMillis();
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1;
    }

    /**
     * Replaces any pending reminder alarm with one at the next saved reminder time; none when the
     * reminder is off. Each reminder, once shown, schedules the next.
     */
    public static void scheduleNotice(Context context) {
        Context app = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(ALARM_SERVICE);
        // The same request code and target class make this PendingIntent match the one set
        // earlier, so cancel() removes any pending alarm before a new one is set.
        PendingIntent alarm = PendingIntent.getBroadcast(app, NOTIFICATION_ID, new Intent(app, NoticeReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarm);
        long next = nextNoticeTime(app, System.currentTimeMillis());
        if (next < 0) return;
        // Exact wake-up alarms fire once, which is why each delivery must schedule its successor.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, next, alarm);
    }

    /**
     * Receives the reminder alarm: posts the reminder and sets the next one.
     */
    public static class NoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotice(context);
            // Scheduling after posting makes the next search start from a moment past this
            // reminder's time, so the same time is not chosen again.
            scheduleNotice(context);
        }
    }

    /**
     * Posts the reminder in the app's notification layout; tapping it opens the app.
     */
    private static void showNotice(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every post; creating a channel with an existing id leaves
            // it as it is.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "notice channel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_weather2);
        remoteView.setTextViewText(R.id.tv_title_two, "记录提醒");
        remoteView.setTextViewText(R.id.tv_tips, "记得记录今天的饮食和体重哦");
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContent(remoteView)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .build();
        // A fixed id makes each reminder replace the previous one instead of stacking.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
