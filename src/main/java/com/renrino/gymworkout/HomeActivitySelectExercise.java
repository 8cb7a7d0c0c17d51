/*
 * Shows every exercise name from DataManager in a multiple-choice list. exerciseList keeps the
 * same order, so list positions map back to exercises. Done collects the ids of the ticked
 * exercises and stores them on the daily workout given by Utils.SELECT_EDT_ID. It then replaces
 * this screen with the daily workouts screen.
 */
package com.renrino.gymworkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.renrino.gymworkout.modeller.ModelExerciseDetail;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick the exercises of a new daily workout (extra Utils.SELECT_EDT_ID) and saves
 * their ids as its JSON array.
 */
public class HomeActivitySelectExercise extends AppCompatActivity {
    Toolbar toolbar;
    ListView list_exercise;
    Button btn_done;
    List<ModelExerciseDetail> exerciseList;
    DataManager manager;
    int workoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercise);
        // Without the extra, the id is 0.
        workoutId = getIntent().getIntExtra(Utils.SELECT_EDT_ID, 0);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.select_exercise));

        manager = DataManager.getInstance(getApplicationContext());
        manager.open();
        exerciseList = manager.getAllExerciseDetails();
        manager.close();

        List<String> names = new ArrayList<>();
        for (ModelExerciseDetail detail : exerciseList) {
            names.add(detail.exercise_name);
        }
        list_exercise = findViewById(R.id.list_exercise);
        // Multiple choice mode makes the list keep the ticked positions for saveExercises to read.
        list_exercise.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list_exercise.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));

        btn_done = findViewById(R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveExercises();
            }
        });
    }

    private void saveExercises() {
        List<Integer> ids = new ArrayList<>();
        SparseBooleanArray checked = list_exercise.getCheckedItemPositions();
        // Positions are walked in list order, so ids are saved in list order, not tap order. A
        // position that was never ticked reads as false.
        for (int i = 0; i < exerciseList.size(); i++) {
            if (checked.get(i)) {
                ids.add(exerciseList.get(i).exercise_id);
            }
        }
        manager.open();
        // Gson writes the ids as a JSON array such as [3,7]. With nothing ticked, the workout gets
        // "[]".
        manager.updateDailyExercise(workoutId, new Gson().toJson(ids));
        manager.close();
        startActivity(new Intent(getApplicationContext(), HomeActivityDailyWorkouts.class));
        // Finishing keeps this picker off the back stack after saving.
        finish();
    }
}
