/*
 * ButterKnife-style binder for MessageActivity. The constructor finds two required views in the
 * window's decor view and assigns them to the activity's fields; unbind clears those fields again.
 * The helper throws if either id is missing or has another type.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the back icon and the message image. MessageActivity wires its click itself through
 * addClick.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind is an error rather than a no-op, so each binder is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_message = null;
  }
}
