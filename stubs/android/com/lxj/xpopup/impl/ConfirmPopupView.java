// Stand-in for XPopup (com.lxj.xpopup), written for this app from its callers.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * A title, a message, confirm and (unless cancelText is null) cancel buttons, on an AlertDialog.
 */
public class ConfirmPopupView {
    /**
     * The platform dialog decides the theme, button layout and show or dismiss timing here, not
     * XPopup's own popup view.
     */
    private final AlertDialog dialog;
    private final SimpleCallback callback;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, final OnConfirmListener confirmListener,
                            final OnCancelListener cancelListener, boolean dismissOnBackPressed,
                            boolean dismissOnTouchOutside, final boolean autoDismiss, final SimpleCallback callback) {
        this.callback = callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText, null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        dialog = builder.create();
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        // Button listeners are set once shown, so that autoDismiss decides whether a click closes it.
        dialog.setOnShowListener(d -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                if (autoDismiss) dialog.dismiss();
            });
            if (cancelText != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (cancelListener != null) cancelListener.onCancel();
                    if (autoDismiss) dialog.dismiss();
                });
            }
            if (callback != null) callback.onShow();
        });
        if (callback != null) {
            dialog.setOnDismissListener(d -> callback.onDismiss());
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP && callback.onBackPressed());
        }
    }

    public ConfirmPopupView show() {
        if (callback != null) callback.onCreated();
        dialog.show();
        return this;
    }
}
