/*
 * Keeps reminders in DataManager as three values: a time string, a JSON array of English day
 * names, and a "1"/"0" on flag. After every change the list view is rebuilt from the database.
 * Adding a reminder goes through two dialogs in order: a 12-hour time picker, then a multi-choice
 * day list whose Done button saves the reminder. Each reload also reschedules the single shared
 * alarm, so the alarm follows the stored flags after each add or toggle.
 */
package com.renrino.gymworkout;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrino.gymworkout.HomeReceiver.AlarmReceiver;
import com.renrino.gymworkout.modeller.ReminderModel;
import com.renrino.gymworkout.persistance.DataManager;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Lists the reminders, adds one (a time, then the days it repeats) and switches one on or off
 * with a tap. One alarm wakes AlarmReceiver every minute while a reminder is on; the receiver
 * picks the reminders that are due.
 */
public class HomeActivityReminder extends AppCompatActivity {
    /**
     * Request code of the shared PendingIntent. Scheduling and cancelling must use the same code
     * and intent to refer to the same alarm.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    private static final long ONE_MINUTE = 60 * 1000;

    Toolbar toolbar;
    ListView list_reminder;
    FloatingActionButton btn_add;
    List<ReminderModel> reminderList;
    DataManager manager;
    /**
     * English short day names, Sun to Sat, the form AlarmReceiver compares with today.
     */
    final String[] days = Arrays.copyOfRange(new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays(), Calendar.SUNDAY, Calendar.SATURDAY + 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        manager = DataManager.getInstance(getApplicationContext());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(getResources().getString(R.string.reminder));

        list_reminder = findViewById(R.id.list_reminder);
        list_reminder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the row's flag. Any value other than "1" counts as off and becomes
                // "1".
                ReminderModel model = reminderList.get(position);
                manager.open();
                manager.updateReminderState(model.id, "1".equals(model.ison) ? "0" : "1");
                manager.close();
                // Reloading reads the list again, so reminderList indexes match the rows, and it
                // reschedules the alarm.
                loadReminders();
            }
        });
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
        loadReminders();
    }

    /**
     * Reads all reminders and shows one row for each as time, days and on/off, then reschedules.
     * It is called at start and after every add or toggle.
     */
    private void loadReminders() {
        manager.open();
        reminderList = manager.getReminderData();
        manager.close();

        List<String> rows = new ArrayList<>();
        for (ReminderModel model : reminderList) {
            // Parses the stored repeat text back into the day list written by showDaysDialog. For
            // example, ["Mon","Wed"] is shown as "Mon, Wed".
            List<String> repeat = new Gson().fromJson(model.repeat, new TypeToken<List<String>>() {
            }.getType());
            rows.add(model.time + "  " + String.join(", ", repeat) + "  "
                    + getResources().getString("1".equals(model.ison) ? R.string.on : R.string.off));
        }
        // A new adapter is set on each reload; the old one is not updated.
        list_reminder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        scheduleAlarm();
    }

    /**
     * The picker opens at the current time with is24HourView false, so it shows a 12-hour clock.
     */
    public void showTimeDialog() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, hourOfDay);
                time.set(Calendar.MINUTE, minute);
                // Only hour and minute are set, and the format shows just those with AM/PM. So
                // 18:05 is passed on as "06:05 PM", the form Utils says reminders are compared in.
                showDaysDialog(Utils.simpleDateFormat.format(time.getTime()));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    public void showDaysDialog(final String time) {
        // Holds one flag per day, indexed like days. days holds the seven names Sunday to Saturday
        // because getShortWeekdays is indexed by the Calendar day constants 1 to 7.
        final boolean[] checked = new boolean[days.length];
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.repeat))
                .setMultiChoiceItems(days, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The listener keeps the array in step with the ticks, because Done reads
                        // this array rather than the dialog.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Days are saved in week order, whatever order they were ticked in. With
                        // none ticked, the reminder is stored with "[]".
                        List<String> repeat = new ArrayList<>();
                        for (int i = 0; i < days.length; i++) {
                            if (checked[i]) {
                                repeat.add(days[i]);
                            }
                        }
                        manager.open();
                        manager.addReminder(time, new Gson().toJson(repeat));
                        manager.close();
                        loadReminders();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .show();
    }

    /**
     * Wakes AlarmReceiver at the start of every minute while a reminder is on, and cancels the
     * alarm when none is.
     */
    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for the same code and intent. So
        // setRepeating below replaces the previous alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        for (ReminderModel model : reminderList) {
            if ("1".equals(model.ison)) {
                // The first reminder that is on is enough, since one alarm serves all of them. The
                // return skips the cancel.
                Calendar start = Calendar.getInstance();
                // Zeroing the seconds puts each repeat at the start of a minute. This start time
                // is already past, so the first trigger comes right away.
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(), ONE_MINUTE, pendingIntent);
                return;
            }
        }
        // Reached only when no reminder is on.
        alarmManager.cancel(pendingIntent);
    }
}
