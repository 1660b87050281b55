/*
 * Fills TextFragment's single view field from its layout and clears it again on unbind. A repeated
 * unbind throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.vr9.cv62.tvl.R;

public class TextFragment_ViewBinding implements Unbinder {
  private TextFragment target;

  public TextFragment_ViewBinding(TextFragment target, View source) {
    this.target = target;

    // This lookup throws IllegalStateException if the layout lacks educationOfficialDocView or
    // holds a view of another class there.
    target.educationOfficialDocView = Utils.findRequiredViewAsType(source, R.id.educationOfficialDocView, "field 'educationOfficialDocView'", EducationOfficialDocView.class);
  }

  @Override
  public void unbind() {
    TextFragment target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationOfficialDocView = null;
  }
}
