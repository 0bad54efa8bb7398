/*
 * Shows the referral screen: a promotional image scaled to full width, plus back, invite and
 * commission buttons. Tapping invite asks the ShareInfoPresenter for share data. The result
 * arrives in showShareInfo, which stores the bean and its URL and opens a ShareDialog whose four
 * options all go to shareClickListener. The two WeChat options use the IWXAPI built in initView.
 * The QR-code and copy-link options use the stored shareUrl. One LoadingDialog is created lazily
 * and reused for every wait.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.ShareInfoBean;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.ShareInfoPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.ShareInfoView;
import com.zalmedor.jinjinfinancial.utils.ImageLoadUtils;
import com.zalmedor.jinjinfinancial.utils.ScreenUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.WxShareUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.ShareDialog;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RecommendActivity extends BaseActivity implements ShareInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Created on the first showLoading call and reused afterwards. hideLoading reads it without a
     * null check, so it expects showLoading to have run first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built once in initView through initWxApi. The two WeChat options use it to check that the
     * app is installed and to send the share request.
     */
    private IWXAPI wxApi;
    /**
     * Share data from the most recent showShareInfo call; WxShareUtils.share receives this whole
     * bean for both WeChat scenes.
     */
    private ShareInfoBean shareInfo;
    /**
     * Rebuilt on every showShareInfo call, so shareClickListener always dismisses or updates the
     * dialog that is currently open.
     */
    private ShareDialog shareDialog;
    /**
     * Copied from shareInfo's share URL. The QR-code option encodes it and the link option puts it
     * on the clipboard.
     */
    private String shareUrl;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createRecommendPresenter, so the base class's presenter field holds a
        // ShareInfoPresenter, which onClick later casts back to.
        return createRecommendPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_recommend;
    }

    public ShareInfoPresenter createRecommendPresenter() {
        return new ShareInfoPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // The fallback tint applies only when dark status icons could not be set.
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.recommend));

        // scale the image to the screen width, keeping the drawable's aspect ratio
        float width = ImageLoadUtils.getImageWidth(this, R.drawable.recommend);
        float height = ImageLoadUtils.getImageHeight(this, R.drawable.recommend);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Float math, then truncation. A 750×1334 drawable on a 1080-wide screen gives
        // 1080*1334/750 = 1920.96, stored as 1920.
        int scaledHeight = (int) (screenWidth * height / width);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, scaledHeight);
        iv.setLayoutParams(layoutParams);
        // Runs during view setup, so wxApi exists before the user can reach the share dialog.
        initWxApi();
    }

    private void initWxApi() {
        // The third argument turns on signature checking. registerApp then announces the same app
        // id, so later isWXAppInstalled and share calls can use this handle.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initData() {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showLoading() {
        // Lazy creation means repeated loads reuse one dialog instead of stacking several.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("请稍后...");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_invite, R.id.bt_commission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_invite:
                ((ShareInfoPresenter) presenter).loadShareInfo();
                break;
            case R.id.bt_commission:
                startActivity(new Intent(this, CommissionExplainActivity.class));
                break;
        }
    }

    @Override
    public void showShareInfo(ShareInfoBean shareInfoBean) {
        shareInfo = shareInfoBean;
        // Reads a nested share object; the bean must carry it, or this line cannot get the URL.
        shareUrl = shareInfoBean.getShare().getUrl();
        // A new dialog is built for each result, and all four options share one listener that
        // tells them apart by view id.
        shareDialog = new ShareDialog(this);
        shareDialog.setWechatClickListener(shareClickListener);
        shareDialog.setWechatCircleClickListener(shareClickListener);
        shareDialog.setQrCodeClickListener(shareClickListener);
        shareDialog.setLinkClickListener(shareClickListener);
        shareDialog.show();
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_wx:
                    //微信
                    if (!wxApi.isWXAppInstalled()) {
                        showToast("您还没有安装微信");
                        return;
                    }
                    // The only difference from the Moments case below is the scene argument.
                    WxShareUtils.share(shareInfo, wxApi, SendMessageToWX.Req.WXSceneSession);
                    shareDialog.dismiss();
                    break;
                case R.id.ll_wx_circle:
                    //朋友圈
                    if (!wxApi.isWXAppInstalled()) {
                        showToast("您还没有安装微信");
                        return;
                    }
                    WxShareUtils.share(shareInfo, wxApi, SendMessageToWX.Req.WXSceneTimeline);
                    shareDialog.dismiss();
                    break;
                // Unlike the other three cases, this one does not dismiss: the dialog stays open
                // to display the code built from shareUrl.
                case R.id.ll_qr_code:
                    //二维码
                    shareDialog.setQrContent(shareUrl);
                    break;
                case R.id.ll_link:
                    //链接
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                    // Plain-text clip with a fixed label and the share URL as its text. The toast
                    // that follows tells the user to open it in a browser.
                    ClipData clipData = ClipData.newPlainText("示例应用", shareUrl);
                    clipboardManager.setPrimaryClip(clipData);
                    shareDialog.dismiss();
                    showToast("下载链接已复制到剪切板，请在浏览器中打开链接");
                    break;
            }
        }
    };
}
