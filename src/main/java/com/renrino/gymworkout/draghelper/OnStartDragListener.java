/*
 * Single callback that receives the view holder whose drag should begin.
 */
package com.renrino.gymworkout.draghelper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
