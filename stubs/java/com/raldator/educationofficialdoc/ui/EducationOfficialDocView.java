// Stand-in for the maker's document screen (com.raldator.educationofficialdoc.ui.EducationOfficialDocView): shows what init received.
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class EducationOfficialDocView extends LinearLayout {

    public EducationOfficialDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the key it was given; the documents come from the maker's server. */
    public void init(BFYBaseActivity activity, String appKey) {
        removeAllViews();
        TextView key = new TextView(getContext());
        key.setText(appKey);
        addView(key);
    }
}
