/*
 * Lets the user search locally stored sports by name, keep a history of search keywords, and pick
 * one result to log with a duration. initView loads every SportData row into sports on a worker
 * thread, shows saved SportHistoryInfo keywords as tags, and wires up the search field. A keyboard
 * search action and a tag tap both filter sports into searchSportData by substring and pass that
 * list to one shared SearchSportAdapter. Tapping a result opens a bottom dialog with a digit pad,
 * where the user types minutes and getRealCals rescales the calories. Confirming returns the
 * chosen item to the caller with result code 101 and finishes the activity.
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
import android.view.KeyEvent;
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
import com.google.android.flexbox.FlexboxLayout;
import com.vr9.cv62.tvl.adapter.SearchSportAdapter;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.SportHistoryInfo;
import com.vr9.cv62.tvl.bean.SportNewestInfo;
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

public class SearchSportActivity extends BaseActivity {
    @BindView(R.id.fblTags)
    FlexboxLayout fblTags;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @BindView(R.id.rc_search_result)
    RecyclerView rc_search_result;
    @BindView(R.id.rl_file_search)
    RelativeLayout rl_file_search;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private SearchSportAdapter searchAdapter;
    private int type = 0;
    /**
     * Full catalogue of SportData rows. It starts empty, and getFolderData replaces the whole list
     * from the worker thread; nothing here edits it in place.
     */
    private List<SportData> sports = new ArrayList<>();
    /**
     * Current search hits. The adapter and both result click listeners use this exact list, so
     * each search clears and refills it rather than assigning a new one.
     */
    ArrayList<SportData> searchSportData = new ArrayList<>();
    /**
     * Saved keywords, reloaded from the database whenever the history changes, and reversed before
     * display so the newest come first.
     */
    private List<SportHistoryInfo> histories;
    /**
     * Date string from the "date" extra, used only to label the dialog through
     * CommonUtil.transDateMonthAndDay. If the extra is missing, getStringExtra leaves this null
     * rather than the empty default.
     */
    private String selectDate = "";
    /**
     * Calories for the duration currently typed in the open dialog. It is reset to the item's full
     * calories each time the dialog binds, and written into the item on confirm.
     */
    int realCals = 0;

    /**
     * Rebuilds the history tag row from histories, which callers pass already reversed; only the
     * first 10 are shown. Each tag, when tapped, runs the same substring search as the keyboard
     * action with its keyword, moves that keyword to the front of the history, and calls this
     * method again to redraw the tags.
     */
    private void initAdapter(List<SportHistoryInfo> histories) {
        List<SportHistoryInfo> tagsOriginal;
        //设置显示多少历史记录
        if (histories.size() > 10) {
            tagsOriginal = histories.subList(0, 10);
        } else {
            tagsOriginal = histories;
        }

        //移除所有view，更新
        fblTags.removeAllViews();
        for (SportHistoryInfo historyTag : tagsOriginal) {
            // Inflated with attachToRoot false and then added explicitly, so the FlexboxLayout's
            // layout params apply and addView sets the order.
            View tagView = LayoutInflater.from(this).inflate(R.layout.tv, fblTags, false);
            TextView tvHistoryItem = tagView.findViewById(R.id.tv_history_item);
            tvHistoryItem.setText(historyTag.getKeyword());
            fblTags.addView(tagView);
            tvHistoryItem.setOnClickListener(view -> {
                // Hides the keyboard and the history panel so the result list or the no-data text
                // takes the screen.
                KeyboardUtils.hideSoftInput(SearchSportActivity.this);
                ll_search_history.setVisibility(View.GONE);

                // Cleared in place, not replaced, because the adapter and the result click
                // listener hold this same list.
                searchSportData.clear();
                for (int j = 0; j < sports.size(); j++) {
                    // Plain substring match on the name, so "跑" matches every name containing it.
                    // An empty sports gives no matches and shows the no-data text.
                    if (sports.get(j).getName().contains(historyTag.getKeyword())) {
                        searchSportData.add(sports.get(j));
                    }
                }
                // Setting the text fires the TextWatcher; the keyword is non-empty, so the watcher
                // only shows the clear icon. The selection then puts the cursor after the last
                // character.
                et_search.setText(historyTag.getKeyword());
                et_search.setSelection(historyTag.getKeyword().length());
                if (searchSportData.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    rc_search_result.setVisibility(View.GONE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    rc_search_result.setVisibility(View.VISIBLE);
                    // The adapter, its layout manager and the 16 dp item spacing are created only
                    // once, on the first non-empty result from either search path. Later searches
                    // only hand it the refilled list.
                    if (searchAdapter == null) {
                        rc_search_result.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(16f), false), 0);
                        searchAdapter = new SearchSportAdapter(SearchSportActivity.this, searchSportData, new IRecyclerviewClickListener() {
                            @Override
                            public void onIRecyclerviewClickListener(int position) {
                                // Reads from searchSportData, so that list must always match what
                                // the adapter was last given.
                                showEditDialog(searchSportData.get(position));
                            }

                            @Override
                            public void onShowDetailListener(int position) {

                            }
                        });
                        rc_search_result.setLayoutManager(new LinearLayoutManager(SearchSportActivity.this));
                        rc_search_result.setAdapter(searchAdapter);
                        if (searchSportData != null && searchSportData.size() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                            searchAdapter.setNewData(searchSportData);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        searchAdapter.setNewData(searchSportData);
                    }
                }
                // Deleting every row with this keyword and saving it again leaves a single fresh
                // row for it, so after the reverse below it shows as the first tag. Any duplicates
                // of the keyword also collapse to one.
                LitePal.deleteAll(SportHistoryInfo.class, "keyword = ?", historyTag.getKeyword());
                SportHistoryInfo sportHistoryInfo = new SportHistoryInfo();
                sportHistoryInfo.setKeyword(historyTag.getKeyword());
                sportHistoryInfo.save();

                this.histories = LitePal.findAll(SportHistoryInfo.class);
                //按时间排序,新的在上面
                Collections.reverse(this.histories);
                // This call only rebuilds the tag views and attaches new listeners; it does not
                // run a search, so the recursion ends here.
                initAdapter(this.histories);
            });

        }
    }

    /**
     * Opens a bottom sheet for one sport item where the user types a duration in minutes on a
     * ten-digit pad. The layer slides in and out from the bottom and ignores taps outside it; it
     * closes through the top area or the cancel button. Every key press rewrites the minutes text
     * through CommonUtil and recomputes realCals. The confirm button then stores that value in the
     * item and returns the item to the caller.
     */
    final void showEditDialog(SportData data) {

        //弹出编辑框
        AnyLayer.with(SearchSportActivity.this)
                .contentView(R.layout.dialog_edit)
                .backgroundColorInt(ContextCompat.getColor(SearchSportActivity.this, R.color.update_bg))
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
                    // The item's calories are shown as the value for 60 minutes, and 60 is shown
                    // as the default duration until a digit is typed.
                    tv_edit_name.setText(data.getName() + "/60分钟");
                    tv_edit_cals.setText(data.getCals() + " 千卡");
                    tv_real_cals.setText(data.getCals() + " 千卡");
                    // Reset for each dialog so a value from an earlier dialog does not carry into
                    // this one; if nothing is typed, confirm keeps the full calories.
                    realCals = data.getCals();
                    TextView tvEditTime = layer.getView(R.id.tv_edit_time);
                    // The typed minutes start empty; tv_initial_edit holds the default and is the
                    // fallback on confirm.
                    tvEditTime.setText("");
                    tv_initial_edit.setText("60");
                    TextView tv_edit_one = layer.getView(R.id.tv_edit_one);
                    tv_dialog_date.setText(CommonUtil.transDateMonthAndDay(selectDate));
                    // Each digit key does the same three steps: append the digit through
                    // CommonUtil.getEditString, rescale the calories, and refresh the total label.
                    tv_edit_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "1"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_two = layer.getView(R.id.tv_edit_two);
                    tv_edit_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "2"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_three = layer.getView(R.id.tv_edit_three);
                    tv_edit_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "3"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_four = layer.getView(R.id.tv_edit_four);
                    tv_edit_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "4"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_five = layer.getView(R.id.tv_edit_five);
                    tv_edit_five.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "5"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_six = layer.getView(R.id.tv_edit_six);
                    tv_edit_six.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "6"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_seven = layer.getView(R.id.tv_edit_seven);
                    tv_edit_seven.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "7"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_eight = layer.getView(R.id.tv_edit_eight);
                    tv_edit_eight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "8"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_nine = layer.getView(R.id.tv_edit_nine);
                    tv_edit_nine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "9"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });
                    TextView tv_edit_zero = layer.getView(R.id.tv_edit_zero);
                    tv_edit_zero.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvEditTime.setText(CommonUtil.getEditString(tvEditTime, "0"));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });

                    FrameLayout tv_edit_delete = layer.getView(R.id.tv_edit_delete);
                    tv_edit_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The delete key shortens the text through CommonUtil.getDeleteString
                            // and then recomputes the same way as the digit keys.
                            tvEditTime.setText(CommonUtil.getDeleteString(tvEditTime));
                            realCals = getRealCals(data, tvEditTime, tv_initial_edit);
                            tv_real_cals.setText(realCals + " 千卡");

                        }
                    });

                    TextView tv_calender_today = layer.getView(R.id.tv_calender_today);
                    tv_calender_today.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            layer.dismiss();
                            Intent intent = new Intent();

                            // With nothing typed, the default "60" from tv_initial_edit becomes
                            // the consume time; otherwise the typed minutes do.
                            if (TextUtils.isEmpty(tvEditTime.getText().toString())) {
                                data.setConsumeTime(Integer.parseInt(tv_initial_edit.getText().toString()));
                            } else {
                                data.setConsumeTime(Integer.parseInt(tvEditTime.getText().toString()));
                            }
                            // This copy is built before setCals below, so it keeps the item's
                            // original calories while "foodInfo" carries the rescaled value.
                            // Example: cals 300, timeRequired 60 and 30 minutes typed give
                            // newestInfo cals 300 and foodInfo cals 150.
                            SportNewestInfo newestSportData = new SportNewestInfo();
                            newestSportData.setName(data.getName());
                            newestSportData.setCals(data.getCals());
                            newestSportData.setConsumeTime(data.getConsumeTime());
                            newestSportData.setTimeRequired(data.getTimeRequired());
                            intent.putExtra("newestInfo", newestSportData);
                            // data is the same object held in sports and searchSportData, so
                            // this changes the cached item as well.
                            data.setCals(realCals);
                            intent.putExtra("foodInfo", data);
                            // The caller receives result code 101 with both extras; finishing
                            // right after closes the search screen.
                            setResult(101, intent);
                            SearchSportActivity.this.finish();
                        }
                    });

                })
                .show();

    }

    /**
     * Scales the item's calories linearly, cals / timeRequired * minutes, and the int cast
     * truncates the result. Example: cals 250, timeRequired 60 and minutes 7 give 250 / 60.0 =
     * 4.1667, times 7 = 29.17, returned as 29. Once the typed text is non-empty, the typed field
     * replaces the default label, and nothing in this method switches them back.
     */
    final int getRealCals(SportData data, TextView tvEditTime, TextView tv_initial_edit) {
        if (!TextUtils.isEmpty(tvEditTime.getText().toString())) {
            tvEditTime.setVisibility(View.VISIBLE);
            tv_initial_edit.setVisibility(View.GONE);
        }

        int minutes = Integer.parseInt(tvEditTime.getText().toString());
        float timeRequired = Float.valueOf(data.getTimeRequired());
        return (int) (data.getCals() / timeRequired * minutes);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_sport;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras are read before anything else uses them; "type" defaults to 0.
        type = getIntent().getIntExtra("type", 0);
        selectDate = getIntent().getStringExtra("date");
        // Loads all sports off the main thread. Until it finishes, sports is the empty list set
        // at construction, so searches find nothing.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getFolderData();
            }
        }.start();


        // Read on the main thread before the listeners are set, so the tags appear at once
        // whenever any history exists.
        histories = LitePal.findAll(SportHistoryInfo.class);
        if (histories.size() != 0) {
            //按时间排序
            Collections.reverse(histories);
            initAdapter(histories);
            ll_search_history.setVisibility(View.VISIBLE);
        } else {
            ll_search_history.setVisibility(View.GONE);
        }


        // Only the empty case changes the screen. Clearing the text, by typing or through
        // iv_clear, brings back the history panel and hides both the results and the no-data text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                Log.e("2010", "onTextChanged: " + start + " , i1: " + i1 + " , count: " + count);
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

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Any of these four IME actions counts as submitting the search, so the search
                // runs whichever of them the keyboard sends.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {


                    String key = et_search.getText().toString();
                    // An empty query only shows a toast and leaves the screen as it was.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showLong(getResources().getString(R.string.input_none));
                        return false;
                    } else {

                        //隐藏软键盘
                        KeyboardUtils.hideSoftInput(SearchSportActivity.this);
                        ll_search_history.setVisibility(View.GONE);

                        // A keyword is saved only if no stored row equals it exactly. Unlike a tag
                        // tap, searching for an existing keyword keeps its current place in the
                        // history.
                        histories = LitePal.findAll(SportHistoryInfo.class);
                        if (histories.size() != 0) {
                            boolean isSame = false;
                            for (int i = 0; i < histories.size(); i++) {
                                if (key.equals(histories.get(i).getKeyword())) {
                                    isSame = true;
                                }
                            }
                            if (!isSame) {
                                SportHistoryInfo sportHistoryInfo = new SportHistoryInfo();
                                sportHistoryInfo.setKeyword(key);
                                sportHistoryInfo.save();
                            }
                        } else {
                            SportHistoryInfo sportHistoryInfo = new SportHistoryInfo();
                            sportHistoryInfo.setKeyword(key);
                            sportHistoryInfo.save();
                        }

                        // Same in-place refill as in the tag path, for the same reason.
                        searchSportData.clear();


                        // Reloaded after the save so a newly added keyword appears as the first
                        // tag.
                        histories = LitePal.findAll(SportHistoryInfo.class);
                        if (histories.size() != 0) {
                            //按时间排序
                            Collections.reverse(histories);
                            initAdapter(histories);
                        }
                        for (int j = 0; j < sports.size(); j++) {
                            if (sports.get(j).getName().contains(key)) {
                                searchSportData.add(sports.get(j));
                            }
                        }
                        if (searchSportData.size() == 0) {
                            tv_no_data.setVisibility(View.VISIBLE);
                            rc_search_result.setVisibility(View.GONE);
                        } else {
                            tv_no_data.setVisibility(View.GONE);
                            rc_search_result.setVisibility(View.VISIBLE);
                            // Same one-time adapter setup as in initAdapter; whichever search path
                            // produces the first non-empty result creates it.
                            if (searchAdapter != null) {
                                searchAdapter.setNewData(searchSportData);
                            } else {
                                rc_search_result.addItemDecoration(new MediaSpaceDecoration(1, SizeUtils.dp2px(16f), false), 0);
                                searchAdapter = new SearchSportAdapter(SearchSportActivity.this, searchSportData, new IRecyclerviewClickListener() {
                                    @Override
                                    public void onIRecyclerviewClickListener(int position) {
                                        showEditDialog(searchSportData.get(position));
                                    }

                                    @Override
                                    public void onShowDetailListener(int position) {

                                    }
                                });
                                rc_search_result.setLayoutManager(new LinearLayoutManager(SearchSportActivity.this));
                                rc_search_result.setAdapter(searchAdapter);
                                if (searchSportData != null && searchSportData.size() > 0) {
                                    tv_no_data.setVisibility(View.GONE);
                                    searchAdapter.setNewData(searchSportData);
                                } else {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // Returns false on every path, so the editor's default handling of the action
                // still runs after the search.
                return false;
            }
        });
        // Focus and the keyboard are requested 200 ms after setup through a Handler on the main
        // thread, once initView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(et_search);
            }
        }, 200);


    }

    /**
     * Makes the field focusable, gives it focus, and asks the input method to show the keyboard;
     * flag 0 makes a normal request rather than a forced one.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    @OnClick({R.id.iv_search_history_delete, R.id.iv_clear, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_history_delete:
                // Clears every stored keyword and the tag views at once; the panel itself is
                // hidden 50 ms later. The histories field keeps its old list until the next
                // reload.
                LitePal.deleteAll(SportHistoryInfo.class);
                fblTags.removeAllViews();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_search_history.setVisibility(View.GONE);
                    }
                }, 50);
                break;
            case R.id.iv_clear:
                // Emptying the text triggers the TextWatcher, which brings back the history panel.
                et_search.setText("");
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
        }
    }

    /**
     * Replaces sports with a fresh list of every stored SportData row. Its items are the same
     * objects later copied into searchSportData and edited by the dialog.
     */
    public void getFolderData() {
        sports = LitePal.findAll(SportData.class);
    }
}
