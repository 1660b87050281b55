/*
 * Abstract activity base that screens extend to get ButterKnife binding, an optional presenter,
 * full-screen window setup and an EventBus relay. initBaseView runs the setup in order: binding,
 * presenter creation, the subclass's initView, window styling, then a listener that finishes the
 * screen on message 100. Any MessageEvent posted on the default bus reaches every live
 * BaseActivity and is passed to its listeners on the main thread. onDestroy unregisters the
 * activity and releases the presenter and bindings. It also offers shared helpers for click
 * wiring, press animation, a 500 ms double-tap guard, notch height and counting events.
 */
package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.NotchScreenManager;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.utils.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

/**
 *描述 action基类
 */
public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {

    /**
     * 在这里了处理基本业务逻辑。
     * 由于每个 Activity 的需求不一样，所以必须将该 Presenter 对象声明为受保护的，
     * 让子类的 Activity 的 Presenter 对象也持有相对应的引用，这样有助于子类对 Presenter 进行操作。
     */
    protected PRESENTER mPresenter;

    /**
     * Fetched lazily by hideSoftKeyBoard and dropped in onDestroy.
     */
    private InputMethodManager imm;

    //Butterknife的解绑
    private Unbinder bind;

    protected AnyLayer mAnyLayer;

    public Activity activity;

    /**
     * Listeners added through createEventBus, called in insertion order; the list is never
     * cleared, so each listener lives as long as the activity.
     */
    private ArrayList<OnEventBusListener> onEventBusListeners = new ArrayList<>();

    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    protected abstract int getLayout();

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        //禁止滑动关闭
        setSwipeBackEnable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Bound before initView so subclasses can use their injected views there.
        bind = ButterKnife.bind(this);
        // The default createPresenter returns null, so mPresenter stays null unless a subclass
        // overrides it or sets the field earlier.
        if (mPresenter == null) mPresenter = createPresenter();
        //初始化View
        initView(savedInstanceState);

        ImmersionBar.hideStatusBar(getWindow());

        // Assigned after initView, so the activity field is still null inside initView.
        activity = this;


        getSwipeBackLayout();
        setBarForWhite();

        // 100 is the splash's "close every screen", apart from 1, which BackgroundService posts
        // when a fast completes.
        createEventBus(event -> {
            if (event.getMessage() == 100 && !(this instanceof SplashActivity)) {
                finish();
            }
        });
    }
    private void initFitsSystemWindows(){
        ViewGroup contentFrameLayout = findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null ) {
            parentView.setFitsSystemWindows(true);
        }
    }
    public interface ClickListener{
        void onClick(View view);
    }
    /**
     * Every id must exist in the current layout; a null from findViewById would throw when the
     * listener is set.
     */
    public void addClick(int[] ids,ClickListener clickListener){
        for (int id : ids) {
            findViewById(id).setOnClickListener(v -> clickListener.onClick(v));
        }
    }
    public void addScaleTouch(View view){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN shrinks the view to 80% and ACTION_UP restores it, each over 50 ms.
                // Returning false leaves the event to the view's own click handling.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }
    /**
     * 初始化View
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void initAnylayerShow() {
    }

    @Override
    protected void onPrepareCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration with the process-wide default bus made through createEventBus
        // in initBaseView.
        EventBus.getDefault().unregister(this);
        if (this.mPresenter != null){
            // detachView clears the presenter's weak view reference, so later getView calls return
            // null.
            this.mPresenter.detachView();
        }
        if (this.bind != null) {
            this.bind.unbind();
        }
        this.imm = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including those triggered by message 100, so an open keyboard
        // closes with the screen.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Does nothing when no view has focus.
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected void updatepushInfos(String info) {
    }

    /**
     * 初始化PresentView
     *
     * @return Presenter
     */
    protected PRESENTER createPresenter() {
        return null;
    }


    /**
     * 判断是否是双击事件
     */
    private static long lastClickTime;
    /**
     * The timestamp is static, so the 500 ms window is shared by all activities. A tap at t=0
     * passes and records 0. A tap on any screen at t=300 returns true. One at t=600 passes and
     * records 600.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected void setStatusHeight(View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // Sets the view's height to the bottom edge of the first reported notch rectangle, and
        // stores that value as screenTopH when it is positive.
        NotchScreenManager.getInstance().getNotchInfo(BaseActivity.this, notchScreenInfo -> {
            if (notchScreenInfo.hasNotch) {
                if (notchScreenInfo.notchRects.size() > 0) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int notchHeight = notchScreenInfo.notchRects.get(0).bottom;
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    if (notchHeight > 0){
                        PreferenceUtil.put("screenTopH", notchHeight);
                        Log.e("asfasf13", notchHeight + " w");
                    }
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        // If no positive height is stored at this point, 1 is stored. BaseFragment.setStatusHeight
        // only queries the notch while the value is 0, so it then uses 1 px instead.
        if (PreferenceUtil.getInt("screenTopH", 0) == 0) {
            PreferenceUtil.put("screenTopH", 1);
        }
    }

    /**
     * 统计
     * @param event
     */
    public void tecentAnalyze(String event) {
        JAnalyticsInterface.onEvent(this, new CountEvent(event));
    }

    /**
     * 把event与label以键值对的形式加入统计事件中
     */
    public void tecentAnalyze(String event, String key, String value) {
        // Counts the event with a single key/value pair attached as its extra map.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        CountEvent p = new CountEvent(event);
        p.addExtMap(map);
        JAnalyticsInterface.onEvent(this, p);
    }

    /*注册 EventBus 并存储其观察者自定义接口对象*/
    public void createEventBus(OnEventBusListener eventBusListener) {
        // The check avoids registering the same activity twice when several listeners are added.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        onEventBusListeners.add(eventBusListener);
    }
    /*订阅 MessageEvent 事件，并分发给所有已注册的监听*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Every listener sees each MessageEvent on the bus, including ones posted by other
        // activities or by this one.
        for (int i = 0; i < onEventBusListeners.size(); i++) {
            onEventBusListeners.get(i).onMessageEvent(event);
        }
    }
    public void postEventBus(int message,Object event) {
        // Posted to the default bus, so every registered BaseActivity receives it, for example 12
        // and 13 from App's foreground and background switches.
        EventBus.getDefault().post(new MessageEvent(message,event));
    }
    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    protected void switchAccount() {
    }
}
