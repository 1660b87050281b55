/*
 * Shows a horizontal list of fasting plans and starts a fast when the adapter reports a chosen
 * position through RecordInit. RecordInit stores the start time, end time and plan index in
 * preferences and sets three step flags. SaveData then reads those same preference keys back to
 * build one FastingData record. It appends that record, as a Gson JSON list, to today's
 * NutritionInfo row, creating the row when none exists. Finally the activity returns result code
 * 88, opens FastingMainActivity with the position and finishes, so SaveData must run after the
 * preference writes.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.plattysoft.leonids.ParticleSystem;
import com.vr9.cv62.tvl.adapter.FastingAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DataConstant;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.MediaSpaceDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FastingActivity extends BaseActivity {
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.rc_fasting)
    RecyclerView rc_fasting;
    private FastingAdapter adapter;

    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    private ParticleSmasher smasher;
    //每日文案
    @BindView(R.id.iv_main_tip)
    ImageView iv_main_tip;
    @BindView(R.id.tv_main_tip)
    TextView tv_main_tip;
    @BindArray(R.array.fasting_title)
    String[] fasting_title;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayout() {
        return R.layout.activity_fasting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created here because the delayed callback in showAdOverTipsDialog uses it; that callback
        // returns early if it is null.
        smasher = new ParticleSmasher(this);
        setStatusHeight(iv_top);
        // The layout is horizontal and not reversed, so plans run left to right in adapter order.
        rc_fasting.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The adapter is given RecordInit as its callback taking a plan position; this is the only
        // path here that starts a fast.
        adapter = new FastingAdapter(this, this::RecordInit);
        // The decoration is inserted at index 0, ahead of any other decoration; its spacing is
        // 21dp converted to pixels for the current screen density.
        rc_fasting.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(21),
                true),0);
        rc_fasting.setAdapter(adapter);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void RecordInit(int position) {
        FastingPreferenceInit();
        // SaveData reads this key back rather than taking a new clock value, so the saved record
        // and the preferences share the same start time.
        PreferenceUtil.put("fasting_start_time",System.currentTimeMillis());
        // The end time is now plus DataConstant.fastingHours[position] hours in milliseconds; an entry
        // of 16 adds 16*60*60*1000 = 57,600,000 ms. position must be a valid index into that
        // array.
        PreferenceUtil.put("fasting_end_time",System.currentTimeMillis()+DataConstant.fastingHours[position]*60*60*1000);
        // Stored so that SaveData can look up the plan's hours with the same index; SaveData falls
        // back to index 0 if the key is missing.
        PreferenceUtil.put("fasting_type",position);
        // This call must follow the three puts above, because SaveData builds its record only from
        // those stored values.
        SaveData();
        // Result code 88 is delivered to whichever activity started this one for a result.
        setResult(88);
        Intent intent=new Intent(this, FastingMainActivity.class);
        intent.putExtra("fasting_time",position);
        startActivity(intent);
        // Finishing here means pressing back on the main fasting screen does not return to plan
        // selection.
        finish();

    }

    private void FastingPreferenceInit() {
        PreferenceUtil.put("step3",true);
        PreferenceUtil.put("step4",true);
        PreferenceUtil.put("step5",true);
    }



    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // iv_back is the only view bound to this handler, so any other id does nothing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Shows the overlay and scales ll_tips from 0.3 to full size on both axes together over 500
     * ms. After 100 ms it emits 130 particles from iv_tips, and 500 ms after the scale ends it
     * breaks ll_tips apart with the smasher.
     */
    private void showAdOverTipsDialog(){
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.start();
        new Handler().postDelayed(() -> {
            // Posted work can run after unbind has set the view fields to null, so the null check
            // skips the particles in that case.
            if(null == cl_show_ad_over_tips) return;
            new ParticleSystem(FastingActivity.this, 130, R.drawable.circle_white_8, 450)
                    .setSpeedRange(0.2f, 0.35f)
                    .setScaleRange(0.8f, 1.3f)
                    .setAcceleration(0.0001f, 90)
                    .setRotationSpeedRange(90, 180)
                    .setFadeOut(200, new AccelerateInterpolator()).oneShot(iv_tips, 100);
        },100);
        // The listener is added after start(), but it still receives onAnimationEnd because the
        // 500 ms animation cannot finish within this same call.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(() -> {
                    // Skips the smash if the views were cleared or the overlay was hidden during
                    // the 500 ms wait.
                    if(null == cl_show_ad_over_tips || cl_show_ad_over_tips.getVisibility() != View.VISIBLE) return;
                    if(null == smasher) return;
                    smasher.with(ll_tips)
                            .setStyle(1)
                            .setHorizontalMultiple(1.3f)
                            .setVerticalMultiple(6)
                            .start();
                },500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void SaveData(){
        FastingData data=new FastingData();
        data.setStartFastingTime(PreferenceUtil.getLong("fasting_start_time",0));        //开始禁食时间
        data.setEndFastingTime(PreferenceUtil.getLong("fasting_end_time",0));        //结束禁食时间
        // The record is saved with its fasting flag set to false, whatever the current state is.
        data.setFasting(false);                 //是否正在禁食
        data.setTwoDay(CommonUtil.isTwoDay());                        //是否隔夜
        data.setData(CommonUtil.formatMillis(PreferenceUtil.getLong("fasting_start_time",0),"yyyy-MM-dd"));
        data.setFastingLong(DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type",0)]);
        data.setFirstDdyFastingTime(CommonUtil.getFirstDdyFastingTime());    //第一个隔夜禁食的时间
        data.setSecondDdyFastingTime(CommonUtil.getSecondDdyFastingTime());   //第二个隔夜禁食的时间
        List<FastingData> datas=new ArrayList<>();
        datas.add(data);

        // Today's row is found by the date string from getDateToString, which is also the value
        // written to a new row's time.
        List<NutritionInfo> infos= LitepalUtil.getDayOfNutrition(CommonUtil.getDateToString(System.currentTimeMillis()));
        // When no row exists for today, a new one is saved holding a one-element list.
        if(infos.size()==0){
            NutritionInfo info=new NutritionInfo();
            info.setTime(CommonUtil.getDateToString(System.currentTimeMillis()));
            info.setFasting(new Gson().toJson(datas,new TypeToken<List<FastingData>>(){}.getType()));
            info.save();
        }else{
            NutritionInfo info=infos.get(0);
            //获取每日饮食的禁食数据
            String fast=info.getFasting();
            // A null or empty fasting string is overwritten with the new one-element list, not
            // merged.
            if(TextUtils.isEmpty(fast)){
                info.setFasting(new Gson().toJson(datas,new TypeToken<List<FastingData>>(){}.getType()));
            }else{
                // The existing JSON list is parsed and the new record appended, so starting two
                // fasts on one day leaves a list of two entries.
                List<FastingData> fasts=new Gson().fromJson(info.getFasting(),new TypeToken<List<FastingData>>(){}.getType());
                fasts.addAll(datas);
                info.setFasting(new Gson().toJson(fasts,new TypeToken<List<FastingData>>(){}.getType()));
            }
            // This writes the changed fields to every row whose time equals this row's time
            // string.
            info.updateAll("time=?",info.getTime());
        }
    }

}
