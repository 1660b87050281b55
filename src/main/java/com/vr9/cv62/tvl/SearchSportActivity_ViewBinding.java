/*
 * Wires SearchSportActivity's views to its fields and sends taps on three views to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id under
 * the given root and assigns seven activity fields. It keeps the three clickable views in private
 * fields so unbind can detach their listeners later. unbind may run only once; afterwards the
 * activity's view fields are null.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class SearchSportActivity_ViewBinding implements Unbinder {
  private SearchSportActivity target;

  private View viewIvClear;

  private View viewTvSearchCancel;

  private View viewIvSearchHistoryDelete;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public SearchSportActivity_ViewBinding(SearchSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSportActivity_ViewBinding(final SearchSportActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    // iv_clear is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fblTags = Utils.findRequiredViewAsType(source, R.id.fblTags, "field 'fblTags'", FlexboxLayout.class);
    target.rl_file_search = Utils.findRequiredViewAsType(source, R.id.rl_file_search, "field 'rl_file_search'", RelativeLayout.class);
    // The cancel and history-delete views are bound only for clicks, and the activity has no field
    // for them. These private references are therefore the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    viewTvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete, "method 'onViewClicked'");
    viewIvSearchHistoryDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSportActivity target = this.target;
    // target is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rc_search_result = null;
    target.tv_no_data = null;
    target.ll_search_history = null;
    target.iv_clear = null;
    target.fblTags = null;
    target.rl_file_search = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;
    viewIvSearchHistoryDelete.setOnClickListener(null);
    viewIvSearchHistoryDelete = null;
  }
}
