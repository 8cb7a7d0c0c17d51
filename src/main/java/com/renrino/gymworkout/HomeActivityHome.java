/*
 * Shows the workout categories built by Utils.getHomeList in a vertical list. Tapping one opens
 * its exercise list, passing only the row position. The options menu starts the main workout,
 * daily workouts, history or reminder screen, and the history screen also gets today's date as its
 * "date" extra.
 */
package com.renrino.gymworkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrino.gymworkout.dataadapter.AdapterHome;
import com.renrino.gymworkout.modeller.ModelMultiListData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Start screen: the workout categories, and a menu to the other screens.
 */
public class HomeActivityHome extends AppCompatActivity implements AdapterHome.clickInterfaces {
    Toolbar toolbar;
    RecyclerView rec_home;
    AdapterHome adapterHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        rec_home = findViewById(R.id.rec_home);
        rec_home.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list here and the click listener separately. The activity is the
        // listener, so taps come back to onRecItemClick.
        adapterHome = new AdapterHome(Utils.getHomeList(this), this);
        adapterHome.setListeners(this);
        rec_home.setAdapter(adapterHome);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_workout:
                intent = new Intent(this, HomeActivityWorkoutDetail.class);
                break;
            case R.id.menu_custom:
                intent = new Intent(this, HomeActivityDailyWorkouts.class);
                break;
            case R.id.menu_history:
                intent = new Intent(this, HomeActivityHistory.class);
                // the same "dd/MM/yyyy" key that AdapterWorkoutList reads today's history by
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                // The date is taken when the menu item is tapped, so the history screen opens on
                // that day.
                intent.putExtra("date", df.format(Calendar.getInstance().getTime()));
                break;
            case R.id.menu_reminder:
                intent = new Intent(this, HomeActivityReminder.class);
                break;
            // Items not handled here fall through to the default handling, and its result is
            // returned.
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only for the four handled items, each of which has assigned intent.
        startActivity(intent);
        return true;
    }

    @Override
    public void onRecItemClick(int position, ModelMultiListData modelMultiListData) {
        Intent intent = new Intent(this, HomeActivityMultiWorkoutList.class);
        // The receiving screen rebuilds the same list through Utils.getListByPos, so the position
        // stays valid only while getHomeList keeps its order.
        intent.putExtra(Utils.SEND_POS, position);
        startActivity(intent);
    }
}
