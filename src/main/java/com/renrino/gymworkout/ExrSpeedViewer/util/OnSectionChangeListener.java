package com.renrino.gymworkout.ExrSpeedViewer.util;

/**
 * The type OnSectionChangeListener making it possible to monitor and react
 * to any time the section change
 */
public interface OnSectionChangeListener {
     /**
      * Receives the previous section first, then the new one.
      */
     void onSectionChangeListener(byte lastSection, byte newSection);
}
