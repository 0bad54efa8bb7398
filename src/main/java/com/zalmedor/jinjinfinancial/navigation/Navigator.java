package com.zalmedor.jinjinfinancial.navigation;

import android.app.Activity;
import android.content.Intent;

import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;

/**
 * Entry into the app's main screen.
 */
public class Navigator {

    /**
     * Opens a fresh main screen; a main screen already in the back stack closes with the screens
     * above it, so the new one starts for the current session (e.g. after logging in).
     */
    public static void enterApp(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP without SINGLE_TOP: unless MainActivity's launch mode says otherwise, an
        // existing one finishes and a new one is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
