/*
 * Covers the custom daily workout screens: creating a workout through the add dialog, picking its
 * exercises, reading its card and opening it, then renaming and deleting it from the card's popup
 * menu. The first test also checks the dialog's validation, where an empty field gives a toast and
 * starts nothing. The second test seeds a row directly through DataManager, opening and closing
 * around each use, and checks each menu action against the stored data.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrino.gymworkout.persistance.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityDailyWorkoutsTest {

    /**
     * Takes the newest alert dialog, asserts that it is showing and types both fields; the caller
     * decides whether to press the positive button.
     */
    private static AlertDialog fillLatestDialog(String title, String desc) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edt_desc)).setText(desc);
        return dialog;
    }

    /**
     * Idling after the click runs the work the click posts before the caller asserts.
     */
    static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads only the first card, which is enough because each test holds a single workout.
     */
    private static String cardText(HomeActivityDailyWorkouts activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rec_workouts);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void addWorkoutChooseExercisesAndOpenIt() {
        HomeActivityDailyWorkouts empty = Robolectric.buildActivity(HomeActivityDailyWorkouts.class).setup().get();
        // no workout stored: the add dialog is open at once; an empty field stores nothing
        clickPositive(fillLatestDialog("Legs day", ""));
        assertEquals(empty.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // A second dialog from the add button, this time with both fields filled, starts exercise
        // selection.
        empty.findViewById(R.id.btn_add).performClick();
        clickPositive(fillLatestDialog("Legs day", "Squats and lunges"));
        Intent select = shadowOf(empty).getNextStartedActivity();
        assertEquals(HomeActivitySelectExercise.class.getName(), select.getComponent().getClassName());

        HomeActivitySelectExercise selectExercise = Robolectric.buildActivity(HomeActivitySelectExercise.class, select).setup().get();
        ListView exercises = selectExercise.findViewById(R.id.list_exercise);
        // Picks the rows at positions 0 and 2; the opened workout later lists them as Push Ups,
        // then Squats.
        exercises.performItemClick(exercises.getChildAt(0), 0, 0);
        exercises.performItemClick(exercises.getChildAt(2), 2, 2);
        // Done returns to the workouts screen with an intent, which is used below to build a new
        // activity.
        selectExercise.findViewById(R.id.btn_done).performClick();
        Intent back = shadowOf(selectExercise).getNextStartedActivity();
        assertEquals(HomeActivityDailyWorkouts.class.getName(), back.getComponent().getClassName());

        HomeActivityDailyWorkouts workouts = Robolectric.buildActivity(HomeActivityDailyWorkouts.class, back).setup().get();
        // The card counts the two picked exercises and numbers this first workout as 1.
        assertEquals("2 exercise", cardText(workouts, R.id.tv_exercise_counts));
        assertEquals("Workout 1 : Legs day", cardText(workouts, R.id.tv_title));

        ((RecyclerView) workouts.findViewById(R.id.rec_workouts)).getChildAt(0).performClick();
        Intent open = shadowOf(workouts).getNextStartedActivity();
        HomeActivitySelectedWorkoutList selected = Robolectric.buildActivity(HomeActivitySelectedWorkoutList.class, open).setup().get();
        assertEquals("Legs day", selected.getTitle().toString());
        RecyclerView rows = selected.findViewById(R.id.rec_workout);
        assertEquals(2, rows.getChildCount());
        assertEquals("Push Ups", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Squats", ((TextView) rows.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
    }

    private static void pickMenuItem(HomeActivityDailyWorkouts activity, int itemId) {
        ((RecyclerView) activity.findViewById(R.id.rec_workouts)).getChildAt(0).findViewById(R.id.more_opt).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Hands the item to the activity's onMenuItemClick directly instead of clicking inside the
        // popup.
        activity.onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void renameAndDeleteThroughTheCardMenu() {
        DataManager manager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        manager.open();
        // addDailyWorkoutData returns a long row id; the cast keeps it for the int-based
        // getDailyExerciseById.
        int id = (int) manager.addDailyWorkoutData("Old", "Desc");
        manager.close();
        // Built after the close so the screen loads the seeded row.
        HomeActivityDailyWorkouts activity = Robolectric.buildActivity(HomeActivityDailyWorkouts.class).setup().get();

        pickMenuItem(activity, R.id.iv_edit);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText title = edit.findViewById(R.id.edt_title);
        // The edit dialog opens with the stored title already filled in.
        assertEquals("Old", title.getText().toString());
        title.setText("New");
        clickPositive(edit);
        manager.open();
        // Reading back through DataManager shows that the rename reached the database, not just
        // the card.
        assertEquals("New", manager.getDailyExerciseById(id).title);
        manager.close();

        pickMenuItem(activity, R.id.iv_delete);
        // Confirming the delete leaves no rows, since only one workout was stored.
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());
        manager.open();
        assertEquals(0, manager.getAllDailyWorkouts().size());
        manager.close();
    }
}
