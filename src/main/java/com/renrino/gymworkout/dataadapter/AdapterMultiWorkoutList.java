/*
 * Shows a workout's exercises with their GIF, name and duration, and lets the user reorder them by
 * dragging a handle while shuffle mode is on. Each bind fetches the exercise details from
 * DataManager by exercise_id. Touching the handle asks the OnStartDragListener to start a drag.
 * Moves then arrive through onItemMove, which swaps entries in the backing list, and the reordered
 * list is read back through getMultiList.
 */
package com.renrino.gymworkout.dataadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrino.gymworkout.HomeActivityMultiWorkoutList;
import com.renrino.gymworkout.R;
import com.renrino.gymworkout.Utils;
import com.renrino.gymworkout.draghelper.ItemTouchHelperAdapter;
import com.renrino.gymworkout.draghelper.OnStartDragListener;
import com.renrino.gymworkout.modeller.ModelExercise;
import com.renrino.gymworkout.modeller.ModelExerciseDetail;
import com.renrino.gymworkout.persistance.DataManager;

import java.util.Collections;
import java.util.List;

public class AdapterMultiWorkoutList extends RecyclerView.Adapter<AdapterMultiWorkoutList.MyViewHolder> implements ItemTouchHelperAdapter {

    /**
     * This holds the caller's list itself, as assigned in the constructor or setMultiList, so
     * reorders are made in that same list.
     */
    private List<ModelExercise> modelWorkoutLists;

    OnStartDragListener onStartDragListener;
    private clickInterface anInterface;
    private Activity activity;
    private DataManager dataManager;
    int cat_id;

    public void setListeners(clickInterface call) {
        anInterface = call;
    }

    public AdapterMultiWorkoutList(Activity activity, List<ModelExercise> modelWorkoutLists, OnStartDragListener onStartDragListener, int cat) {

        this.onStartDragListener = onStartDragListener;
        this.activity = activity;
        this.modelWorkoutLists = modelWorkoutLists;
        dataManager = DataManager.getInstance(activity);
        cat_id = cat;

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Log.e("from_poss===", "--" + fromPosition + "--" + toPosition);

        // Collections.swap exchanges only the two entries: moving 0 to 1 on [A, B, C] gives [B, A,
        // C]. notifyItemMoved then animates this move rather than rebinding every row.
        Collections.swap(modelWorkoutLists, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_workout_level, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull AdapterMultiWorkoutList.MyViewHolder holder, int position) {
        // The shared DataManager is opened and closed around this single lookup, so no connection
        // stays open between binds.
        dataManager.open();
        ModelExerciseDetail exerciseDetail = dataManager.getExerciseDetail(modelWorkoutLists.get(position).exercise_id);
        dataManager.close();

        if (!TextUtils.isEmpty(exerciseDetail.exercise_img)) {
            Glide.with(activity).asGif().load(Utils.ASSET_GIF_PATH + exerciseDetail.exercise_img + Utils.EXTENSION).into(holder.imgWorkoutExercise);
        } else {
            Glide.with(activity).asGif().load(R.drawable.bench_dips1).into(holder.imgWorkoutExercise);
        }

        holder.tvTitle.setText(exerciseDetail.exercise_name);
        holder.tvTime.setText(modelWorkoutLists.get(position).duration);
        // The static shuffle flag is read only when a row binds, so a change shows after the rows
        // are rebound, for example through setMultiList.
        if (HomeActivityMultiWorkoutList.isShuffle) {
            holder.imgSwap.setVisibility(View.VISIBLE);
        } else {
            holder.imgSwap.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener. It captures the holder rather than the
        // position, so it still refers to the right row after moves.
        holder.imgSwap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Starting on ACTION_DOWN begins the drag as soon as the handle is touched, with
                // no long press. Returning false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    onStartDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    public List<ModelExercise> getMultiList() {
        return modelWorkoutLists;
    }

    /**
     * Replaces the list reference and rebinds every row, which also reapplies the visibility of
     * the shuffle handle.
     */
    public void setMultiList(List<ModelExercise> modelList) {
        modelWorkoutLists = modelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelWorkoutLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgSwap, imgWorkoutExercise;
        TextView tvTime, tvTitle;

        public MyViewHolder(View view) {
            super(view);
            imgSwap = view.findViewById(R.id.imgSwap);
            imgWorkoutExercise = view.findViewById(R.id.imgWorkoutExercise);

            tvTime = view.findViewById(R.id.tvTime);
            tvTitle = view.findViewById(R.id.tvTitle);


            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (anInterface != null) {
                // Passes the tapped row view and the row's current adapter position.
                anInterface.onRecItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface clickInterface {
        void onRecItemClick(View view, int position);
    }
}
