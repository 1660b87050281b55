/*
 * Shows and edits the single stored UserInfo profile: sex, age, height, weight, goal, target
 * weight and weekly rate. initData reads the first UserInfo row with LitePal and fills the labels.
 * Each row tap in onViewClicked opens a dialog that slides up from the bottom, pre-selects the
 * stored value and records the user's picks in instance fields. The dialog's save button writes
 * those picks back with saveOrUpdate keyed on the record's time, then calls initData and posts
 * UpdateData(true) on EventBus. For the fat-loss and weight-gain goals, the goal dialog hands off
 * to the weekly-rate dialog, so those goals are stored only when that second dialog is saved.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UpdateData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.BitmapScrollPicker;
import com.vr9.cv62.tvl.view.ScrollPickerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 类简述：个人中心界面
 */
public class PersonCenterActivity extends BaseActivity {

    @BindView(R.id.tv_person_sex)
    TextView tv_person_sex;
    @BindView(R.id.tv_person_age)
    TextView tv_person_age;
    @BindView(R.id.tv_person_height)
    TextView tv_person_height;
    @BindView(R.id.tv_person_weight)
    TextView tv_person_weight;
    /**
     * These two rows hold target weight and weekly rate. initData shows or hides them according to
     * the stored goal, and onViewClicked opens their dialogs when they are tapped.
     */
    @BindView(R.id.rly_target_weight)
    RelativeLayout rly_target_weight;
    @BindView(R.id.rly_weekly_target)
    RelativeLayout rly_weekly_target;
    @BindView(R.id.tv_person_target)
    TextView tv_person_target;
    @BindView(R.id.tv_person_target_weight)
    TextView tv_person_target_weight;
    @BindView(R.id.tv_person_weekly_target)
    TextView tv_person_weekly_target;

