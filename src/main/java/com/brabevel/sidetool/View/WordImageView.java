package com.brabevel.sidetool.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image button that shows its word (android:contentDescription in the layout) on its picture, in
 * white, so a plain placeholder shape still tells what the button does.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            float x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
            float y = (getPaddingTop() + getHeight() - getPaddingBottom() - mPaint.ascent() - mPaint.descent()) / 2f;
            canvas.drawText(getContentDescription().toString(), x, y, mPaint);
        }
    }
}
