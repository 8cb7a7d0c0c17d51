/*
 * Drives a full finish flow. It opens the third home category, lets 95 seconds pass, finishes it,
 * and checks the result screen's extras and text. It then checks that the history grid and the
 * main workout list both show the finished exercises as done. Every activity in the test uses the
 * same database, so each later screen sees what finishing wrote.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The tall-screen qualifier gives the lists room to lay out all six rows, so getChildAt can reach
 * the last ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FinishWorkoutTest {

    /**
     * Taps the finish item, asserts that the next started screen is the result screen, and hands
     * back its intent.
     */
    private static Intent finish(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_finish);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivityResult.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void finishMarksTheListedExercisesDoneTodayAndShowsTheResult() {
        HomeActivityHome home = Robolectric.buildActivity(HomeActivityHome.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.rec_home)).getChildAt(2).performClick();
        HomeActivityMultiWorkoutList abs = Robolectric.buildActivity(HomeActivityMultiWorkoutList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Abs", abs.getTitle().toString());
        // Advances the main looper clock by 95 s, so the elapsed time the screen reports is 95000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));

        Intent done = finish(abs);
        assertEquals(3, done.getIntExtra("size", -1));
        assertTrue(done.getBooleanExtra(Utils.FROM_MULTI, false));
        assertEquals(2, done.getIntExtra(Utils.SEND_POS, -1));
        // Dividing by 1000 compares whole seconds.
        assertEquals(95, done.getLongExtra("duration", -1) / 1000);
        HomeActivityResult result = Robolectric.buildActivity(HomeActivityResult.class, done).setup().get();
        assertEquals("3", text(result, R.id.tv_exercise));
        // 95 s is one minute and 35 s, shown as 01:35.
        assertEquals("01:35", text(result, R.id.tv_duration));

        // The home menu opens history for today, the day the finish above recorded.
        shadowOf(home).clickMenuItem(R.id.menu_history);
        HomeActivityHistory history = Robolectric.buildActivity(HomeActivityHistory.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView grid = history.findViewById(R.id.rec_history);
        // Jumping Jacks, Push Ups, Squats, Crunches, Plank, Bench Dips; Abs holds Crunches, Plank and Jumping Jacks
        int[] expected = {R.drawable.ic_check_green, R.drawable.ic_check_red, R.drawable.ic_check_red,
                R.drawable.ic_check_green, R.drawable.ic_check_green, R.drawable.ic_check_red};
        for (int i = 0; i < expected.length; i++) {
            ImageView mark = grid.getChildAt(i).findViewById(R.id.img_done);
            assertEquals("row " + i, expected[i], shadowOf(mark.getDrawable()).getCreatedFromResId());
        }

        // Finishing the main workout sends all six exercises and no FROM_MULTI flag.
        Intent main = finish(Robolectric.buildActivity(HomeActivityWorkoutDetail.class).setup().get());
        assertEquals(6, main.getIntExtra("size", -1));
        assertFalse(main.hasExtra(Utils.FROM_MULTI));
        RecyclerView list = Robolectric.buildActivity(HomeActivityWorkoutDetail.class).setup().get().findViewById(R.id.rec_workout);
        // Idling lets the fresh list bind its rows before their check marks are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) {
            assertEquals("row " + i, View.VISIBLE, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgCheck).getVisibility());
        }
    }
}
