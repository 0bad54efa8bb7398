/*
 * Builds a full-size notice dialog from a fixed layout whose positive button closes it and then
 * runs an optional confirm callback. The builder inflates the view in its constructor. build
 * attaches that view to a new dialog, wires the button to that dialog and turns off closing by
 * outside taps.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;

public class ApplyGuaranteeCostDialog extends Dialog{

    public ApplyGuaranteeCostDialog(Context context) {
        super(context);
    }


    public static class Builder {
        private final View view;
        private TextView tvTip;
        private Context context;
        private OnConfirmClickListener confirmListener;

        public Builder(Context context) { //传入上下文
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.apply_guarantee_cost_dialog, null);
            tvTip = view.findViewById(R.id.tv_tip);
        }


        public ApplyGuaranteeCostDialog build() {
            final ApplyGuaranteeCostDialog dialog = new ApplyGuaranteeCostDialog(context);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // The lambda captures this dialog, so the button closes the dialog it was built with.
            // The lambda's parameter is the tapped view, not the builder's view field.
            view.findViewById(R.id.tv_posi).setOnClickListener(view -> onPositiveClick(dialog, view));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Closes first and then notifies, so the callback runs with the dialog already closing.
         * With no listener the tap only closes it.
         */
        private void onPositiveClick(ApplyGuaranteeCostDialog dialog, View view) {
            dialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onClick();
            }
        }

        /**
         * The field is read at tap time, so a listener set after build still takes effect.
         */
        public Builder setConfirmListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public interface OnConfirmClickListener {
            void onClick();
        }

    }
}
