/*
 * Shows a fixed-size, centred tip dialog with one confirm button, built through
 * NoticeDialogBuilder. The builder inflates the layout in its constructor, so setTip and
 * setConfirmListener change the view directly, while the theme and cancel flag are stored and
 * copied into the dialog by create. The view is attached only in onCreate, which runs on the first
 * show, together with the cancel settings and the window size. The confirm button does not close
 * the dialog on its own; the supplied listener decides.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;

public class NoticeDialog extends Dialog {
    private boolean cancelable;
    private View view;
    private Context context;

    /**
     * Uses the platform's default dialog theme. create picks this constructor when no theme id was
     * set.
     */
    private NoticeDialog(NoticeDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        cancelable = builder.cancelable;
        view = builder.view;
    }

    private NoticeDialog(NoticeDialogBuilder builder, int themeResId) {
        super(builder.context, themeResId);
        this.context = builder.context;
        cancelable = builder.cancelable;
        view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Outside touches and the back key follow the builder flag, which defaults to false.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Height and width come from fixed values passed through ScreenUtils.dip2px, so the window
        // size does not follow the layout's content.
        lp.height = ScreenUtils.dip2px(context, 180.0F);
        lp.width = ScreenUtils.dip2px(context, 250.0F);
        window.setAttributes(lp);
    }

    public static final class NoticeDialogBuilder {

        private boolean cancelable;
        private View view;
        private Context context;
        private TextView tvTip;
        private Button btnConfirm;
        /**
         * -1 marks that no theme was chosen. Any other value, including 0, goes to the themed
         * Dialog constructor.
         */
        private int themeResId = -1;

        public NoticeDialogBuilder(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
            tvTip = view.findViewById(R.id.tv_tip);
            btnConfirm = view.findViewById(R.id.bt_confirm);
        }

        public NoticeDialogBuilder setTip(String tip) {
            tvTip.setText(tip);
            return this;
        }

        public NoticeDialogBuilder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public NoticeDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Replaces any earlier listener on the button. Nothing here closes the dialog on confirm,
         * so the listener has to do that if needed.
         */
        public NoticeDialogBuilder setConfirmListener(View.OnClickListener listener) {
            btnConfirm.setOnClickListener(listener);
            return this;
        }

        /**
         * Uses the themed constructor when setThemeResId received anything other than -1,
         * otherwise the default one. Both copy the cancel flag and the same inflated view from
         * this builder.
         */
        public NoticeDialog create() {
            if(themeResId!=-1){
                return new NoticeDialog(this,themeResId);

            }
            return new NoticeDialog(this);
        }
    }
}
