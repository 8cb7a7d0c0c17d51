/*
 * Starts the home screen from the app's launcher intent and checks its category list. Tapping a
 * category must open the multi-exercise list with the tapped position, and each menu item must
 * open its own screen. The history item is checked once more for its date extra, today in
 * dd/MM/yyyy form.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityHomeTest {

    @Test
    public void launcherListsCategoriesAndOpensEachScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivityHome home = Robolectric.buildActivity(HomeActivityHome.class, launch).setup().get();

        RecyclerView list = home.findViewById(R.id.rec_home);
        assertEquals(4, list.getChildCount());
        assertEquals("Chest", ((TextView) list.getChildAt(0).findViewById(R.id.tvWorkout)).getText().toString());
        assertEquals("Legs", ((TextView) list.getChildAt(1).findViewById(R.id.tvWorkout)).getText().toString());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivityMultiWorkoutList.class.getName(), started.getComponent().getClassName());
        // SEND_POS carries the tapped row index, 1 for Legs.
        assertEquals(1, started.getIntExtra(Utils.SEND_POS, -1));

        // Parallel arrays: item i must start screen i.
        int[] items = {R.id.menu_workout, R.id.menu_custom, R.id.menu_history, R.id.menu_reminder};
        Class<?>[] screens = {HomeActivityWorkoutDetail.class, HomeActivityDailyWorkouts.class, HomeActivityHistory.class, HomeActivityReminder.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.menu_history);
        // A fixed Locale.US keeps the expected text independent of the default locale.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals(today, shadowOf(home).getNextStartedActivity().getStringExtra("date"));
    }
}
