/*
 * Builds a confirmation dialog that colours part of its layout text red and has a cancel button
 * and an action button that runs an optional callback. Each create inflates a fresh view,
 * recolours the text already set in the layout, and places it in a new my_dialog themed dialog two
 * thirds of the screen wide. Both buttons close the dialog, and only the action button then
 * notifies the listener.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;

public class GuaranteeCostDialog extends Dialog {


    public GuaranteeCostDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private CallBack listener;

        public interface CallBack {
            void onClickCallBack();
        }


        public Builder setClickListener(CallBack listener) {
            this.listener = listener;
            return this;
        }


        public GuaranteeCostDialog create() {
            // Each dialog's buttons close that dialog, not the latest one made by this builder.
            final GuaranteeCostDialog dialog = new GuaranteeCostDialog(context, R.style.my_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_guarantee_cost, null);

            TextView tvContent = view.findViewById(R.id.tv_content);
            // The text comes from the layout itself, so the colour range below needs that text to
            // be at least 22 characters long. setSpan throws if the range runs past the end.
            String s = tvContent.getText().toString();
            SpannableString spannableString = new SpannableString(s);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.red));//设置颜色 构建ForegroundColorSpan对象
            // The end offset is exclusive, so characters 17 through 21, five in all, are drawn
            // red.
            spannableString.setSpan(span,17,22,Spannable.SPAN_INCLUSIVE_INCLUSIVE);//将指定的文本设置为红色 开始位置，结束位置,字体设置属性想要改变的范围
            tvContent.setText(spannableString);

            // Width example: 720 * 2 / 3 gives 480 pixels on a 720-pixel screen, and height wraps
            // the content.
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
                    dialog.dismiss();
                    // With a null listener the action button only closes the dialog.
                    if (listener != null)
                        listener.onClickCallBack();
                }
            });
            return dialog;
        }
    }




}
