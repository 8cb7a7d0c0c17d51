/*
 * Shows the user's custom daily workouts in a vertical list loaded once from DataManager in
 * onCreate, and lets the user add, rename or delete workouts through dialogs. A tap on a row's
 * option control arrives through onOptionClick, which stores that row's id in the id field and
 * opens a popup menu. The chosen menu item then opens the edit or delete dialog, and both read
 * that stored id, so the id must be set before those dialogs run. Every database access is wrapped
 * in open and close on the shared DataManager instance, and after an edit or delete the activity
 * is recreated so onCreate reloads the list.
 */
package com.renrino.gymworkout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrino.gymworkout.dataadapter.HomeAdapterDailyWorkoutsList;
import com.renrino.gymworkout.modeller.ModelDailyExercise;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.List;
import java.util.Objects;

public class HomeActivityDailyWorkouts extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, HomeAdapterDailyWorkoutsList.optionClick{
    Toolbar toolbar;
    RecyclerView rec_workouts;
    FloatingActionButton btn_add;
    List<ModelDailyExercise> dailyExerciseList;
    HomeAdapterDailyWorkoutsList adapterWorkoutsList;
    DataManager manager;
    /**
     * Row id of the workout whose option control was tapped last; it is set only in onOptionClick
     * and read by the edit and delete dialogs.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_workouts);
        //check data exists or not
        manager = DataManager.getInstance(getApplicationContext());
        manager.open();
        // The list is read once here and is not refreshed in place, so later changes appear only
        // when recreate() runs onCreate again.
        dailyExerciseList = manager.getAllDailyWorkouts();
        manager.close();

        //initialize view & toolbar
        init();

        //Open Dialog for add workout
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddWorkoutDialog();
            }
        });

        //if data exists then set adapter with data otherwise open dialog
        if(dailyExerciseList != null && dailyExerciseList.size()>0){
            adapterWorkoutsList = new HomeAdapterDailyWorkoutsList(dailyExerciseList, getApplicationContext());
            rec_workouts.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));
            rec_workouts.setAdapter(adapterWorkoutsList);
            // The adapter reports option taps and row taps through this activity's onOptionClick
            // and onRecItemClick once it is registered here.
            adapterWorkoutsList.setListeners(this);
        }else {
            // With null or empty data there is nothing to list, so the add dialog opens at once
            // through a simulated tap. This works only because the click listener was set above,
            // before this call.
            btn_add.performClick();
        }

        //set title
        setTitle(getResources().getString(R.string.custom_workout));
    }

    ///open pop-up menu with option delete and edit
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(HomeActivityDailyWorkouts.this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_selected_workout);
        // The menu resource also holds a rest item, but this screen hides it, so only edit and
        // delete are offered.
        popup.getMenu().findItem(R.id.iv_rest).setVisible(false);
        popup.show();
    }

    //dialog for add workout list
    public void showAddWorkoutDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivityDailyWorkouts.this);

        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_add_workout, null);
        alertDialogBuilder.setView(dialogView);

        LinearLayout layout_duration = dialogView.findViewById(R.id.layout_2);
        final EditText edt_title = dialogView.findViewById(R.id.edt_title);
        final EditText edt_desc = dialogView.findViewById(R.id.edt_desc);
        // The duration row of the shared dialog layout is hidden, because adding a workout takes
        // only a title and a description.
        layout_duration.setVisibility(View.GONE);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.done),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Both fields must be non-empty; otherwise nothing is saved and a toast
                        // asks for the data, and the dialog closes in either case.
                        if (!TextUtils.isEmpty(edt_title.getText().toString()) && !TextUtils.isEmpty(edt_desc.getText().toString())){
                            manager.open();
                            // The row id returned by addDailyWorkoutData is narrowed to int and
                            // sent to the exercise selection screen, which receives the id of the
                            // newly created workout.
                            int workoutId = (int) manager.addDailyWorkoutData(edt_title.getText().toString(), edt_desc.getText().toString());
                            manager.close();
                            Log.e("workoutId==", workoutId+"");
                            Intent intent = new Intent(getApplicationContext(), HomeActivitySelectExercise.class);
                            intent.putExtra(Utils.SELECT_EDT_ID, workoutId);
                            startActivity(intent);
                        }else {
                            Toast.makeText(HomeActivityDailyWorkouts.this,getResources().getString(R.string.fill_data) ,Toast.LENGTH_SHORT).show();
                        }

                    }
                });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void init(){
        toolbar = findViewById(R.id.toolbar);
        //set toolbar
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar was set, instead of failing later on a
        // null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //back button click
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rec_workouts = findViewById(R.id.rec_workouts);
        btn_add = findViewById(R.id.btn_add);
    }

    //override back click and open home screen
    @Override
    public void onBackPressed()
    {
        // super is not called, so the default finish is skipped and the home screen is started on
        // top instead.
        startActivity(new Intent(getApplicationContext(), HomeActivityHome.class));
    }

    //Dialog for  edit & rest time
    public void showEditDialog(boolean isedit_title){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivityDailyWorkouts.this);

        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_add_workout, null);
        alertDialogBuilder.setView(dialogView);

        // One layout serves both modes. With true only the title row stays visible, and with false
        // only the rest row stays; the description row is hidden in both.
        LinearLayout layout_edit_title = dialogView.findViewById(R.id.layout_1);
        LinearLayout layout_edit_rest = dialogView.findViewById(R.id.layout_2);
        LinearLayout layout_edit_desc = dialogView.findViewById(R.id.layout_3);
        final EditText edt_title = dialogView.findViewById(R.id.edt_title);
        final EditText edt_rest = dialogView.findViewById(R.id.edt_rest);

        //get data from database & set
        manager.open();
        // The workout is looked up by the id saved in onOptionClick, so the fields open prefilled
        // with its current title and duration.
        ModelDailyExercise model = manager.getDailyExerciseById(id);
        manager.close();

        edt_rest.setText(model.duration);
        edt_title.setText(model.title);

        if(isedit_title){
            layout_edit_rest.setVisibility(View.GONE);
            layout_edit_desc.setVisibility(View.GONE);
        }else{
            layout_edit_title.setVisibility(View.GONE);
            layout_edit_desc.setVisibility(View.GONE);
        }

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //update title & rest duration
                        if(isedit_title){
                            // An empty entry leaves the database untouched, but the dialog still
                            // closes and the activity is still recreated.
                            if (!TextUtils.isEmpty(edt_title.getText().toString())){
                                manager.open();
                                // The listener's own id parameter shadows the field, so the
                                // workout id is read through HomeActivityDailyWorkouts.this.id.
                                manager.updateTitle(HomeActivityDailyWorkouts.this.id,edt_title.getText().toString());
                                manager.close();
                            }
                        }else {
                            if (!TextUtils.isEmpty(edt_rest.getText().toString())){
                                manager.open();
                                // The rest text is stored as an int parsed from the field.
                                manager.updateRestTime(HomeActivityDailyWorkouts.this.id,Integer.parseInt(edt_rest.getText().toString()));
                                manager.close();
                            }
                        }
                        dialog.dismiss();
                        // recreate() runs onCreate again, which reloads the list from the database
                        // so the change shows.
                        recreate();

                    }
                });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    //confirmation dialog
    public void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivityDailyWorkouts.this);
        builder.setMessage(getResources().getString(R.string.delete_workout));

        builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //delete from database
                manager.open();
                // Deletes the workout chosen through onOptionClick, then recreates the activity so
                // the list is rebuilt without it.
                manager.deleteSelectedWorkout(HomeActivityDailyWorkouts.this.id);
                manager.close();
                recreate();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //check options selected by user
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.iv_delete:
                showDeleteDialog();
                break;
            case R.id.iv_edit:
                showEditDialog(true);
                break;
            case R.id.iv_rest:
                showEditDialog(false);
                break;
        }
        // Returning false reports the click as not consumed, even though the matching dialog has
        // already been shown.
        return false;
    }

    //get id is click on recyclerview option
    @Override
    public void onOptionClick(View view, int id) {
        // The id is stored before the menu opens because the menu's actions run later and read
        // this field.
        this.id = id;
        showMenu(view);
    }

    //on recycleview item click pass the clicked value and move to next screen
    @Override
    public void onRecItemClick(View v, int workoutId) {
        // A row tap opens that workout's exercise list, passing its id under the same key used
        // when a new workout is created.
        Intent intent = new Intent(getApplicationContext(), HomeActivitySelectedWorkoutList.class);
        intent.putExtra(Utils.SELECT_EDT_ID, workoutId);
        startActivity(intent);
    }
}
