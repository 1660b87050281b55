/*
 * Shows the notice screen from activity_about_notice; its only behavior is closing when iv_back is
 * clicked.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class AboutNoticeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
