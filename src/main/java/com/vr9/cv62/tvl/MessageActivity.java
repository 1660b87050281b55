/*
 * Shows one full-width picture chosen by the "position" extra, the value GuideActivity passes on,
 * and sizes it with a matching width-to-height ratio. The back icon finishes the screen.
 */
package com.vr9.cv62.tvl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_message)
    ImageView iv_message;

    /**
     * image and ratio are indexed by the same position, so entry i of each describes one picture.
     */
    public static int[] image = {R.mipmap.bg_message_1, R.mipmap.bg_message_2};
    public static String[] ratio = {"375:1932", "375:2583", "375:1065"};
    private int position = 0;

    public static void startActivity(Context context, int position){
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Defaults to 0 when the extra is missing.
        position = getIntent().getIntExtra("position", position);

        iv_message.setBackground(ContextCompat.getDrawable(this, image[position]));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_message.getLayoutParams();
        // ConstraintLayout reads "375:1932" as width to height, so a view 375 px wide becomes 1932
        // px tall. setLayoutParams is needed to apply the change.
        layoutParams.dimensionRatio = ratio[position];
        iv_message.setLayoutParams(layoutParams);

        addClick(new int[]{R.id.iv_back}, view -> {
            finish();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

}
