// Stand-in for XPopup (com.lxj.xpopup), written for this app from its callers.
package com.lxj.xpopup.interfaces;

/**
 * Popup life-cycle callbacks; override the ones needed.
 */
public class SimpleCallback {
    /** Called once the popup is built, before it shows. */
    public void onCreated() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Return true to keep the popup open when the back key is pressed. */
    public boolean onBackPressed() {
        return false;
    }
}
