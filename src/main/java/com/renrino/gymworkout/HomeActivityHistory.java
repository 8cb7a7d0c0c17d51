/*
 * Shows the stored workout entries in a two-column grid and, when an entry is tapped, opens a
 * dialog with that exercise's name, description and animated image. The entries are loaded once in
 * onCreate from DataManager, and the date extra from the intent is handed to the adapter
 * unchanged. The dialog keeps its place in the pos field. Its next and previous buttons move pos
 * within the loaded list and redraw through setDialogData, which fetches each exercise's detail
 * from the database on demand.
 */
package com.renrino.gymworkout;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrino.gymworkout.dataadapter.AdapterHistory;
import com.renrino.gymworkout.modeller.ModelExerciseDetail;
import com.renrino.gymworkout.modeller.ModelWorkoutList;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.List;
import java.util.Objects;

public class HomeActivityHistory extends AppCompatActivity implements AdapterHistory.clickInterface {
    Toolbar toolbar;
    RecyclerView rec_history;
    List<ModelWorkoutList> exerciseList;
    DataManager dataManager;
    AdapterHistory adapterHistory;
    LinearLayout dialogBottomBg;
    TextView tv_title, tv_des, tv_current, tv_total;
    ImageView btn_close, img_exercise, btn_next, btn_prev;
    /**
     * Index into exerciseList of the exercise shown in the dialog; the button bounds checks keep
     * it between 0 and size minus one.
     */
    int pos = 0;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // getStringExtra gives null when the extra was not sent; the value is passed to the
        // adapter as is.
        date = getIntent().getStringExtra("date");

        //initialize view
        init();

        dataManager = DataManager.getInstance(getApplicationContext());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dataManager.open();
        // All entries are read here, and this same list backs both the grid and the dialog paging.
        exerciseList = dataManager.getAllWorkoutList();
        dataManager.close();
        //set with recyclerview
        rec_history.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        adapterHistory = new AdapterHistory(exerciseList,getApplicationContext(),date);
        rec_history.setAdapter(adapterHistory);
        adapterHistory.setListeners(this);

        //set title
        setTitle(getResources().getString(R.string.history));
    }

    private void init(){
        rec_history= findViewById(R.id.rec_history);
        toolbar= findViewById(R.id.toolbar);
    }

    //show exercise description in dialog
    public void showExerciseDialog(int pos) {
        this.pos = pos;
        final Dialog dialog = new Dialog(HomeActivityHistory.this,R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exercise);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog views are looked up again on each open and kept in fields, so setDialogData
        // writes to the dialog opened last.
        btn_close = dialog.findViewById(R.id.btn_close);
        img_exercise = dialog.findViewById(R.id.img_exercise);
        btn_prev = dialog.findViewById(R.id.btn_prev);
        dialogBottomBg = dialog.findViewById(R.id.dialogBottomBg);
        btn_next = dialog.findViewById(R.id.btn_next);
        tv_title = dialog.findViewById(R.id.tv_title);
        tv_des = dialog.findViewById(R.id.tv_des);
        tv_current = dialog.findViewById(R.id.tv_current);
        tv_total = dialog.findViewById(R.id.tv_total);
        tv_des.setMovementMethod(new ScrollingMovementMethod());

        dialogBottomBg.setBackgroundResource(R.drawable.gradient1);

        //on cross icon click
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //set data
        setDialogData(this.pos);

        //change exercise to next
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last entry: with 5 entries, pos 4 ignores further taps on next.
                if (HomeActivityHistory.this.pos < exerciseList.size() - 1) {
                    HomeActivityHistory.this.pos++;
                    setDialogData(HomeActivityHistory.this.pos);
                }
            }
        });

        //change exercise to previous
        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first entry, so pos never goes below 0.
                if (HomeActivityHistory.this.pos > 0) {
                    HomeActivityHistory.this.pos--;
                    setDialogData(HomeActivityHistory.this.pos);
                }
            }
        });

        //show dialog
        dialog.show();
    }

    //override back click with finish activity
    @Override
    public void onBackPressed() {
        // Back just finishes, returning to the screen that started this one.
        finish();
    }

    //set data in dialog
    public void setDialogData(int position) {
        dataManager.open();
        // Each redraw opens the database and looks up the detail by the entry's exercise_id, so
        // paging costs one query per step.
        ModelExerciseDetail model = dataManager.getExerciseDetail(exerciseList.get(position).exercise_id);
        dataManager.close();
        tv_title.setText(model.exercise_name);
        // When the detail is empty, the description is cleared.
        tv_des.setText("");
        if (!TextUtils.isEmpty(model.exercise_detail)) {
            String html = model.exercise_detail;
            // From API level N the fromHtml overload that takes flags is used; older levels only
            // have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_des.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_des.setText(Html.fromHtml(html));
            }
        }
        if (!TextUtils.isEmpty(model.exercise_img)) {
            // The GIF path is built from the asset prefix, the stored image name and the extension
            // held in Utils.
            Glide.with(getApplicationContext()).asGif()
                    .load(Utils.ASSET_GIF_PATH + model.exercise_img + Utils.EXTENSION)
                    .into(img_exercise);
        } else {
            // Without an image name a bundled drawable is loaded, so the view does not keep the
            // previous exercise's picture.
            Glide.with(getApplicationContext()).asGif()
                    .load(R.drawable.bench_dips1)
                    .into(img_exercise);
        }

        // The counter is one-based: position 0 in a list of 5 shows 1 and /5.
        tv_current.setText(String.format("%d", position + 1));
        tv_total.setText(String.format("/%d", exerciseList.size()));
    }

    //override from adapter with position click & id
    @Override
    public void onRecItemClick(int position, int ex_id) {
        // Only the position is used here; setDialogData reads the exercise id again from the list.
        showExerciseDialog(position);
    }
}
