/*
 * Builds the app's modal dialogs with AnyLayer and runs two reward-video flows through the ad
 * library. Each dialog helper builds its layer and shows it at once. The fasting-success dialog
 * renders its card into topBitmap, saves it as a PNG, and can share it through a FileProvider URI
 * after storage permission is granted. showVideoAd and showRewardVideoAd both show a wait dialog,
 * start a 4-second CountDownTimer kept in the static countDownTimer field, and request an ad. If
 * the ad shows, the timer is cancelled and closing the ad grants the reward; if the timer runs
 * out, the first time shows a toast and the next timeout in a row grants the reward anyway. All of
 * this state is static and shared across calls.
 */
package com.vr9.cv62.tvl.utils;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.listener.RewardCallBack;
import com.vr9.cv62.tvl.view.DialogHelper;
import com.vr9.cv62.tvl.view.WaitDialog;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogUtil {

    /**
     * These permissions are requested with code 4 from the share button and code 5 from the save
     * button, so a permission-result handler can tell the two clicks apart.
     */
    public static String[] writePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Holds the card last rendered by a share or save click. It is a static field, so it stays
     * referenced after the dialog closes, until the next click replaces it.
     */
    public static Bitmap topBitmap;

    /**
     * rewardAdShown and rewardAdTryCount belong to showRewardVideoAd; tryCount and
     * isShowRewardVideoAd belong to showVideoAd. countDownTimer is shared by both.
     */
    private static boolean rewardAdShown = false;
    private static int rewardAdTryCount = 0;

    /**
     * 激励视频广告是否已展示
     */
    public static boolean isShowRewardVideoAd;
    private static int tryCount;
    private static CountDownTimer countDownTimer;
    /**
     * Only showVideoAd assigns this field. showRewardVideoAd declares a local variable with the
     * same name, which hides this field inside that method.
     */
    public static WaitDialog mWaitDialog;
    /**
     * Keeps the most recent tip dialog so dismissVideoAdTipDialog can close it. Showing a second
     * tip dialog replaces the reference, and the first one can then no longer be closed through
     * this field.
     */
    private static AnyLayer videoAdTipDialog;

    /**
     * The back key cannot close this dialog, so it closes only through its two buttons. The update
     * button opens settings through CommonUtil.toSetting before dismissing.
     */
    public static void showNotification(Activity mActivity) {
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_jupsh_layout)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.color_000000_80))
                .onClick(R.id.btn_update, (layer, v) -> {
                    CommonUtil.toSetting(mActivity);
                    layer.dismiss();
                })
                .onClick(R.id.iv_data_error_close, (layer, v) -> {
                    layer.dismiss();
                })
                .show();
    }


    /**
     * rewardCallBack is not called here. When isNothing is false, the close button also finishes
     * mActivity.
     */
    public static void SetFastingSuccessDialog(BaseActivity mActivity, boolean isNothing,RewardCallBack rewardCallBack) {
        // The flag is cleared before the dialog shows, so it is already false even if the user
        // later dismisses the dialog with back or an outside touch.
        PreferenceUtil.put("show_success_true", false);
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_fasting_finish)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.color_000000_80))
                .bindData(layer -> {
                    TextView tvFastingTime = layer.getView(R.id.tv_fasting_time);
                    TextView tvStartTime = layer.getView(R.id.tv_start_time);
                    TextView tvEndTime = layer.getView(R.id.tv_end_time);
                    TextView tvShare = layer.getView(R.id.tv_share);
                    TextView tvSave = layer.getView(R.id.tv_save);
                    ConstraintLayout cslMain = layer.getView(R.id.csl_main);


                    tvStartTime.setText(CommonUtil.formatMillis
                            (PreferenceUtil.getLong("fasting_start_time", 0), "yyyy.MM.dd HH:mm"));
                    tvEndTime.setText(CommonUtil.formatMillis
                            (PreferenceUtil.getLong("fasting_end_time", 0), "yyyy.MM.dd HH:mm"));
                    // fasting_type is used as an index into fastingHours {12,16,18,20}, so a
                    // stored 1 shows 16. A stored value outside 0 to 3 throws
                    // ArrayIndexOutOfBoundsException.
                    tvFastingTime.setText(mActivity.getString(R.string.fasting_time_two,
                            DataConstant.fastingHours[PreferenceUtil.getInt("fasting_type",
                                    0)]));

                    tvShare.setOnClickListener(view -> {
                        // The card is rendered before the permission check, so topBitmap holds it
                        // even when this click only asks for permission.
                        topBitmap = CommonUtil.viewConversionBitmap(cslMain);
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, writePermissions, 4);
                        } else {
                            try {
                                // File names come from the current time in milliseconds, so two
                                // clicks within the same millisecond write to the same name.
                                String fileName = System.currentTimeMillis() + ".png";
                                CommonUtil.saveFile(topBitmap, fileName, mActivity);
                                //分享图片
                                File file = new File(CommonUtil.getSDCardPath() + "/Pictures/" + fileName);
                                // The authority is the package name plus ".fileprovider" and has
                                // to match a provider declared for the app, or getUriForFile
                                // throws.
                                Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                mActivity.startActivity(Intent.createChooser(shareIntent, "分享到"));
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("保存失败");
                            }
                        }
                    });

                    tvSave.setOnClickListener(view -> {
                        topBitmap = CommonUtil.viewConversionBitmap(cslMain);
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, writePermissions, 5);
                        } else {
                            try {
                                String fileName = System.currentTimeMillis() + ".png";
                                CommonUtil.saveFile(topBitmap, fileName, mActivity);
                                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("保存失败");
                            }
                        }

                    });

                })
                .onClick(R.id.iv_close, (layer, v) -> {
                    // Only this close button posts MessageEvent 5 and may finish the activity. A
                    // dismissal by back key or outside touch does neither.
                    layer.dismiss();
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessage(5);
                    EventBus.getDefault().post(messageEvent);
                    if (!isNothing) {
                        mActivity.finish();
                    }

                }).show();

    }

    /**
     * Shows the water tip sliding in from the bottom and out again. It closes through iv_close,
     * the back key or an outside touch.
     */
    public static void SetWaterTips(Activity mActivity) {
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_water_tips)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(@Nullable View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(@Nullable View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.color_000000_80))
                .onClickToDismiss(R.id.iv_close)
                .show();
    }

    /**
     * rtl_finish runs the callback before dismissing, btn_not_now only dismisses, and the icon on
     * btn_know is cleared when the layer binds.
     */
    public static void SetFastingExitDialog(Activity mActivity, RewardCallBack rewardCallBack) {
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_fasting_exit)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.color_000000_80))
                .bindData(layer -> {
                    TextView btnFinish = layer.getView(R.id.btn_know);
                    btnFinish.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                })
                .onClick(R.id.rtl_finish, (layer, v) -> {
                    rewardCallBack.onRewardSuccessShow();
                    layer.dismiss();
                })
                .onClickToDismiss(R.id.btn_not_now)
                .show();
    }

    /**
     * 显示视频广告
     */
    public static void showVideoAd(Activity mActivity, RewardCallBack rewardCallBack) {
        // The wait dialog is stored in the static field so the timer and the ad callbacks, which
        // run later, can dismiss it.
        mWaitDialog = DialogHelper.getWaitDialog(mActivity, "loading");
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }

        /**
         * 后台广告的json串
         */
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        //启动定时器 等待广告加载超时回调最多4秒
        countDownTimer = new CountDownTimer(4000, 1000) {
            @SuppressLint("LogNotTimber")
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // tryCount carries over between calls. The first timeout finds 0, shows try_again
                // and sets 1. A second call that also times out finds 1, resets it and grants the
                // reward without an ad.
                if (tryCount == 1) {
                    isShowRewardVideoAd = false;
                    tryCount = 0;
                    rewardCallBack.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.try_again);
                    tryCount = 1;
                }
            }
        };
        countDownTimer.start();
        // Cleared before the request so that onCloseRewardVideo grants the reward only if
        // onShowRewardVideo fired for this request.
        isShowRewardVideoAd = false;
        BFYAdMethod.showRewardVideoAd(mActivity, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean b) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // Cancelling here stops onFinish from running, so a shown ad never also triggers
                // the timeout toast or the timeout reward.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                isShowRewardVideoAd = true;
            }

            @Override
            public void onCloseRewardVideo(boolean b) {
                // Resetting tryCount after a real view means the next timeout starts again from
                // the toast step.
                if (isShowRewardVideoAd) {
                    isShowRewardVideoAd = false;
                    tryCount = 0;
                    rewardCallBack.onRewardSuccessShow();
                }
            }

            @Override
            public void onGetReward(boolean b, int i, @NonNull String s, int i1, @Nullable String s1) {

            }

            @Override
            public void onErrorRewardVideo(boolean b, @NonNull String s, int i, boolean b1) {

            }
        });

    }

    public static void showRewardVideoAd(BaseActivity mActivity, int ad, RewardCallBack rewardCallBack) {
        // This is a local wait dialog, so the static mWaitDialog is not touched by this flow.
        WaitDialog mWaitDialog = DialogHelper.getWaitDialog(mActivity, "加载中..");
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }

        // Uses the same two-step timeout as showVideoAd, with net_error as the first message and
        // rewardAdTryCount as the counter. It replaces the shared countDownTimer field.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @SuppressLint("LogNotTimber")
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                if (rewardAdTryCount == 1) {
                    rewardAdTryCount = 0;
                    rewardCallBack.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.net_error);
                    rewardAdTryCount = 1;
                }
            }
        };
        countDownTimer.start();
        // Reset before the request so that a close callback from an ad that never showed does not
        // grant the reward.
        rewardAdShown = false;
        /**
         * 后台广告的json串
         */
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(mActivity, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean b) {
                // firstVideo2 makes the report below happen once, on the first ad shown while that
                // preference stays unset, passing event type 25 to EngineUtil.
                if (!PreferenceUtil.getBoolean("firstVideo2", false)) {
                    PreferenceUtil.put("firstVideo2", true);
                    //第一个参数为上下文 第二个为激励视频对应的EventType
                    EngineUtil.getOceanEngineParam(mActivity, 25);
                }
                rewardAdShown = true;
                // Cancelling the timer and dismissing the dialog are posted to the UI thread,
                // whatever thread delivered this callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling stops the timeout's onFinish, so the shown ad leaves
                        // rewardAdTryCount unchanged until it closes.
                        countDownTimer.cancel();
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean b) {
                // rewardAdTryCount is reset only when a shown ad closes, and the reward runs on the
                // UI thread so callers may touch views.
                if (rewardAdShown) {
                    rewardAdTryCount = 0;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardCallBack.onRewardSuccessShow();
                        }
                    });
                }

            }

            @Override
            public void onGetReward(boolean b, int i, @NonNull String s, int i1, @Nullable String s1) {

            }

            @Override
            public void onErrorRewardVideo(boolean b, @NonNull String s, int i, boolean b1) {

            }
        });
    }

    /**
     * 视频广告加载提示弹框
     *
     * @param mActivity
     */
    public static void showVideoAdTipDialog(Activity mActivity) {
        // This dialog cannot be closed by an outside touch or the back key, and its spinner
        // repeats forever, so it stays up until dismissVideoAdTipDialog is called.
        videoAdTipDialog = AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_video_ad_tip)
                .cancelableOnTouchOutside(false)//触摸外部是否可以关闭弹框
                .cancelableOnClickKeyBack(false)//返回键是否可以关闭弹框
                .bindData(layer -> {
                    ImageView ivLoading = layer.getView(R.id.ivLoading);
                    RotateAnimation rotate = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(1500);//动画执行周期
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setRepeatCount(Animation.INFINITE);//无限循环
                    rotate.setRepeatMode(Animation.RESTART);//重新开始
                    ivLoading.startAnimation(rotate);

                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setText(R.string.video_ad_tip);
                })
                .show();
    }

    /**
     * Does nothing when no tip dialog was shown or it is already hidden, so calling it twice is
     * harmless.
     */
    public static void dismissVideoAdTipDialog() {
        if (videoAdTipDialog != null && videoAdTipDialog.isShow()) {
            videoAdTipDialog.dismiss();
        }
    }

}
