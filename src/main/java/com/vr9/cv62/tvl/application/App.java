/*
 * Application subclass that holds the process-wide instance and static configuration, starts the
 * bundled SDKs during onCreate and tracks whether any activity is visible. Startup runs in a fixed
 * order: the instance is published, BFYConfig is initialised, the other SDKs start only once an
 * app_version preference is stored, and then the free-VIP flag and the lifecycle callbacks are set
 * up. The callbacks count started activities. When the app comes back to the foreground they start
 * the keep service, post event 12 and may open SplashAdActivity. When it goes to the background
 * they post event 13 and start the keep service.
 */
package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.google.android.gms.analytics.Tracker;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.NewNoticeActivity;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;
import com.vr9.cv62.tvl.unlock.StartServiceUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DateUtil;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

    private int countActivity = 0;//app全局判断app是否在前台
    /**
     * Starts false, so the first activity start of a process is never treated as a return to the
     * foreground; only an earlier background switch sets it.
     */
    private boolean isBackground = false;
    /**
     * Any non-zero value suppresses the splash ad when the app returns to the foreground.
     */
    public static int appNotifyType;

    public static String appid;
    public static String secretkey;
    public static String flavor;

    private static App instance;

    private static Tracker sTracker;

    private String aoid = "";

    /**
     * Set by initOaidAndDaHangHai; until then the foreground handler stops right after posting
     * event 12.
     */
    public boolean isInit = false;
    public String keepTitle = "保活标题-已不开启";
    public String keepContent = "保活内容-已不开启";

    public static boolean isOldUpdate;
    private static long lastCheckCodeTime;

    public static long getLastCheckCodeTime() {
        return lastCheckCodeTime;
    }

    public static void setLastCheckCodeTime(long lastCheckCodeTime) {
        App.lastCheckCodeTime = lastCheckCodeTime;
    }

    /**
     * 获取 App的实例
     *
     * @return App实例对象
     */
    public static synchronized App getInstance() {
        // Null until onCreate has run, since the field is only assigned there.
        return instance;
    }

    public static Typeface typeface;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load during the
        // rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initOaidAndDaHangHai, which passes App.getInstance() to
        // BFYConfig.init.
        instance = this;

        appid = "YOUR_APP_ID";
        secretkey = "YOUR_SECRET_KEY";
        flavor = "baidu";

        // The app is handed to BFYConfig before the init call below reaches it.
        BFYConfig.setApp(this);

        initOaidAndDaHangHai();

        // On a run with no app_version value stored, initAllSdk is skipped, and the push,
        // analytics, crash and ad SDKs are not started by this method.
        if (!PreferenceUtil.getString("app_version","").equals("")) {
            initAllSdk();
        }
        initFreeVip();
        initBackgroundCallBack();
        // A reminder saved in an earlier run is set again for this run.
        NewNoticeActivity.scheduleNotice(this);
    }

    public void initOaidAndDaHangHai() {
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),appid,secretkey,AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode() + "",flavor, App.getInstance());
        isInit = true;
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                countActivity++;
                // The count reaches 1 only when rising from zero started activities. The
                // isBackground check keeps an ordinary screen switch (new start before old stop)
                // from counting as a return.
                if (countActivity == 1 && isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台" );
                    isBackground = false;

                    // The keep service and event 12 are issued before any of the checks below, so
                    // they happen even when the ad is skipped.
                    StartServiceUtil.startKeepService(activity, "intoApp");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(12, null);//应用切前台
                    }
                    if (!isInit) {
                        return;
                    }
                    // lastClickTime was stamped when the app went to the background, so a quick
                    // return skips the ad. Backgrounded at t=1000 and back at t=1500 gives 500 <
                    // 700, so the method returns. Back at t=2000 gives 1000, which records 2000
                    // and continues.
                    if (isFastClick(700)) return;
                    if (appNotifyType != 0) return;

                    // banAd suppresses only one return: a true value skips this ad and is reset,
                    // so the next return shows it again.
                    if (PreferenceUtil.getBoolean("banAd",false)){
                        PreferenceUtil.put("banAd",false);
                        return;
                    }

                    // Each empty branch means no ad for that case: splash, browser or ad screens,
                    // review state, or ad state off. Only a BFYBaseActivity outside those cases
                    // gets the ad screen.
                    if (activity instanceof SplashActivity) {
                    } else if (activity instanceof BrowserUrlActivity) {
                    } else if (activity instanceof SplashAdActivity) {
                    } else if (BFYMethod.isReviewState()) {
                    } else if (!BFYMethod.isShowAdState()) {
                    } else if (activity instanceof BFYBaseActivity) {
                        //前后台回调，特殊情况不过墙
                        new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked after the 100 ms delay, so a screen finished in the meantime
                            // opens no ad.
                            if (!activity.isFinishing()) {
                                Intent intent = new Intent(activity, SplashAdActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                countActivity--;
                // Uses <= 0, so the switch also fires if the count has dropped below zero.
                // isBackground makes it fire only once per stay in the background.
                if (countActivity <= 0 && !isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台" );
                    //应用切后台
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(13, null);//应用切后台
                    }
                    isBackground = true;
                    // Records when the app went to the background, for the 700 ms check made on
                    // the next foreground switch.
                    lastClickTime = System.currentTimeMillis();
                    // banService works like banAd: a true value skips starting the keep service
                    // once, and the flag is always cleared afterwards.
                    if (!PreferenceUtil.getBoolean("banService",false)) {
                        StartServiceUtil.startKeepService(activity, "start");
                    }
                    PreferenceUtil.put("banService",false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private long lastClickTime = 0L;

    /**
     * Returns true when fewer than time ms have passed since lastClickTime, leaving it unchanged;
     * otherwise stores the current time and returns false.
     */
    private boolean isFastClick(int time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Uses the static instance, so it must only be called after onCreate has assigned it.
     */
    public void initAllSdk() {
        JAnalyticsInterface.init(instance);
        JPushInterface.init(instance);
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalAdJson(), true);
    }

    /**
     * Recomputes isFreeVip on every start. The stored end time is compared with the DateUtil date,
     * with its slashes stripped and parsed as a number, so the end time must use the same digit
     * layout. The end day itself still counts because the comparison is >=.
     */
    private void initFreeVip() {

        // -1 means no end time was ever stored, which always clears isFreeVip.
        long freeVipEndTime = PreferenceUtil.getLong("freeVipEndTime", -1L);
        if (freeVipEndTime == -1) {
            PreferenceUtil.put("isFreeVip", false);
            return;
        }
        //判断会员时长剩余时间
        PreferenceUtil.put("isFreeVip", freeVipEndTime >= Long.parseLong(DateUtil.getYearMonthDay().replace("/", "")));
    }

    /**
     * 更新协议界面ui
     */
    public static void updatePrivacyPolicyUI(View view) {
        // Shows the view while the locally accepted policy number is below the one in BFYConfig's
        // other params. For example, local 2 and remote 3 give VISIBLE, while both 3 give GONE.
        // Both default to 0 when absent, and a non-numeric remote value makes parseInt throw
        // NumberFormatException.
        int localPrivacyPolicy = PreferenceUtil.getInt("localPrivacyPolicy", 0);
        int netPrivacyPolicy = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        if (localPrivacyPolicy < netPrivacyPolicy) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
