/*
 * Shows the home screen's workout categories as banner rows, each with a background, a title and a
 * side image. The side image alternates between right and left by position. A tap passes the
 * position and its ModelMultiListData item to the listener set through setListeners. The adapter
 * keeps the caller's list reference, so whoever changes that list has to notify the adapter.
 */
package com.renrino.gymworkout.dataadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrino.gymworkout.R;
import com.renrino.gymworkout.modeller.ModelMultiListData;

import java.util.List;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.MyViewHolder> {

    private List<ModelMultiListData> modelMultiListData;
    private Activity context;
    /**
     * This may stay null; onClick checks it, so taps made before setListeners are ignored.
     */
    private clickInterfaces interfaces;

    public void setListeners(clickInterfaces interfaces) {
        this.interfaces = interfaces;
    }

    public AdapterHome(List<ModelMultiListData> modelMultiListData, Activity context) {
        this.modelMultiListData = modelMultiListData;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.relWorkout.setBackgroundResource(modelMultiListData.get(position).btnBgImage);
        holder.tvWorkout.setText(modelMultiListData.get(position).title);
        // Even positions show the right image and hide the left one, odd positions do the reverse:
        // position 0 right, 1 left, 2 right. Both views are set on every bind because a recycled
        // holder keeps the visibility from its previous row.
        if (position % 2 == 0) {
            holder.imgLeft.setVisibility(View.GONE);
            holder.imgRight.setVisibility(View.VISIBLE);
            holder.imgRight.setImageResource(modelMultiListData.get(position).subImage);
        } else {
            holder.imgLeft.setVisibility(View.VISIBLE);
            holder.imgRight.setVisibility(View.GONE);
            holder.imgLeft.setImageResource(modelMultiListData.get(position).subImage);
        }
    }

    @Override
    public int getItemCount() {
        return modelMultiListData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgRight, imgLeft;
        TextView tvWorkout;
        LinearLayout relWorkout;

        public MyViewHolder(View view) {
            super(view);

            imgRight = view.findViewById(R.id.imgRight);
            imgLeft = view.findViewById(R.id.imgLeft);
            tvWorkout = view.findViewById(R.id.tvWorkout);
            relWorkout = view.findViewById(R.id.relWorkout);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (interfaces != null) {
                // getAdapterPosition is read at click time, so it gives the row's current place
                // rather than the place it had when bound.
                interfaces.onRecItemClick(getAdapterPosition(), modelMultiListData.get(getAdapterPosition()));
            }
        }
    }

    public interface clickInterfaces {
        void onRecItemClick(int position, ModelMultiListData modelMultiListData);
    }
}
