/*
 * Draws a vertical water-intake scale from the bottom of the view upward: 51 ticks of 50 ml each,
 * covering 0 to 2500 ml. Ticks at or below the drunk amount take a dark colour and the rest a
 * light one. setDrinkWater stores the amount and redraws. onDraw builds the paints on first use,
 * since no constructor does, then steps the canvas up one tick at a time.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;

public class GraduationView extends View {

    private Paint mLinePaint;
    private Paint mTextPaint;
    /**
     * Amount drunk in ml; every tick whose value is at or under it is coloured dark.
     */
    private int drinkWater = 0;

    public GraduationView(Context context) {
        super(context, null);
    }

    public GraduationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public GraduationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Creates both paints; onDraw calls it while mLinePaint is still null.
     */
    public void init() {

        mLinePaint = new Paint();
        mTextPaint = new Paint();

        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100)); //设置画笔颜色
        mLinePaint.setAntiAlias(true);//消除锯齿
        mLinePaint.setStyle(Paint.Style.STROKE);//描边
        mLinePaint.setStrokeWidth(4);//边框宽度

        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100)); //设置画笔颜色
        mTextPaint.setAntiAlias(true);//消除锯齿
        mTextPaint.setStyle(Paint.Style.FILL);//填充内部
        mTextPaint.setStrokeWidth(2);//边框宽度
        mTextPaint.setTextSize(48);//设置字体大小

    }

    public void setDrinkWater(int drinkWater) {
        this.drinkWater = drinkWater;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the bottom edge, so tick 0 is drawn at the bottom and each loop step
        // moves up.
        canvas.translate(0, getMeasuredHeight());
        canvas.save();

        if (mLinePaint == null) {
            init();
        }


        for (int i = 0; i <= 50; i++) {
            int scale = i * 50;
            // With drinkWater = 1200, ticks 0 to 24 (0 to 1200 ml) are dark and tick 25 (1250 ml)
            // is light.
            if (scale <= drinkWater) {
                mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_385365_100));
            } else {
                mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100));
            }
            // Every tenth tick (each 500 ml) is long, 72 px, and labelled; every fifth (250 ml) is
            // thick but short; the rest are thin.
            if (i % 10 == 0) {
                mLinePaint.setStrokeWidth(8);
                if (scale <= drinkWater) {
                    mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_385365_100));
                } else {
                    mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5_100));
                }
                canvas.drawLine(0, 10, 72, 10, mLinePaint);


                String drawText = scale + "ml";
                Rect bounds_value = new Rect();
                mTextPaint.getTextBounds(drawText, 0, drawText.length(), bounds_value);
                int height = bounds_value.height();

                // The 0 ml label sits on baseline y 0, so it is drawn above the bottom edge; the
                // others are lowered by three quarters of their text height.
                if (i == 0) {
                    canvas.drawText(drawText, 72 + (92 - 72), 0, mTextPaint);
                } else if (i == 50) {
                    canvas.drawText(drawText, 72 + (92 - 72), height * 3 / 4, mTextPaint);
                } else {
                    canvas.drawText(drawText, 72 + (92 - 72), height * 3 / 4, mTextPaint);
                }


            } else if (i % 5 == 0) {
                mLinePaint.setStrokeWidth(8);
                canvas.drawLine(0, 10, 48, 10, mLinePaint);
            } else {
                mLinePaint.setStrokeWidth(4);
                canvas.drawLine(0, 10, 48, 10, mLinePaint);
            }
            // The step uses integer division: in a 1020 px view each step is 20 px, so the 2500 ml
            // tick ends 1000 px above the bottom.
            canvas.translate(0, -getMeasuredHeight() / (50));
        }
        canvas.restore();
    }

    private int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, Resources.getSystem().getDisplayMetrics());
    }
}
