/*
 * Builds a dialog that shows a service-terms text with two tappable links, one opening the service
 * agreement and one the privacy policy through MainNavigator, plus cancel and agree buttons whose
 * listeners the caller supplies. The builder inflates the layout and styles the links in its
 * constructor, the setters wire the buttons, and create places that same view in a new dialog. The
 * dialog is seven eighths of the screen wide and ignores taps outside it. The agree and cancel
 * buttons do not close the dialog themselves; the caller's listeners decide what happens.
 */
package com.zalmedor.jinjinfinancial.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.navigation.MainNavigator;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;

public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    /**
     * The layout is inflated once in the constructor, and every create call reuses that single
     * view.
     */
    public static class AgreementDialogBuilder {
        private Button btnCancel;
        private Button btnAgree;
        private TextView tvService;
        private Context context;
        private final View view;

        public AgreementDialogBuilder(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);
            btnCancel = view.findViewById(R.id.bt_cancel);
            btnAgree = view.findViewById(R.id.bt_agree);
            tvService = view.findViewById(R.id.tv_service);

            // The link ranges below are fixed character offsets into this string resource, so a
            // change to the resource text means updating the offsets to match.
            String text = context.getResources().getString(R.string.service_tip_content_2);
            SpannableString spannableString  = new SpannableString(text);
            //超链接内容
            ClickableSpan serviceAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    MainNavigator.openServiceAgreement(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.theme_color));
                    // Clearing the highlight means a tapped link shows no background colour; this
                    // runs on every redraw of the span.
                    tvService.setHighlightColor(Color.TRANSPARENT);//设置点击后超链接的被选中后的背景颜色
                    ds.setUnderlineText(false);

                }
            };
            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    MainNavigator.openPrivacyPolicy(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.theme_color));
                    tvService.setHighlightColor(Color.TRANSPARENT);//设置点击后超链接的被选中后的背景颜色
                    ds.setUnderlineText(false);

                }
            };

            // Span end offsets are exclusive, so characters 4 to 9 become the agreement link and
            // 11 to 16 the privacy link, leaving character 10 between them plain. setSpan throws
            // if an offset runs past the string's length.
            spannableString.setSpan(serviceAgreementSpan,4,10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(privacyPolicySpan,11,17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvService.setText(spannableString);

            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans, so neither link would open.
            tvService.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public AgreementDialogBuilder setCancelListener(View.OnClickListener listener){
            btnCancel.setOnClickListener(listener);
            return this;
        }

        public AgreementDialogBuilder setAgreeListener(View.OnClickListener listener){
            btnAgree.setOnClickListener(listener);
            return this;
        }

        public AgreementDialog create(){
            AgreementDialog dialog = new AgreementDialog(context);
            // Width example: on a 1080-pixel-wide screen, 1080 * 7 / 8 gives 945 pixels, and
            // integer division drops any fraction.
            dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getDisplayMetrics(context).widthPixels * 7 / 8, LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
