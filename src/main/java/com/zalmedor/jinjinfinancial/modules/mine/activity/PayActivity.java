/*
 * Shows the guarantee payment screen and starts an in-app payment through the WeChat open SDK. The
 * selection icon toggles isSelect, which gates the pay button. A tap on the pay button, with the
 * payment method selected, sends order parameters to the WxOrderPresenter. showWxOrder then turns
 * the returned order into a PayReq, registers the app id and sends the request.
 */
package com.zalmedor.jinjinfinancial.modules.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.app.MyApplication;
import com.zalmedor.jinjinfinancial.base.BaseActivity;
import com.zalmedor.jinjinfinancial.base.BasePresenter;
import com.zalmedor.jinjinfinancial.entity.WXOrderBean;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.presenter.WxOrderPresenter;
import com.zalmedor.jinjinfinancial.modules.mine.mvp.view.WxOrderView;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;
import com.zalmedor.jinjinfinancial.utils.statusbar.StatusBarUtils;
import com.zalmedor.jinjinfinancial.view.dialog.LoadingDialog;
import com.zalmedor.jinjinfinancial.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements WxOrderView {

    @BindView(R.id.iv)
    ImageView ivSelectStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Whether the payment method is chosen; it starts as selected and flips on each tap of the
     * icon.
     */
    private boolean isSelect = true;
    private IWXAPI wxApi;
    private PayReq payReq;
    private MyApplication app;
    private SpUtils spUtil;
    private LoadingDialog loadingDialog;
    private String phone;

    @Override
    public BasePresenter createPresenter() {
        return createWxOrderPresenter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    public WxOrderPresenter createWxOrderPresenter() {
        return new WxOrderPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkStatusIcons(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        tvTitle.setText(getResources().getString(R.string.pay_guarantee_cost));
    }

    @Override
    public void initData() {
        spUtil = new SpUtils(this);
        app = MyApplication.getInstance();
        // Registers this screen with the application instance.
        app.addActivity(this, 1);
        // Read once here and reused for each order request.
        phone = (String) spUtil.get("phone", "");
    }

    @OnClick({R.id.iv_back, R.id.iv, R.id.bt_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv:
                if (isSelect) {
                    isSelect = false;
                    ivSelectStatus.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
                } else {
                    isSelect = true;
                    ivSelectStatus.setImageDrawable(getResources().getDrawable(R.drawable.select));
                }
                break;
            case R.id.bt_pay:
                // Without a selected method no request is made; only a message is shown.
                if (isSelect) {
                    Map<String, Object> params = new HashMap<>();
                    // The title, body, type and account are fixed; only the name and phone come
                    // from stored values.
                    params.put("name", spUtil.get("name", ""));
                    params.put("type", 1);
                    params.put("phone", phone);
                    params.put("title", "示例公司会计认证保证金");
                    params.put("body", "示例公司会计认证保证金缴纳");
                    params.put("account", "1000");
                    ((WxOrderPresenter) presenter).loadWxOrder(params);
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }

    @Override
    public void showWxOrder(WXOrderBean wxOrderBean) {
        // Every request field comes from the msg part of the returned payUrl.
        WXOrderBean.PayUrlBean.MsgBean msgBean = wxOrderBean.getPayUrl().getMsg();
        String appId = msgBean.getAppid();
        // A new API object is created and registered with the app id from each order response.
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);

        payReq = new PayReq();
        payReq.appId = msgBean.getAppid();
        payReq.partnerId = msgBean.getPartnerid();
        payReq.prepayId = msgBean.getPrepayid();
        payReq.nonceStr = msgBean.getNoncestr();
        // The numeric timestamp is turned into a string by concatenation, because PayReq holds it
        // as text.
        payReq.timeStamp = msgBean.getTimestamp() + "";
        // packageValue and extData are fixed values, not taken from the response.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = msgBean.getSign();
        payReq.extData = "app data";

        // The app id is handed to WXPayEntryActivity before the request is sent.
        WXPayEntryActivity.setAppid(appId);
        wxApi.sendReq(payReq);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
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

}
