/*
 * Shows the activity_test layout with no extra setup and closes itself when the back view is
 * clicked.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The id check keeps any other view routed here from closing the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
