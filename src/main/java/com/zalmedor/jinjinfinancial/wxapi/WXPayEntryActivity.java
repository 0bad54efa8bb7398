package com.zalmedor.jinjinfinancial.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalmedor.jinjinfinancial.app.MyApplication;
import com.zalmedor.jinjinfinancial.utils.ToastUtils;

/**
 * Receives the result of a WeChat payment (the SDK opens <package>.wxapi.WXPayEntryActivity).
 * A paid deposit closes the payment screens (group 1 of MyApplication).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set by PayActivity from the server's order before the payment request is sent.
     */
    private static String appid = "YOUR_WX_APP_ID";

    private IWXAPI api;

    /**
     * Must be called before WeChat opens this Activity; onCreate reads the value once.
     */
    public static void setAppid(String appid) {
        WXPayEntryActivity.appid = appid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent passes a WeChat result to onResp.
        api = WXAPIFactory.createWXAPI(this, appid);
        // An intent the SDK does not handle closes the Activity at once; it has no content view of
        // its own.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() on the latest result when the Activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 paid, -2 cancelled by the user, anything else failed.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show(this, "支付成功");
                // Only a successful payment closes the payment screens. Cancel and failure leave
                // them open.
                MyApplication.getInstance().finishActivities(1);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show(this, "支付已取消");
            } else {
                ToastUtils.show(this, "支付失败");
            }
        }
        // Every response ends here, payment or not.
        finish();
    }
}
