// Stand-in for XPopup (com.lxj.xpopup), written for this app from its callers.
package com.lxj.xpopup.interfaces;

/**
 * Called when the confirm button of a confirm popup is clicked.
 */
public interface OnConfirmListener {
    void onConfirm();
}
