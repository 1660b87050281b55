/*
 * Shows a cookbook poster view, which finishCreateView initialises with the host activity and an
 * app key.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.cookbook.ui.CookbookPosterView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class RulerFragment extends BaseFragment {

    @BindView(R.id.cookbookPosterView)
    CookbookPosterView cookbookPosterView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ruler;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The cast throws ClassCastException unless the host activity is a BFYBaseActivity.
        cookbookPosterView.init((BFYBaseActivity) requireActivity(),"YOUR_COOKBOOK_APP_KEY");
    }

}
