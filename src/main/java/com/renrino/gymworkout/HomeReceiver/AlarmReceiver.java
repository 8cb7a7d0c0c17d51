/*
 * Posts the reminder notification when the alarm broadcast arrives and a stored reminder is due. A
 * reminder is due when it is switched on, its JSON repeat list holds today's English short day
 * name, and its time string equals the current time formatted with Utils.simpleDateFormat.
 */
package com.renrino.gymworkout.HomeReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.renrino.gymworkout.Utils;
import com.renrino.gymworkout.modeller.ReminderModel;
import com.renrino.gymworkout.persistance.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {
    List<ReminderModel> reminderModels = new ArrayList<>();
    DataManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The database is opened on each broadcast and closed before matching, so the loop works
        // on a snapshot of the reminders.
        manager = DataManager.getInstance(context);
        manager.open();
        reminderModels = manager.getReminderData();
        manager.close();

        for (int i = 0; i < reminderModels.size(); i++) {
            if (reminderModels.get(i).ison.equals("1")) {
                Calendar calendar = Calendar.getInstance();
                // "EE" with Locale.ENGLISH gives names such as "Mon" whatever the device language,
                // so stored repeat entries must use that spelling.
                String day = new SimpleDateFormat("EE", Locale.ENGLISH).format(calendar.getTime());

                ArrayList<String> array = new Gson().fromJson(reminderModels.get(i).repeat, ArrayList.class);
                for (int j = 0; j < array.size(); j++) {
                    String dateFormat = Utils.simpleDateFormat.format(calendar.getTime());

                    // Both tests are exact string equality, so the day and the time must match
                    // exactly as they were stored.
                    if (array.get(j).equals(day) && reminderModels.get(i).time.equals(dateFormat)) {
                        NotificationScheduler.showNotification(context);
                    }
                }
            }
        }
    }
}
