package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Ring of two arcs, fasting and non-fasting hours, around a dial bitmap turned to the current
 * time; a full day maps to 360°, 15° per hour.
 */
public class FastingView extends View {

    private RectF mRectFProgressArc;
    private int mSparkleWidth;
    private int mProgressWidth;

    private int MatchWidth;
    private int MatchHeight;

    private int mPadding;      //空心部分内边距
    private int fastingHours;      //控制部分的显示
    private int[] mBgColors;
    private Paint fastingTimePaint;
    Bitmap dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_index);
    private final SimpleDateFormat sdfHour = new SimpleDateFormat("HH");
    private final SimpleDateFormat sdfMinute = new SimpleDateFormat("mm");
    Date date = null;

    /**
     * The one- and two-argument constructors don't call init(); onDraw runs it on first draw, when
     * the measured size is known, and again whenever that size differs from the one init() read.
     */
    public FastingView(Context context) {
        super(context, null);
    }

    public FastingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public FastingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        //圆弧内缩宽度
        this.mSparkleWidth = dp2px(20);
        //进度条宽度
        this.mProgressWidth = dp2px(7);
        //进度颜色设置
        mBgColors = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_385365_100),
                ContextCompat.getColor(getContext(), R.color.color_ec7562_100),
        };
        //进度条的画笔
        fastingTimePaint = new Paint();
        fastingTimePaint.setStrokeCap(Paint.Cap.ROUND);
        fastingTimePaint.setStyle(Paint.Style.STROKE);
        fastingTimePaint.setStrokeWidth(mProgressWidth);
        fastingTimePaint.setColor(mBgColors[0]);

        //Padding大小
        mPadding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));

        //进度矩形范围
        mRectFProgressArc = new RectF();
        // Square bounds: both right and bottom use the measured width, inset by the padding plus
        // half the sparkle width.
        mRectFProgressArc.set(mPadding + mSparkleWidth / 2f, mPadding + mSparkleWidth / 2f,
                getMeasuredWidth() - mPadding - mSparkleWidth / 2f, getMeasuredWidth() - mPadding - mSparkleWidth / 2f);

        // The size init() was run with; onDraw runs it again when the measured size differs.
        MatchWidth = getMeasuredWidth();
        MatchHeight = getMeasuredHeight();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mRectFProgressArc == null || MatchWidth != getMeasuredWidth() || MatchHeight != getMeasuredHeight()) {
            init();
        }


        //计算断食开始时间对应的角度
        date = new Date();
        // startDate holds the stored start time (0 when unset), while the field date holds the
        // current time.
        Date startDate = new Date(PreferenceUtil.getLong("fasting_start_time", 0l));
        // Clock time to degrees: 06:30 gives (6 + 30/60) * 15 = 97.5°.
        float startAngle = (Integer.parseInt(sdfHour.format(startDate)) + Integer.parseInt(sdfMinute.format(startDate)) / 60f) * 15;

        //画断食和非断食时间
        fastingTimePaint.setColor(mBgColors[0]);
        // -90 is twelve o'clock; starting at -86 and shortening the sweep by 8 leaves an 8° gap
        // between the arcs. With fastingHours = 16 this arc sweeps 240 - 8 = 232°.
        canvas.drawArc(mRectFProgressArc, -86 + startAngle, Math.round(360 * fastingHours / 24) - 8, false, fastingTimePaint);
        fastingTimePaint.setColor(mBgColors[1]);
        // Starts where the first arc's full 15°-per-hour span ends; with fastingHours = 16 it
        // sweeps 120 - 8 = 112°.
        canvas.drawArc(mRectFProgressArc, Math.round(360 * fastingHours / 24) - 86 + startAngle, Math.round(360 * (24 - fastingHours) / 24) - 8, false, fastingTimePaint);

        //画时间指示盘
        canvas.save();
        canvas.translate((MatchWidth / 2), MatchHeight / 2);
        float dialAngle = (Integer.parseInt(sdfHour.format(this.date)) + Integer.parseInt(sdfMinute.format(this.date)) / 60f) * 15 - 90-5;
        // dialAngle + 90 leaves the current-time angle minus 5°, turning the dial about the view
        // centre.
        canvas.rotate(dialAngle+90,0f,0f);//表盘旋转一个小时15度，所以一天需要旋转0-360°，
        // Left edge at the centre, top 3 px above the view's top edge.
        canvas.drawBitmap(dialBitmap, 0,-MatchHeight/2-3, new Paint());
        canvas.restore();
    }

    /*
     * 设置断食时间
     * */
    public void setFastingHours(int fastingHours) {
        this.fastingHours = fastingHours;
        invalidate();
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
