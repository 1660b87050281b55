/*
 * Binds MainActivity's four tab radio buttons, its tag view and its update icon by id, and routes
 * clicks on the four tab containers to onViewClicked. The clicked containers are different views
 * from the radio buttons shown, so the activity has to check the matching button itself. unbind
 * nulls the fields and removes the four listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewRlMainBeats;

  private View viewRlMainRhythm;

  private View viewRlMainWeekly;

  private View viewRlMainSetting;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_specification = Utils.findRequiredViewAsType(source, R.id.rbt_main_specification, "field 'rbt_main_specification'", RadioButton.class);
    target.rbt_main_weekly = Utils.findRequiredViewAsType(source, R.id.rbt_main_weekly, "field 'rbt_main_weekly'", RadioButton.class);
    target.rbt_main_history = Utils.findRequiredViewAsType(source, R.id.rbt_main_history, "field 'rbt_main_history'", RadioButton.class);
    // viewTag is used only through View methods, so it is fetched without a type check.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // Listeners go on the rl_main_* containers, and their ids are the cases that onViewClicked
    // switches on.
    view = Utils.findRequiredView(source, R.id.rl_main_beats, "method 'onViewClicked'");
    viewRlMainBeats = view;
    // Debounced like the other three, so a fast double tap on the tabs fires only one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_rhythm, "method 'onViewClicked'");
    viewRlMainRhythm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_weekly, "method 'onViewClicked'");
    viewRlMainWeekly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    viewRlMainSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbt_main_home = null;
    target.rbt_main_specification = null;
    target.rbt_main_weekly = null;
    target.rbt_main_history = null;
    target.viewTag = null;
    target.iv_new_update = null;

    // Each container's listener holds the activity, so clearing it stops clicks from reaching the
    // activity after unbind.
    viewRlMainBeats.setOnClickListener(null);
    viewRlMainBeats = null;
    viewRlMainRhythm.setOnClickListener(null);
    viewRlMainRhythm = null;
    viewRlMainWeekly.setOnClickListener(null);
    viewRlMainWeekly = null;
    viewRlMainSetting.setOnClickListener(null);
    viewRlMainSetting = null;
  }
}
