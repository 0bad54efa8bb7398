/*
 * Turns each connectivity broadcast into one int for a single static listener; setNetStateListener
 * replaces that listener, and while it is null the receiver does no work.
 */
package com.zalmedor.jinjinfinancial.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity changes ("android.net.conn.CONNECTIVITY_CHANGE") to one listener for the
 * whole app.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance shares this listener, and it stays referenced until it is
     * replaced.
     */
    private static NetStateListener netStateListener;

    public static void setNetStateListener(NetStateListener listener) {
        netStateListener = listener;
    }

    /**
     * Passes -1 when there is no connection, else the connected network's type
     * (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE...).
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (netStateListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no connection, as does an active network that is
        // not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            netStateListener.onNetStateChanged(-1);
        } else {
            netStateListener.onNetStateChanged(info.getType());
        }
    }

    public interface NetStateListener {
        void onNetStateChanged(int netCode);
    }
}
