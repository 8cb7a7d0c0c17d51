/*
 * Loads the main workout list from DataManager and shows it through AdapterWorkoutList. It
 * attaches an ItemTouchHelper whose callback wraps that adapter. The shuffle flag it toggles is
 * the static one in HomeActivityMultiWorkoutList, so both screens share one mode. Finish passes
 * the exercise ids and the start time to Utils.finishWorkout and replaces this screen with the
 * result screen.
 */
package com.renrino.gymworkout;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrino.gymworkout.dataadapter.AdapterWorkoutList;
import com.renrino.gymworkout.draghelper.SimpleItemTouchHelperMultiCallback;
import com.renrino.gymworkout.modeller.ModelWorkoutList;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The main workout. In shuffle mode a long press drags a row, and the adapter saves the new order.
 * Finish marks every exercise done today and shows the result.
 */
public class HomeActivityWorkoutDetail extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView rec_workout;
    AdapterWorkoutList adapterWorkoutList;
    DataManager dataManager;
    /**
     * The same list object is given to the adapter, and Finish reads the ids from it.
     */
    List<ModelWorkoutList> workoutList;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Time base for the duration that finishWorkout reports, taken when this screen is
        // created.
        startTime = SystemClock.elapsedRealtime();
        setContentView(R.layout.activity_workout_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(getResources().getString(R.string.main_workout));

        dataManager = DataManager.getInstance(this);
        dataManager.open();
        workoutList = dataManager.getAllWorkoutList();
        adapterWorkoutList = new AdapterWorkoutList(this, workoutList);
        dataManager.close();

        rec_workout = findViewById(R.id.rec_workout);
        rec_workout.setLayoutManager(new LinearLayoutManager(this));
        rec_workout.setAdapter(adapterWorkoutList);
        // The helper is not kept in a field, as nothing in this activity starts a drag itself.
        new ItemTouchHelper(new SimpleItemTouchHelperMultiCallback(adapterWorkoutList)).attachToRecyclerView(rec_workout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shuffle, menu);
        // The check mark is set from the shared static flag each time the menu is built.
        menu.findItem(R.id.menu_shuffle).setChecked(HomeActivityMultiWorkoutList.isShuffle);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_shuffle) {
            HomeActivityMultiWorkoutList.isShuffle = !HomeActivityMultiWorkoutList.isShuffle;
            item.setChecked(HomeActivityMultiWorkoutList.isShuffle);
            return true;
        }
        if (item.getItemId() == R.id.menu_finish) {
            List<Integer> exerciseIds = new ArrayList<>();
            // Ids are taken in the list's order. finishWorkout adds one history entry for each of
            // them under today's date.
            for (ModelWorkoutList workout : workoutList) {
                exerciseIds.add(workout.exercise_id);
            }
            startActivity(Utils.finishWorkout(this, exerciseIds, startTime));
            // Finishing keeps the completed workout off the back stack.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
