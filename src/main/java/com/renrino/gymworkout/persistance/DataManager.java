/*
 * Keeps one shared SQLite database for the app's reminders, exercise history, exercise catalogue,
 * ordered main workout and user-made daily workouts, and maps its rows onto the model classes. The
 * helper builds the file on first open by running each statement of the schema asset. After that,
 * every public method reads or writes through the database field that open() sets. Readers run a
 * fixed SELECT and copy columns by position into a new model per row. Writers build ContentValues
 * and insert, update or delete by id.
 */
package com.renrino.gymworkout.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrino.gymworkout.modeller.ModelDailyExercise;
import com.renrino.gymworkout.modeller.ModelExercise;
import com.renrino.gymworkout.modeller.ModelExerciseDetail;
import com.renrino.gymworkout.modeller.ModelWorkoutList;
import com.renrino.gymworkout.modeller.ReminderModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite database. Callers open() and close() around every call. The schema and the
 * seed rows are in assets/database.sql.
 */
public class DataManager {
    private static final String DATABASE_NAME = "gymworkout.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Read only inside onCreate, so edits to this asset reach only databases created after the
     * edit.
     */
    private static final String SCHEMA_ASSET = "database.sql";

    /**
     * Shared instance; getInstance replaces it whenever it is asked with a different application
     * context.
     */
    private static DataManager instance;
    private final Context context;
    private final SQLiteOpenHelper helper;
    /**
     * Null until open() runs; every query and write below goes through it, so open() must come
     * first.
     */
    private SQLiteDatabase database;

