/*
 * Loads the exercises of one category from DataManager by the category's main_cat_id. It shows
 * them in a RecyclerView with an ItemTouchHelper for reordering. The adapter calls onStartDrag
 * with a row, and that hands the row to the same helper. The shuffle flag is static and is also
 * read and toggled by the main workout screen, so both screens share one mode. Finish records
 * history for the exercises in the adapter's current list order, then replaces this screen with
 * the result screen.
 */
package com.renrino.gymworkout;

import android.content.Intent;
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

import com.renrino.gymworkout.dataadapter.AdapterMultiWorkoutList;
import com.renrino.gymworkout.draghelper.OnStartDragListener;
import com.renrino.gymworkout.draghelper.SimpleItemTouchHelperMultiCallback;
import com.renrino.gymworkout.modeller.ModelExercise;
import com.renrino.gymworkout.modeller.ModelMultiListData;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The exercises of one category (extra Utils.SEND_POS). In shuffle mode the rows are reordered by
 * dragging their handles. Finish marks the listed exercises done today and shows the result.
 */
public class HomeActivityMultiWorkoutList extends AppCompatActivity implements OnStartDragListener {
    /**
     * Shuffle mode of the exercise lists: shows the drag handles and allows dragging.
     */
    public static boolean isShuffle = false;

    Toolbar toolbar;
    RecyclerView rec_workout;
    AdapterMultiWorkoutList adapterMultiWorkoutList;
    ItemTouchHelper itemTouchHelper;
    DataManager dataManager;
    /**
     * Time base for the workout duration, taken when the screen is created. elapsedRealtime is not
     * affected by wall-clock changes.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = SystemClock.elapsedRealtime();
        setContentView(R.layout.activity_workout_list);
        // A missing extra falls back to position 0, the first category. A position outside the
        // four-item list throws.
        ModelMultiListData category = Utils.getListByPos(getIntent().getIntExtra(Utils.SEND_POS, 0), this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(category.title);

        dataManager = DataManager.getInstance(this);
        dataManager.open();
        // The database is opened only around the query. The adapter keeps the returned list and
        // gets the activity as its drag listener.
        adapterMultiWorkoutList = new AdapterMultiWorkoutList(this, dataManager.getExerciseByCategory(category.main_cat_id), this, category.main_cat_id);
        dataManager.close();

        rec_workout = findViewById(R.id.rec_workout);
        rec_workout.setLayoutManager(new LinearLayoutManager(this));
        rec_workout.setAdapter(adapterMultiWorkoutList);
        // Kept in a field because onStartDrag needs the same helper instance that is attached to
        // the list.
        itemTouchHelper = new ItemTouchHelper(new SimpleItemTouchHelperMultiCallback(adapterMultiWorkoutList));
        itemTouchHelper.attachToRecyclerView(rec_workout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shuffle, menu);
        // The static flag outlives this activity, so the check mark is restored from it each time
        // the menu is built.
        menu.findItem(R.id.menu_shuffle).setChecked(isShuffle);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_shuffle) {
            isShuffle = !isShuffle;
            item.setChecked(isShuffle);
            // the handles are shown or hidden at bind time
            adapterMultiWorkoutList.notifyDataSetChanged();
            return true;
        }
        if (item.getItemId() == R.id.menu_finish) {
            List<Integer> exerciseIds = new ArrayList<>();
            // Ids are read from the adapter's current list, one per row, in its order.
            for (ModelExercise exercise : adapterMultiWorkoutList.getMultiList()) {
                exerciseIds.add(exercise.exercise_id);
            }
            Intent intent = Utils.finishWorkout(this, exerciseIds, startTime);
            // FROM_MULTI and the same category position are added on top of the duration and count
            // that finishWorkout already put in.
            intent.putExtra(Utils.FROM_MULTI, true);
            intent.putExtra(Utils.SEND_POS, getIntent().getIntExtra(Utils.SEND_POS, 0));
            startActivity(intent);
            // Finishing removes this list from the back stack, so leaving the result screen does
            // not come back here.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
