// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.base.BFYBaseActivity): base activity with layout hooks, bar colours and a swipe-back switch.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BFYBaseActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;

    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    protected abstract int getBaseLayout();

    protected abstract void onPrepareCreate();

    protected abstract void initBaseView(Bundle savedInstanceState);

    protected abstract void initAnylayerShow();

    // Order: onPrepareCreate, content view, status bar, initBaseView, initAnylayerShow.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    /** Dark status-bar text, for white pages. */
    public void setBarForWhite() {
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /** Light status-bar text, for dark pages. */
    public void setBarForBlack() {
        mImmersionBar.statusBarDarkFont(false).init();
    }

    /** Takes the swipe-to-close switch; there is no swipe gesture behind it. */
    public static class SwipeBackLayout {
        public void setEnableGesture(boolean enable) {
        }
    }
}
