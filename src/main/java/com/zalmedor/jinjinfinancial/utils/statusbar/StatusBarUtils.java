package com.zalmedor.jinjinfinancial.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status-bar recipe every screen runs in initView: (A) whether the layout keeps clear of the
 * status bar, (B) a transparent status bar drawn over by the layout, (C) dark status-bar icons,
 * false where the system cannot do it (before Android 6.0), (D) a status-bar colour as the
 * fallback.
 */
public class StatusBarUtils {

    /**
     * (A) Sets fitsSystemWindows on the root of the content view, so that with {@code true} the
     * layout starts below the status bar.
     */
    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // Child 0 of android.R.id.content is the layout from setContentView. Before setContentView
        // there is no child and nothing changes.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * (B) Makes the status bar transparent and lets the layout extend under it.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // While FLAG_TRANSLUCENT_STATUS is set, the window ignores setStatusBarColor, so it is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // The new flags are ORed into the current ones, so a light-icon flag set by (C) survives.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The status bar colour only takes effect while the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * (C) Dark status-bar icons for {@code dark}, light ones otherwise. Returns false when the
     * system has no light status bar (before Android 6.0), so the caller tints the bar instead.
     */
    public static boolean setDarkStatusIcons(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Read-modify-write keeps the layout flags set by (B) and changes only the
        // light-status-bar bit.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }

    /**
     * (D) Status-bar colour, e.g. 0x55000000 for a one-third black.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // This shows only with the flags left by setTranslucentStatus: backgrounds drawn and
        // translucency off.
        activity.getWindow().setStatusBarColor(color);
    }
}
