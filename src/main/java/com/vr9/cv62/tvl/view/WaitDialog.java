/*
 * Builds its whole layout in code in the constructor: a vertical, centred box with a rounded,
 * translucent black background, holding an indeterminate spinner above a white message, with all
 * sizes scaled by screen density.
 */
package com.vr9.cv62.tvl.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading box: a spinner over a message. It cannot be cancelled by the user; callers
 * dismiss it when the wait is over.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String message) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 60 px at density 3; the message sits half of that below the
        // spinner.
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha byte 0xCC, so the black is about 80 percent opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, padding / 2, 0, 0);
        box.addView(text);

        setContentView(box);
        // Neither the back key nor a tap outside closes it; only a dismiss call does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the rounded box visible, without the
        // dialog's default frame around it.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
