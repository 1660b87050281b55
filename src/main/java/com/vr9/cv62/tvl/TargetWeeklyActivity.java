/*
 * Asks for a weekly rate of weight change as one of three rows and then ends onboarding. initView
 * reads the goal passed in the "target" extra and chooses the direction: 0 sets weeklyType 1 with
 * loss labels, and any other value sets 2 with gain labels. Tapping a row moves the check mark and
 * records its index in weeklyTarget. Continue or skip saves userInfo, opens CalorieMainActivity
 * and finishes with result 101, which the earlier screens handle by closing themselves.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;

public class TargetWeeklyActivity extends BaseActivity {

    /**
     * The row index picked. Until a row is tapped it is 0, the first row, which the layout shows
     * selected.
     */
    private int weeklyTarget = 0;
    /**
     * Direction of the weekly change, set to 1 or 2 in initView; 0 is never saved by continue.
     */
    private int weeklyType = 0;
    private UserInfo userInfo;

    @BindView(R.id.iv_fat_s)
    ImageView iv_fat_s;
    @BindView(R.id.iv_healthy_s)
    ImageView iv_healthy_s;
    @BindView(R.id.iv_gain_s)
    ImageView iv_gain_s;
    @BindView(R.id.tv_target_one)
    TextView tv_target_one;
    @BindView(R.id.tv_target_two)
    TextView tv_target_two;
    @BindView(R.id.tv_target_three)
    TextView tv_target_three;

    @Override
    protected void initView(Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // A missing extra reads as 0, which takes the loss branch.
        if (getIntent().getIntExtra("target", 0) == 0) {
            weeklyType = 1;
            tv_target_one.setText("每周减重0.25公斤");
            tv_target_two.setText("每周减重0.5公斤");
            tv_target_three.setText("每周减重1.0公斤");
        } else {
            weeklyType = 2;
            tv_target_one.setText("每周增重0.25公斤");
            tv_target_two.setText("每周增重0.5公斤");
            tv_target_three.setText("每周增重1.0公斤");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_skip, R.id.tv_continue, R.id.rl_fat, R.id.rl_gain, R.id.rl_healthy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_skip:
                // Skip saves weekly type 1 and target 1 regardless of the row picked; save still
                // writes the target and target weight that earlier screens set on this userInfo.
                PreferenceUtil.put("is_skip", true);
                Intent intent = new Intent(this, CalorieMainActivity.class);
                userInfo.setWeeklyType(1);
                userInfo.setWeeklyTarget(1);
                userInfo.save();
                startActivity(intent);
                setResult(101);
                finish();
                break;
            case R.id.rl_fat:
                setAllCancel();
                weeklyTarget = 0;
                iv_fat_s.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_healthy:
                setAllCancel();
                weeklyTarget = 1;
                iv_healthy_s.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_gain:
                setAllCancel();
                weeklyTarget = 2;
                iv_gain_s.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_continue:
                // For example, the loss flow with the second row tapped saves type 1 and target 1.
                userInfo.setWeeklyType(weeklyType);
                userInfo.setWeeklyTarget(weeklyTarget);
                userInfo.save();
                if (userInfo.getSex() == 0)
                    CommonUtil.mobclickAnalytics(this, "001_1.0.0_function1");
                else
                    CommonUtil.mobclickAnalytics(this, "002_1.0.0_function2");
                // Only goals 0 and 2 report an extra event; any other goal reports none.
                if (userInfo.getTarget() == 0) {
                    CommonUtil.mobclickAnalytics(this, "003_1.0.0_function3");
                } else if (userInfo.getTarget() == 2) {
                    CommonUtil.mobclickAnalytics(this, "004_1.0.0_function4");
                }
                startActivity(new Intent(this, CalorieMainActivity.class));
                // Result 101 lets the weight and goal screens waiting on this one close as well.
                setResult(101);
                finish();
                break;
        }
    }

    /**
     * 清除所有选中标记
     */
    private void setAllCancel() {
        // Hides all three check marks so the caller can show only the tapped one.
        iv_fat_s.setVisibility(View.GONE);
        iv_healthy_s.setVisibility(View.GONE);
        iv_gain_s.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_target_weekly;
    }
}
