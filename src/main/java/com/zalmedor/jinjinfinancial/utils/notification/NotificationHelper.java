package com.zalmedor.jinjinfinancial.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalmedor.jinjinfinancial.R;

/**
 * Posts the push-message notifications, one channel per channel id.
 */
public class NotificationHelper {

    private static NotificationHelper instance;

    private final Context context;
    private final NotificationManager manager;
    /**
     * Each notification gets its own id, so a new message does not replace the previous one.
     */
    private int nextId = 1;

    private NotificationHelper(Context context) {
        // The application context, because the singleton outlives any activity passed in.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Creates the channel on first use (Android 8.0 and later) with the builder's channel name,
     * then posts the notification on it. From Android 8.0 on, sound, vibration and lights belong
     * to the channel, so the first message of a channel fixes them.
     */
    public synchronized void sendNotification(String channelId, NotificationBuilder builder) {
        // Synchronized, so the check-and-create of a channel and nextId++ cannot interleave
        // between two senders. IMPORTANCE_HIGH lets the notification pop up as a heads-up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, builder.channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            if (!builder.sound) {
                // A new channel plays the default sound unless told otherwise, so turning sound
                // off has to be set explicitly.
                channel.setSound(null, null);
            }
            channel.enableVibration(builder.vibrate);
            channel.enableLights(builder.lights);
            manager.createNotificationChannel(channel);
        }
        // Before Android 8.0 these defaults and the priority decide the alerts; from 8.0 on, the
        // channel's settings apply instead.
        int defaults = 0;
        if (builder.sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (builder.vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (builder.lights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(builder.title)
                .setContentText(builder.message)
                .setContentIntent(builder.contentIntent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        // The counter starts at 1 in each process and grows by one per notification.
        manager.notify(nextId++, notification);
    }
}
