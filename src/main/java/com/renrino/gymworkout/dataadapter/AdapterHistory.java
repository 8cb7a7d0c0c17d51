/*
 * Lists the exercises of one workout for the history screen, marking each with a green check if it
 * was done on the given date and a red one otherwise. The constructor loads that date's completed
 * exercise ids once. Each bind then looks up the exercise's name and GIF in DataManager and tests
 * the id against that list. Row taps go to a listener kept in a static field.
 */
package com.renrino.gymworkout.dataadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrino.gymworkout.R;
import com.renrino.gymworkout.Utils;
import com.renrino.gymworkout.modeller.ModelExerciseDetail;
import com.renrino.gymworkout.modeller.ModelWorkoutList;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.MyViewHolder> {

    private Context context;
    private List<ModelWorkoutList> list;
    private DataManager manager;
    /**
     * Static, so every instance of this adapter shares one listener and the last setListeners call
     * on any of them wins.
     */
    private static clickInterface interfaceObj;
    private List<String> historyList;

    public AdapterHistory(List<ModelWorkoutList> list, Context context, String date) {
        this.list = list;
        this.context = context;

        manager = DataManager.getInstance(context);
        manager.open();
        // The ids come back as strings, which is why onBindViewHolder compares them with
        // String.valueOf of the numeric exercise_id.
        historyList = manager.getAllHistoryExercise(date);
        manager.close();
    }

    public void setListeners(clickInterface call) {
        interfaceObj = call;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The database is opened and closed around each row's lookup, so only the exercise id has
        // to be kept in the list items.
        manager.open();
        ModelExerciseDetail exerciseDetail = manager.getExerciseDetail(list.get(position).exercise_id);
        manager.close();
        String exercise_name = exerciseDetail.exercise_name;

        // For example, exercise_id 12 is looked up as "12"; any id not found in the history list
        // gets the red mark.
        if (historyList.contains(String.valueOf(list.get(position).exercise_id))) {
            holder.img_done.setImageResource(R.drawable.ic_check_green);
        } else {
            holder.img_done.setImageResource(R.drawable.ic_check_red);
        }

        holder.tv_title.setText("" + exercise_name);

        // A null or empty image name falls back to a bundled GIF drawable; otherwise the path is
        // the asset folder, then the name, then the extension.
        if (!TextUtils.isEmpty(exerciseDetail.exercise_img)) {
            Glide.with(context).asGif().load(Utils.ASSET_GIF_PATH + exerciseDetail.exercise_img + Utils.EXTENSION).into(holder.img_exercise);
        } else {
            Glide.with(context).asGif().load(R.drawable.bench_dips1).into(holder.img_exercise);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title;
        ImageView img_exercise, img_done;

        MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            img_exercise = view.findViewById(R.id.img_exercise);
            img_done = view.findViewById(R.id.img_done);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (interfaceObj != null) {
                // Reports the row's own id field, not its exercise_id, together with the position.
                interfaceObj.onRecItemClick(getAdapterPosition(), list.get(getAdapterPosition()).id);
            }
        }
    }

    public interface clickInterface {
        void onRecItemClick(int position, int id);
    }
}
