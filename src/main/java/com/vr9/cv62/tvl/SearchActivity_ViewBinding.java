/*
 * Binds the search screen's views to a SearchActivity and routes three clickable views, the clear
 * icon, the cancel text and the history-delete icon, to its onViewClicked method. The constructor
 * fills the activity's fields from a source view, and unbind reverses it once by nulling those
 * fields and removing the listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the listeners; the cancel and history-delete views have no
   * field on the activity.
   */
  private View ivClearView;

  private View tvSearchCancelView;

  private View ivSearchHistoryDeleteView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes findRequiredViewAsType throw IllegalStateException
    // with the quoted description, stopping the binding part-way.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // Debounced: further clicks are ignored until the listener re-enables itself on the main
    // thread, so each tap burst calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fblTags = Utils.findRequiredViewAsType(source, R.id.fblTags, "field 'fblTags'", FlexboxLayout.class);
    target.rl_file_search = Utils.findRequiredViewAsType(source, R.id.rl_file_search, "field 'rl_file_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClicked'");
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_history_delete, "method 'onViewClicked'");
    ivSearchHistoryDeleteView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rc_search_result = null;
    target.tv_no_data = null;
    target.ll_search_history = null;
    target.iv_clear = null;
    target.fblTags = null;
    target.rl_file_search = null;

    // Detaching each listener removes its captured reference to the activity before the view
    // reference is dropped.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    ivSearchHistoryDeleteView.setOnClickListener(null);
    ivSearchHistoryDeleteView = null;
  }
}
