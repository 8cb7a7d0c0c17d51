/*
 * Builds and posts the reminder notification, which opens the home screen when tapped. On Android
 * O and later it first registers the "channel-01" channel that the builder names. It then wraps a
 * HomeActivityHome intent in a back-stack PendingIntent and posts under
 * HomeActivityReminder.DAILY_REMINDER_REQUEST_CODE, so a newer reminder replaces one still showing
 * instead of adding another.
 */
package com.renrino.gymworkout.HomeReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renrino.gymworkout.HomeActivityHome;
import com.renrino.gymworkout.HomeActivityReminder;
import com.renrino.gymworkout.R;

public class NotificationScheduler
{

    static void showNotification(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, HomeActivityHome.class);

        // IMPORTANCE_HIGH exists only from API N on, and the value is used only by the channel,
        // which is created only on O and later.
        int importance = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Channel Name",
                    importance);

            // On O and later a notification is shown only if its channel exists, so registration
            // has to come before notify.
            notificationManager.createNotificationChannel(mChannel);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);

        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same request code, and
        // FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                HomeActivityReminder.DAILY_REMINDER_REQUEST_CODE,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // This id string must stay identical to CHANNEL_ID above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(context.getResources().getString(R.string.notify_des))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        notificationManager.notify(HomeActivityReminder.DAILY_REMINDER_REQUEST_CODE, builder.build());
    }
}
