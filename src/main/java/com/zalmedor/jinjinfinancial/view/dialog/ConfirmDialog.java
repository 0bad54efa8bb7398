/*
 * Builds a small confirmation dialog from a fixed layout with a cancel button and an action
 * button. Each create call inflates a fresh view and makes a new dialog with the my_dialog theme,
 * two thirds of the screen wide, with a height that follows the content. Cancel only closes the
 * dialog; the action button closes it and then runs the optional callback.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;

public class ConfirmDialog extends Dialog {


    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ConfirmDialogBuilder {

        private Context context;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        private RefundCallback listener;

        public interface RefundCallback {
            void onClickCallBack();
        }


        /**
         * The callback is read when the button is tapped, so setting it after create still takes
         * effect.
         */
        public ConfirmDialogBuilder setListener(RefundCallback listener) {
            this.listener = listener;
            return this;
        }


        public ConfirmDialog create() {
            // Each dialog's buttons close that dialog, not the latest one made by this builder.
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.my_dialog);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund_guarantee_cost, null);

            // Width example: 1080 * 2 / 3 gives 720 pixels on a 1080-pixel screen.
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
                    // Dismissal comes before the callback, and a null listener makes this button
                    // behave like cancel.
                    dialog.dismiss();
                    if (listener != null)
                        listener.onClickCallBack();
                }
            });
            return dialog;
        }
    }




}
