/*
 * Tests DataManager's row ordering, daily workout records and history against Robolectric's
 * database, opening the shared instance before each test and closing it after.
 */
package com.renrino.gymworkout.persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renrino.gymworkout.modeller.ModelDailyExercise;
import com.renrino.gymworkout.modeller.ModelWorkoutList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private DataManager manager;

    @Before
    public void setUp() {
        manager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        manager.open();
    }

    @After
    public void tearDown() {
        manager.close();
    }

    /**
     * Ids in the order getAllWorkoutList returns them, which is the order the drag test compares.
     */
    private int[] workoutIds() {
        List<ModelWorkoutList> list = manager.getAllWorkoutList();
        int[] ids = new int[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).id;
        }
        return ids;
    }

    @Test
    public void dragOverSeveralRowsKeepsTheShownOrder() {
        int[] before = workoutIds();
        int a = before[0], b = before[1], c = before[2];
        // A dragged down two places: the adapter calls (B, A) then (C, A)
        manager.swipeWorkoutData(b, a);
        manager.swipeWorkoutData(c, a);
        // Trace: [A, B, C] becomes [B, A, C] after the first call and [B, C, A] after the second;
        // rows past the third must stay put.
        int[] after = workoutIds();
        assertEquals(Arrays.toString(new int[]{b, c, a}), Arrays.toString(Arrays.copyOf(after, 3)));
        assertEquals(Arrays.toString(Arrays.copyOfRange(before, 3, before.length)), Arrays.toString(Arrays.copyOfRange(after, 3, after.length)));
    }

    @Test
    public void dailyWorkoutIsAddedRenamedGivenRestAndDeleted() {
        // The returned long row id is cast to the int id the model carries.
        int first = (int) manager.addDailyWorkoutData("Morning", "Light");
        int second = (int) manager.addDailyWorkoutData("Evening", "Hard");
        manager.updateTitle(first, "Dawn");
        manager.updateRestTime(first, 20);

        ModelDailyExercise model = manager.getDailyExerciseById(first);
        assertEquals("Dawn", model.title);
        assertEquals("Light", model.description);
        // The rest time comes back as the string duration, and no exercises were added, so
        // exercise is null.
        assertEquals("20", model.duration);
        assertNull(model.exercise);
        assertEquals("Evening", manager.getDailyExerciseById(second).title);

        manager.deleteSelectedWorkout(first);
        List<ModelDailyExercise> all = manager.getAllDailyWorkouts();
        assertEquals(1, all.size());
        assertEquals(second, all.get(0).id);
    }

    @Test
    public void historyIsReadByDate() {
        manager.addHistory("01/02/2026", 3);
        manager.addHistory("01/02/2026", 5);
        manager.addHistory("02/02/2026", 7);
        // Ids come back as strings, in insertion order, for the matching date only; a date with no
        // rows gives an empty list.
        assertEquals(Arrays.asList("3", "5"), manager.getAllHistoryExercise("01/02/2026"));
        assertEquals(0, manager.getAllHistoryExercise("03/02/2026").size());
    }
}
