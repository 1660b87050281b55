/*
 * Searches a food table stored with LitePal and returns the chosen food, with a gram amount, to
 * the calling screen. All FoodInfo rows are loaded on a background thread into foodInfos. Typing a
 * keyword and pressing the keyboard action, or tapping a history tag, fills searchFoodData with
 * foods whose name contains the keyword; each distinct name is kept once, and the keyword is saved
 * as a HistoryInfo row. Tapping a result opens a bottom keypad dialog that sets grams and
 * recomputes calories into realCals. Confirming sets result code 101 with the food and finishes.
 * The detail action instead shows a pie chart of protein, fat and carbohydrate shares.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.flexbox.FlexboxLayout;
import com.vr9.cv62.tvl.adapter.SearchAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.view.MediaSpaceDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_file_search)
    RelativeLayout rl_file_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.rc_search_result)
    RecyclerView rc_search_result;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @BindView(R.id.fblTags)
    FlexboxLayout fblTags;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Search history as read from LitePal, reversed before display; re-read from the database
     * after every change rather than edited in place.
     */
    private List<HistoryInfo> histories;
    private SearchAdapter searchAdapter;
    /**
     * Meal slot from the "type" intent extra: 0, 1 and 2 pick the breakfast, lunch and dinner
     * labels in the edit dialog, and any other value picks the snack label.
     */
    private int type = 0;
    /**
     * Replaced by the background thread in getFolderData and read on the UI thread by both search
     * paths. Until that load finishes it is the initial empty list, so a search run that early
     * finds nothing.
     */
    private volatile List<FoodInfo> foodInfos = new ArrayList<>();
    /**
     * The list instance handed to SearchAdapter and indexed by its click callbacks; searches clear
     * and refill it rather than replace it, so positions stay in step with what the adapter shows.
     */
    ArrayList<FoodInfo> searchFoodData = new ArrayList<>();
    /**
     * Calories for the gram amount in the open edit dialog, written by the keypad handlers and
     * read by the confirm button.
     */
    int realCals = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * The "date" intent extra, formatted by CommonUtil.transDateMonthAndDay for the edit dialog
     * title.
     */
    private String selectDate = "";

    /**
     * Rebuilds the history tags from at most the first 10 entries of historyList. Each tag reruns
     * the search for its keyword, moves that keyword to a fresh database row, and then calls this
     * method again so the tags reflect the new order.
     */
    private void initAdapter(List<HistoryInfo> historyList) {
        List<HistoryInfo> data;
        if (historyList.size() > 10) {
            // subList is a view of historyList, not a copy, so historyList must not change size
            // while the tags are built.
            data = historyList.subList(0, 10);
        } else {
            data = historyList;
        }
        // Clearing first keeps repeated calls from stacking old tags under new ones.
        fblTags.removeAllViews();
        for (HistoryInfo history : data) {
            View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv, fblTags, false);
            TextView tv_history_item = view.findViewById(R.id.tv_history_item);
            tv_history_item.setText(history.getKeyword());
            fblTags.addView(view);
            // Same search as the keyboard action in initView, but the keyword comes from the tag,
            // and the edit box is filled afterwards to match.
            tv_history_item.setOnClickListener(v -> {
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                ll_search_history.setVisibility(View.GONE);
                searchFoodData.clear();
                matchedNames = "";
                // The match is a plain substring test on the name, so it is case-sensitive and an
                // empty keyword matches every food.
                for (int i = 0; i < foodInfos.size(); i++) {
                    if (foodInfos.get(i).getName().contains(history.getKeyword())) {
                        // matchedNames is a ";"-joined string of every name matched so far. A name
                        // is skipped only if it is already one of those names, not a part of one.
                        if (!(";" + matchedNames).contains(";" + foodInfos.get(i).getName() + ";")) {
                            searchFoodData.add(foodInfos.get(i));
                        }
                        matchedNames += foodInfos.get(i).getName() + ";";

                    }
                }
                // Setting the text fires the TextWatcher; with a non-empty keyword it only shows
                // the clear button. The selection puts the cursor after the last character.
                et_search.setText(history.getKeyword());
                et_search.setSelection(history.getKeyword().length());


                if (searchFoodData.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    rc_search_result.setVisibility(View.VISIBLE);
                    // Whichever search path first finds results creates the adapter, layout
                    // manager and 16 dp item spacing; later searches only pass the refilled list,
                    // so the decoration is added once.
                    if (searchAdapter == null) {
                        rc_search_result.addItemDecoration(new MediaSpaceDecoration(RecyclerView.VERTICAL, SizeUtils.dp2px(16), false), 0);
                        searchAdapter = new SearchAdapter(this, searchFoodData, new IRecyclerviewClickListener() {
                            @Override
                            public void onIRecyclerviewClickListener(int position) {
                                showEditDialog(searchFoodData.get(position));
                            }

                            @Override
                            public void onShowDetailListener(int pos) {
                                showFoodDetailDialog(searchFoodData.get(pos));
                            }
                        });
                        rc_search_result.setLayoutManager(new LinearLayoutManager(this));
                        rc_search_result.setAdapter(searchAdapter);
                        if (searchFoodData != null && searchFoodData.size() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            searchAdapter.setNewData(searchFoodData);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        searchAdapter.setNewData(searchFoodData);
                    }
                }
                // Deleting every row with this keyword and saving one new row leaves a single
                // entry for it, now the most recently saved.
                LitePal.deleteAll(HistoryInfo.class, "keyword = ?", history.getKeyword());
                HistoryInfo historyInfo = new HistoryInfo();
                historyInfo.setKeyword(history.getKeyword());
                historyInfo.save();

                // Reversed the same way initView does it, so the list order matches the tags built
                // at start-up.
                histories = LitePal.findAll(HistoryInfo.class);
                Collections.reverse(histories);
                initAdapter(histories);
            });
        }
    }

    /**
     * Calories for the typed grams: the food's value per 100 g divided by 100, times the grams,
     * truncated to int. For example, 250 kcal and 40 g give 2.5 × 40 = 100, and 333 kcal and 7 g
     * give 23.31, returned as 23. Once grams have been typed, the grams field is shown in place of
     * the "100" placeholder. A nengliang value that is not a whole number makes parseInt throw.
     */
    final int getRealCals(FoodInfo info, TextView tv_edit_time, TextView tv_initial_edit) {
        if (!TextUtils.isEmpty(tv_edit_time.getText().toString())) {
            tv_edit_time.setVisibility(View.VISIBLE);
            tv_initial_edit.setVisibility(View.GONE);
        }
        // An empty grams field counts as 0 g, so the result is 0.
        int grams = (tv_edit_time.getText().toString() == null || tv_edit_time.getText().toString().equals("")) ? 0 : Integer.parseInt(tv_edit_time.getText().toString());
        return (int) ((Integer.parseInt(info.getNengliang()) / 100f) * grams);
    }

    /**
     * Shows the bottom sheet for picking an amount of foodInfo. The ten digit keys and the delete
     * key each rewrite the grams field through CommonUtil and then recompute realCals; the confirm
     * button packs the result for the caller. It is dismissed by the top area or the cancel
     * button, and touches outside do nothing.
     */
    final void showEditDialog(FoodInfo foodInfo) {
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
                //绑定数据
                .bindData(layer -> {
                    // The dialog opens at the 100 g default: the grams field is empty, the
                    // placeholder reads 100, and both calorie labels show the per-100 g value.
                    TextView tv_dialog_date = layer.getView(R.id.tv_dialog_date);
                    TextView tv_edit_name = layer.getView(R.id.tv_edit_name);
                    TextView tv_edit_cals = layer.getView(R.id.tv_edit_cals);
                    TextView tv_real_cals = layer.getView(R.id.tv_real_cals);
                    TextView tv_initial_edit = layer.getView(R.id.tv_initial_edit);
                    TextView tv_unit = layer.getView(R.id.tv_unit);
                    tv_unit.setText("克");
                    tv_edit_name.setText(foodInfo.getName() + "/100克");

                    tv_edit_cals.setText(foodInfo.getNengliang() + " 千卡");

                    tv_real_cals.setText(foodInfo.getNengliang() + " 千卡");
                    // Reset on every opening, so a confirm with no key pressed sends the full
                    // per-100 g calories. Integer.valueOf throws if nengliang is not a whole
                    // number.
                    realCals = Integer.valueOf(foodInfo.getNengliang());
                    TextView tv_edit_time = layer.getView(R.id.tv_edit_time);
                    tv_edit_time.setText("");
                    tv_initial_edit.setText("100");
                    TextView tv_edit_one = layer.getView(R.id.tv_edit_one);
                    // The title is the formatted date plus the meal label picked by type.
                    if (type == 0) {
                        tv_dialog_date.setText(CommonUtil.transDateMonthAndDay(selectDate) + "/早餐");
                    } else if (type == 1) {
                        tv_dialog_date.setText(CommonUtil.transDateMonthAndDay(selectDate) + "/午餐");
                    } else if (type == 2) {
                        tv_dialog_date.setText(CommonUtil.transDateMonthAndDay(selectDate) + "/晚餐");
                    } else {
                        tv_dialog_date.setText(CommonUtil.transDateMonthAndDay(selectDate) + "/加餐");
                    }
                    // Each digit key gives the current grams field and its digit to
                    // CommonUtil.getEditString, shows the string it returns, and then recomputes
                    // the calorie total from that text.
                    tv_edit_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "1"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_two = layer.getView(R.id.tv_edit_two);
                    tv_edit_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "2"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_three = layer.getView(R.id.tv_edit_three);
                    tv_edit_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "3"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_four = layer.getView(R.id.tv_edit_four);
                    tv_edit_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "4"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_five = layer.getView(R.id.tv_edit_five);
                    tv_edit_five.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "5"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_six = layer.getView(R.id.tv_edit_six);
                    tv_edit_six.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "6"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_seven = layer.getView(R.id.tv_edit_seven);
                    tv_edit_seven.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "7"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_eight = layer.getView(R.id.tv_edit_eight);
                    tv_edit_eight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "8"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_nine = layer.getView(R.id.tv_edit_nine);
                    tv_edit_nine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "9"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_edit_zero = layer.getView(R.id.tv_edit_zero);
                    tv_edit_zero.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_edit_time.setText(CommonUtil.getEditString(tv_edit_time, "0"));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    FrameLayout tv_edit_delete = layer.getView(R.id.tv_edit_delete);
                    tv_edit_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete updates the gram field through CommonUtil.getDeleteString.
                            // Once it is empty, the total drops to 0.
                            tv_edit_time.setText(CommonUtil.getDeleteString(tv_edit_time));
                            realCals = getRealCals(foodInfo, tv_edit_time, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");
                        }
                    });
                    TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
                    // Confirm: dismisses the dialog, fills the result Intent and ends the
                    // activity.
                    tv_calender_today.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layer.dismiss();
                            Intent intent = new Intent();
                            // foodInfo is the same object held in searchFoodData and foodInfos, so
                            // its calorie value is overwritten there too. This must run before the
                            // copy below, so that the FoodNewestInfo also carries realCals rather
                            // than the per-100 g value.
                            foodInfo.setNengliang(String.valueOf(realCals));
                            FoodNewestInfo info = new FoodNewestInfo();
                            info.setName(foodInfo.getName());
                            info.setNengliang(foodInfo.getNengliang());
                            info.setTanshui(foodInfo.getTanshui());
                            info.setDanbai(foodInfo.getDanbai());
                            info.setZhifang(foodInfo.getZhifang());
                            // Intake is the typed grams if any; otherwise it is the placeholder,
                            // which this dialog sets to "100", so confirming without typing
                            // records 100 g. Text that is empty or holds a space becomes 0.
                            if (TextUtils.isEmpty(tv_edit_time.getText().toString()) ) {
                                if(tv_initial_edit.getText().toString().equals("")||tv_initial_edit.getText().toString().contains(" ")){
                                    foodInfo.setIntake(0);
                                }else {
                                    foodInfo.setIntake(Integer.parseInt(tv_initial_edit.getText().toString()));
                                }
                            } else {
                                if(tv_edit_time.getText().toString().equals("")|| tv_edit_time.getText().toString().contains(" ")){
                                    foodInfo.setIntake(0);
                                }else {
                                    foodInfo.setIntake(Integer.parseInt(tv_edit_time.getText().toString()));
                                }
                            }
                            info.setIntake(foodInfo.getIntake());
                            intent.putExtra("newestInfo", info);
                            intent.putExtra("foodInfo", foodInfo);
                            // The caller gets result code 101 with the food under "foodInfo" and
                            // the copied summary under "newestInfo".
                            setResult(101, intent);
                            finish();
                        }
                    });
                }).show();

    }

    /**
     * ";"-joined names already added during the current search; both search paths reset it to ""
     * before matching.
     */
    private String matchedNames = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing "type" extra counts as 0, the breakfast slot.
        selectDate = getIntent().getStringExtra("date");
        type = getIntent().getIntExtra("type", 0);
        // The food table is read off the main thread; foodInfos is swapped in only when the query
        // returns.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getFolderData();
            }
        }.start();
        // The history panel is shown only when at least one keyword is stored.
        histories = LitePal.findAll(HistoryInfo.class);
        if (histories.size() != 0) {
            Collections.reverse(histories);
            initAdapter(histories);
            ll_search_history.setVisibility(View.VISIBLE);
        } else {
            ll_search_history.setVisibility(View.GONE);
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("2010", "onTextChanged: " + start + " , before: " + before + " , count: " + count);
                // Emptying the box, by typing or through the clear button, brings the history
                // panel back and hides both the results and the no-data message.
                if (et_search.getText().toString().length() != 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Handles the go, next, done and search keys alike. Returning false in every case leaves
        // the event unconsumed.
        et_search.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key_word = et_search.getText().toString();
                if (TextUtils.isEmpty(key_word)) {
                    ToastUtils.showLong(getResources().getString(R.string.input_none));
                    return false;
                }
                KeyboardUtils.hideSoftInput(this);
                ll_search_history.setVisibility(View.GONE);
                // A keyword is saved only if no stored row has exactly that text. Unlike a tag
                // tap, an existing keyword keeps its old row and position.
                histories = LitePal.findAll(HistoryInfo.class);
                if (histories.size() != 0) {
                    boolean isExist = false;
                    for (int i = 0; i < histories.size(); i++) {
                        if (key_word.equals(histories.get(i).getKeyword())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        HistoryInfo historyInfo = new HistoryInfo();
                        historyInfo.setKeyword(key_word);
                        historyInfo.save();
                    }
                } else {
                    HistoryInfo historyInfo = new HistoryInfo();
                    historyInfo.setKeyword(key_word);
                    historyInfo.save();
                }

                // The results and the duplicate-name record are reset before matching, so each
                // search starts empty.
                searchFoodData.clear();
                matchedNames = "";
                // Re-read after the save so a new keyword appears as a tag at once.
                histories = LitePal.findAll(HistoryInfo.class);
                if (histories.size() != 0) {
                    Collections.reverse(histories);
                    initAdapter(histories);
                }
                for (int i = 0; i < foodInfos.size(); i++) {
                    if (foodInfos.get(i).getName().contains(key_word)) {
                        // Same duplicate-name rule as the history-tag search: the whole-name test
                        // on matchedNames lets each name into the results only once.
                        if (!(";" + matchedNames).contains(";" + foodInfos.get(i).getName() + ";")) {
                            searchFoodData.add(foodInfos.get(i));
                        }
                        matchedNames += foodInfos.get(i).getName() + ";";

                    }
                }
                if (searchFoodData.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    rc_search_result.setVisibility(View.VISIBLE);
                    if (searchAdapter != null) {
                        searchAdapter.setNewData(searchFoodData);
                    } else {
                        rc_search_result.addItemDecoration(new MediaSpaceDecoration(RecyclerView.VERTICAL, SizeUtils.dp2px(16), false), 0);
                        searchAdapter = new SearchAdapter(this, searchFoodData, new IRecyclerviewClickListener() {
                            @Override
                            public void onIRecyclerviewClickListener(int position) {
                                showEditDialog(searchFoodData.get(position));
                            }

                            @Override
                            public void onShowDetailListener(int pos) {
                                showFoodDetailDialog(searchFoodData.get(pos));
                            }
                        });
                        rc_search_result.setLayoutManager(new LinearLayoutManager(this));
                        rc_search_result.setAdapter(searchAdapter);
                        if (searchFoodData != null && searchFoodData.size() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            searchAdapter.setNewData(searchFoodData);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            return false;
        });
        // The keyboard is requested from a main-thread Handler 200 ms after initView returns, not
        // directly inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(et_search);
            }
        }, 200);
    }

    /**
     * Shows a food's calories, its protein, fat and carbohydrate grams, and a ring chart of their
     * shares. Back and outside touches are disabled, so only the close icon dismisses it.
     */
    final void showFoodDetailDialog(FoodInfo data) {
        AnyLayer.with(this)
                .contentView(R.layout.dialog_food_detail)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.dialog_bg))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView tv_food_name = layer.getView(R.id.tv_food_name);
                    tv_food_name.setText(data.getName());
                    PieChart pie_chart1 = layer.getView(R.id.pie_chart1);
                    pie_chart1.setTransparentCircleRadius(0f);//设置透明圈的半径，如果不想要空心而是实心则设为数值为0
                    pie_chart1.setRotationAngle(-90);  //设置图表的偏移(此项设为-90则图表旋转90°的偏移)
                    pie_chart1.getLegend().setEnabled(false);
                    pie_chart1.setHoleRadius(72f);
                    pie_chart1.setRotationEnabled(false);//设置图表默认情况是否可以通过手指滑动来旋转
                    pie_chart1.setHighlightPerTapEnabled(false);
                    pie_chart1.setDrawEntryLabels(true);
                    Description description = new Description();
                    description.setText("");
                    pie_chart1.setDescription(description);
                    pie_chart1.setDrawCenterText(false);
                    // The count of 3 only sizes the label list in getPieData; the slices are
                    // always the three nutrients.
                    PieData pieData = getPieData(3, data);
                    pieData.setDrawValues(true);
                    // PercentFormatter adds a percent sign to each slice value; those values are
                    // already percentages, computed in getPieData.
                    pieData.setValueFormatter(new PercentFormatter());
                    pieData.setValueTextSize(10);
                    pieData.setValueTextColor(getResources().getColor(R.color.alp));
                    pie_chart1.setData(pieData);
                    pie_chart1.postInvalidate();
                    TextView tv_dialog_kcal = layer.getView(R.id.tv_dialog_kcal);
                    TextView tv_dialog_protein = layer.getView(R.id.tv_dialog_protein);
                    TextView tv_dialog_fat = layer.getView(R.id.tv_dialog_fat);
                    TextView tv_dialog_carbohydrates = layer.getView(R.id.tv_dialog_carbohydrates);
                    // Calories are shown as the raw stored string, with no unit added here.
                    tv_dialog_kcal.setText(data.getNengliang());
                    tv_dialog_protein.setText("蛋白质：" + data.getDanbai() + "克");
                    tv_dialog_fat.setText("脂肪：" + data.getZhifang() + "克");
                    tv_dialog_carbohydrates.setText("碳水化合物：" + data.getTanshui() + "克");
                })
                .onClickToDismiss(R.id.iv_data_error_close)
                .show();
    }

    /**
     * Builds the three-slice data for showFoodDetailDialog from the food's nutrient strings.
     */
    private PieData getPieData(int count, FoodInfo data) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        ArrayList<PieEntry> yValues = new ArrayList<>();  //yVals用来表示封装每个饼块的实际数据
        // Slices are each nutrient's share of protein + fat + carbs, in percent. For example, 10,
        // 5 and 25 g give 40 in all, so 25, 12.5 and 62.5. If all three are 0, every share is 0.
        // Non-numeric strings make Float.valueOf throw.
        float all = (Float.valueOf(data.getDanbai()) + Float.valueOf(data.getTanshui()) + Float.valueOf(data.getZhifang()));
        if (all == 0) all = 1;
        float dan = (Float.valueOf(data.getDanbai()) / all * 100);
        float zhi = (Float.valueOf(data.getZhifang()) / all * 100);
        float tan = (Float.valueOf(data.getTanshui()) / all * 100);
        // Entry order is protein, fat, carbohydrate; setColors assigns colours in the same order,
        // so the two lists must stay aligned.
        yValues.add(new PieEntry(dan, "", 0));
        yValues.add(new PieEntry(zhi, "", 1));
        yValues.add(new PieEntry(tan, "", 2));
        PieDataSet dataSet = new PieDataSet(yValues, "Label"); // 创建一个数据集,并给它一个类型
        dataSet.setSliceSpace(0f);        //设置个饼状图之间的距离

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // 饼图颜色
        colors.add(getResources().getColor(R.color.color_FFBB3C));
        colors.add(getResources().getColor(R.color.color_EC7562));
        colors.add(getResources().getColor(R.color.color_6EC9D4));
        dataSet.setColors(colors);
        // The selection shift is 5 dp converted to pixels: at 480 dpi this is 480 / 160 × 5 = 15
        // px.
        dataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5);
        // 最终数据
        return new PieData(dataSet);
    }

    /**
     * The field is made focusable and focused before the request, since the input method is asked
     * to show for this view.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Cancel finishes without setting a result. Clear empties the box, and the TextWatcher then
     * restores the history panel. History delete removes every stored keyword and its tags, and
     * hides the panel 50 ms later.
     */
    @OnClick({R.id.tv_search_cancel, R.id.iv_clear, R.id.iv_search_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_clear:
                et_search.setText("");
                break;

            case R.id.iv_search_history_delete:
                LitePal.deleteAll(HistoryInfo.class);
                fblTags.removeAllViews();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_search_history.setVisibility(View.GONE);
                    }
                }, 50);
                break;
        }
    }

    /**
     * Runs on the thread started in initView; the list it returns becomes the source every search
     * scans.
     */
    public void getFolderData() {
        foodInfos = LitePal.findAll(FoodInfo.class);
    }
}
