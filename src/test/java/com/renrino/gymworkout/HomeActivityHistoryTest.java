/*
 * Seeds history for two dates and opens the history screen for one of them through the "date"
 * extra, the same extra the home menu fills. It checks that the grid marks only that date's
 * exercises green. It then steps through the exercise dialog opened from the first row.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tall screen lets the grid lay out all six rows for getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeActivityHistoryTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void gridMarksTheDatesExercisesAndDialogSteps() {
        // Two entries on the shown date and one on another date, so the grid must filter by date.
        TestData.addHistory("05/03/2026", 1);
        TestData.addHistory("05/03/2026", 5);
        TestData.addHistory("06/03/2026", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivityHistory.class).putExtra("date", "05/03/2026");
        HomeActivityHistory activity = Robolectric.buildActivity(HomeActivityHistory.class, intent).setup().get();

        // the main workout list is Jumping Jacks, Push Ups, Squats, Crunches, Plank, Bench Dips
        RecyclerView grid = activity.findViewById(R.id.rec_history);
        assertEquals(6, grid.getChildCount());
        // Only two rows are green; the other date's entry marks nothing.
        int[] expected = {R.drawable.ic_check_red, R.drawable.ic_check_green, R.drawable.ic_check_red,
                R.drawable.ic_check_green, R.drawable.ic_check_red, R.drawable.ic_check_red};
        for (int i = 0; i < expected.length; i++) {
            ImageView done = grid.getChildAt(i).findViewById(R.id.img_done);
            assertEquals("row " + i, expected[i], shadowOf(done.getDrawable()).getCreatedFromResId());
        }

        grid.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Jumping Jacks", text(dialog, R.id.tv_title));
        assertEquals("Jump the feet apart while raising the arms, then jump back.", text(dialog, R.id.tv_des).trim());
        // The dialog opened from row 0 starts at step 1 of 6.
        assertEquals("1", text(dialog, R.id.tv_current));
        assertEquals("/6", text(dialog, R.id.tv_total));

        dialog.findViewById(R.id.btn_next).performClick();
        assertEquals("Push Ups", text(dialog, R.id.tv_title));
        assertEquals("2", text(dialog, R.id.tv_current));
        // Two prev taps from step 2 land on step 1 and then stay there, so the counter never drops
        // below 1.
        dialog.findViewById(R.id.btn_prev).performClick();
        dialog.findViewById(R.id.btn_prev).performClick();
        assertEquals("Jumping Jacks", text(dialog, R.id.tv_title));
        assertEquals("1", text(dialog, R.id.tv_current));
    }
}
