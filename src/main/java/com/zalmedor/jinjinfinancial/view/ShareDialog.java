/*
 * A share sheet fixed to the bottom of the screen. Its content view is inflated once and reused by
 * every dialog shown. The constructor wires the two close views to dismiss whichever dialog is
 * current; the caller supplies the four share entries' listeners through the setters. show()
 * builds a new AlertDialog each time and moves the shared view into its window. setQrContent fills
 * the image view with a code made from the given text and the app logo.
 */
package com.zalmedor.jinjinfinancial.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.utils.QrCodeUtils;

public class ShareDialog {
    private Context context;
    /**
     * Null until the first show(), then replaced on every show().
     */
    private AlertDialog dialog;
    private final View view;
    private final View qrCloseButton;
    private final View cancelButton;
    private final ImageView qrImageView;
    private final View wechatButton;
    private final View wechatCircleButton;
    private final View qrCodeButton;
    private final View linkButton;

    public ShareDialog(Context context) {
        this.context = context;

        // Inflated without a parent, so the view gets its place only when show() sets it as window
        // content.
        view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        qrCloseButton = view.findViewById(R.id.iv_del_1);
        cancelButton = view.findViewById(R.id.iv_del_2);

        qrCloseButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
        qrImageView = view.findViewById(R.id.iv_qr);

        wechatButton = view.findViewById(R.id.ll_wx);

        wechatCircleButton = view.findViewById(R.id.ll_wx_circle);
        qrCodeButton = view.findViewById(R.id.ll_qr_code);
        linkButton = view.findViewById(R.id.ll_link);

    }

    /**
     * The setters act on the shared view, so they work whether they are called before or after
     * show().
     */
    public void setWechatClickListener(View.OnClickListener onClickListener) {
        wechatButton.setOnClickListener(onClickListener);
    }
    public void setWechatCircleClickListener(View.OnClickListener onClickListener) {
        wechatCircleButton.setOnClickListener(onClickListener);
    }
    public void setQrCodeClickListener(View.OnClickListener onClickListener) {
        qrCodeButton.setOnClickListener(onClickListener);
    }
    public void setLinkClickListener(View.OnClickListener onClickListener) {
        linkButton.setOnClickListener(onClickListener);
    }

    /**
     * The window fills the screen with a transparent background and bottom gravity, so only the
     * inflated layout is visible as the sheet.
     */
    public void show() {
        dialog = new AlertDialog.Builder(context)
                .create();
        dialog.show();

        Window window = dialog.getWindow();
        // Setting a view that already has a parent would throw, so the view is first taken out
        // of the window of an earlier show().
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        window.setContentView(view);
        window.setBackgroundDrawableResource(
                android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(
                R.style.share_animation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setQrContent(String qrText) {
        //创建一个二维码图片，并显示在ImageView上面
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Bitmap qrcodeBitmap= QrCodeUtils.createQrCode(context, qrText, logoBitmap);
        qrImageView.setImageBitmap(qrcodeBitmap);
    }

    /**
     * dialog is assigned only in show(), so calling this first throws a NullPointerException.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the dialog from the latest show().
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };
}
