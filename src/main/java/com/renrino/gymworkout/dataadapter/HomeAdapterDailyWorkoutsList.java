/*
 * Lists daily workouts, each row showing the title's first letter, a numbered title, an exercise
 * count parsed from a JSON id list and an HTML description. A row click and the options icon both
 * report the item's id, not its position, through the optionClick listener given to setListeners.
 * A row click looks the id up from the holder's current position, while the options icon uses the
 * position captured at bind time.
 */
package com.renrino.gymworkout.dataadapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renrino.gymworkout.R;
import com.renrino.gymworkout.modeller.ModelDailyExercise;

import java.util.List;

public class HomeAdapterDailyWorkoutsList extends RecyclerView.Adapter<HomeAdapterDailyWorkoutsList.MyViewHolder> {
    private List<ModelDailyExercise> dailyExercises;
    private Context context;


    public HomeAdapterDailyWorkoutsList(List<ModelDailyExercise> dailyExercises, Context context) {
        this.dailyExercises = dailyExercises;
        this.context = context;
    }

    /**
     * Null until setListeners is called, and both click paths check for it and do nothing while it
     * is unset.
     */
    private optionClick clickObj;

    public void setListeners(optionClick anInterface) {
        this.clickObj = anInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_workout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {
            // Requires a non-empty title: charAt(0) on an empty string throws
            // StringIndexOutOfBoundsException, which the catch below does not handle.
            char sTitle = dailyExercises.get(position).title.charAt(0);
            holder.tv_no.setText(String.valueOf(sTitle));
            // Numbering starts at one: at position 0, the title Chest reads as the workout string
            // followed by "1 : Chest".
            holder.tv_title.setText(context.getResources().getString(R.string.workout) + (position + 1) + " : " + dailyExercises.get(position).title);
            if (dailyExercises.get(position).exercise != null) {
                Gson gson = new Gson();
                // The exercise field is a JSON array of integers, and its length is the count. For
                // example, "[3,7,9]" shows "3 " plus the exercise string.
                List<Integer> exerciseIds = gson.fromJson(dailyExercises.get(position).exercise, new TypeToken<List<Integer>>() {
                }.getType());
                holder.tv_exercise_counts.setText(exerciseIds.size() + " " + context.getResources().getString(R.string.exercise));
            } else {
                holder.tv_exercise_counts.setText("0 " + context.getResources().getString(R.string.exercise));
            }

            holder.tv_exercise_counts.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_dumbell), null, null, null);
            holder.tv_desc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_info_outline_black_24dp), null, null, null);
            holder.tv_desc.setCompoundDrawablePadding(15);
            holder.tv_exercise_counts.setCompoundDrawablePadding(15);
            // The description is parsed as HTML, so its tags are rendered rather than shown as
            // text.
            holder.tv_desc.setText(Html.fromHtml(dailyExercises.get(position).description));
            // Each bind replaces the listener and captures this bind's position, so the id goes
            // stale if items move without a rebind.
            holder.more_opt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickObj != null)
                        clickObj.onOptionClick(v, dailyExercises.get(position).id);
                }
            });

        } catch (Resources.NotFoundException | JsonSyntaxException e) {
            // A caught failure ends the bind where it happened: after bad exercise JSON, the
            // icons, description and option listener keep whatever the recycled holder last
            // showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dailyExercises.size();
    }

    /**
     * Both callbacks receive the item's id field rather than its adapter position.
     */
    public interface optionClick {
        void onOptionClick(View view, int id);

        void onRecItemClick(View view, int id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_no, tv_title, tv_rest, tv_exercise_counts, tv_desc;
        ImageView more_opt;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_rest = itemView.findViewById(R.id.tv_rest);
            tv_exercise_counts = itemView.findViewById(R.id.tv_exercise_counts);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            more_opt = itemView.findViewById(R.id.more_opt);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (clickObj != null)
                clickObj.onRecItemClick(v, dailyExercises.get(getAdapterPosition()).id);

        }
    }
}
