/*
 * Builds a full-size message dialog whose tip text the caller sets and whose single positive
 * button just closes it. The builder inflates the view once in its constructor, so setTip changes
 * that same view whether it is called before or after create. create attaches the view, wires the
 * button and turns off closing by outside taps.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;

public class ExtractDialog extends Dialog{
    public ExtractDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final View view;
        private TextView tvTip;
        private Context context;

        public Builder(Context context) { //传入上下文
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.extract_dialog, null);
            tvTip = view.findViewById(R.id.tv_tip);
        }

        public Builder setTip(String tip){
            tvTip.setText(tip);
            return this;
        }

        public ExtractDialog create() {
            final ExtractDialog dialog = new ExtractDialog(context);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            view.findViewById(R.id.tv_posi).setOnClickListener(view -> onPositiveClick(dialog, view));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Only closes the dialog; there is no caller callback for this button.
         */
        private static void onPositiveClick(ExtractDialog dialog, View view) {
            dialog.dismiss();
        }
    }
}
