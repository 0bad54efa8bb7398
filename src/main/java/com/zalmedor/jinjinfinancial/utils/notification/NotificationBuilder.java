package com.zalmedor.jinjinfinancial.utils.notification;

import android.app.PendingIntent;

/**
 * What one notification shows and how it alerts; NotificationHelper posts it.
 */
public class NotificationBuilder {

    /**
     * Package-private so NotificationHelper reads them directly. Sound, vibration and lights all
     * start off.
     */
    String title;
    String message;
    PendingIntent contentIntent;
    /**
     * Used only when the channel does not exist yet; once it has been created, its name is not
     * updated.
     */
    String channelName;
    boolean sound;
    boolean vibrate;
    boolean lights;

    public NotificationBuilder(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Opened when the notification is tapped.
     */
    public NotificationBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    /**
     * Name of the channel shown in the system settings (Android 8.0 and later).
     */
    public NotificationBuilder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public NotificationBuilder setSound(boolean sound) {
        this.sound = sound;
        return this;
    }

    public NotificationBuilder setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public NotificationBuilder setLights(boolean lights) {
        this.lights = lights;
        return this;
    }
}
