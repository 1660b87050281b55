/*
 * Fills a FastingAdapter.ViewHolder's three string-array fields from app resources, taking the
 * Resources from the given context or, in the deprecated form, from the source view's context.
 * Nothing is kept afterwards, so unbind has nothing to release.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.vr9.cv62.tvl.R;

public class FastingAdapter$ViewHolder_ViewBinding implements Unbinder {
    @Deprecated
    public FastingAdapter$ViewHolder_ViewBinding(FastingAdapter.ViewHolder target, View source) {
        this(target, source.getContext());
    }

    public FastingAdapter$ViewHolder_ViewBinding(FastingAdapter.ViewHolder target, Context context) {
        Resources res = context.getResources();
        target.fasting_title = res.getStringArray(R.array.fasting_title);
        target.fasting_tips = res.getStringArray(R.array.fasting_tips);
        target.fasting_grade = res.getStringArray(R.array.fasting_grade);
    }

    @Override
    public void unbind() {
    }
}
