/*
 * Hosts four tabs in one container and switches fragments with hide and show, so each tab keeps
 * its state after it is first added. On creation it compares the configured update version with
 * the app's version code and builds the fragment list. It then shows a full-screen video ad or
 * opens a stored URL, depending on App.appNotifyType. A handler loop, started and stopped by
 * event-bus messages, posts a notification every forty seconds for non-VIP users. Back must be
 * pressed twice within two seconds to exit.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.RulerFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment2;
import com.vr9.cv62.tvl.fragment.TextFragment;
import com.vr9.cv62.tvl.unlock.StartServiceUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DialogUtil;
import com.vr9.cv62.tvl.utils.JPushUtil;
import com.vr9.cv62.tvl.utils.MessageEvent;
import com.vr9.cv62.tvl.utils.NotificationUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rbt_main_home)
    RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_specification)
    RadioButton rbt_main_specification;
    @BindView(R.id.rbt_main_weekly)
    RadioButton rbt_main_weekly;
    @BindView(R.id.rbt_main_history)
    RadioButton rbt_main_history;
    @BindView(R.id.viewTag)
    View viewTag;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    private FragmentManager fm;
    /**
     * The four fragments are created once with the activity. Their order in getFragments fixes
     * each tab's index: 0 home, 1 text, 2 ruler, 3 settings.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    private final TextFragment textFragment = new TextFragment();
    private final RulerFragment rulerFragment = new RulerFragment();
    private final SettingFragment2 settingFragment = new SettingFragment2();
    private ArrayList<Fragment> fragments;
    /**
     * Starts at 1, so the second tab (TextFragment) is shown first. toggleFragment also reads this
     * value as the fragment to hide before it updates it.
     */
    private int lastSelectedPosition = 1;
    /**
     * Time of the last back press that only showed the toast. It is 0 at start, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Limits the notification-permission check to a single run per activity instance.
     */
    private boolean showNotify = false;

    /**
     * Drives the repeating notification loop. Its callbacks are removed in onDestroy so that
     * notifyRunnable stops reposting once the activity is gone.
     */
    private Handler notifyHandler = new Handler();

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
        // Delays the notification check by 300 ms after the base class's own layer setup.
        new Handler().postDelayed(() -> {
            showMyNotificationDialog();
        }, 300);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both version strings are parsed as integers, so 12 is greater than 9 by number, not by
        // text. The result is kept in the static App.isOldUpdate, which onResume reads.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.isOldUpdate = true;
        } else {
            App.isOldUpdate = false;
        }
        if (App.isOldUpdate) {
            showUpdateTips();
        }
        // initFragment must run before any tab click, because toggleFragment relies on fm and
        // fragments being set.
        initFragment();
        initIntoType();
        createNotifyEventBus();
    }

    @OnClick({R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_weekly, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_beats:
                // Each tab moves the fragment first, then sets the four radio buttons so that
                // exactly one is checked.
                toggleFragment(0);
                toggleState(true, false, false, false);
                lastSelectedPosition = 0;
                break;
            case R.id.rl_main_rhythm:
                toggleFragment(1);
                toggleState(false, true, false, false);
                lastSelectedPosition = 1;
                break;
            case R.id.rl_main_weekly:
                toggleFragment(2);
                toggleState(false, false, true, false);
                lastSelectedPosition = 2;
                break;
            case R.id.rl_main_setting:
                toggleFragment(3);
                toggleState(false, false, false, true);
                lastSelectedPosition = 3;
                break;
        }
    }

    private void initIntoType() {
        // Type 0 means a normal start and is the only case that shows the full-screen ad. Type 1
        // opens the URL saved under "notifyUrl", and an empty stored value opens nothing.
        if (App.appNotifyType == 0) {
            Log.e("hhc", "用户正常启动进入");
            showNewInsertAd();//正常进入才展示插屏

        } else if (App.appNotifyType == 1) {
            Log.e("hhc", "用户点击通知进入");
            openUrl(PreferenceUtil.getString("notifyUrl", ""));
        }
        // Reset to 0 so that a later MainActivity created in the same process counts as a normal
        // start.
        App.appNotifyType = 0;
    }

    private void showUpdateTips() {
        // While an update is pending, the update icon takes the tag's place. onResume then leaves
        // viewTag alone, so this state is not overwritten.
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tag is shown only while the configured PrivacyPolicy value differs from the one
        // stored locally. Equal values hide it with GONE.
        if (!App.isOldUpdate) {
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")
                    .equals(PreferenceUtil.getString("PrivacyPolicy", ""))
                    ? View.GONE : View.VISIBLE);
        }
    }

    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The first fragment goes in with replace. toggleFragment later finds it added and only
        // hides or shows it.
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
        // Sets the radio buttons to match the starting index 1.
        toggleState(false, true, false, false);
    }

    /**
     * Builds a new list on each call, but always with the same four fragment instances, so calling
     * it again creates no new fragments.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(textFragment);
        fragments.add(rulerFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    private void toggleState(boolean rbtHome, boolean rbtSpecification, boolean rbtWeekly, boolean rbtHistory) {
        rbt_main_home.setChecked(rbtHome);
        rbt_main_specification.setChecked(rbtSpecification);
        rbt_main_weekly.setChecked(rbtWeekly);
        rbt_main_history.setChecked(rbtHistory);
    }

    private void toggleFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fragments.get(position);
        // An added fragment is only shown, and one not yet added is added into the same container,
        // so each fragment is added at most once. Example: the first switch from index 1 to 2
        // hides the text fragment and adds the ruler fragment. Going back to 1 then hides 2 and
        // shows 1.
        if (fragment.isAdded()) {
            transaction.hide(fragments.get(lastSelectedPosition)).show(fragment);
        } else {
            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, fragment);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state has
        // been saved. The cost is that this switch can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        lastSelectedPosition = position;
    }

    private void showNewInsertAd() {
        // VIP users skip the ad entirely. For other users, one analytics event is sent before the
        // request and another when the ad reports a successful show. Close and error are ignored.
        if (!CommonUtil.isVip()) {
            JPushUtil.jPushNewUserAnalyze("006-1.30600.0-new2");
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {
                    JPushUtil.jPushNewUserAnalyze("007-1.30600.0-new3");
                }

                @Override
                public void OnClose() {
                }

                @Override
                public void error(boolean isShowAd, String message, int i) {
                }
            });
        }
    }

    private void openUrl(String url) {
        if (isFinishing()) return;
        // An empty string starts nothing. Otherwise the URL is handed on through the "myUrl"
        // preference, not through the Intent.
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(this, UrlActivity.class));
        }
    }

    private void showMyNotificationDialog() {
        // The flag is set before the checks, so even an early return on the next line counts as
        // the one run.
        if (showNotify) return;
        showNotify = true;
        // The preference defaults to true. Once it is false, the check and the dialog are skipped.
        if (!PreferenceUtil.getBoolean("allowNotify", true))
            return;
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManager.areNotificationsEnabled();
        if (!isOpened) {
            // Storing false before the dialog means later calls stop at the preference check.
            PreferenceUtil.put("allowNotify", false);
            DialogUtil.showNotification(this);
        }
    }

    //点击两次返回退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10,000 ms with mExitTime still 0 shows the toast. A second press
            // at 11,500 ms comes 1,500 ms later, within 2,000 ms, so the app exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, getResources().getString(com.vr9.cv62.tvl.R.string.press_exit_again), Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                StartServiceUtil.startKeepService(this, "finish");
                finish();
            }
            // Back is always consumed here, whether it shows the toast or exits.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void createNotifyEventBus() {
        createEventBus(new BaseActivity.OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Message 12 stops the notification loop, and message 13 restarts it.
                if (event.getMessage() == 12) {
                    if (notifyHandler != null) notifyHandler.removeCallbacks(notifyRunnable);
                } else if (event.getMessage() == 13 && notifyHandler != null) {
                    // Removing the pending callback first keeps two 13 messages from starting two
                    // parallel loops. The first notification then comes 5,000 ms later, and only
                    // for non-VIP users.
                    notifyHandler.removeCallbacks(notifyRunnable);
                    if (!CommonUtil.isVip()) {
                        notifyHandler.postDelayed(notifyRunnable, 5000);
                    }
                }
            }
        });
    }

    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotificationUtil.setNewNotifications(MainActivity.this);
            // Reposts itself every 40,000 ms, so the loop runs until message 12 or onDestroy
            // removes it.
            notifyHandler.postDelayed(notifyRunnable, 1000 * 40);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop so the handler does not keep posting after the activity is destroyed.
        if (notifyHandler != null)
            notifyHandler.removeCallbacks(notifyRunnable);
    }
}
