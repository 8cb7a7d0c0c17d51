/*
 * Shows a workout's exercises in a RecyclerView, each row with the exercise GIF, name, duration
 * and a check mark when the exercise id appears in today's history. The constructor reads today's
 * history once. Each bind then looks up the exercise details through the same DataManager, opening
 * and closing it around every query. Drag moves from the touch helper arrive in onItemMove, which
 * swaps the rows in memory and then in storage. Row clicks go to the listener given to
 * setListeners.
 */
package com.renrino.gymworkout.dataadapter;

import android.app.Activity;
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
import com.renrino.gymworkout.draghelper.ItemTouchHelperAdapter;
import com.renrino.gymworkout.modeller.ModelExerciseDetail;
import com.renrino.gymworkout.modeller.ModelWorkoutList;
import com.renrino.gymworkout.persistance.DataManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AdapterWorkoutList extends RecyclerView.Adapter<AdapterWorkoutList.MyViewHolder> implements ItemTouchHelperAdapter {
    private Activity activity;
    private List<ModelWorkoutList> modelWorkoutLists;
    private DataManager dataManager;
    /**
     * Exercise ids, as strings, for the date captured in the constructor; nothing reassigns it, so
     * it does not follow later history changes or a change of day.
     */
    private List<String> historyList;

    public AdapterWorkoutList(Activity activity, List<ModelWorkoutList> modelWorkoutLists) {
        this.activity = activity;
        this.modelWorkoutLists = modelWorkoutLists;
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the formatted day, month and year in ASCII digits whatever the device
        // locale, so the same day always yields the same string.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dataManager = DataManager.getInstance(this.activity);
        dataManager.open();
        historyList = dataManager.getAllHistoryExercise(df.format(calendar.getTime()));
        dataManager.close();
    }

    /**
     * Stays null until setListeners is called, and row clicks before that are ignored.
     */
    private clickInterface anInterface;

    public void setListeners(clickInterface anInterface) {
        this.anInterface = anInterface;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(modelWorkoutLists, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        dataManager.open();
        // The ids are read after the swap, so get(fromPosition) is the item that came from
        // toPosition: rows with ids 10 and 20 at positions 1 and 2 pass 20, then 10.
        dataManager.swipeWorkoutData(modelWorkoutLists.get(fromPosition).id, modelWorkoutLists.get(toPosition).id);
        dataManager.close();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgWorkoutExercise, imgCheck, imgSwap;
        TextView tvTitle, tvTime;


        public MyViewHolder(View itemView) {
            super(itemView);
            imgWorkoutExercise = itemView.findViewById(R.id.imgWorkoutExercise);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            imgSwap = itemView.findViewById(R.id.imgSwap);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Uses the holder's position at click time, so a row moved by dragging reports its new
            // index.
            if (anInterface != null)
                anInterface.onRecItemClick(v, getAdapterPosition());

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_workout_level, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        dataManager.open();
        // Runs one database lookup on every bind, including each rebind of a recycled holder while
        // scrolling.
        ModelExerciseDetail modelExerciseDetail = dataManager.getExerciseDetail(modelWorkoutLists.get(position).exercise_id);
        dataManager.close();
        // TextUtils.isEmpty treats null and an empty name alike, so either one falls back to the
        // bundled drawable.
        if (!TextUtils.isEmpty(modelExerciseDetail.exercise_img)) {
            Glide.with(activity).asGif().load(Utils.ASSET_GIF_PATH + modelExerciseDetail.exercise_img + Utils.EXTENSION).into(holder.imgWorkoutExercise);
        } else {
            Glide.with(activity).asGif().load(R.drawable.bench_dips1).into(holder.imgWorkoutExercise);
        }
        holder.tvTitle.setText(modelExerciseDetail.exercise_name);
        holder.tvTime.setText(modelWorkoutLists.get(position).duration);

        // Both branches set visibility because holders are recycled. A null history list hides the
        // check.
        if (historyList != null && historyList.contains(String.valueOf(modelWorkoutLists.get(position).exercise_id))) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
        holder.imgSwap.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return modelWorkoutLists.size();
    }

    public interface clickInterface {
        void onRecItemClick(View view, int position);
    }
}
