package com.renrino.gymworkout.ExrSpeedViewer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The type Gauge is the base of the weight dial: it holds the shown speed, its maximum and the
 * unit label position, and moves the speed at once or animated. Subclasses do the drawing.
 */
public abstract class Gauge extends View {

    /**
     * The unit label drawn with the speed; static, so it is shared by every gauge.
     */
    public static String unit = "kg";

    private static final long SPEED_ANIMATION_DURATION = 1000;

    private float maxSpeed = 100f;
    private float speed = 0f;
    private boolean unitUnderSpeedText = false;
    private ValueAnimator speedAnimator;

    public Gauge(Context context) {
        super(context);
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the top of the dial; a negative value counts as 0. The current speed is clamped to it.
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = Math.max(0f, maxSpeed);
        speed = clamp(speed);
        invalidate();
    }

    /**
     * Shows the given speed at once, clamped to 0..max, stopping any running animation.
     */
    public void setSpeedAt(float speed) {
        cancelSpeedAnimation();
        this.speed = clamp(speed);
        invalidate();
    }

    /**
     * Moves from the current speed to the given one (clamped to 0..max) over about a second.
     */
    public void speedTo(float speed) {
        cancelSpeedAnimation();
        speedAnimator = ValueAnimator.ofFloat(this.speed, clamp(speed));
        speedAnimator.setDuration(SPEED_ANIMATION_DURATION);
        speedAnimator.addUpdateListener(animation -> {
            Gauge.this.speed = clamp((float) animation.getAnimatedValue());
            invalidate();
        });
        speedAnimator.start();
    }

    /**
     * Draws the unit label under the number (true) or beside it (false).
     */
    public void setUnitUnderSpeedText(boolean unitUnderSpeedText) {
        this.unitUnderSpeedText = unitUnderSpeedText;
        invalidate();
    }

    protected float getSpeed() {
        return speed;
    }

    protected float getMaxSpeed() {
        return maxSpeed;
    }

    protected boolean isUnitUnderSpeedText() {
        return unitUnderSpeedText;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelSpeedAnimation();
        super.onDetachedFromWindow();
    }

    private void cancelSpeedAnimation() {
        if (speedAnimator != null) {
            speedAnimator.cancel();
            speedAnimator = null;
        }
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(maxSpeed, value));
    }
}
