/*
 * Picks a target weight on a scroll picker and routes the flow by goal. The picker holds 2000
 * identical entries, where index i stands for 30 + i/10 kg, so it spans 30.0 to 229.9 in 0.1
 * steps. defaultWeight starts at the user's weight (50 if userInfo is absent), positions the
 * picker, and is then replaced on every scroll. Continue with goal 3 saves and opens
 * CalorieMainActivity; other goals pass userInfo and the goal on to TargetWeeklyActivity for a
 * result. Result 101 from the weekly screen closes this one with 101 too.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import java.util.concurrent.CopyOnWriteArrayList;

public class TargetWeightActivity extends BaseActivity {

    /**
     * Currently picked weight in kg; it starts at 50, is replaced by the user's weight in
     * initView, and then follows the picker.
     */
    private float defaultWeight = 50;
    private UserInfo userInfo;
    /**
     * Goal index from the goal screen; 3 ends the flow here, and any other value continues to the
     * weekly screen.
     */
    private int target = 0;

    @BindView(R.id.pickerWeight)
    BitmapScrollPicker pickerWeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tv_continue)
    TextView tv_continue;

    private void setPickerValue() {
        // One bitmap per 0.1 kg step; 2000 entries cover 30.0 to 229.9, and each is decoded
        // separately from the same resource.
        CopyOnWriteArrayList<Bitmap> list = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 2000; i++) {
            list.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
        }
        pickerWeight.setData(list);
        // The index is the inverse of the scroll formula, e.g. 72.5 gives (72.5 - 30) * 10 = 425;
        // the int cast truncates, so a float just under a step lands one entry lower.
        pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a finished flow back up the chain so the goal screen closes as well.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        target = getIntent().getIntExtra("target", 0);
        // Without userInfo the default of 50 stays, which maps to index 200.
        if (null != userInfo) {
            defaultWeight = userInfo.getWeight();
        }
        if (3 == target) {
            tv_continue.setText(getResources().getString(R.string.start_use));
        }
        // The label is set before the picker is positioned, so it shows the starting weight even
        // before any scroll.
        tvWeight.setText(String.valueOf(defaultWeight));

        setPickerValue();
        pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {

            }

            @Override
            public void onScrollSelect(int i) {
                // Index to weight, e.g. 425 gives 30 + 42.5 = 72.5.
                tvWeight.setText(String.valueOf(30 + i / 10.0f));
                defaultWeight = 30 + i / 10.0f;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_skip, R.id.tv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_skip:
                PreferenceUtil.put("is_skip", true);
                // The flag is set only when not already true, leaving it true afterwards.
                if (!PreferenceUtil.getBoolean("asfasf312", false)){
                    PreferenceUtil.put("asfasf312", true);
                }
                Intent intent = new Intent(this, CalorieMainActivity.class);
                // Skip ignores the picked weight: target weight becomes the current weight minus
                // 5, e.g. 70 gives 65, with goal 0 and weekly values 1 and 1.
                userInfo.setTargetWeight(userInfo.getWeight() - 5);
                userInfo.setTarget(0);
                userInfo.setWeeklyType(1);
                userInfo.setWeeklyTarget(1);
                userInfo.save();
                startActivity(intent);
                setResult(101);
                finish();
                break;
            case R.id.tv_continue:
                if (!PreferenceUtil.getBoolean("asfasf312", false)){
                    PreferenceUtil.put("asfasf312", true);
                }
                // Goal 3 has no weekly rate, so it saves the picked weight and ends the flow here.
                if (3 == target) {
                    userInfo.setTargetWeight(defaultWeight);
                    userInfo.save();
                    if (userInfo.getSex() == 0)
                        CommonUtil.mobclickAnalytics(this, "001_1.0.0_function1");
                    else
                        CommonUtil.mobclickAnalytics(this, "002_1.0.0_function2");
                    CommonUtil.mobclickAnalytics(this, "005_1.0.0_function5");
                    startActivity(new Intent(this, CalorieMainActivity.class));
                    setResult(101);
                    finish();
                } else {
                    // The picked weight is set but not saved; the weekly screen saves userInfo
                    // when the user continues or skips there.
                    userInfo.setTargetWeight(defaultWeight);
                    Intent intent2 = new Intent(this, TargetWeeklyActivity.class);
                    intent2.putExtra("userInfo", userInfo);
                    intent2.putExtra("target", target);
                    // Request code 0 is ignored on return; only result 101 matters.
                    startActivityForResult(intent2, 0);
                }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_target_weight;
    }
}
