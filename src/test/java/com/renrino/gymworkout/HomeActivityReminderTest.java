/*
 * Tests the reminder screen and its alarm receiver. The first test adds a reminder for the current
 * minute and weekday through the time and day dialogs, checks the list row, and fires the
 * scheduled alarm. It expects one notification that opens the home screen, then switches the
 * reminder off and expects no alarm and no notification. The second test stores reminders that
 * match only the minute or only the day and expects nothing, so a notification needs both.
 */
package com.renrino.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.renrino.gymworkout.HomeReceiver.AlarmReceiver;
import com.renrino.gymworkout.persistance.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityReminderTest {
    /**
     * Both tests share the application context and its notification manager, whose shadow records
     * every posted notification.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void reminderForNowIsListedAndItsAlarmPostsTheNotification() throws Exception {
        // the receiver compares with the current minute: keep clear of a minute's end
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(500);
        }
        HomeActivityReminder activity = Robolectric.buildActivity(HomeActivityReminder.class).setup().get();
        Calendar now = Calendar.getInstance();
        activity.findViewById(R.id.btn_add).performClick();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The current hour and minute make the reminder due now.
        timeDialog.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog daysDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The day list is indexed from Sunday: DAY_OF_WEEK minus SUNDAY gives 0 for Sunday and 3
        // for Wednesday.
        daysDialog.getListView().performItemClick(null, now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, 0);
        daysDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected row is built from the app's own time format and the English short day name,
        // such as "Wed".
        String time = Utils.simpleDateFormat.format(now.getTime());
        String day = new SimpleDateFormat("EE", Locale.ENGLISH).format(now.getTime());
        ListView list = activity.findViewById(R.id.list_reminder);
        assertEquals(time + "  " + day + "  On", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Sending the alarm's PendingIntent delivers it to the receiver as the set time would;
        // idling lets the broadcast run.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.app_name), shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals(context.getString(R.string.notify_des), shadowOf(posted.get(0)).getContentText().toString());
        // The saved intent is the one a tap on the notification would start.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivityHome.class.getName(), opens.getComponent().getClassName());

        // a tap switches it off: the alarm is cancelled and the receiver posts nothing
        notificationManager.cancelAll();
        list.performItemClick(null, 0, 0);
        assertNull(alarms.getNextScheduledAlarm());
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }

    @Test
    public void reminderForAnotherDayOrMinutePostsNothing() {
        Calendar now = Calendar.getInstance();
        // Clones keep now unchanged while tomorrow and later are shifted.
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MINUTE, 5);
        SimpleDateFormat day = new SimpleDateFormat("EE", Locale.ENGLISH);
        DataManager manager = DataManager.getInstance(context);
        manager.open();
        // repeat holds a bracketed, quoted list of English short day names, such as ["Thu"]; this
        // row has the current minute but tomorrow's day.
        manager.addReminder(Utils.simpleDateFormat.format(now.getTime()), "[\"" + day.format(tomorrow.getTime()) + "\"]");
        // This row has today's day but a time five minutes ahead.
        manager.addReminder(Utils.simpleDateFormat.format(later.getTime()), "[\"" + day.format(now.getTime()) + "\"]");
        manager.close();

        // The receiver is called directly, with no alarm, and still posts nothing, since neither
        // stored row matches both the day and the minute.
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }
}
