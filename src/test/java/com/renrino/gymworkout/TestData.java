package com.renrino.gymworkout;

import com.renrino.gymworkout.persistance.DataManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Writes history rows through the DataManager method that finishing a workout uses.
 */
public class TestData {
    public static void addHistory(String date, int exerciseId) {
        DataManager dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        dataManager.open();
        dataManager.addHistory(date, exerciseId);
        dataManager.close();
    }
}
