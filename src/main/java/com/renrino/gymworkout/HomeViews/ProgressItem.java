package com.renrino.gymworkout.HomeViews;

/**
 * The type ProgressItem class contains 2 fields presenting the model class of the progress item.
 */
public class ProgressItem {
    /**
     * The portion of the progress bar this item covers, drawn in color.
     */
    public float progressItemPercentage;
    public int color;
}
