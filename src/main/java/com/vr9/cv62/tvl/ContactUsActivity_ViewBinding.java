/*
 * Connects ContactUsActivity's back view to its onViewClicked method through a debouncing
 * listener, and undoes that in unbind(), which can succeed only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;
    private View view7f0a01ba;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;
        // Throws if iv_back is absent under source; the view is kept only in this binding, for
        // unbind(), and not in the activity.
        View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.view7f0a01ba = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind() already ran, so the call fails with an exception instead of
        // touching the listener again.
        if (this.target != null) {
            this.target = null;
            this.view7f0a01ba.setOnClickListener(null);
            this.view7f0a01ba = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
