/*
 * Lets the user pick one of four goals and then either finishes onboarding or hands the choice on
 * to the weight screen. Tapping a row records its index 0 to 3 in target, moves the single check
 * mark to that row and relabels the continue button. Continue with target 1 saves userInfo and
 * opens CalorieMainActivity. Any other target is sent with userInfo to TargetWeightActivity,
 * started for a result. Result code 101 is the shared signal for a finished flow: this screen sets
 * it whenever it ends the flow, and closes itself with 101 when a child screen returns 101.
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

public class TargetActivity extends BaseActivity {

    /**
     * Index of the chosen goal row; if continue is tapped before any row, 0 is used and the flow
     * goes on to the weight screen.
     */
    private int target = 0;
    /**
     * Read once in initView from the "userInfo" extra; skip and continue dereference it, so it
     * must be present in the launching intent.
     */
    private UserInfo userInfo;

    @BindView(R.id.iv_fat_s)
    ImageView iv_fat_s;
    @BindView(R.id.iv_healthy_s)
    ImageView iv_healthy_s;
    @BindView(R.id.iv_gain_s)
    ImageView iv_gain_s;
    @BindView(R.id.iv_ketogenic_s)
    ImageView iv_ketogenic_s;
    @BindView(R.id.tv_continue)
    TextView tv_continue;

    @Override
    protected void initView(Bundle savedInstanceState) {
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
    }

    @OnClick({R.id.iv_back, R.id.tv_skip, R.id.tv_continue, R.id.rl_fat, R.id.rl_gain, R.id.rl_healthy, R.id.rl_ketogenic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_skip:
                PreferenceUtil.put("is_skip", true);
                // The flag is written only when it is not already true, so it ends up true on
                // either path.
                if (!PreferenceUtil.getBoolean("asfasf312", false)){
                    PreferenceUtil.put("asfasf312", true);
                }
                Intent intent = new Intent(this, CalorieMainActivity.class);
                // Skip sets a target five below the current weight, e.g. a weight of 70 gives 65,
                // along with goal 0 and weekly values 1 and 1.
                userInfo.setTargetWeight(userInfo.getWeight() - 5);
                userInfo.setTarget(0);
                userInfo.setWeeklyType(1);
                userInfo.setWeeklyTarget(1);
                userInfo.save();
                startActivity(intent);
                // Result 101 is set before finish so an activity that started this one for a
                // result can close as well.
                setResult(101);
                finish();
                break;
            case R.id.rl_fat:
                // Clearing every check mark first keeps exactly one row marked.
                setAllCancel();
                target = 0;
                iv_fat_s.setVisibility(View.VISIBLE);
                tv_continue.setText(getResources().getString(R.string.continued));
                break;
            case R.id.rl_healthy:
                setAllCancel();
                target = 1;
                iv_healthy_s.setVisibility(View.VISIBLE);
                // Only this goal ends the flow on this screen, so the button gets the start label
                // instead of the continue label.
                tv_continue.setText(getResources().getString(R.string.start_use));
                break;
            case R.id.rl_gain:
                setAllCancel();
                target = 2;
                iv_gain_s.setVisibility(View.VISIBLE);
                tv_continue.setText(getResources().getString(R.string.continued));
                break;
            case R.id.rl_ketogenic:
                setAllCancel();
                target = 3;
                iv_ketogenic_s.setVisibility(View.VISIBLE);
                tv_continue.setText(getResources().getString(R.string.continued));
                break;
            case R.id.tv_continue:
                if (target == 1) {
                    userInfo.setTarget(target);
                    userInfo.save();
                    if (userInfo.getSex() == 0)
                        CommonUtil.mobclickAnalytics(this, "001_1.0.0_function1");
                    else
                        CommonUtil.mobclickAnalytics(this, "002_1.0.0_function2");
                    startActivity(new Intent(this, CalorieMainActivity.class));
                    setResult(101);
                    finish();
                } else {

                    // The goal is set on userInfo but not saved here; userInfo travels in the
                    // intent, and a later screen saves it.
                    userInfo.setTarget(target);
                    Intent intent2 = new Intent(this, TargetWeightActivity.class);
                    intent2.putExtra("userInfo", userInfo);
                    intent2.putExtra("target", target);
                    // Request code 0 is not checked in onActivityResult, which looks only at the
                    // result code.
                    startActivityForResult(intent2, 0);
                }
                break;
        }
    }

    /**
     * 清除所有选中标记
     */
    private void setAllCancel() {
        iv_fat_s.setVisibility(View.GONE);
        iv_healthy_s.setVisibility(View.GONE);
        iv_gain_s.setVisibility(View.GONE);
        iv_ketogenic_s.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_target;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the child closing with its back button, keeps this screen open
        // so a different goal can be picked.
        if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }
}
