/*
 * Bridges ItemTouchHelper gestures to an ItemTouchHelperAdapter. Each drag step goes to onItemMove
 * with the source and target adapter positions, and a swipe goes to onItemDismiss. The allowed
 * directions are decided per gesture from the static isShuffle flag.
 */
package com.renrino.gymworkout.draghelper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrino.gymworkout.HomeActivityMultiWorkoutList;

public class SimpleItemTouchHelperMultiCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperMultiCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press only starts a drag while getMovementFlags grants drag directions, that is,
        // while shuffle is on.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // vertical dragging only while shuffle mode is on
        final int dragFlags = HomeActivityMultiWorkoutList.isShuffle ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true marks the move as done, so onMove keeps firing as the row passes each
        // further neighbour.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

}
