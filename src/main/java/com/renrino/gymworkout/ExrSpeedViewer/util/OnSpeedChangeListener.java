package com.renrino.gymworkout.ExrSpeedViewer.util;

import com.renrino.gymworkout.ExrSpeedViewer.Gauge;

/**
 * The type OnSpeedChangeListener making it possible to monitor and react
 * on changes in the gauge speed
 */
public interface OnSpeedChangeListener {
    /**
     * Gives the gauge itself with flags for the direction of the change and completion.
     */
    void onSpeedChange(Gauge gauge, boolean isSpeedUp, boolean isDone);
}
