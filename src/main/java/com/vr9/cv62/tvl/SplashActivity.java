/*
 * Drives app start-up: it seeds the local database from bundled JSON and waits for two
 * asynchronous start-up callbacks. It then either shows a notice dialog and permission request, or
 * goes straight on to wait for App initialisation, and finally shows a splash ad or a short pause
 * before opening MainActivity. Control runs initView, loadSplash, startInitData, startSplash and
 * then startToMain, with CountDownTimers polling initialisation and ad readiness for up to 10
 * seconds each. It also runs a repeating local-notification loop that event-bus messages 12 and 13
 * stop and restart.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.unlock.StartServiceUtil;
import com.vr9.cv62.tvl.utils.AdConfig;
import com.vr9.cv62.tvl.utils.AdUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DialogClickInterface;
import com.vr9.cv62.tvl.utils.JPushUtil;
import com.vr9.cv62.tvl.utils.MessageEvent;
import com.vr9.cv62.tvl.utils.NotificationUtil;
import com.vr9.cv62.tvl.utils.NotifyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    ViewGroup container;
    /**
     * initParams and initTenseCity record which of the two start-up callbacks has arrived;
     * whichever callback arrives second calls loadSplash.
     */
    private boolean initParams;
    private boolean initTenseCity;

    private CountDownTimer countDownTimer;
    /**
     * Requested together under request code 1315; PhoneState is stored true only when
     * READ_PHONE_STATE ends up granted.
     */
    private final String[] generalPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Set by the first startToMain call, so later calls from the ad callback, a timer or the
     * delayed handler do nothing.
     */
    private boolean intoMain;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        customNotifyClick();
        // Seeding runs only when the table is empty, on a background thread so JSON parsing and
        // per-row saves stay off the UI thread; foods and exercises load on two separate threads
        // that run at the same time.
        if (LitePal.findAll(FoodInfo.class).size() == 0) {
            new Thread(() -> {
                Gson gson = new Gson();
                List<FoodInfo> list = gson.fromJson(loadJsonFromStream(), new TypeToken<List<FoodInfo>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).save();
                }
            }).start();
        }
        if (LitePal.findAll(SportData.class).size() == 0) {
            new Thread(() -> {
                Gson gson = new Gson();
                List<SportData> list = gson.fromJson(loadSportJsonFromStream(), new TypeToken<List<SportData>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).save();
                }
            }).start();
        }
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                initParams = true;
                // If the other callback has already come, this one triggers loadSplash on the UI
                // thread; otherwise the other callback will see initParams set and do it.
                if (initTenseCity) {
                    runOnUiThread(() -> loadSplash());
                }
            }
        });
        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "baidu", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isTenseCity, boolean isInit, String msg, String eventId) {
                if (initParams) {
                    runOnUiThread(() -> loadSplash());
                } else {
                    initTenseCity = true;
                }
            }
        });
        createNotifyEventBus();
    }

    /**
     * Reads the exercise.json asset into one string by joining its lines with no separators; on an
     * IOException it returns whatever was read up to that point, possibly nothing.
     */
    private String loadSportJsonFromStream() {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = getAssets().open("exercise.json")) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 从json中获取全部数据
     */
    private String loadJsonFromStream() {
        // Reads the food nutrition asset in the same way as loadSportJsonFromStream.
        StringBuilder sb = new StringBuilder();
        try (InputStream is = this.getAssets().open("yk_foodnutrition.json")) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void loadSplash() {
        // Stops the whole start-up flow when the splash container is not bound, since later steps
        // place the ad inside it.
        if (null == container) {
            return;
        }
        initLocalNotifyContent();
        StartServiceUtil.startKeepService(this, "intoApp");//启动保活
        String currentVersion = PreferenceUtil.getString("app_version", "");
        // A stored version equal to the running version name means the notice was already accepted
        // for this version, so start-up continues directly; a missing or different stored version
        // shows the notice dialog.
        if (!TextUtils.isEmpty(currentVersion) && currentVersion.equals(AppUtils.getAppVersionName())) {
            startInitData();
        } else {
            NotifyUtil.showNoticeDialog(SplashActivity.this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    // This check has to run before the put below, because an empty stored version
                    // is what tells a fresh install apart from an upgrade.
                    if (PreferenceUtil.getString("app_version", "").equals("")) {
                        //如果是安装初始化时才进行(初始化的不同sdk)
                        App.getInstance().initAllSdk();
                    }
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    requestPermission();
                    isNewUse();//判断新旧用户
                }

                @Override
                public void onRefused() {
                    // Refusing finishes the activity without storing the version, so the dialog is
                    // shown again on the next launch.
                    finish();
                }
            });
        }
    }

    private void startInitData() {
        // If App has already finished initialising, the splash starts at once; otherwise a timer
        // checks every 500 ms for up to 10 seconds.
        if (App.getInstance().isInit) {
            startSplash();
        } else {
            countDownTimer = new CountDownTimer(10000, 500) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstance().isInit) {
                        // The null check and the reset below stop any tick after cancel from
                        // calling startSplash a second time.
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // Reaching the end without initialisation stores the error marker, runs App's
                    // fallback initialisation and starts the splash anyway.
                    PreferenceUtil.put("oaid_", "error");//没有获取到oaid
                    App.getInstance().initOaidAndDaHangHai();
                    startSplash();
                }
            };
            countDownTimer.start();
        }
    }

    private CountDownTimer countDownTimerAd;

    private void startSplash() {
        // 100 closes every other screen (BaseActivity). 1 is the fasting service's "fast
        // completed", which must not close them.
        postEventBus(100, null);
        BFYAdMethod.IsShowDownloadTypePopup("on");
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this,"");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""),false);
        if (CommonUtil.isShowAd()) {
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long l) {
                    // Polls every 500 ms until both ad initialisation checks pass, then shows the
                    // splash ad once; if they never pass within 10 seconds, onFinish opens
                    // MainActivity without an ad.
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            // VIP users and a true tense-city flag both make showSplashAd run with
                            // isOnlySplashAd set.
                            boolean isOnlySplashAd = CommonUtil.isVip() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isOnlySplashAd, new AdConfig.SplashCallBack() {
                                        @Override
                                        public void skipNextPager() {
                                            startToMain();
                                        }
                                    });
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            };
            countDownTimerAd.start();
        } else {
            new Handler().postDelayed(this::startToMain, 1000);//不显示广告也要延迟一阵
        }
    }

    //请求权限
    private void requestPermission() {
        // When all three permissions are already held, PhoneState is stored true and start-up
        // continues with no system prompt.
        if (!NotifyUtil.checkPermission(this, generalPermission)) {
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == container) {
            return;
        }
        // An empty permissions array means the request was interrupted before the user answered,
        // and nothing happens; otherwise start-up continues whether or not the permissions were
        // granted.
        if (permissions.length != 0) {
            switch (requestCode) {
                case 1315:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        PreferenceUtil.put("PhoneState", true);
                    }
                    startInitData();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    private void startToMain() {
        if (intoMain) return;
        intoMain = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //自定义事件点击
    private void customNotifyClick() {
        // A launch from a local notification is detected by a url extra; appNotifyType is then set
        // to 1, and the url and a shortened title are saved to preferences.
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            Log.e("hhc", "本地通知进入");
            App.appNotifyType = 1;
            PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));

            if (getIntent().getStringExtra("title") != null) {
                String title = getIntent().getStringExtra("title");
                // Titles longer than four characters keep only their first five, so a
                // seven-character title keeps five and a four-character one is saved whole.
                PreferenceUtil.put("notifyTitle", title != null && title.length() > 4 ? title.substring(0, 5) : title);
            }
        }
    }

    private void initLocalNotifyContent() {
        String notifyLocalJson = BFYConfig.getOtherParamsForKey("notifyLocalJson", "");
        // The notification JSON from config is parsed only when it is non-empty and the content
        // singleton has not been built yet.
        if (!notifyLocalJson.equals("") && null == NotifyContentDataBean.getInstance()) {
            NotificationUtil.initNewNotifyContentData(notifyLocalJson);
        }
    }

    //新旧用户判断
    private void isNewUse() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // firstDay is written only on the first call; newUser is true on any launch whose local
        // yyyy-MM-dd date equals it, so a launch on a later day marks the user as not new.
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", simpleDateFormat.format(new Date()));//第一天标记日期
            JPushUtil.jPushAnalyze("001-1.30600.0-new1");
        }
        if (simpleDateFormat.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
        } else {
            PreferenceUtil.put("newUser", false);//用户是老用户
        }
    }

    /**
     * Created together with the activity, so notifyRunnable runs on the main thread.
     */
    private Handler notifyHandler = new Handler();

    private void createNotifyEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Message 12 stops the notification loop; message 13 restarts it after 5 seconds
                // for non-VIP users, and removes any pending run first so two loops do not run at
                // once.
                if (event.getMessage() == 12) {
                    if (notifyHandler != null) {
                        notifyHandler.removeCallbacks(notifyRunnable);
                    }
                } else if (event.getMessage() == 13) {
                    if (null != notifyHandler) {
                        notifyHandler.removeCallbacks(notifyRunnable);
                        if (!CommonUtil.isVip()) {
                            notifyHandler.postDelayed(notifyRunnable, 5000);
                        }
                    }
                }
            }
        });
    }

    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotificationUtil.setNewNotifications(SplashActivity.this);
            // Reschedules itself every 40 seconds (1000 * 40 ms) until message 12 or onDestroy
            // removes it.
            notifyHandler.postDelayed(notifyRunnable, 1000 * 40);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending runs here keeps the self-rescheduling loop from outliving the activity.
        if (notifyHandler != null) {
            notifyHandler.removeCallbacks(notifyRunnable);
        }
    }
}
