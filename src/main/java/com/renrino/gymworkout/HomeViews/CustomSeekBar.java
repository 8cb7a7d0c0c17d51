/*
 * Draws coloured segments behind a standard SeekBar. Each ProgressItem takes its percentage of the
 * padded width, left to right, in a band 10 dp high centred vertically, with the same size used
 * for the labels. The data comes from initData; until it is called, nothing extra is drawn.
 */
package com.renrino.gymworkout.HomeViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The BMI bar: a SeekBar drawn over coloured segments, each ProgressItem's percentage of the
 * width in its colour resource, with the labels at the segments' ends.
 */
public class CustomSeekBar extends SeekBar {
    private ArrayList<ProgressItem> progressItemList = new ArrayList<>();
    private String[] labels = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(ArrayList<ProgressItem> progressItemList, String[] labels) {
        // The given list and array are stored by reference, so later changes to them show at the
        // next redraw.
        this.progressItemList = progressItemList;
        this.labels = labels;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float textSize = getResources().getDisplayMetrics().density * 10;
        float top = getHeight() / 2f - textSize / 2;
        float left = getPaddingLeft();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < progressItemList.size(); i++) {
            ProgressItem item = progressItemList.get(i);
            // Example: with 400 px of width and items of 20, 30 and 50 percent, the segments end
            // 80, 200 and 400 px after the left padding.
            float right = left + width * item.progressItemPercentage / 100;
            paint.setColor(ContextCompat.getColor(getContext(), item.color));
            canvas.drawRect(left, top, right, top + textSize, paint);
            // Labels beyond the number of items are ignored, and items past the last label get
            // none.
            if (i < labels.length) {
                // The right-aligned text ends at the segment's right edge and is drawn below the
                // band in the segment's colour.
                canvas.drawText(labels[i], right, top + textSize * 2.2f, paint);
            }
            left = right;
        }
        // Called after the segments are drawn, so the SeekBar's track and thumb sit on top of
        // them.
        super.onDraw(canvas);
    }
}