    private DataManager(final Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            // Runs only when the database file does not yet exist, during the helper's first
            // getWritableDatabase call.
            @Override
            public void onCreate(SQLiteDatabase db) {
                try (InputStream in = context.getAssets().open(SCHEMA_ASSET)) {
                    String sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // The script is cut at every semicolon, so no statement in the asset may hold
                    // a semicolon inside a string or body; "CREATE TABLE a(x);INSERT INTO a
                    // VALUES(1);\n" yields two statements and a blank tail.
                    for (String statement : sql.split(";")) {
                        // The whitespace after the final semicolon, and any empty piece between
                        // two semicolons, is skipped rather than sent to execSQL.
                        if (!statement.trim().isEmpty()) {
                            db.execSQL(statement);
                        }
                    }
                } catch (IOException e) {
                    // A missing or unreadable asset aborts creation with an unchecked exception,
                    // so the open that triggered it fails with that exception.
                    throw new IllegalStateException("Cannot read " + SCHEMA_ASSET, e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized so two threads cannot each build an instance. The application context is stored
     * in place of the caller's, so an Activity passed here is not held; a different application
     * context replaces the instance and its helper.
     */
    public static synchronized DataManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DataManager(app);
        }
        return instance;
    }

    /**
     * The first call creates the file and runs onCreate; later calls return the helper's open
     * database.
     */
    public void open() {
        database = helper.getWritableDatabase();
    }

    /**
     * The field still refers to the closed database afterwards, so callers must open() again
     * before the next query.
     */
    public void close() {
        helper.close();
    }

    public List<ReminderModel> getReminderData() {
        List<ReminderModel> list = new ArrayList<>();
        // Each column is read by its place in this SELECT, so reordering the column list changes
        // which field gets which value.
        try (Cursor c = database.rawQuery("SELECT id, time, repeat, ison FROM reminder ORDER BY id", null)) {
            while (c.moveToNext()) {
                ReminderModel model = new ReminderModel();
                model.id = c.getInt(0);
                model.time = c.getString(1);
                model.repeat = c.getString(2);
                model.ison = c.getString(3);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * New reminders start switched on ("1"); returns the new row id, or -1 when the insert fails,
     * as SQLiteDatabase.insert does.
     */
    public long addReminder(String time, String repeat) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("repeat", repeat);
        values.put("ison", "1");
        return database.insert("reminder", null, values);
    }

    /**
     * Touches only the on/off flag; an id with no row updates nothing and reports nothing.
     */
    public void updateReminderState(int id, String ison) {
        ContentValues values = new ContentValues();
        values.put("ison", ison);
        database.update("reminder", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Marks an exercise done on the given "dd/MM/yyyy" date.
     */
    public void addHistory(String date, int exerciseId) {
        // There is no uniqueness check: marking the same exercise twice on one date adds a second
        // row.
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("exercise_id", String.valueOf(exerciseId));
        database.insert("history", null, values);
    }

    /**
     * The ids, as strings, of the exercises done on the given "dd/MM/yyyy" date.
     */
    public List<String> getAllHistoryExercise(String date) {
        List<String> list = new ArrayList<>();
        // The date is matched as exact text, so it must be written in the same zero-padded form
        // used when storing; duplicate rows come back as repeated ids.
        try (Cursor c = database.rawQuery("SELECT exercise_id FROM history WHERE date = ?", new String[]{date})) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    public ModelExerciseDetail getExerciseDetail(int exerciseId) {
        ModelExerciseDetail model = new ModelExerciseDetail();
        try (Cursor c = database.rawQuery("SELECT exercise_id, exercise_name, exercise_img, exercise_detail FROM exercise_detail WHERE exercise_id = ?",
                new String[]{String.valueOf(exerciseId)})) {
            // When no row has this id the caller gets the empty model built above, with default
            // field values, never null.
            if (c.moveToFirst()) {
                model = readExerciseDetail(c);
            }
        }
        return model;
    }

    public List<ModelExerciseDetail> getAllExerciseDetails() {
        List<ModelExerciseDetail> list = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT exercise_id, exercise_name, exercise_img, exercise_detail FROM exercise_detail ORDER BY exercise_id", null)) {
            while (c.moveToNext()) {
                list.add(readExerciseDetail(c));
            }
        }
        return list;
    }

    /**
     * Shared by both exercise_detail readers; the indexes follow their identical column list, so
     * both SELECTs must keep that order.
     */
    private ModelExerciseDetail readExerciseDetail(Cursor c) {
        ModelExerciseDetail model = new ModelExerciseDetail();
        model.exercise_id = c.getInt(0);
        model.exercise_name = c.getString(1);
        model.exercise_img = c.getString(2);
        model.exercise_detail = c.getString(3);
        return model;
    }

    /**
     * The exercises of one category, in their stored order.
     */
    public List<ModelExercise> getExerciseByCategory(int mainCatId) {
        List<ModelExercise> list = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT id, main_cat_id, exercise_id, duration FROM exercise WHERE main_cat_id = ? ORDER BY id",
                new String[]{String.valueOf(mainCatId)})) {
            while (c.moveToNext()) {
                ModelExercise model = new ModelExercise();
                model.id = c.getInt(0);
                model.main_cat_id = c.getInt(1);
                model.exercise_id = c.getInt(2);
                model.duration = c.getString(3);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The main workout in the order the user left it.
     */
    public List<ModelWorkoutList> getAllWorkoutList() {
        List<ModelWorkoutList> list = new ArrayList<>();
        // Position sets the user's order; id only breaks ties, such as rows sharing one position.
        try (Cursor c = database.rawQuery("SELECT id, exercise_id, duration FROM workout_list ORDER BY position, id", null)) {
            while (c.moveToNext()) {
                ModelWorkoutList model = new ModelWorkoutList();
                model.id = c.getInt(0);
                model.exercise_id = c.getInt(1);
                model.duration = c.getString(2);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Exchanges the places of the two rows in the main workout's order; each row keeps its id
     * and its content.
     */
    public void swipeWorkoutData(int firstId, int secondId) {
        // Both positions are read before any write, because after the first update the first row
        // would already hold the second's position. Example: id 3 at position 2 and id 5 at
        // position 4 end as id 3 at 4 and id 5 at 2; an id with no row reads as 0.
        int firstPosition = getWorkoutPosition(firstId);
        int secondPosition = getWorkoutPosition(secondId);
        // The transaction commits both updates together or neither, so a failure cannot leave the
        // two rows at one position.
        database.beginTransaction();
        try {
            setWorkoutPosition(firstId, secondPosition);
            setWorkoutPosition(secondId, firstPosition);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns 0 when no row has this id.
     */
    private int getWorkoutPosition(int id) {
        try (Cursor c = database.rawQuery("SELECT position FROM workout_list WHERE id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void setWorkoutPosition(int id, int position) {
        ContentValues values = new ContentValues();
        values.put("position", position);
        database.update("workout_list", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public List<ModelDailyExercise> getAllDailyWorkouts() {
        List<ModelDailyExercise> list = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT id, title, exercise, description, duration FROM daily_exercise ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(readDailyExercise(c));
            }
        }
        return list;
    }

    public ModelDailyExercise getDailyExerciseById(int id) {
        ModelDailyExercise model = new ModelDailyExercise();
        try (Cursor c = database.rawQuery("SELECT id, title, exercise, description, duration FROM daily_exercise WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // A missing id gives the empty model built above, not null, as in getExerciseDetail.
            if (c.moveToFirst()) {
                model = readDailyExercise(c);
            }
        }
        return model;
    }

    /**
     * Column indexes follow the SELECT shared by both daily_exercise readers.
     */
    private ModelDailyExercise readDailyExercise(Cursor c) {
        ModelDailyExercise model = new ModelDailyExercise();
        model.id = c.getInt(0);
        model.title = c.getString(1);
        model.exercise = c.getString(2);
        model.description = c.getString(3);
        model.duration = c.getString(4);
        return model;
    }

    /**
     * Stores a new daily workout with no exercises yet and returns its row id.
     */
    public long addDailyWorkoutData(String title, String description) {
        // Only title and description are written; exercise and duration keep the column defaults
        // until updateDailyExercise and updateRestTime set them.
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("description", description);
        return database.insert("daily_exercise", null, values);
    }

    /**
     * Saves the workout's exercise ids, a JSON array of integers.
     */
    public void updateDailyExercise(int id, String exercise) {
        updateDailyWorkout(id, "exercise", exercise);
    }

    public void updateTitle(int id, String title) {
        updateDailyWorkout(id, "title", title);
    }

    public void updateRestTime(int id, int rest) {
        // The rest time is stored as text in the duration column, so 30 becomes "30".
        updateDailyWorkout(id, "duration", String.valueOf(rest));
    }

    /**
     * The column name comes only from the three callers above.
     */
    private void updateDailyWorkout(int id, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        database.update("daily_exercise", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteSelectedWorkout(int id) {
        // Removes only the daily workout's own row; no other table is changed here.
        database.delete("daily_exercise", "id = ?", new String[]{String.valueOf(id)});
    }
}
