/*
 * Builds the logout confirmation dialog, with a cancel button and a confirm button that runs an
 * optional onLoginOut callback. Each create makes a new my_dialog themed dialog with a transparent
 * window background, inflates a fresh view and sizes it to two thirds of the screen width. Both
 * buttons close the dialog, and confirm then notifies the listener only if one was set.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;

public class LoginOutTipDialog extends Dialog{

    public LoginOutTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private ConfirmListener listener;

        public interface ConfirmListener {
            void onLoginOut();
        }


        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }


        public LoginOutTipDialog create() {
            // Each dialog's buttons close that dialog, not the latest one made by this builder.
            final LoginOutTipDialog dialog = new LoginOutTipDialog(context, R.style.my_dialog);
            // Clearing the window background before the content is added leaves only the layout's
            // own drawing visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_out_tip_layout, null);
            // Width example: 720 * 2 / 3 gives 480 pixels on a 720-pixel screen, and height
            // follows the content.
            dialog.addContentView(view, new LinearLayout.LayoutParams(
                    ScreenUtils.getDisplayMetrics(context).widthPixels * 2 / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.bt_dial).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes before the callback, so whatever the listener does on logout
                    // starts with this dialog already closing.
                    dialog.dismiss();
                    if (listener != null)
                        listener.onLoginOut();
                }
            });
            return dialog;
        }
    }

}
