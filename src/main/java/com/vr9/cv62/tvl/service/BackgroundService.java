/*
 * Watches a running fast on a worker thread and posts numbered MessageEvents on the default
 * EventBus as elapsed time passes set fractions of the chosen fast length. onStartCommand starts
 * the loop only once, guarded by the volatile runState, and onDestroy clears that flag to stop it.
 * Binding registers the service with EventBus and unbinding unregisters it. Milestone progress is
 * kept in preferences as step3 to step5 flags, so each milestone is posted once.
 */
package com.vr9.cv62.tvl.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DataConstant;
import com.vr9.cv62.tvl.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class BackgroundService extends Service {
    private int NOTIFICATION_ID = 111;
    private static final int NOT_RUN = 0;
    private static final int RUN = 1;
    /**
     * Written on the main thread and read by the worker on each pass. Being volatile makes
     * onDestroy's NOT_RUN visible, so the loop ends within about a second.
     */
    private volatile int runState;

    @Override
    public IBinder onBind(Intent intent) {
        EventBus.getDefault().register(this);
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        EventBus.getDefault().unregister(this);
        return false;
    }

    public BackgroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the watcher runs adds no second one.
        if (runState != RUN) {
            runState = RUN;
            new Thread(new BackgroundRun()).start();
        }
        Log.i("PackageName", "name: " + this.getPackageName());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        runState = NOT_RUN;
        stopForeground(true);
    }

    class BackgroundRun implements Runnable {
        @Override
        public void run() {
            // Seeded before the first pass, so a fast already past its full length when the thread
            // starts posts no completion event.
            int lastGap = CommonUtil.getGapCountSeconds();
            while (runState == RUN) {
                if (CommonUtil.isFasting()) {
                    // Thresholds are fractions of fastingHours[fasting_type] in seconds. With 16
                    // hours that is 57600 s, giving 17280 (30%), 34560 (60%) and 57024 (99%).
                    // Comparisons are strict, so a pass landing exactly on a boundary matches no
                    // branch and the next pass decides.
                    if (CommonUtil.getGapCountSeconds() <= 0 || CommonUtil.getGapCountSeconds() < DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 3 / 10) {
                        // 未到断食时长的30%，不发送事件
                    } else if (CommonUtil.getGapCountSeconds() > DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 3 / 10 &&
                            CommonUtil.getGapCountSeconds() < DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 6 / 10) {
                        // The flag defaults to true and is cleared before posting, so event 2 goes
                        // out once until the flag is set again, even across service restarts.
                        if (PreferenceUtil.getBoolean("step3", true)) {
                            PreferenceUtil.put("step3", false);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage(2);
                            EventBus.getDefault().post(messageEvent);
                        }
                    } else if (CommonUtil.getGapCountSeconds() > DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 6 / 10 &&
                            CommonUtil.getGapCountSeconds() < DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 99 / 100) {
                        // Same once-only rule for event 3 in the 60 to 99 percent band.
                        if (PreferenceUtil.getBoolean("step4", true)) {
                            PreferenceUtil.put("step4", false);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage(3);
                            EventBus.getDefault().post(messageEvent);
                        }
                    } else if (CommonUtil.getGapCountSeconds() > DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 * 99 / 100) {
                        // Event 4 once the gap passes 99 percent of the length.
                        if (PreferenceUtil.getBoolean("step5", true)) {
                            PreferenceUtil.put("step5", false);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage(4);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }
                }
                // Posted once, when the fast's length is reached since the last pass, even if a
                // late pass skipped its exact second.
                int gap = CommonUtil.getGapCountSeconds();
                // Runs whether or not isFasting is true. With 57600 s, lastGap 57599 and gap 57601
                // post event 1; the next pass has lastGap 57601 and posts nothing.
                if (lastGap < DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60 && gap >= DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type", 0)] * 60 * 60) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessage(1);
                    EventBus.getDefault().post(messageEvent);
                }
                lastGap = gap;
                try {
                    // An interrupt is only printed, and the loop keeps going until runState
                    // changes.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
