/*
 * Inflates the layout a subclass names into the view itself as soon as the view is built, so a
 * subclass supplies only its layout id and its own wiring. Entry buttons can also get the module's
 * press-scale feedback.
 */
package com.raldator.cookbook.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.cookbook.ui.CookbookUtils;

/**
 * A ConstraintLayout that inflates its subclass's layout into itself when constructed.
 */
public abstract class BaseCookbookConstraintLayout extends ConstraintLayout {

    public BaseCookbookConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayout() runs here, inside the superclass constructor, before any subclass field is
        // set. It must therefore return a constant and must not read instance state. Passing true
        // for attachToRoot adds the inflated children to this view.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
    }

    protected abstract int getLayout();

    /** Gives the entry button the module's press-to-shrink feedback. */
    protected void setupButton(Button button) {
        CookbookUtils.setPressScaleEffect(button);
    }
}
