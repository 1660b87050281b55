// Stand-in for the maker's settings screen (com.raldator.settings.ui.SettingsView): shows what init received.
package com.raldator.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SettingsView extends LinearLayout {

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Icon, background colour, key, text and the dependency lines, one under another. */
    public void init(String appKey, int iconRes, int bgColorRes, String keepAliveText, String[] relyVersion) {
        removeAllViews();
        setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        addView(icon);
        addView(text(appKey));
        addView(text(keepAliveText));
        StringBuilder lines = new StringBuilder();
        for (String line : relyVersion) {
            lines.append(line.trim()).append('\n');
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(text(lines.toString().trim()));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        return view;
    }
}
