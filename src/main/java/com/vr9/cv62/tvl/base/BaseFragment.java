/*
 * Abstract fragment base that inflates the subclass layout and binds it with ButterKnife. Through
 * the BFYBaseFragment hook initBaseView, it creates the optional presenter before calling
 * finishCreateView. onDestroyView undoes the binding and detaches the presenter. setStatusHeight
 * sizes a top spacer from the screenTopH preference shared with BaseActivity, querying the notch
 * only while nothing positive is stored.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.NotchScreenManager;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {
    /**
     * Description: MVP设计模式
     */
    protected PRESENTER mPresenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // createPresenter runs only while mPresenter is null. onDestroyView detaches the presenter
        // without clearing the field, so a recreated view of the same fragment keeps that
        // presenter object.
        if (mPresenter == null) mPresenter = createPresenter();
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null)
            unbinder.unbind();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * 初始化PresentView
     *
     * @return Presenter
     */
    protected PRESENTER createPresenter() {
        return null;
    }

    protected abstract int getLayoutId();
    public abstract void finishCreateView(Bundle state);

    protected void setStatusHeight(View view) {
        // A stored positive height, including the 1 that BaseActivity falls back to, is used
        // directly without a notch query.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0){
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        }else {
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), notchScreenInfo -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Without a notch the height falls back to 10 dp in pixels, e.g. 30 px at density
                // 3. Both branches store their value, so later calls skip the query.
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                    layoutParams.height = SizeUtils.dp2px(10);
                }
                view.setLayoutParams(layoutParams);
            });
        }

    }
}
