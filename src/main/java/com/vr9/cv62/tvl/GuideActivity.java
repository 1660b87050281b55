/*
 * Shows one of two guide tips, chosen by an int passed in the starting Intent, and from either
 * tip's button opens MessageActivity with that same number. startActivity packs the number under
 * the "position" extra. initView reads it back, makes the matching tip panel visible and wires the
 * clicks.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.csl_tips_1)
    ConstraintLayout csl_tips_1;
    @BindView(R.id.csl_tips_2)
    ConstraintLayout csl_tips_2;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private int position = 0;

    public static void startActivity(Context context, int position){
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to the field's initial 0 when the extra is missing, so a plain launch shows
        // the first tip. Values other than 0 or 1 leave both panels untouched.
        position = getIntent().getIntExtra("position", position);
        if (position == 0) {
            iv_close.setImageResource(R.mipmap.icon_close);
            csl_tips_1.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            csl_tips_2.setVisibility(View.VISIBLE);
        }
        // Both "to see" buttons forward the current position, so tip 1 opens message 0 and tip 2
        // opens message 1.
        addClick(new int[]{R.id.tv_to_see_1, R.id.tv_to_see_2, R.id.iv_close}, view -> {
            // Returns early while isFastClick() reports a repeated tap, so a burst of taps does
            // not open MessageActivity several times.
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.tv_to_see_1:
                case R.id.tv_to_see_2:
                    MessageActivity.startActivity(this, position);
                    break;
                case R.id.iv_close:
                    finish();
                    break;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

}
