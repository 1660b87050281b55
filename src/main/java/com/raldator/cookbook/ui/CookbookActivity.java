/*
 * Entry screen of the cookbook module. A caller launches it through the static startActivity,
 * which stores the security string in a static field before starting the activity. initBaseView
 * later reads that field to set up the poster view and, together with the package name, to decide
 * whether the tvSecurity view is shown. The close button finishes the screen, with a guard against
 * a second quick tap, and the CookbookUtils notch and press-scale helpers are applied to the top
 * views.
 */
package com.raldator.cookbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class CookbookActivity extends BFYBaseActivity {

    /**
     * Static, so it is already set by startActivity when initBaseView runs; the intent extra with
     * the same value is not read back. If the activity is created any other way, this holds
     * whatever was last assigned, or null.
     */
    private static String securityCode;

    private View screenView;
    private CookbookPosterView posterView;

    @Override
    protected int getBaseLayout() {
        return R.layout.activity_cookbook;
    }

    @Override
    protected void onPrepareCreate() {}

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        posterView = findViewById(R.id.moduleNamePosterView);
        posterView.init(this, securityCode);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        screenView = findViewById(R.id.iv_screen);
        CookbookUtils.setNotchAdaptive(this, screenView);
        CookbookUtils.setPressScaleEffect(findViewById(R.id.iv_close));
        // tvSecurity is hidden when securityPackageName accepts this package with the stored code,
        // and shown otherwise.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityCode) ? View.GONE : View.VISIBLE);
        setBarForWhite();
    }

    @Override
    protected void initAnylayerShow() {

    }
    

    private void onCloseClick(View v) {
        // A tap within 500 ms of the last accepted guarded tap, from any screen, is ignored.
        if (CookbookUtils.isDoubleClick()) return;
        finish();
    }

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, CookbookActivity.class);
        intent.putExtra("security", security);
        // Must be assigned before the activity starts, because initBaseView reads the static field
        // rather than the intent.
        securityCode = security;
        context.startActivity(intent);
    }
}