    /**
     * Working value for the age picker. It is loaded from the profile when the age dialog opens,
     * changed while scrolling and written on save. With no profile row it keeps 20, or whatever
     * value the last age dialog left.
     */
    private int defaultAge = 20;
    /**
     * Working value for the height picker, handled like defaultAge; it starts at 170 and is
     * reloaded from the profile each time the height dialog opens.
     */
    private int defaultHeight = 170;
    /**
     * Shared by the weight dialog (type 3) and the target-weight dialog (type 4). Each one reloads
     * it from the profile when it opens, so the value carries over between them only when no
     * profile row exists.
     */
    private float defaultWeight = 50;
    /**
     * Pending sex pick: 0 for male and 1 for female, the same codes initData reads from getSex().
     */
    private int sex = 0;
    /**
     * Pending goal chosen in the goal dialog: 0 fat loss, 1 healthy eating, 2 weight gain, 3
     * ketogenic. These match the getTarget() codes that initData maps to labels.
     */
    int target = 0;
    /**
     * Weekly direction set by the weekly dialog from its goal: 1 (loss) for goal 0 and 2 (gain)
     * for any other goal. These are the weeklyType values that initData turns into minus and plus
     * labels.
     */
    private int targetType = 0;
    /**
     * Pending weekly rate index 0, 1 or 2. Both directions show these as 0.25, 0.5 and 1.0 kg per
     * week.
     */
    int weeklyTarget = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only fills the labels from storage; all editing starts from onViewClicked.
        initData();
    }

    /**
     * Rebuilds the labels from the first UserInfo row; with no row it changes nothing. It runs at
     * start and after each save, so the screen reflects what was just written.
     */
    private void initData() {
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            // Any sex value other than 0 shows the female label.
            if (userInfo.getSex() == 0) {
                tv_person_sex.setText("男");
            } else {
                tv_person_sex.setText("女");
            }
            tv_person_age.setText(userInfo.getAge() + "岁");
            tv_person_height.setText(userInfo.getHeight() + "cm");
            tv_person_weight.setText(userInfo.getWeight() + "kg");
            // The goal sets both the label and which rows appear. Fat loss and gain show the
            // target-weight and weekly rows, healthy eating hides both, and ketogenic shows only
            // target weight. A goal code outside 0 to 3 leaves the label and visibility as they
            // were.
            if (userInfo.getTarget() == 0) {
                tv_person_target.setText("减脂");
                rly_target_weight.setVisibility(View.VISIBLE);
                rly_weekly_target.setVisibility(View.VISIBLE);
            } else if (userInfo.getTarget() == 1) {
                tv_person_target.setText("健康饮食");
                rly_target_weight.setVisibility(View.GONE);
                rly_weekly_target.setVisibility(View.GONE);
            } else if (userInfo.getTarget() == 2) {
                tv_person_target.setText("增重");
                rly_target_weight.setVisibility(View.VISIBLE);
                rly_weekly_target.setVisibility(View.VISIBLE);
            } else if (userInfo.getTarget() == 3) {
                tv_person_target.setText("生酮饮食");
                rly_target_weight.setVisibility(View.VISIBLE);
                rly_weekly_target.setVisibility(View.GONE);
            }
            // Filled even when the row is hidden. After a healthy-eating save the stored target
            // weight is 0, so this text would read 0kg.
            tv_person_target_weight.setText(userInfo.getTargetWeight() + "kg");
            // weeklyType 1 gives minus labels and 2 gives plus labels. Example: type 2 with
            // weeklyTarget 1 shows +0.5kg. weeklyType 0, stored by the healthy and ketogenic
            // goals, leaves the weekly text unchanged.
            if (userInfo.getWeeklyType() == 1) {
                if (userInfo.getWeeklyTarget() == 0) {
                    tv_person_weekly_target.setText("-0.25kg");
                } else if (userInfo.getWeeklyTarget() == 1) {
                    tv_person_weekly_target.setText("-0.5kg");
                } else if (userInfo.getWeeklyTarget() == 2) {
                    tv_person_weekly_target.setText("-1.0kg");
                }
            } else if (userInfo.getWeeklyType() == 2) {
                if (userInfo.getWeeklyTarget() == 0) {
                    tv_person_weekly_target.setText("+0.25kg");
                } else if (userInfo.getWeeklyTarget() == 1) {
                    tv_person_weekly_target.setText("+0.5kg");
                } else if (userInfo.getWeeklyTarget() == 2) {
                    tv_person_weekly_target.setText("+1.0kg");
                }
            }
        }

    }

    /**
     * Goal picker. Each row tap shows only that row's check mark and sets the target field; the
     * save button then applies target to the profile.
     */
    private void showTargetDialog() {
        // An outside touch or the back key dismisses the dialog without saving. The IAnim pair
        // slides the content in from the bottom and back out.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_choose_target)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    RelativeLayout rl_fat = layer.getView(R.id.rl_fat);
                    RelativeLayout rl_healthy = layer.getView(R.id.rl_healthy);
                    RelativeLayout rl_gain = layer.getView(R.id.rl_gain);
                    RelativeLayout rl_ketogenic = layer.getView(R.id.rl_ketogenic);

                    ImageView iv_fat_s = layer.getView(R.id.iv_fat_s);
                    ImageView iv_healthy_s = layer.getView(R.id.iv_healthy_s);
                    ImageView iv_gain_s = layer.getView(R.id.iv_gain_s);
                    ImageView iv_ketogenic_s = layer.getView(R.id.iv_ketogenic_s);
                    // Pre-selects the stored goal and seeds target with it, so saving without a
                    // tap keeps the current goal. With no profile row, target keeps the value from
                    // the last use.
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                    if (userInfo != null) {
                        if (userInfo.getTarget() == 0) {
                            iv_fat_s.setVisibility(View.VISIBLE);
                            iv_healthy_s.setVisibility(View.GONE);
                            iv_gain_s.setVisibility(View.GONE);
                            iv_ketogenic_s.setVisibility(View.GONE);
                            target = 0;
                        } else if (userInfo.getTarget() == 1) {
                            iv_fat_s.setVisibility(View.GONE);
                            iv_healthy_s.setVisibility(View.VISIBLE);
                            iv_gain_s.setVisibility(View.GONE);
                            iv_ketogenic_s.setVisibility(View.GONE);
                            target = 1;
                        } else if (userInfo.getTarget() == 2) {
                            iv_fat_s.setVisibility(View.GONE);
                            iv_healthy_s.setVisibility(View.GONE);
                            iv_gain_s.setVisibility(View.VISIBLE);
                            iv_ketogenic_s.setVisibility(View.GONE);
                            target = 2;
                        } else if (userInfo.getTarget() == 3) {
                            iv_fat_s.setVisibility(View.GONE);
                            iv_healthy_s.setVisibility(View.GONE);
                            iv_gain_s.setVisibility(View.GONE);
                            iv_ketogenic_s.setVisibility(View.VISIBLE);
                            target = 3;
                        }
                    }

                    // Each of the four row listeners hides the other three marks and sets the goal
                    // code that belongs to its row.
                    rl_fat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_fat_s.setVisibility(View.VISIBLE);
                            iv_healthy_s.setVisibility(View.GONE);
                            iv_gain_s.setVisibility(View.GONE);
                            iv_ketogenic_s.setVisibility(View.GONE);
                            target = 0;
                        }
                    });

                    rl_healthy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_fat_s.setVisibility(View.GONE);
                            iv_healthy_s.setVisibility(View.VISIBLE);
                            iv_gain_s.setVisibility(View.GONE);
                            iv_ketogenic_s.setVisibility(View.GONE);
                            target = 1;
                        }
                    });

                    rl_gain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_fat_s.setVisibility(View.GONE);
                            iv_healthy_s.setVisibility(View.GONE);
                            iv_gain_s.setVisibility(View.VISIBLE);
                            iv_ketogenic_s.setVisibility(View.GONE);
                            target = 2;
                        }
                    });

                    rl_ketogenic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_fat_s.setVisibility(View.GONE);
                            iv_healthy_s.setVisibility(View.GONE);
                            iv_gain_s.setVisibility(View.GONE);
                            iv_ketogenic_s.setVisibility(View.VISIBLE);
                            target = 3;
                        }
                    });
                })
                .onClickToDismiss(R.id.tv_dialog_save, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // Reads the profile row again at save time instead of reusing the one
                        // loaded when the dialog opened.
                        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                        if (userInfo != null) {
                            userInfo.setTarget(target);
                            // Healthy eating clears target weight and weekly type, and ketogenic
                            // clears only weekly type; both save at once. Fat loss and gain are
                            // not saved here, and the setTarget on this local object is discarded.
                            // The weekly dialog reloads the row and stores the goal itself, so
                            // dismissing that second dialog keeps the old goal.
                            if (target == 1) {
                                userInfo.setTargetWeight(0);
                                userInfo.setWeeklyType(0);
                                // LitePal's saveOrUpdate updates the row whose time column matches
                                // this record's time, or inserts the record if no row matches.
                                userInfo.saveOrUpdate("time=?", userInfo.getTime());
                                initData();
                                // Notifies EventBus subscribers of UpdateData that the profile has
                                // changed.
                                EventBus.getDefault().post(new UpdateData(true));
                            } else if (target == 3) {
                                userInfo.setWeeklyType(0);
                                userInfo.saveOrUpdate("time=?", userInfo.getTime());
                                initData();
                                EventBus.getDefault().post(new UpdateData(true));
                            } else {
                                showWeeklyTargetDialog(target);
                            }

                        }
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }

    /**
     * Weekly-rate picker. The parameter shadows the target field, so the goal saved here is the
     * one passed in. That is either the pending pick from the goal dialog or, via onViewClicked,
     * the stored goal.
     */
    private void showWeeklyTargetDialog(int target) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_choose_weekly_target)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    RelativeLayout rl_target_one = layer.getView(R.id.rl_target_one);
                    RelativeLayout rl_target_two = layer.getView(R.id.rl_target_two);
                    RelativeLayout rl_target_three = layer.getView(R.id.rl_target_three);

                    ImageView iv_target_one = layer.getView(R.id.iv_target_one);
                    ImageView iv_target_two = layer.getView(R.id.iv_target_two);
                    ImageView iv_target_three = layer.getView(R.id.iv_target_three);

                    TextView tv_target_one = layer.getView(R.id.tv_target_one);
                    TextView tv_target_two = layer.getView(R.id.tv_target_two);
                    TextView tv_target_three = layer.getView(R.id.tv_target_three);

                    // The direction depends only on the goal: 0 gives weeklyType 1 and loss
                    // wording, and any other value gives 2 and gain wording. The two callers reach
                    // this dialog only with goals 0 and 2, because goals 1 and 3 save directly and
                    // initData hides the weekly row for them.
                    if (target == 0) {
                        targetType = 1;
                        tv_target_one.setText("每周减重0.25公斤");
                        tv_target_two.setText("每周减重0.5公斤");
                        tv_target_three.setText("每周减重1.0公斤");
                    } else {
                        targetType = 2;
                        tv_target_one.setText("每周增重0.25公斤");
                        tv_target_two.setText("每周增重0.5公斤");
                        tv_target_three.setText("每周增重1.0公斤");
                    }

                    // Pre-selects the stored rate index, even one saved for the opposite
                    // direction, because loss and gain share the same three indexes. Seeding
                    // weeklyTarget means saving without a tap keeps that rate.
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                    if (userInfo != null) {
                        if (userInfo.getWeeklyTarget() == 0) {
                            weeklyTarget = 0;
                            iv_target_one.setVisibility(View.VISIBLE);
                            iv_target_two.setVisibility(View.GONE);
                            iv_target_three.setVisibility(View.GONE);
                        } else if (userInfo.getWeeklyTarget() == 1) {
                            weeklyTarget = 1;
                            iv_target_one.setVisibility(View.GONE);
                            iv_target_two.setVisibility(View.VISIBLE);
                            iv_target_three.setVisibility(View.GONE);
                        } else if (userInfo.getWeeklyTarget() == 2) {
                            weeklyTarget = 2;
                            iv_target_one.setVisibility(View.GONE);
                            iv_target_two.setVisibility(View.GONE);
                            iv_target_three.setVisibility(View.VISIBLE);
                        }
                    }

                    // Row taps move the single visible mark and set weeklyTarget to 0, 1 or 2.
                    rl_target_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weeklyTarget = 0;
                            iv_target_one.setVisibility(View.VISIBLE);
                            iv_target_two.setVisibility(View.GONE);
                            iv_target_three.setVisibility(View.GONE);
                        }
                    });
                    rl_target_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weeklyTarget = 1;
                            iv_target_one.setVisibility(View.GONE);
                            iv_target_two.setVisibility(View.VISIBLE);
                            iv_target_three.setVisibility(View.GONE);
                        }
                    });
                    rl_target_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            weeklyTarget = 2;
                            iv_target_one.setVisibility(View.GONE);
                            iv_target_two.setVisibility(View.GONE);
                            iv_target_three.setVisibility(View.VISIBLE);
                        }
                    });
                })
                .onClickToDismiss(R.id.tv_dialog_save, (layer, view) -> {
                    // Writes goal, direction and rate together in one saveOrUpdate. A target
                    // weight of 0, as left by the healthy-eating goal, is replaced with 50 so the
                    // reappearing target-weight row has a value to show and edit.
                    UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                    if (userInfo != null) {
                        userInfo.setTarget(target);
                        userInfo.setWeeklyType(targetType);
                        userInfo.setWeeklyTarget(weeklyTarget);
                        if (userInfo.getTargetWeight() == 0) {
                            userInfo.setTargetWeight(50);
                        }
                        userInfo.saveOrUpdate("time=?", userInfo.getTime());
                        initData();
                        EventBus.getDefault().post(new UpdateData(true));
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }

    /**
     * One dialog layout serves five fields, chosen by type: 0 sex, 1 age, 2 height, 3 weight, 4
     * target weight. bindData reveals the matching panel and seeds the working field from storage.
     * The save listener copies only that field into the profile.
     */
    private void showChangeDialog(int type) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_choose_sex)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_choose_title = anyLayer.getView(R.id.tv_choose_title);
                        ConstraintLayout csl_choose_sex = anyLayer.getView(R.id.csl_choose_sex);
                        ConstraintLayout csl_choose_age = anyLayer.getView(R.id.csl_choose_age);
                        ConstraintLayout csl_choose_height = anyLayer.getView(R.id.csl_choose_height);
                        ConstraintLayout csl_dialog_weight = anyLayer.getView(R.id.csl_dialog_weight);

                        // Sex panel: hides the weight panel, marks the stored sex and seeds sex,
                        // so saving without a tap keeps the stored sex.
                        if (type == 0) {
                            tv_choose_title.setText("性别");
                            csl_choose_sex.setVisibility(View.VISIBLE);
                            csl_dialog_weight.setVisibility(View.GONE);
                            FrameLayout fl_male = anyLayer.getView(R.id.fl_male);
                            FrameLayout fl_female = anyLayer.getView(R.id.fl_female);
                            ImageView iv_male_s = anyLayer.getView(R.id.iv_male_s);
                            ImageView iv_female_s = anyLayer.getView(R.id.iv_female_s);

                            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                            if (userInfo != null) {
                                if (userInfo.getSex() == 0) {
                                    iv_male_s.setVisibility(View.VISIBLE);
                                    iv_female_s.setVisibility(View.GONE);
                                    sex = 0;
                                } else {
                                    iv_male_s.setVisibility(View.GONE);
                                    iv_female_s.setVisibility(View.VISIBLE);
                                    sex = 1;
                                }
                            }

                            fl_male.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iv_male_s.setVisibility(View.VISIBLE);
                                    iv_female_s.setVisibility(View.GONE);
                                    sex = 0;
                                }
                            });

                            fl_female.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iv_male_s.setVisibility(View.GONE);
                                    iv_female_s.setVisibility(View.VISIBLE);
                                    sex = 1;
                                }
                            });
                        } else if (type == 1) {
                            // Age panel: 120 picker entries where position i means age i+1. A
                            // stored age of 25 selects position 24, and scrolling to index 24
                            // shows 25.
                            csl_choose_age.setVisibility(View.VISIBLE);
                            csl_dialog_weight.setVisibility(View.GONE);
                            tv_choose_title.setText("年龄");
                            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                            if (userInfo != null) {
                                defaultAge = userInfo.getAge();
                            }
                            TextView tvAge = anyLayer.getView(R.id.tvAge);
                            BitmapScrollPicker pickerAge = anyLayer.getView(R.id.pickerAge);
                            tvAge.setText(String.valueOf(defaultAge));
                            // One bitmap per entry, each decoded from the same resource. Only the
                            // length of the list sets the picker's range.
                            List<Bitmap> ageBitmapList = new CopyOnWriteArrayList<>();
                            for (int i = 0; i < 120; i++) {
                                ageBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_green));
                            }
                            pickerAge.setData(ageBitmapList);
                            pickerAge.setSelectedPosition(defaultAge - 1);
                            pickerAge.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                                @Override
                                public void onScrollSelect(int index) {
                                    // Only onScrollSelect updates the working value and the label;
                                    // onSelected does nothing, so the last scrolled index is what
                                    // gets saved.
                                    tvAge.setText(String.valueOf(index + 1));
                                    defaultAge = index + 1;
                                }

                                @Override
                                public void onSelected(ScrollPickerView pickerView, int index) {

                                }
                            });
                        } else if (type == 2) {
                            // Height panel: 300 entries mapped like age, where position i means
                            // i+1 cm. A stored height of 170 selects position 169.
                            csl_choose_height.setVisibility(View.VISIBLE);
                            csl_dialog_weight.setVisibility(View.GONE);
                            tv_choose_title.setText("身高");
                            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                            if (userInfo != null) {
                                defaultHeight = userInfo.getHeight();
                            }
                            TextView tvHeight = anyLayer.getView(R.id.tvHeight);
                            BitmapScrollPicker pickerHeight = anyLayer.getView(R.id.pickerHeight);
                            tvHeight.setText(String.valueOf(defaultHeight));
                            List<Bitmap> heightBitmapList = new CopyOnWriteArrayList<>();
                            for (int i = 0; i < 300; i++) {
                                heightBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_blue));
                            }
                            pickerHeight.setData(heightBitmapList);
                            pickerHeight.setSelectedPosition(defaultHeight - 1);
                            pickerHeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                                @Override
                                public void onScrollSelect(int index) {
                                    tvHeight.setText(String.valueOf(index + 1));
                                    defaultHeight = index + 1;
                                }

                                @Override
                                public void onSelected(ScrollPickerView pickerView, int index) {

                                }
                            });
                        } else if (type == 3 || type == 4) {
                            UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                            // Weight and target weight share one panel, which types 0 to 2 hide
                            // and types 3 and 4 never touch. Type 4 relabels the panel and treats
                            // a stored target weight of 0 as 50.
                            if (type == 3) {
                                tv_choose_title.setText("体重");
                                if (userInfo != null) {
                                    defaultWeight = userInfo.getWeight();
                                }
                            } else {
                                tv_choose_title.setText("目标体重");
                                TextView tvWeightUnit = anyLayer.getView(R.id.tvWeightUnit);
                                tvWeightUnit.setText("目标体重");
                                if (userInfo != null) {
                                    if (userInfo.getTargetWeight() == 0) {
                                        defaultWeight = 50;
                                    } else {
                                        defaultWeight = userInfo.getTargetWeight();
                                    }
                                }
                            }

                            TextView tvWeight = anyLayer.getView(R.id.tvWeight);
                            BitmapScrollPicker pickerWeight = anyLayer.getView(R.id.pickerWeight);

                            tvWeight.setText(String.valueOf(defaultWeight));

                            // 2000 entries in 0.1 kg steps from 30 kg cover 30.0 to 229.9 kg.
                            List<Bitmap> weightBitmapList = new CopyOnWriteArrayList<>();
                            for (int i = 0; i < 2000; i++) {
                                weightBitmapList.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_yellow));
                            }
                            pickerWeight.setData(weightBitmapList);
                            // This inverts the scroll mapping below. For 50 kg, (50 - 30) * 10 =
                            // 200, and the int cast drops anything finer than 0.1 kg.
                            pickerWeight.setSelectedPosition((int) ((defaultWeight - 30) * 10));
                            pickerWeight.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
                                @Override
                                public void onScrollSelect(int index) {
                                    // Float division keeps the tenths: index 200 gives 200 / 10f +
                                    // 30 = 50.0, and index 205 gives 50.5.
                                    tvWeight.setText(String.valueOf(index / 10f + 30f));
                                    defaultWeight = index / 10f + 30f;
                                }

                                @Override
                                public void onSelected(ScrollPickerView pickerView, int index) {

                                }
                            });
                        }
                    }
                })
                .onClickToDismiss(R.id.tv_dialog_save, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // Save changes only the field for this type and leaves the rest of the row
                        // as stored. The initData call and the UpdateData post below run even when
                        // no profile row exists.
                        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                        if (userInfo != null) {
                            if (type == 0) {
                                userInfo.setSex(sex);
                            } else if (type == 1) {
                                userInfo.setAge(defaultAge);

                            } else if (type == 2) {
                                userInfo.setHeight(defaultHeight);

                            } else if (type == 3) {
                                userInfo.setWeight(defaultWeight);
                                // Saving the current weight also updates the first nutrition
                                // record for today's date string, matched by its time value. If
                                // there is no record for today, only the profile changes.
                                List<NutritionInfo> nutritionInfoList = LitepalUtil.getDayOfNutrition(CommonUtil.getDateToString(System.currentTimeMillis()));
                                if (nutritionInfoList.size() != 0) {
                                    NutritionInfo nutritionInfo = nutritionInfoList.get(0);
                                    nutritionInfo.setCurrentWeight(defaultWeight);
                                    nutritionInfo.updateAll("time=?", nutritionInfo.getTime());
                                }
                            } else if (type == 4) {
                                userInfo.setTargetWeight(defaultWeight);

                            }
                            // A single write covers every type, keyed on the profile's time value
                            // like the other dialogs.
                            userInfo.saveOrUpdate("time=?", userInfo.getTime());
                        }
                        initData();
                        EventBus.getDefault().post(new UpdateData(true));
                    }
                })
                .show();

    }

    /**
     * Routes each row tap to its dialog. The type codes passed to showChangeDialog must match its
     * branches: 0 sex, 1 age, 2 height, 3 weight, 4 target weight.
     */
    @OnClick({R.id.iv_back, R.id.rly_sex, R.id.rly_age, R.id.rly_height, R.id.rly_weight, R.id.rly_target, R.id.rly_weekly_target,R.id.rly_target_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rly_sex:
                showChangeDialog(0);
                break;
            case R.id.rly_age:
                showChangeDialog(1);
                break;
            case R.id.rly_height:
                showChangeDialog(2);
                break;
            case R.id.rly_weight:
                showChangeDialog(3);
                break;
            case R.id.rly_target:
                showTargetDialog();
                break;
            case R.id.rly_target_weight:
                showChangeDialog(4);
                break;
            case R.id.rly_weekly_target:
                // Uses the stored goal rather than the pending target field, because no goal
                // dialog is open here. With no profile row, no dialog opens.
                UserInfo userInfo = LitePal.findFirst(UserInfo.class);
                if (userInfo != null) {
                    showWeeklyTargetDialog(userInfo.getTarget());
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_center;
    }
}
