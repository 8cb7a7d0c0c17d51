/*
 * Draws the dial on each frame from the speed and maximum held by Gauge. It draws a stroked arc,
 * then a needle from the centre at the matching angle, then the truncated speed with the shared
 * unit label, either centred below the number or beside it. The paints are sized from screen
 * density once in the constructor, so a redraw only works out the geometry again.
 */
package com.renrino.gymworkout.ExrSpeedViewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The type SpeedView is the weight dial: a 270° grey arc open at the bottom, a needle at
 * speed / max of the arc and the whole-number speed with {@link Gauge#unit}.
 */
public class SpeedView extends Gauge {

    /**
     * Canvas angles run clockwise from 3 o'clock with y pointing down. So 135° is lower left and
     * 135 + 270 = 405°, the same as 45°, is lower right, which leaves a 90° gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * Passes null attributes on to the two-argument constructor, so both constructors share the
     * paint setup.
     */
    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density to get pixels.
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8f * density);
        arcPaint.setColor(Color.LTGRAY);
        needlePaint.setStrokeWidth(3f * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(Color.DKGRAY);
        speedTextPaint.setTextSize(24f * density);
        speedTextPaint.setColor(Color.DKGRAY);
        speedTextPaint.setFakeBoldText(true);
        unitTextPaint.setTextSize(14f * density);
        unitTextPaint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the arc path, so taking its width off the diameter keeps the
        // whole stroke inside the padded box. For example, a 200 by 300 px area with a 16 px
        // stroke gives radius (200 - 16) / 2 = 92.
        float radius = (Math.min(width, height) - arcPaint.getStrokeWidth()) / 2f;
        // Skips drawing when the view is too small to hold the stroke, since a zero or negative
        // radius gives no usable dial.
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);

        // A 0 max leaves the needle at the start of the arc.
        float fraction = getMaxSpeed() > 0f ? getSpeed() / getMaxSpeed() : 0f;
        // Example: speed 50 of max 100 gives fraction 0.5 and an angle of 135 + 135 = 270°. There
        // cos is 0 and sin is -1, so the needle points straight up.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
        float needleLength = radius * 0.8f;
        canvas.drawLine(cx, cy, cx + needleLength * (float) Math.cos(angle),
                cy + needleLength * (float) Math.sin(angle), needlePaint);
        // A small filled hub over the base of the needle, with a radius of twice the needle width.
        canvas.drawCircle(cx, cy, needlePaint.getStrokeWidth() * 2f, needlePaint);

        // The number sits in the open lower part of the dial.
        String speedText = String.valueOf((int) getSpeed());
        // A null unit is drawn as nothing. The speed is truncated by the int cast, so 72.9 shows
        // as 72.
        String unitText = unit == null ? "" : unit;
        float textY = cy + radius * 0.6f;
        if (isUnitUnderSpeedText()) {
            // Alignment is set on every draw because the same paints serve both layouts.
            speedTextPaint.setTextAlign(Paint.Align.CENTER);
            unitTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(speedText, cx, textY, speedTextPaint);
            canvas.drawText(unitText, cx, textY + unitTextPaint.getTextSize() * 1.2f, unitTextPaint);
        } else {
            speedTextPaint.setTextAlign(Paint.Align.LEFT);
            unitTextPaint.setTextAlign(Paint.Align.LEFT);
            // The number and unit are measured and centred as one group, with a quarter of the
            // unit text size between them.
            float gap = unitTextPaint.getTextSize() / 4f;
            float speedWidth = speedTextPaint.measureText(speedText);
            float totalWidth = speedWidth + gap + unitTextPaint.measureText(unitText);
            float startX = cx - totalWidth / 2f;
            canvas.drawText(speedText, startX, textY, speedTextPaint);
            canvas.drawText(unitText, startX + speedWidth + gap, textY, unitTextPaint);
        }
    }
}
