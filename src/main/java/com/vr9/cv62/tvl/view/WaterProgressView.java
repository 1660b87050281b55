/*
 * Draws a horizontal line showing water intake against a fixed goal of 2500. setData stores the
 * records, sums them into drinkWater and requests a redraw. onDraw creates the paints on first use
 * and then takes one of two paths. With no records it draws a faint empty track labelled 0 and
 * 2500. Otherwise it draws one segment per record, with a running-total label and dot at each end,
 * and stops at the first record whose running total passes the goal.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.WaterRecord;

import java.util.ArrayList;
import java.util.List;

public class WaterProgressView extends View {
    private Paint mLinePaint, mPointPaint;
    private Paint mTextPaint;
    /**
     * Goal that maps to the right end of the line. An x position is total*(WIDTH -
     * textWidth)/Total in integer arithmetic, so WIDTH 600 with textWidth 60 puts a total of 1250
     * at 540*1250/2500 = 270.
     */
    private static final int Total = 2500;
    private int drinkWater = 0;
    /**
     * Set only by init, so they hold the measured size at the first draw and stay 0 before it.
     */
    private int WIDTH = 0, HEIGHT = 0;
    private List<WaterRecord> waterRecords = new ArrayList<>();

    public WaterProgressView(Context context) {
        super(context);
    }

    public WaterProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the measured size, so it gives useful WIDTH and HEIGHT only after layout; onDraw calls
     * it lazily on the first draw for that reason.
     */
    public void init() {
        mLinePaint = new Paint();
        mTextPaint = new Paint();
        mPointPaint = new Paint();

        mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(5f);

        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_57618a_100));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(2f);
        mTextPaint.setTextSize(28f);

        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeWidth(6f);

        WIDTH = getMeasuredWidth();
        HEIGHT = getMeasuredHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLinePaint == null) init();
        if (waterRecords == null) waterRecords = new ArrayList<>();
        Log.e("3213123", "onDraw:1 ");
        //获取文字的宽度和高度
        Rect boundsText = new Rect();
        // The width of "2500" is the reference text width that reserves room for labels at both
        // ends of the line.
        mTextPaint.getTextBounds(Total + "", 0, String.valueOf(Total).length(), boundsText);
        int textWidth = boundsText.width();
        int textHeight = boundsText.height();

        //线的起始Y轴位置
        float mLineHeightY = 10f;
        // This shifts the origin right by half that text width and down 15px, and every coordinate
        // below is relative to the shifted origin. For example, an end label drawn at WIDTH -
        // 1.5*textWidth starts at WIDTH - textWidth in view pixels, so a four-digit label ends
        // near the right edge.
        canvas.translate(textWidth / 2, 15);

        //有喝水数据
        if (waterRecords.size() != 0) {

            //喝水起始点
            mPointPaint.setStyle(Paint.Style.FILL);
            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
            canvas.drawCircle(4, mLineHeightY, 6, mPointPaint);
            //0的刻度值
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_57618a_60));
            canvas.drawText("0", -textWidth / 4, textHeight * 3f, mTextPaint);

            // perTotal is the running sum of record amounts, and index is the current record's
            // position, used to detect the last record.
            int perTotal = 0;
            int index = 0;
            for (WaterRecord waterRecord : waterRecords) {
                perTotal = perTotal + waterRecord.getNumber();
                if (perTotal <= Total) {
                    mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                    // The segment starts at the previous running total; for the first record both
                    // branches give 0.
                    int perTotalBefore = index == 0 ? 0 : (perTotal - waterRecord.getNumber());

                    // The segment stops 6px short of its end so the line does not run into the dot
                    // drawn there.
                    canvas.drawLine((WIDTH - textWidth) * perTotalBefore / Total, mLineHeightY, (WIDTH - textWidth) * perTotal / Total - 6, mLineHeightY, mLinePaint);

                    // The last record ends the drawn line. Reaching exactly 2500 gets a solid
                    // outlined end dot and the 2500 label. Anything less gets a faint dot at the
                    // current total plus a faint dot at the goal end.
                    if (index == waterRecords.size() - 1) {
                        if (perTotal == Total) {
                            mPointPaint.setStyle(Paint.Style.STROKE);
                            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                            canvas.drawCircle((WIDTH - textWidth), mLineHeightY, 8, mPointPaint);
                            //2500
                            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_57618a_60));
                            canvas.drawText(Total + "", WIDTH - textWidth * 3 / 2, textHeight * 3f, mTextPaint);
                        } else {
                            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_57618a_60));
                            canvas.drawText(perTotal + "", (WIDTH - textWidth) * perTotal / Total - textWidth / 2, textHeight * 3f, mTextPaint);
                            mPointPaint.setStyle(Paint.Style.STROKE);
                            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
                            canvas.drawCircle((perTotal * (WIDTH - textWidth) / Total), mLineHeightY, 8, mPointPaint);
                            //2500
                            mPointPaint.setStyle(Paint.Style.STROKE);
                            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
                            canvas.drawCircle((WIDTH - textWidth), mLineHeightY, 8, mPointPaint);
                        }
                    } else {
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_57618a_60));
                        // Each label is centred on its point by subtracting half the text width.
                        // With a span of 540, a running total of 500 sits at x = 108, so its label
                        // starts at 78 when textWidth is 60.
                        canvas.drawText(perTotal + "", (WIDTH - textWidth) * perTotal / Total - textWidth / 2, textHeight * 3f, mTextPaint);
                        mPointPaint.setStyle(Paint.Style.FILL);
                        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                        canvas.drawCircle((perTotal * (WIDTH - textWidth) / Total), mLineHeightY, 6, mPointPaint);
                    }
                } else {
                    // The first record that pushes the total past 2500 draws its segment only up
                    // to the goal end.
                    mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
                    int perTotalBefore = index == 0 ? 0 : (perTotal - waterRecord.getNumber());
                    canvas.drawLine((WIDTH - textWidth) * perTotalBefore / Total, mLineHeightY, (WIDTH - textWidth) - 6, mLineHeightY, mLinePaint);
                    //超过2500
                    if (drinkWater > Total) {
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ec7562_100));
                        canvas.drawText(drinkWater + "", WIDTH - textWidth * 3 / 2, textHeight * 3f, mTextPaint);
                        mPointPaint.setStyle(Paint.Style.STROKE);
                        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ec7562_100));
                        canvas.drawCircle((WIDTH - textWidth), mLineHeightY, 8, mPointPaint);
                    }
                    // Records after the one that crossed the goal are not drawn.
                    break;
                }

                index = index + 1;
            }
            // Below the goal, a faint line covers the rest of the track from the current total to
            // the goal end. At exactly 0 or at the goal there is no such line.
            if (drinkWater != 0 && drinkWater < Total) {
                //画剩余的线
                mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
                canvas.drawLine(drinkWater * (WIDTH - textWidth) / Total + 6, mLineHeightY, (WIDTH - textWidth) - 6, mLineHeightY, mLinePaint);
            }
        } else {
            //没有喝水数据
            mPointPaint.setStyle(Paint.Style.STROKE);
            // Empty state: an outlined start dot, a faint end dot, a faint full-width line, and
            // the labels 0 and 2500.
            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
            canvas.drawCircle(4, mLineHeightY, 6, mPointPaint);

            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
            canvas.drawCircle((WIDTH - textWidth), mLineHeightY, 8, mPointPaint);

            //画线
            mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
            canvas.drawLine(6, 10, (WIDTH - textWidth) - 6, mLineHeightY, mLinePaint);
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_100));
            canvas.drawText("0", -textWidth / 8, textHeight * 3f, mTextPaint);

            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2cc1c0_20));
            canvas.drawText(Total + "", WIDTH - textWidth * 3 / 2, textHeight * 3f, mTextPaint);
        }
    }

    public void setData(List<WaterRecord> waterRecords) {
        // A null list is accepted, because onDraw replaces null with an empty list before drawing.
        this.waterRecords = waterRecords;
        // drinkWater is reset before summing, so each call reflects only the new list. invalidate
        // then schedules onDraw to repaint with it.
        drinkWater = 0;
        if (waterRecords != null && waterRecords.size() != 0) {
            for (WaterRecord waterRecord : waterRecords) {
                drinkWater = drinkWater + waterRecord.getNumber();
            }
        }
        invalidate();
    }
}
