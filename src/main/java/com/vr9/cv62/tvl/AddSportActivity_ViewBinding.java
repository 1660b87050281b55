/*
 * Connects AddSportActivity to its views with the same wiring as AddActivity_ViewBinding, except
 * that there is no tv_add_title. Three display views, tv_add_count and two RecyclerViews, go into
 * fields. tv_newest_add and tv_common_add are stored and also take clicks, and four more views
 * only take clicks. Every listener forwards to onViewClicked, and unbind reverses all of it.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddSportActivity_ViewBinding implements Unbinder {
  private AddSportActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View tvNewestAddView;
  private View tvCommonAddView;
  private View ivShoppingCartView;
  private View cslSearchView;
  private View tvAddCompleteView;
  private View ivBackView;

  public AddSportActivity_ViewBinding(AddSportActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddSportActivity_ViewBinding(final AddSportActivity target, View source) {
    this.target = target;

    View view;
    target.tv_add_count = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'tv_add_count'", TextView.class);
    target.rc_newest_add = Utils.findRequiredViewAsType(source, R.id.rc_newest_add, "field 'rc_newest_add'", RecyclerView.class);
    target.rc_common_add = Utils.findRequiredViewAsType(source, R.id.rc_common_add, "field 'rc_common_add'", RecyclerView.class);
    // Fetched untyped for the listener, then checked by castView as a TextView before it is stored
    // in the field.
    view = Utils.findRequiredView(source, R.id.tv_newest_add, "field 'tv_newest_add' and method 'onViewClicked'");
    target.tv_newest_add = Utils.castView(view, R.id.tv_newest_add, "field 'tv_newest_add'", TextView.class);
    tvNewestAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_add, "field 'tv_common_add' and method 'onViewClicked'");
    target.tv_common_add = Utils.castView(view, R.id.tv_common_add, "field 'tv_common_add'", TextView.class);
    tvCommonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views take clicks only; their ids still must exist, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "method 'onViewClicked'");
    ivShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_search, "method 'onViewClicked'");
    cslSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_complete, "method 'onViewClicked'");
    tvAddCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddSportActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_count = null;
    target.rc_newest_add = null;
    target.rc_common_add = null;
    target.tv_newest_add = null;
    target.tv_common_add = null;

    // Removing each listener releases the activity reference captured by its anonymous listener.
    tvNewestAddView.setOnClickListener(null);
    tvNewestAddView = null;
    tvCommonAddView.setOnClickListener(null);
    tvCommonAddView = null;
    ivShoppingCartView.setOnClickListener(null);
    ivShoppingCartView = null;
    cslSearchView.setOnClickListener(null);
    cslSearchView = null;
    tvAddCompleteView.setOnClickListener(null);
    tvAddCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
