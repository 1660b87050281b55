/*
 * Lets the user pick exercises for the date passed in the intent, set minutes for each, and
 * collect them in a cart before writing them to that day's NutritionInfo record. initView fills
 * two lists: common sports parsed from an asset JSON file and history rows read from LitePal.
 * Tapping either list opens a keypad dialog that scales the 60-minute calorie rate to the typed
 * minutes. Confirming appends to the sportData cart and, for common items, queues a history row in
 * newestInfos; search results arrive through onActivityResult the same way. The cart dialog can
 * remove or clear items, and Complete saves the queued history, merges the cart JSON into the
 * day's record and finishes with result 66.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.adapter.SearchSportAdapter;
import com.vr9.cv62.tvl.adapter.ShoppingCartSportAdapter;
import com.vr9.cv62.tvl.adapter.SportSearchAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportNewestInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;
import com.vr9.cv62.tvl.view.MediaSpaceDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AddSportActivity extends BaseActivity {

    /**
     * Only one of rc_common_add and rc_newest_add is visible at a time; initView picks the first
     * one and the tv_common_add / tv_newest_add tabs switch between them.
     */
    @BindView(R.id.rc_common_add)
    RecyclerView rc_common_add;
    @BindView(R.id.rc_newest_add)
    RecyclerView rc_newest_add;
    @BindView(R.id.tv_common_add)
    TextView tv_common_add;
    @BindView(R.id.tv_newest_add)
    TextView tv_newest_add;
    /**
     * Cart badge: set to the cart size when items are added and hidden again when the cart is
     * emptied or cleared.
     */
    @BindView(R.id.tv_add_count)
    TextView tv_add_count;
    /**
     * Created once in initView behind a null check, so the item decoration is added a single time.
     */
    private SearchSportAdapter searchAdapter;
    private SportSearchAdapter sportSearchAdapter;
    /**
     * Read from the "type" extra with 0 as default; the type parameter of showSportDetailDialog
     * shadows this field inside that method.
     */
    private int type = 0;
    /**
     * The "date" extra; it is shown in the keypad dialog, passed to the search screen and used as
     * the time key of the NutritionInfo row in Complete.
     */
    private String selectDate = "";
    /**
     * The cart; each entry's cals is the total for its chosen minutes, not the 60-minute rate.
     */
    List<SportData> sportData = new ArrayList<>();
    /**
     * History rows waiting to be saved; they are written only in Complete, and their cals stays
     * the 60-minute rate.
     */
    List<SportNewestInfo> newestInfos = new ArrayList<>();
    private ShoppingCartSportAdapter shoppingCartSportAdapter;
    private RecyclerView recyclerview_shopping_cart;
    /**
     * Shared by the handlers of whichever keypad dialog is open: reset to the 60-minute rate when
     * a dialog binds, recomputed on every key press, and read when confirming.
     */
    int realCals = 0;
    /**
     * Parsed from the common_exercise.json asset in initView.
     */
    private List<SportData> commonSports = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_sport;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing extras leave type at 0 and selectDate null.
        type = getIntent().getIntExtra("type", 0);
        selectDate = getIntent().getStringExtra("date");

        String commonSportsJson = loadJsonFromStream("common_exercise.json");
        commonSports = new Gson().fromJson(commonSportsJson, new TypeToken<List<SportData>>() {
        }.getType());

        // Every saved history row is loaded, so the history tab lists all of them in table order.
        List<SportNewestInfo> sportNewestInfos = LitePal.findAll(SportNewestInfo.class);
        // If any history exists, the history tab opens first; otherwise the common tab does.
        if (sportNewestInfos.size() != 0) {//有最新记录
            rc_common_add.setVisibility(View.GONE);
            rc_newest_add.setVisibility(View.VISIBLE);
            if (sportSearchAdapter == null) {
                // Decoration index 0 puts this spacing before any other decoration on the list.
                rc_newest_add.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(16), false), 0);
                sportSearchAdapter = new SportSearchAdapter(this, sportNewestInfos, new IRecyclerviewClickListener() {
                    @Override
                    public void onIRecyclerviewClickListener(int position) {
                        // A copy, as for the common list, so the consume time and cals set on
                        // confirm leave this history element's 60-minute rate as it is.
                        SportNewestInfo historyItem = sportNewestInfos.get(position);
                        SportNewestInfo sportNewestInfo = new SportNewestInfo();
                        sportNewestInfo.setName(historyItem.getName());
                        sportNewestInfo.setCals(historyItem.getCals());
                        sportNewestInfo.setTimeRequired(historyItem.getTimeRequired());
                        // Type 0 marks a history pick, so confirming it adds to the cart but
                        // queues no second history row.
                        showSportDetailDialog(sportNewestInfo, 0);
                    }

                    @Override
                    public void onShowDetailListener(int type) {
                    }
                });
                rc_newest_add.setLayoutManager(new LinearLayoutManager(AddSportActivity.this));
                rc_newest_add.setAdapter(sportSearchAdapter);
            }

        } else {//无最新记录
            // Without history the history tab title is hidden and the common tab is drawn in the
            // active color that onViewClicked uses for the selected tab.
            tv_newest_add.setVisibility(View.GONE);
            tv_common_add.setTextColor(ContextCompat.getColor(AddSportActivity.this, R.color.color_272831));
            rc_newest_add.setVisibility(View.GONE);
            rc_common_add.setVisibility(View.VISIBLE);
        }

        // The common list is set up whether or not it is visible, so the tab can be switched to
        // later without rebuilding it.
        if (commonSports.size() != 0) {//有常见记录
            if (searchAdapter == null) {
                rc_common_add.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(16), false), 0);
                searchAdapter = new SearchSportAdapter(this, commonSports, new IRecyclerviewClickListener() {
                    @Override
                    public void onIRecyclerviewClickListener(int position) {
                        // A new SportNewestInfo is built so that editing in the dialog never
                        // changes the entry in commonSports.
                        SportData sportData = commonSports.get(position);
                        SportNewestInfo sportNewestInfo = new SportNewestInfo();
                        sportNewestInfo.setName(sportData.getName());
                        sportNewestInfo.setCals(sportData.getCals());
                        sportNewestInfo.setTimeRequired(sportData.getTimeRequired());
                        // Type 1 marks a common pick, so confirming it also queues a history row
                        // in newestInfos.
                        showSportDetailDialog(sportNewestInfo, 1);
                    }

                    @Override
                    public void onShowDetailListener(int type) {
                    }
                });
                rc_common_add.setLayoutManager(new LinearLayoutManager(AddSportActivity.this));
                rc_common_add.setAdapter(searchAdapter);
            } else {
                searchAdapter.setNewData(commonSports);
            }
        }

    }


    /**
     * Reads an asset file into one string, closing it after. readLine drops line breaks, which
     * leaves JSON content unchanged. On IOException, whatever was read so far is returned, possibly
     * an empty string.
     */
    private String loadJsonFromStream(String fileName) {
        StringBuilder json = new StringBuilder();
        try (InputStream is = getAssets().open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Converts the minutes typed so far into calories from the 60-minute rate, truncating toward
     * zero: cals 300 and 45 minutes give 5.0 × 45 = 225, and cals 100 and 7 minutes give about
     * 11.67, returned as 11.
     */
    final int getRealCals(SportNewestInfo sportNewestInfo, TextView editTime, TextView tv_initial_edit) {
        // Once the typed field has text, it is shown in place of the grey "60" placeholder.
        if (!TextUtils.isEmpty(editTime.getText().toString())) {
            editTime.setVisibility(View.VISIBLE);
            tv_initial_edit.setVisibility(View.GONE);
        }
        int minutes = Integer.parseInt(editTime.getText().toString());
        // Dividing by 60.0f keeps the fraction; with integer division 100 / 60 would be 1, and 7
        // minutes would give 7 instead of 11.
        float calsPerMinute = sportNewestInfo.getCals() / 60.0f;
        return (int) (calsPerMinute * minutes);
    }

    /**
     * Shows a bottom keypad dialog for one sport; type 1 means it came from the common list and
     * type 0 from history, which decides in the confirm handler whether a history row is queued.
     */
    private void showSportDetailDialog(SportNewestInfo sportNewestInfo, int type) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_edit)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.rl_bpm_edit_top, R.id.tv_calender_cancel)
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
                    TextView tv_dialog_date = layer.getView(R.id.tv_dialog_date);
                    TextView tv_edit_name = layer.getView(R.id.tv_edit_name);
                    TextView tv_edit_cals = layer.getView(R.id.tv_edit_cals);
                    TextView tv_real_cals = layer.getView(R.id.tv_real_cals);
                    TextView tv_initial_edit = layer.getView(R.id.tv_initial_edit);
                    // The header shows the 60-minute rate, and the total line starts equal to it
                    // because the default duration is 60 minutes.
                    tv_edit_name.setText(sportNewestInfo.getName() + "/60分钟");
                    tv_edit_cals.setText(sportNewestInfo.getCals() + " 千卡");
                    tv_real_cals.setText(sportNewestInfo.getCals() + " 千卡");
                    // Resetting here keeps a value left from an earlier dialog from leaking into
                    // this one.
                    realCals = sportNewestInfo.getCals();
                    TextView editTime = layer.getView(R.id.tv_edit_time);
                    // With the typed field empty, the placeholder "60" governs until the first key
                    // is pressed.
                    editTime.setText("");
                    tv_initial_edit.setText("60");
                    TextView tv_edit_one = layer.getView(R.id.tv_edit_one);
                    tv_dialog_date.setText(CommonUtil.transDateMonthAndDay(selectDate));

                    // Each digit key follows the same three steps: CommonUtil.getEditString builds
                    // the new field text from the current text and the digit, getRealCals rescales
                    // the total, and the total line is redrawn.
                    tv_edit_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "1"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_two = layer.getView(R.id.tv_edit_two);
                    tv_edit_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "2"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_three = layer.getView(R.id.tv_edit_three);
                    tv_edit_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "3"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_four = layer.getView(R.id.tv_edit_four);
                    tv_edit_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "4"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_five = layer.getView(R.id.tv_edit_five);
                    tv_edit_five.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "5"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_six = layer.getView(R.id.tv_edit_six);
                    tv_edit_six.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "6"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_seven = layer.getView(R.id.tv_edit_seven);
                    tv_edit_seven.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "7"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_eight = layer.getView(R.id.tv_edit_eight);
                    tv_edit_eight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "8"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_nine = layer.getView(R.id.tv_edit_nine);
                    tv_edit_nine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "9"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_zero = layer.getView(R.id.tv_edit_zero);
                    tv_edit_zero.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getEditString(editTime, "0"));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    // The delete key builds the new field text through CommonUtil.getDeleteString,
                    // then recomputes and redraws the total like the digit keys.
                    FrameLayout tv_edit_delete = layer.getView(R.id.tv_edit_delete);
                    tv_edit_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editTime.setText(CommonUtil.getDeleteString(editTime));
                            realCals = getRealCals(sportNewestInfo, editTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_confirm = layer.getView(R.id.tv_calender_today);
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The layer is dismissed first; its views are still read below to take
                            // the minutes.
                            layer.dismiss();
                            // An empty field falls back to the placeholder text, so confirming
                            // without typing records 60 minutes.
                            if (TextUtils.isEmpty(editTime.getText().toString())) {
                                sportNewestInfo.setConsumeTime(Integer.parseInt(tv_initial_edit.getText().toString()));
                            } else {
                                sportNewestInfo.setConsumeTime(Integer.parseInt(editTime.getText().toString()));
                            }
                            // The queued copy is made before cals is overwritten below, so the
                            // history row keeps the 60-minute rate while the cart entry gets the
                            // total.
                            if (type == 1) {
                                SportNewestInfo newestInfo = new SportNewestInfo();
                                newestInfo.setName(sportNewestInfo.getName());
                                newestInfo.setCals(sportNewestInfo.getCals());
                                newestInfo.setConsumeTime(sportNewestInfo.getConsumeTime());
                                newestInfo.setTimeRequired(sportNewestInfo.getTimeRequired());
                                newestInfos.add(newestInfo);
                            }
                            // From here on cals means calories for the chosen minutes: rate 300
                            // with 45 minutes stores 225.
                            sportNewestInfo.setCals(realCals);
                            SportData addedSport = new SportData();
                            addedSport.setName(sportNewestInfo.getName());
                            addedSport.setCals(sportNewestInfo.getCals());
                            addedSport.setTimeRequired(sportNewestInfo.getTimeRequired());
                            addedSport.setConsumeTime(sportNewestInfo.getConsumeTime());
                            sportData.add(addedSport);
                            // The badge shows the cart size after this addition.
                            tv_add_count.setText(sportData.size() + "");
                            tv_add_count.setVisibility(View.VISIBLE);
                        }
                    });


                })
                .show();
    }

    /**
     * Takes a sport added on the search screen; both extras are appended, so unlike the dialog
     * path a search result always queues a history row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a missing intent, leaves the cart unchanged.
        if (resultCode == 101 && data != null) {
            ToastUtils.showLong("已添加");
            SportData addedSport = (SportData) data.getSerializableExtra("foodInfo");
            SportNewestInfo addedNewestInfo = (SportNewestInfo) data.getSerializableExtra("newestInfo");
            sportData.add(addedSport);
            newestInfos.add(addedNewestInfo);
            tv_add_count.setText(sportData.size() + "");
            tv_add_count.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_shopping_cart, R.id.iv_back, R.id.tv_common_add, R.id.tv_newest_add, R.id.tv_add_complete, R.id.csl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_search:
                // Request code 0; onActivityResult checks only the result code, not the request
                // code.
                Intent intent = new Intent(this, SearchSportActivity.class);
                intent.putExtra("date", selectDate);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_add_complete:
                Complete();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopping_cart:
                ShowShoppingCartDialog();
                break;
            // The two tab cases mirror each other: show one list, hide the other, and swap the
            // active and inactive text colors.
            case R.id.tv_common_add:
                rc_newest_add.setVisibility(View.GONE);
                rc_common_add.setVisibility(View.VISIBLE);
                tv_common_add.setTextColor(ContextCompat.getColor(AddSportActivity.this, R.color.color_272831));
                tv_newest_add.setTextColor(ContextCompat.getColor(AddSportActivity.this, R.color.color_929397));
                break;
            case R.id.tv_newest_add:
                rc_newest_add.setVisibility(View.VISIBLE);
                rc_common_add.setVisibility(View.GONE);
                tv_newest_add.setTextColor(ContextCompat.getColor(AddSportActivity.this, R.color.color_272831));
                tv_common_add.setTextColor(ContextCompat.getColor(AddSportActivity.this, R.color.color_929397));
                break;
        }
    }

    /**
     * With an empty cart only a toast is shown; otherwise a bottom dialog lists the cart.
     */
    private void ShowShoppingCartDialog() {
        if (sportData == null || sportData.size() == 0) {
            ToastUtils.showShort("当前无添加的运动！");
            return;
        }
        // Unlike the keypad dialog, this one closes on an outside touch, the back key or the
        // rtl_back view.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_shopping_cart)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80))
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
                }).onClickToDismiss(R.id.rtl_back)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    ShoppingData(layer);
                }).show();
    }


    /**
     * Fills the cart dialog: counts, title, the list and the clear and complete buttons, all
     * working on the sportData and newestInfos fields.
     */
    private void ShoppingData(AnyLayer layer) {
        TextView tv_dialog_title = layer.getView(R.id.tv_dialog_title);
        TextView tv_dialog_add_count = layer.getView(R.id.tv_dialog_add_count);
        TextView tv_clean = layer.getView(R.id.tv_clean);
        TextView tv_dialog_add_complete = layer.getView(R.id.tv_dialog_add_complete);
        tv_dialog_add_count.setText(sportData.size() + "");
        tv_dialog_title.setText(getString(R.string.add_sport));

        recyclerview_shopping_cart = layer.getView(R.id.recyclerview_shopping_cart);
        recyclerview_shopping_cart.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(16), false), 0);
        shoppingCartSportAdapter = new ShoppingCartSportAdapter(AddSportActivity.this, sportData, new IRecyclerviewClickListener() {
            @Override
            public void onIRecyclerviewClickListener(int position) {
                // Ignores positions outside the cart, so a stale or invalid index removes nothing.
                if (position < 0 || position >= sportData.size()) {
                    return;
                }
                SportData sportItem = sportData.get(position);
                // The matching queued history row is dropped first, so Complete does not save
                // history for a sport taken out of the cart.
                CheckAddNewSport(sportItem);
                sportData.remove(position);
                if (sportData.size() != 0) {
                    tv_add_count.setText(sportData.size() + "");
                    tv_dialog_add_count.setText(sportData.size() + "");
                    // Both badges and the adapter are refreshed with the shortened cart.
                    shoppingCartSportAdapter.setSportDatas(sportData);
                } else {
                    // Removing the last item starts a new empty cart, hides both badges and closes
                    // the dialog.
                    sportData = new ArrayList<>();
                    recyclerview_shopping_cart.setVisibility(View.GONE);
                    tv_dialog_add_count.setVisibility(View.GONE);
                    tv_add_count.setVisibility(View.GONE);
                    layer.dismiss();
                }
            }

            @Override
            public void onShowDetailListener(int type) {
            }
        });
        recyclerview_shopping_cart.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_shopping_cart.setAdapter(shoppingCartSportAdapter);


        // Clearing empties both the cart and the queued history rows, so nothing from this session
        // is saved unless more sports are added.
        tv_clean.setOnClickListener(view -> {
            sportData.clear();
            sportData = new ArrayList<>();
            newestInfos.clear();
            newestInfos = new ArrayList<>();
            tv_dialog_add_count.setVisibility(View.GONE);
            tv_add_count.setVisibility(View.GONE);
            layer.dismiss();
        });

        // Closes the dialog before Complete writes the data and finishes the activity.
        tv_dialog_add_complete.setOnClickListener(view -> {
            layer.dismiss();
            Complete();
        });

    }

    /**
     * Saves queued history rows, then merges the cart into the NutritionInfo row for selectDate,
     * creating it if the date has none.
     */
    private void Complete() {
        // Each queued row is saved through LitePal, which is what fills the history list the next
        // time this screen opens.
        for (int i = 0; i < newestInfos.size(); i++) {
            newestInfos.get(i).save();
        }

        List<NutritionInfo> dayOfNutrition = LitepalUtil.getDayOfNutrition(selectDate);
        // No row for the date yet: a new one is created holding the cart as JSON; an empty cart is
        // stored as "[]".
        if (dayOfNutrition.size() == 0) {
            NutritionInfo nutritionInfo = new NutritionInfo();
            nutritionInfo.setTime(selectDate);
            nutritionInfo.setSportConsume(new Gson().toJson(sportData, new TypeToken<List<SportData>>() {
            }.getType()));
            nutritionInfo.save();
        } else {
            NutritionInfo nutritionInfo = dayOfNutrition.get(0);
            // An existing row with no sport data simply takes the cart JSON.
            if (TextUtils.isEmpty(nutritionInfo.getSportConsume())) {
                nutritionInfo.setSportConsume(new Gson().toJson(sportData, new TypeToken<List<SportData>>() {
                }.getType()));
            } else {
                String storedJson = nutritionInfo.getSportConsume();
                // Stored entries are parsed and the cart is appended after them: stored [A, B]
                // with cart [C] gives [A, B, C].
                List<SportData> sportsList = new Gson().fromJson(storedJson, new TypeToken<List<SportData>>() {
                }.getType());
                sportsList.addAll(sportData);
                nutritionInfo.setSportConsume(new Gson().toJson(sportsList, new TypeToken<List<SportData>>() {
                }.getType()));
            }
            // Writes the row's changes to every NutritionInfo row whose time equals this date.
            nutritionInfo.updateAll("time=?", nutritionInfo.getTime());
        }
        // Logs an analytics event for this completion before returning.
        CommonUtil.mobclickAnalytics(AddSportActivity.this, "010_1.0.0_function10");
        // Result code 66 tells the caller that sports were saved for the date.
        setResult(66);
        finish();
    }

    /**
     * Drops one pending history entry when its cart item is removed. Only the first entry matching
     * on name, minutes and timeRequired is removed (its cals stay the 60-minute rate, the cart's are
     * for the minutes). With no pending entries, nothing happens.
     */
    private void CheckAddNewSport(SportData sportItem) {
        if (newestInfos == null || newestInfos.size() == 0) {
            return;
        }
        boolean found = false;
        // removeIndex counts the entries passed before the match, so a match at the third entry
        // gives 2; it is used only when found is true.
        int removeIndex = 0;
        for (SportNewestInfo sportNewestInfo : newestInfos) {
            if (sportNewestInfo.getName().equals(sportItem.getName()) && sportNewestInfo.getConsumeTime() == sportItem.getConsumeTime() && TextUtils.equals(sportNewestInfo.getTimeRequired(), sportItem.getTimeRequired())) {
                found = true;
                Log.e("321341312", "CheckAddNewSport:1 ");
                break;
            }
            removeIndex++;
        }
        if (found) {
            Log.e("321341312", "CheckAddNewSport:2");
            newestInfos.remove(removeIndex);
        }
    }
}
