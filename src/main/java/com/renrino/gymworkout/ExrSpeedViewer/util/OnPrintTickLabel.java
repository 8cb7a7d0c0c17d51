package com.renrino.gymworkout.ExrSpeedViewer.util;

/**
 * The type OnPrintTickLabel making it possible change the content displayed
 * in the tick label
 */

public interface OnPrintTickLabel {

    /**
     * Called for each tick; the returned text is what that tick's label shows.
     */
    CharSequence getTickLabel(int tickId, float tickValue);
}
