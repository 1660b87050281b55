/*
 * Binds FastingMainActivity's views by id, sets click listeners on the back and finish views that
 * call its onViewClicked, and loads the fasting_title and fasting_tips string arrays from
 * resources. unbind undoes this once: it clears the target, sets every bound view field to null
 * and removes both listeners, while the two arrays stay in place.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.FastingView;

public class FastingMainActivity_ViewBinding implements Unbinder {
  private FastingMainActivity target;

  private View backView;

  private View finishFastingView;

  public FastingMainActivity_ViewBinding(FastingMainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FastingMainActivity_ViewBinding(final FastingMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the message names the field.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.fastingView = Utils.findRequiredViewAsType(source, R.id.ftv_progress, "field 'fastingView'", FastingView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.rtl_result = Utils.findRequiredViewAsType(source, R.id.rtl_result, "field 'rtl_result'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_rest_time = Utils.findRequiredViewAsType(source, R.id.tv_rest_time, "field 'tv_rest_time'", TextView.class);
    target.tv_time_tips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tv_time_tips'", TextView.class);
    target.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_fasting_time = Utils.findRequiredViewAsType(source, R.id.tv_fasting_time, "field 'tv_fasting_time'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, and every such listener shares that state, so the back and finish views cannot
    // both fire in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_fasting, "method 'onViewClicked'");
    finishFastingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The arrays come from the source view's context resources, so they follow that context's
    // current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fasting_title = res.getStringArray(R.array.fasting_title);
    target.fasting_tips = res.getStringArray(R.array.fasting_tips);
  }

  @Override
  public void unbind() {
    FastingMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top = null;
    target.fastingView = null;
    target.tv_percent = null;
    target.rtl_result = null;
    target.tv_title = null;
    target.iv_icon = null;
    target.tv_rest_time = null;
    target.tv_time_tips = null;
    target.tv_countdown_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_fasting_time = null;
    target.tv_tips = null;

    // Only the listeners are removed from the two click views; the fields holding them are then
    // dropped so this binding no longer references them.
    backView.setOnClickListener(null);
    backView = null;
    finishFastingView.setOnClickListener(null);
    finishFastingView = null;
  }
}
