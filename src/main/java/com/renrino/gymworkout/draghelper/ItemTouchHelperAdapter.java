/*
 * Callbacks an adapter implements to apply a dragged move or a swiped dismissal.
 */
package com.renrino.gymworkout.draghelper;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
