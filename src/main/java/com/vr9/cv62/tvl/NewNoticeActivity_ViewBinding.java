/*
 * Binds the notice screen's views, click handlers and string arrays to a NewNoticeActivity, and
 * later releases them. The constructor finds each view by id in a source view, writes it into the
 * activity's fields, and routes six clickable views to the activity's single onClick method. It
 * also loads three string arrays from the resources of the source view's context. The activity
 * must call unbind at most once, after which every bound field is null and no click listener
 * remains.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zyyoona7.wheel.WheelView;

public class NewNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null value therefore means the
   * bindings were already cleared.
   */
  private NewNoticeActivity target;

  /**
   * This and the other view fields below are kept only so unbind can detach the click listeners it
   * attached, including for views the activity has no field for.
   */
  private View tvCloseNoticeView;

  private View cardFrequencyView;

  private View tvSureView;

  private View tvResetFrequencyView;

  private View tvPageBackView;

  private View tvSaveFrequencyView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required-view lookups below throw.
   */
  public NewNoticeActivity_ViewBinding(NewNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewNoticeActivity_ViewBinding(final NewNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or the view is the wrong type; binding stops there, and fields assigned
    // before the failure stay set.
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    target.wheelTypeView = Utils.findRequiredViewAsType(source, R.id.wheelTypeView, "field 'wheelTypeView'", WheelView.class);
    target.wheelHourView = Utils.findRequiredViewAsType(source, R.id.wheelHourView, "field 'wheelHourView'", WheelView.class);
    target.wheelMinuteView = Utils.findRequiredViewAsType(source, R.id.wheelMinuteView, "field 'wheelMinuteView'", WheelView.class);
    // The lookup and the cast are split because the same view is needed twice: once as a typed
    // field and once, untyped, to receive a click listener.
    view = Utils.findRequiredView(source, R.id.tvCloseNotice, "field 'tvCloseNotice' and method 'onClick'");
    target.tvCloseNotice = Utils.castView(view, R.id.tvCloseNotice, "field 'tvCloseNotice'", TextView.class);
    tvCloseNoticeView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onClick once; every click on this screen goes through
    // the same onClick, which has to tell views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clChoose = Utils.findRequiredViewAsType(source, R.id.clChoose, "field 'clChoose'", ConstraintLayout.class);
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cardFrequency, "field 'cardFrequency' and method 'onClick'");
    target.cardFrequency = Utils.castView(view, R.id.cardFrequency, "field 'cardFrequency'", LinearLayout.class);
    cardFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDialogType = Utils.findRequiredViewAsType(source, R.id.tvDialogType, "field 'tvDialogType'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvResetFrequency, "field 'tvResetFrequency' and method 'onClick'");
    target.tvResetFrequency = Utils.castView(view, R.id.tvResetFrequency, "field 'tvResetFrequency'", TextView.class);
    tvResetFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvPageBack and tvSaveFrequency get no activity field, only a listener, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tvPageBack, "method 'onClick'");
    tvPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveFrequency, "method 'onClick'");
    tvSaveFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The arrays are read after all views are bound, from the source view's context, so they
    // follow that context's configuration such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.frequencyPeriod = res.getStringArray(R.array.frequency_period);
    target.weeks = res.getStringArray(R.array.frequency_week);
    target.amPm = res.getStringArray(R.array.frequency_am_pm);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNoticeActivity target = this.target;
    // A second unbind fails here, before anything is nulled, instead of dereferencing listener
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrequency = null;
    target.wheelTypeView = null;
    target.wheelHourView = null;
    target.wheelMinuteView = null;
    target.tvCloseNotice = null;
    target.clChoose = null;
    target.ivBgView = null;
    target.cardFrequency = null;
    target.flTitle = null;
    target.tvSure = null;
    target.tvDialogType = null;
    target.rvContent = null;
    target.tvResetFrequency = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view, and the view field is then nulled; this order matters because the field is needed to
    // reach the view.
    tvCloseNoticeView.setOnClickListener(null);
    tvCloseNoticeView = null;
    cardFrequencyView.setOnClickListener(null);
    cardFrequencyView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvResetFrequencyView.setOnClickListener(null);
    tvResetFrequencyView = null;
    tvPageBackView.setOnClickListener(null);
    tvPageBackView = null;
    tvSaveFrequencyView.setOnClickListener(null);
    tvSaveFrequencyView = null;
  }
}
