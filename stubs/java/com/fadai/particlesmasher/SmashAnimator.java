// Stand-in for ParticleSmasher (com.fadai.particlesmasher): the smash of one view, without particles.
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {

    private final View mView;

    SmashAnimator(View view) {
        mView = view;
    }

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        return this;
    }

    /** The view ends hidden, as after the real explosion. */
    public void start() {
        // Hides the view at once here; the library first plays the particle animation over time.
        mView.setVisibility(View.INVISIBLE);
    }
}
