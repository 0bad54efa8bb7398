/*
 * Wraps one waiting dialog with a message line, created once in the constructor and reused for
 * every show. show first closes the dialog if it is visible, then sets the new message and shows
 * it again, and dismiss does nothing when nothing is shown. The dialog has no title, ignores
 * outside taps, and can be cancelled with the back key unless setCancelable(false) is called.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;

public class LoadingDialog {
    private Dialog dialog;
    private View view;
    private Context context;
    private final TextView tvMessage;
    public LoadingDialog(Context context) {
        super();
        this.context = context;
        dialog = new Dialog(context, R.style.waitDialog);
        view = View.inflate(context, R.layout.waitdialog_layout, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        tvMessage = view.findViewById(R.id.tv_dialog_wait);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Closing first means repeated calls just replace the message. The dialog is shown only while
     * the context field is not null.
     */
    public void show(String message) {
        dismiss();
        tvMessage.setText(message);
        if (context != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean value) {
        dialog.setCancelable(value);
    }
}
