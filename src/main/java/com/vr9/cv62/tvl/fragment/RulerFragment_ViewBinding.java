/*
 * Binds RulerFragment's single cookbookPosterView field on construction and nulls it on unbind,
 * which throws IllegalStateException if called a second time.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.cookbook.ui.CookbookPosterView;
import com.vr9.cv62.tvl.R;

public class RulerFragment_ViewBinding implements Unbinder {
  private RulerFragment target;

  public RulerFragment_ViewBinding(RulerFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks cookbookPosterView or that view has another
    // type.
    target.cookbookPosterView = Utils.findRequiredViewAsType(source, R.id.cookbookPosterView, "field 'cookbookPosterView'", CookbookPosterView.class);
  }

  @Override
  public void unbind() {
    RulerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cookbookPosterView = null;
  }
}
