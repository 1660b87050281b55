/*
 * Connects AddActivity to its views. Four display views, two TextViews and two RecyclerViews, go
 * straight into fields. tv_newest_add and tv_common_add are stored and also take clicks, and four
 * more views only take clicks. All six listeners forward to onViewClicked, and unbind nulls the
 * fields and removes every listener. A missing id or wrong view type makes the constructor throw,
 * naming the field or method.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  /**
   * Listener-bearing views kept only so that unbind can detach them.
   */
  private View tvNewestAddView;
  private View tvCommonAddView;
  private View ivShoppingCartView;
  private View cslSearchView;
  private View tvAddCompleteView;
  private View ivBackView;

  public AddActivity_ViewBinding(AddActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    target.tv_add_count = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'tv_add_count'", TextView.class);
    target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", TextView.class);
    target.rc_newest_add = Utils.findRequiredViewAsType(source, R.id.rc_newest_add, "field 'rc_newest_add'", RecyclerView.class);
    target.rc_common_add = Utils.findRequiredViewAsType(source, R.id.rc_common_add, "field 'rc_common_add'", RecyclerView.class);
    // This id fills a field and takes a click. The view is fetched once, untyped, for the
    // listener, and castView checks that it is a TextView before it is stored. tv_common_add
    // follows the same pattern.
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
    // From here on, the views take clicks only and are not stored on the activity.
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
    AddActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add_count = null;
    target.tv_add_title = null;
    target.rc_newest_add = null;
    target.rc_common_add = null;
    target.tv_newest_add = null;
    target.tv_common_add = null;

    // Detaching each listener drops its captured reference to the activity.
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
