/*
 * Assigns GuideActivity's two tip panels and its close icon by id, and clears them again on
 * unbind. The activity sets up its own clicks, so this binding holds no listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws if any id is missing or the view is not of the stated type.
    target.csl_tips_1 = Utils.findRequiredViewAsType(source, R.id.csl_tips_1, "field 'csl_tips_1'", ConstraintLayout.class);
    target.csl_tips_2 = Utils.findRequiredViewAsType(source, R.id.csl_tips_2, "field 'csl_tips_2'", ConstraintLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csl_tips_1 = null;
    target.csl_tips_2 = null;
    target.iv_close = null;
  }
}
