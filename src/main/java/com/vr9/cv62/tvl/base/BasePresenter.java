/*
 * Generic presenter base that holds its view through a weak reference and offers a
 * thread-switching transformer. attachView stores the view, getView returns it or null, and
 * detachView drops the reference.
 */
package com.vr9.cv62.tvl.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<VIEW> {
    private WeakReference<VIEW> mViews;

    /**
     * 绑定View
     *  @param view
     *
     */
    protected void attachView(VIEW view) {
        mViews = new WeakReference<>(view);
    }

    /**
     * 就是一般步骤都是一样的都是相同的 线程间的通信 也就是 Schedulers 的切换 使用 compose 运算符。
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Meant for compose: upstream work subscribes on the io scheduler and results arrive on
        // the Android main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public VIEW getView() {
        // Callers must handle null, which comes back before attachView, after detachView, or once
        // the view has been garbage collected.
        return isViewAttached() ? mViews.get() : null;
    }

    private boolean isViewAttached() {
        return mViews != null && mViews.get() != null;
    }

    /**
     * 在基类Presenter中解绑view
     */
    protected void detachView() {
        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }
    }

}
