/*
 * Shows an EducationOfficialDocView and initializes it with the hosting activity and a fixed key
 * string once the base fragment reports that its view is created.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class TextFragment extends BaseFragment  {
    @BindView(R.id.educationOfficialDocView)
    EducationOfficialDocView educationOfficialDocView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The view must already be bound, because it is dereferenced directly. requireActivity
        // throws if the fragment is detached, and the cast throws ClassCastException unless the
        // host is a BFYBaseActivity.
        educationOfficialDocView.init((BFYBaseActivity) requireActivity(), "YOUR_APP_KEY");
    }
}
