/*
 * Collects sex, age, weight and height on a setup screen, then either saves a fixed default
 * profile and opens the main screen, or passes the chosen values on to a target screen. Three
 * bitmap scroll pickers turn an item index into a value. Their scroll callbacks write into the
 * same default fields that the sex buttons reset and the continue button reads. The back key needs
 * two presses within two seconds, and a result code of 101 from a started activity closes this one
 * as well.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import java.util.concurrent.CopyOnWriteArrayList;

public class FirstActivity extends BaseActivity {

    @BindView(R.id.pickerAge)
    BitmapScrollPicker pickerAge;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.pickerWeight)
    BitmapScrollPicker pickerWeight;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.pickerHeight)
    BitmapScrollPicker pickerHeight;
    @BindView(R.id.iv_male_s)
    ImageView iv_male_s;
    @BindView(R.id.iv_female_s)
    ImageView iv_female_s;

    /**
     * Picker positions come from these three fields, so each must stay inside its picker's range:
     * age 1 to 120, weight 30.0 to 229.9, height 1 to 300.
     */
    private int defaultAge = 25;
    private float defaultWeight = 70;
    private int defaultHeight = 175;

    private int sex = 0; //默认为男  0  1为女

    @Override
    protected int getLayout() {
        return R.layout.activity_first;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off, so leaving the screen goes through the back-key handling
        // below.
        getSwipeBackLayout().setEnableGesture(false);

        setPickerValue();
        tvAge.setText(defaultAge + "");
        tvWeight.setText(defaultWeight + "");
        tvHeight.setText(defaultHeight + "");

        pickerAge.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {
            }

            @Override
            public void onScrollSelect(int i) {
                // Age items are counted from zero, so position i stands for age i + 1; position 24
                // gives 25.
                tvAge.setText((i + 1) + "");
                defaultAge = i + 1;
            }
        });

        pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {
            }

            @Override
            public void onScrollSelect(int i) {
                // Each weight step is a tenth above 30: position 400 gives 30 + 400 / 10 = 70.0,
                // and the last position, 1999, gives 229.9.
                float weight = 30 + i * 1.0f / 10;
                tvWeight.setText(weight + "");
                defaultWeight = weight;
            }
        });

        pickerHeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int i) {
            }

            @Override
            public void onScrollSelect(int i) {
                // Uses the same offset as age: position 174 gives a height of 175.
                tvHeight.setText((i + 1) + "");
                defaultHeight = i + 1;
            }
        });
    }

    /**
     * Builds one list per picker, and the list's length sets the picker's range: 120 age items,
     * 2000 weight items and 300 height items, each a freshly decoded bitmap. The selected
     * positions invert the listener formulas in initView, so a range changed here must stay in
     * step with that index arithmetic.
     */
    private void setPickerValue() {
        CopyOnWriteArrayList<Bitmap> listBeanAge = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 120; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green);
            listBeanAge.add(bitmap);
        }
        CopyOnWriteArrayList<Bitmap> listBeanWeight = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 20 * 100; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow);
            listBeanWeight.add(bitmap);
        }

        CopyOnWriteArrayList<Bitmap> listHeight = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 300; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue);
            listHeight.add(bitmap);
        }

        pickerAge.setData(listBeanAge);
        pickerWeight.setData(listBeanWeight);
        pickerHeight.setData(listHeight);

        pickerAge.setSelectedPosition(defaultAge - 1);
        // Inverts the weight formula: (70 - 30) * 10 gives position 400, and the cast truncates
        // any fraction.
        pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));
        pickerHeight.setSelectedPosition(defaultHeight - 1);
    }

    /**
     * Holds the time of the last back press that showed the exit hint. It starts at zero, so the
     * first press always shows the hint.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint again and restarts the
            // window, while a press inside the window finishes the activity. The key is consumed
            // either way.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                //弹出提示，可以有多种方式
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The skip path sets 101 for its own caller, and any activity started from here that
        // returns 101 also closes this screen.
        if (resultCode == 101) {
            finish();
        }
    }

    @OnClick({R.id.fl_female, R.id.fl_male, R.id.tv_skip, R.id.tv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_female:                              //女
                // Choosing a sex resets all three values to that sex's defaults and moves the
                // pickers there, dropping anything already scrolled; a weight of 50 puts the
                // weight picker at (50 - 30) * 10 = 200.
                sex = 1;
                defaultAge = 25;
                defaultWeight = 50;
                defaultHeight = 160;

                tvAge.setText(defaultAge + "");
                tvWeight.setText(defaultWeight + "");
                tvHeight.setText(defaultHeight + "");

                pickerAge.setSelectedPosition(defaultAge - 1);
                pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));
                pickerHeight.setSelectedPosition(defaultHeight - 1);

                iv_male_s.setVisibility(View.GONE);
                iv_female_s.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_male:                                //男
                sex = 0;
                defaultAge = 25;
                defaultWeight = 70;
                defaultHeight = 175;

                tvAge.setText(defaultAge + "");
                tvWeight.setText(defaultWeight + "");
                tvHeight.setText(defaultHeight + "");

                pickerAge.setSelectedPosition(defaultAge - 1);
                pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));
                pickerHeight.setSelectedPosition(defaultHeight - 1);

                iv_male_s.setVisibility(View.VISIBLE);
                iv_female_s.setVisibility(View.GONE);
                break;
            case R.id.tv_skip:                                //跳过
                // Skip ignores the current selections and the chosen sex. It saves a fixed
                // profile: male, age 25, height 175, weight 70, target weight 65.
                PreferenceUtil.put("is_skip", true);
                if (!PreferenceUtil.getBoolean("asfasf312", false)) {
                    PreferenceUtil.put("asfasf312", true);
                }
                Intent mainIntent = new Intent(this, CalorieMainActivity.class);
                UserInfo defaultUser = new UserInfo();
                defaultUser.setTime(CommonUtil.getDateToString(System.currentTimeMillis()));
                defaultUser.setSex(0);
                defaultUser.setAge(25);
                defaultUser.setHeight(175);
                defaultUser.setInitialWeight(70);
                defaultUser.setWeight(70);
                defaultUser.setTarget(0);
                defaultUser.setTargetWeight(65);
                defaultUser.setWeeklyType(1);
                defaultUser.setWeeklyTarget(1);
                defaultUser.save();

                startActivity(mainIntent);
                // If the caller waits for a result, 101 tells it to finish as well, matching the
                // check in onActivityResult.
                setResult(101);
                finish();
                break;
            case R.id.tv_continue:                            //继续
                if (!PreferenceUtil.getBoolean("asfasf311", false)) {
                    PreferenceUtil.put("asfasf311", true);
                }
                Intent intent = new Intent(this, TargetActivity.class);
                // Builds the profile from the current picker values without saving it. The profile
                // goes to the next screen in the userInfo extra, and request code 0 lets a 101
                // result close this screen.
                UserInfo user = new UserInfo();
                user.setTime(CommonUtil.getDateToString(System.currentTimeMillis()));
                user.setSex(sex);
                user.setAge(defaultAge);
                user.setHeight(defaultHeight);
                user.setInitialWeight(defaultWeight);
                user.setWeight(defaultWeight);
                intent.putExtra("userInfo", user);
                startActivityForResult(intent, 0);
                break;
        }
    }
}
