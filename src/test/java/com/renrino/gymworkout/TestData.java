package com.renrino.gymworkout;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renrino.gymworkout.persistance.DataManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Writes history rows as the exercise screens of the full app do; no screen here writes one.
 */
public class TestData {
    public static void addHistory(String date, String exerciseId) {
        Context context = RuntimeEnvironment.getApplication();
        // creates the database on first use
        DataManager.getInstance(context).open();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("gymworkout.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            ContentValues values = new ContentValues();
            values.put("date", date);
            values.put("exercise_id", exerciseId);
            db.insert("history", null, values);
        }
    }
}
