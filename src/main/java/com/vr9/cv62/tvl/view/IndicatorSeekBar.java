/*
 * A seek bar that draws a "BPM·" label which follows the thumb, and passes a horizontal offset for
 * an external indicator to a listener. init sets up a text paint with a font from the assets, pads
 * the track and installs an inner listener that forwards only touch start and stop. Progress is
 * not forwarded from that inner listener. Instead, every onDraw call computes the progress ratio,
 * places the label, and reports the current progress and indicator offset to the listener.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.vr9.cv62.tvl.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    /**
     * The thumb width is taken as a fixed 50dp rather than read from the thumb drawable, and it is
     * used both for the side padding and for the label arithmetic.
     */
    private int mThumbWidth = dp2px(50);
    private int mIndicatorWidth = dp2px(50);
    private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setTextSize(sp2px(13));
        // The font file must exist in the assets, because Typeface.createFromAsset throws when it
        // cannot load it.
        Typeface face = Typeface.createFromAsset(context.getAssets(),"bebas.ttf");
        mPaint.setTypeface(face);
        //设置seekbar左右两端空一点距离，不然当seekbar在最左边或者最右边时，会跟文字重合
        setPadding(mThumbWidth / 2 + 20, 0, mThumbWidth / 2 + 20, 0);
        // This calls the base SeekBar overload, which takes the platform listener type, so the
        // overload below that takes an OnIndicatorSeekBarChangeListener never replaces this inner
        // listener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null)
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null)
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is shifted by 30 from the raw progress, so progress 0 shows "BPM·30" and
        // progress 100 shows "BPM·130".
        String progressText = "BPM·" + (getProgress() + 30);
        mPaint.getTextBounds(progressText, 0, progressText.length(), mProgressTextRect);

        float progressRatio = (float) getProgress() / getMax();
        Log.e("2002", "progressRatio: " + progressRatio);

        //获取文字在坐标轴x上的的起始位置
        float progressTextStart = (mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * progressRatio;

        //微调progressTextStart的位置，使在SeekBar左右两端滑动时，增大一点progressTextStart使progressText在屏幕中间，而不是靠左或靠右显示
        if (progressRatio <= 0.5) {
            // Example with width 1000, thumb 150 and text 90: the base start is (150-90)/2 -
            // 150*0.25 = -7.5 at ratio 0.25, the offset is 7.5, and the start becomes 250. At
            // ratio 0 the start is 30 + 0 + 15 = 45, and at ratio 1 it is 1000 + 30 - 150 - 15 =
            // 865. The nudge moves the label at most 15px toward the centre.
            float offset = (0.5f - progressRatio) * 30.0f;
            progressTextStart = progressTextStart + getWidth() * progressRatio + offset;
        } else {
            float offset = (progressRatio - 0.5f) * 30.0f;
            progressTextStart = getWidth() * progressRatio + progressTextStart - offset;
        }
        // The baseline sits half the text height below the view's vertical centre, so the glyphs
        // are centred on the track.
        canvas.drawText(progressText, progressTextStart, getHeight() / 2.0f + mProgressTextRect.height() / 2.0f, mPaint);

        if (mIndicatorSeekBarChangeListener != null) {
            // With both widths at 50dp the middle term is 0, so width 1000, thumb 150 and ratio
            // 0.5 give 500 - 75 = 425. This runs on every redraw, not only when progress changes.
            float indicatorTextStart = getWidth() * progressRatio - (mIndicatorWidth - mThumbWidth) / 2 - mThumbWidth * progressRatio;
            mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(), indicatorTextStart);
        }
    }

    /**
     * Passing null stops all forwarding, because each callback site checks for null.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        mIndicatorSeekBarChangeListener = listener;
    }


    public interface OnIndicatorSeekBarChangeListener {

        /**
         * offset is the indicatorTextStart computed in onDraw, in view pixels.
         */
        void onProgressChanged(SeekBar seekBar, int progress, float offset);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * The result is truncated to an int, not rounded.
     */
    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                getResources().getDisplayMetrics());
    }
}
