/*
 * Robolectric tests of the category list and the main workout list. Rows are read through row,
 * which idles the main looper first, and reordered by calling SimpleItemTouchHelperMultiCallback
 * directly on each activity's adapter instead of through touch events. The shuffle menu flips the
 * static isShuffle flag that gates dragging, so every test starts with it reset. The second test
 * also seeds today's history through TestData and checks that a drag carries over into a fresh
 * activity.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renrino.gymworkout.draghelper.SimpleItemTouchHelperMultiCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WorkoutListsTest {

    /**
     * isShuffle is static and outlives a test that turns it on, so it is reset here to keep the
     * tests independent of run order.
     */
    @Before
    public void shuffleOff() {
        HomeActivityMultiWorkoutList.isShuffle = false;
    }

    private static String row(RecyclerView list, int position, int id) {
        // Runs posted list updates first; findViewHolderForAdapterPosition only finds rows that
        // have been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Drags the first row down two places as ItemTouchHelper does: one move per row passed.
     */
    private static void dragFirstRowDownTwo(RecyclerView list, SimpleItemTouchHelperMultiCallback callback) {
        RecyclerView.ViewHolder a = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder b = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder c = list.findViewHolderForAdapterPosition(2);
        // Trace: [A, B, C] becomes [B, A, C], then [B, C, A].
        callback.onMove(list, a, b);
        callback.onMove(list, a, c);
    }

    @Test
    public void categoryShowsItsExercisesAndReordersOnlyInShuffleMode() {
        // SEND_POS 1 selects the Legs category, which holds three exercises.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivityMultiWorkoutList.class).putExtra(Utils.SEND_POS, 1);
        HomeActivityMultiWorkoutList activity = Robolectric.buildActivity(HomeActivityMultiWorkoutList.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_workout);
        assertEquals("Legs", activity.getTitle().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Squats", row(list, 0, R.id.tvTitle));
        assertEquals("00:45", row(list, 2, R.id.tvTime));

        // The callback is never attached to the list; its flags and moves are called by hand.
        SimpleItemTouchHelperMultiCallback callback = new SimpleItemTouchHelperMultiCallback(activity.adapterMultiWorkoutList);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.imgSwap).getVisibility());
        // Outside shuffle mode the row has no movement flags, so it cannot be dragged.
        assertEquals(0, callback.getMovementFlags(list, first));

        shadowOf(activity).clickMenuItem(R.id.menu_shuffle);
        assertTrue(HomeActivityMultiWorkoutList.isShuffle);
        // Idle so the list rebinds and the swap handle appears.
        shadowOf(Looper.getMainLooper()).idle();
        first = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.imgSwap).getVisibility());
        // Shuffle allows vertical drags only, with no swipe directions.
        int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        assertEquals(dragFlags, callback.getMovementFlags(list, first));

        dragFirstRowDownTwo(list, callback);
        // [Squats, Lunges, Jumping Jacks] becomes [Lunges, Jumping Jacks, Squats].
        assertEquals("Lunges", row(list, 0, R.id.tvTitle));
        assertEquals("Jumping Jacks", row(list, 1, R.id.tvTitle));
        assertEquals("Squats", row(list, 2, R.id.tvTitle));

        shadowOf(activity).clickMenuItem(R.id.menu_shuffle);
        assertFalse(HomeActivityMultiWorkoutList.isShuffle);
    }

    @Test
    public void mainWorkoutChecksTodaysExercisesAndKeepsTheDraggedOrder() {
        // Today's date in dd/MM/yyyy form with a US locale, paired with exercise id 1, marks that
        // exercise done today.
        TestData.addHistory(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), 1);
        HomeActivityWorkoutDetail activity = Robolectric.buildActivity(HomeActivityWorkoutDetail.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_workout);
        assertEquals("Jumping Jacks", row(list, 0, R.id.tvTitle));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgCheck).getVisibility());
        assertEquals("Push Ups", row(list, 1, R.id.tvTitle));
        // Only the row matching today's history shows its check mark.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgCheck).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menu_shuffle);
        // The detail screen's menu sets the same static flag the category screen uses.
        assertTrue(HomeActivityMultiWorkoutList.isShuffle);
        // [Jumping Jacks, Push Ups, Squats] becomes [Push Ups, Squats, Jumping Jacks].
        dragFirstRowDownTwo(list, new SimpleItemTouchHelperMultiCallback(activity.adapterWorkoutList));

        // A second instance shows the dragged order, so it outlives the first activity's adapter.
        HomeActivityWorkoutDetail again = Robolectric.buildActivity(HomeActivityWorkoutDetail.class).setup().get();
        RecyclerView reopened = again.findViewById(R.id.rec_workout);
        assertEquals("Push Ups", row(reopened, 0, R.id.tvTitle));
        assertEquals("Squats", row(reopened, 1, R.id.tvTitle));
        assertEquals("Jumping Jacks", row(reopened, 2, R.id.tvTitle));
    }
}
