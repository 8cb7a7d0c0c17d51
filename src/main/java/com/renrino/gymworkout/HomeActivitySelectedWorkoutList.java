/*
 * Loads one daily workout by the id in Utils.SELECT_EDT_ID and titles the screen with it. Its
 * stored JSON array of exercise ids is turned into rows for AdapterWorkoutList. The database is
 * opened only around the single lookup.
 */
package com.renrino.gymworkout;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrino.gymworkout.dataadapter.AdapterWorkoutList;
import com.renrino.gymworkout.modeller.ModelDailyExercise;
import com.renrino.gymworkout.modeller.ModelWorkoutList;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One daily workout (extra Utils.SELECT_EDT_ID): its title and its exercises.
 */
public class HomeActivitySelectedWorkoutList extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rec_workout;
    DataManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_list);

        manager = DataManager.getInstance(getApplicationContext());
        manager.open();
        // Without the extra, the id is 0.
        ModelDailyExercise workout = manager.getDailyExerciseById(getIntent().getIntExtra(Utils.SELECT_EDT_ID, 0));
        manager.close();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(workout.title);

        // the workout stores its exercise ids as a JSON array of integers
        List<ModelWorkoutList> exercises = new ArrayList<>();
        // A workout with no stored exercises shows an empty list.
        if (workout.exercise != null) {
            List<Integer> ids = new Gson().fromJson(workout.exercise, new TypeToken<List<Integer>>() {
            }.getType());
            for (int exerciseId : ids) {
                ModelWorkoutList row = new ModelWorkoutList();
                // Each row gets the exercise id as both its own id and its exercise_id. For
                // example, "[3,7]" gives two rows, with ids 3 and 7.
                row.id = exerciseId;
                row.exercise_id = exerciseId;
                exercises.add(row);
            }
        }
        rec_workout = findViewById(R.id.rec_workout);
        rec_workout.setLayoutManager(new LinearLayoutManager(this));
        // No ItemTouchHelper is attached here, so rows on this screen are not dragged.
        rec_workout.setAdapter(new AdapterWorkoutList(this, exercises));
    }
}
