/*
 * Poster panel on the cookbook entry screen, with its layout given by getLayout. init is called
 * from CookbookActivity.initBaseView with the host activity and the security string. It shows or
 * hides tvSecurity the same way the activity does, and it wires the go button to open the recipe
 * grid, guarded against quick repeat taps.
 */
package com.raldator.cookbook.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.raldator.cookbook.base.BaseCookbookConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class CookbookPosterView extends BaseCookbookConstraintLayout {
    private Button goButton;

    public CookbookPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cookbook_poster_view;
    }

    public void init(BFYBaseActivity activity, String security) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), security) ? View.GONE : View.VISIBLE);
        goButton = findViewById(R.id.button_go);
        goButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard shares one timestamp with every other isDoubleClick caller, so this
                // tap is dropped if any guarded tap was accepted less than 500 ms earlier.
                if (CookbookUtils.isDoubleClick()) return;
                activity.startActivity(new Intent(activity, CookbookItemActivity.class));
            }
        });
        setupButton(goButton);
    }
}
