/*
 * Robolectric tests of the deposit (bond) flows against the test server. Users are registered
 * through ApiService and logged in by storing their phone in SpUtils. The server's deposit state
 * is then changed with markDepositPaid or the refund request. The tests cover the accountant tiles
 * on the Home and Mine tabs, which read the bond on each tap, and the pay screen's WeChat order.
 * They also cover the reply sent through WXPayEntryActivity, the deposit screen's states and
 * direct refund, and the bank-card refund for a different deposit. The click and open helpers let
 * the main looper run and wait for the loading dialog to close, so each step sees the result of
 * the one before.
 */
package com.zalmedor.jinjinfinancial.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.AccountantAuthActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.GuaranteeCostActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.PayActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.TakeBackGuaranteeCostActivity;
import com.zalmedor.jinjinfinancial.net.common.ApiService;
import com.zalmedor.jinjinfinancial.net.http.RetrofitServiceManager;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.view.dialog.ApplyGuaranteeCostDialog;
import com.zalmedor.jinjinfinancial.view.dialog.ConfirmDialog;
import com.zalmedor.jinjinfinancial.view.dialog.GuaranteeCostDialog;
import com.zalmedor.jinjinfinancial.view.dialog.NoticeDialog;
import com.zalmedor.jinjinfinancial.wxapi.WXPayEntryActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit: the accountant tiles' bond rule, the WeChat order and its reply, the refund (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    private Application app;

    @Before
    public void setUp() {
        // The test server is started before any screen or API call.
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // Location already granted: the Home tab asks for nothing at start.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void accountantTilesFollowTheBondReadFresh() {
        // Logged in after the tabs were made, as a login from the running app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String phone = login(newUser("13712340801"));
        TestServer.await(() -> true);
        // Each pair is a tab id and the accountant tile shown on that tab.
        int[][] tiles = {{R.id.ll_home, R.id.cl_accountant_auth}, {R.id.ll_mine, R.id.ll_accountant_auth}};
        for (int[] tile : tiles) {
            // Unpaid bond: the tile shows a deposit prompt, and its dial button opens the pay
            // screen.
            Dialog prompt = (Dialog) tap(main, tile);
            assertTrue(prompt instanceof GuaranteeCostDialog);
            click(prompt.findViewById(R.id.bt_dial));
            assertEquals(PayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        TestServer.get().markDepositPaid(phone);
        for (int[] tile : tiles) {
            // After the deposit is marked paid, the same tiles start the accountant screen
            // directly.
            assertEquals(AccountantAuthActivity.class.getName(), tap(main, tile));
        }
        // After a refund request, the tiles show a notice instead.
        api().takeBackGuaranteeCost(json("phone", phone)).blockingFirst();
        for (int[] tile : tiles) {
            Dialog notice = (Dialog) tap(main, tile);
            assertTrue(notice instanceof NoticeDialog);
            // Back does not dismiss the notice; only its confirm button closes it.
            notice.onBackPressed();
            assertTrue(notice.isShowing());
            click(notice.findViewById(R.id.bt_confirm));
            assertFalse(notice.isShowing());
        }
    }

    @Test
    public void payOrderGoesToWeChatAndItsReplyIsHandled() {
        String phone = login(newUser("13712340802"));
        // Built with no intent, as opened directly.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The first tap on iv leaves no pay method chosen, so paying only shows a toast and no
        // loading dialog. The second tap chooses it again.
        click(pay.findViewById(R.id.iv));
        click(pay.findViewById(R.id.bt_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        click(pay.findViewById(R.id.iv));
        click(pay.findViewById(R.id.bt_pay));
        // The loading dialog shown while the order is requested; its closing marks the reply as
        // handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        // The request built from the server's order is held in a private field and read
        // reflectively.
        PayReq req = ReflectionHelpers.getField(pay, "payReq");
        // checkArgs runs the SDK's own validation of the required request fields.
        assertTrue(req.checkArgs());
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx"));
        // The order's appId must equal the entry activity's static appid, which the reply below
        // also carries.
        assertEquals(req.appId, ReflectionHelpers.getStaticField(WXPayEntryActivity.class, "appid"));
        // No WeChat here: the SDK declines, nothing opens, the screen stays and the deposit is unpaid.
        assertFalse(WXAPIFactory.createWXAPI(pay, req.appId, false).sendReq(req));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        // A bond of 0 from the server means the deposit is still unpaid.
        assertEquals(0, api().queryUserInfo(phone).blockingFirst().getData().getUserVo().getBond());

        // A cancel reply shows a toast and closes the entry screen, but the pay screen stays open
        // for another try.
        Activity entry = wechatReplies(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertFalse(pay.isFinishing());
        // A success reply closes the pay screen as well.
        wechatReplies(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void depositScreenShowsTheStateAndRefundsDirectly() {
        // A phone this test never registers: the deposit screen's data fails, and its button only
        // shows an error toast.
        login("13712340899");
        GuaranteeCostActivity failed = open(GuaranteeCostActivity.class);
        click(failed.findViewById(R.id.bt));
        assertEquals("数据异常！请下拉刷新页面", ShadowToast.getTextOfLatestToast());

        String phone = login(newUser("13712340803"));
        GuaranteeCostActivity unpaid = open(GuaranteeCostActivity.class);
        Button bt = unpaid.findViewById(R.id.bt);
        // Unpaid label; the button leads to the pay screen.
        assertEquals("缴纳保证金", bt.getText().toString());
        click(bt);
        assertEquals(PayActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());

        TestServer.get().markDepositPaid(phone);
        GuaranteeCostActivity paid = open(GuaranteeCostActivity.class);
        // A deposit marked paid shows the amount 1000.
        assertEquals("¥1000", ((TextView) paid.findViewById(R.id.tv_pay_amount)).getText().toString());
        click(paid.findViewById(R.id.bt));
        // Refunding asks for confirmation first; the dial button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        click(confirm.findViewById(R.id.bt_dial));
        // Waits for the notice and for the loading dialog to close, so the refund request has
        // finished.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog && !loadingShown());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        // Confirming the notice closes the earlier unpaid deposit screen too, not only this one.
        assertTrue(paid.isFinishing());
        assertTrue(unpaid.isFinishing());

        Button pending = open(GuaranteeCostActivity.class).findViewById(R.id.bt);
        // Reopened after the refund, the screen shows refund-under-review and disables the button.
        assertEquals("退款审核中", pending.getText().toString());
        assertFalse(pending.isEnabled());
    }

    @Test
    public void oldDepositIsRefundedToTheTypedBankCard() {
        String phone = login(newUser("13712340804"));
        // Marked paid with an amount given, for which the refund leads to the bank-card form
        // instead of the direct refund above.
        TestServer.get().markDepositPaid(phone, 400);
        GuaranteeCostActivity deposit = open(GuaranteeCostActivity.class);
        click(deposit.findViewById(R.id.bt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dial));
        Intent next = shadowOf(deposit).getNextStartedActivity();
        assertEquals(TakeBackGuaranteeCostActivity.class.getName(), next.getComponent().getClassName());

        TakeBackGuaranteeCostActivity form = Robolectric.buildActivity(TakeBackGuaranteeCostActivity.class, next).setup().get();
        // Submitting the empty form opens no confirmation dialog and keeps the form open.
        click(form.findViewById(R.id.bt_commit));
        TestServer.await(() -> !loadingShown());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ApplyGuaranteeCostDialog);
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13712340804");
        ((EditText) form.findViewById(R.id.et_bank_type)).setText("招商银行");
        ((EditText) form.findViewById(R.id.et_bank_num)).setText("6225880112345678");
        click(form.findViewById(R.id.bt_commit));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ApplyGuaranteeCostDialog);
        // tv_posi is the dialog's confirm button; it closes the form and the deposit screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_posi));
        assertTrue(form.isFinishing());
        assertTrue(deposit.isFinishing());
        // After the bank-card request the server reports bond 2, unlike 0 for an unpaid user.
        assertEquals(2, api().queryUserInfo(phone).blockingFirst().getData().getUserVo().getBond());
    }

    /** Clicks the tab, then the tile on it; returns the screen the reply started, or the dialog it showed. */
    private static Object tap(MainActivity main, int[] tabAndTile) {
        // Switches to the tab first and waits for its loading to finish before tapping the tile.
        click(main.findViewById(tabAndTile[0]));
        TestServer.await(() -> !loadingShown());
        // Cleared so that a dialog from an earlier tap is not taken as this tap's result.
        ShadowDialog.reset();
        click(main.findViewById(tabAndTile[1]));
        // Done when the tile's reply either starts a screen or shows a dialog other than loading.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && !loadingShown());
        // Taking the intent consumes it, so the next tap starts from an empty queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        return started != null ? started.getComponent().getClassName() : ShadowDialog.getLatestDialog();
    }

    /** WeChat's reply to the pay request, sent through the SDK's own channel to WXPayEntryActivity. */
    private Activity wechatReplies(int errCode) {
        // The response is written into a bundle in the SDK's own format, as a reply sent by WeChat
        // would be.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The message targets this app's WXPayEntryActivity, and its content carries the same
        // appid the pay request used.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + ReflectionHelpers.getStaticField(WXPayEntryActivity.class, "appid");
        args.bundle = bundle;
        // send starts the target activity; the test then builds the entry screen from that started
        // intent.
        assertTrue(MMessageActV2.send(app, args));
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** A tap: ButterKnife takes the next click only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Lets the main looper run, so the click's handler and any posted work are done.
        TestServer.await(() -> true);
    }

    private static boolean loadingShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A loading dialog is recognized by its wait text view; only dialogs still showing
            // count.
            if (d.isShowing() && d.findViewById(R.id.tv_dialog_wait) != null) {
                return true;
            }
        }
        return false;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Built with no intent, then waits until its initial loading has finished.
        T activity = Robolectric.buildActivity(type).setup().get();
        TestServer.await(() -> !loadingShown());
        return activity;
    }

    private String login(String phone) {
        // Only stores the phone as the session; nothing is sent to the server.
        new SpUtils(app).put("phone", phone);
        return phone;
    }

    private static ApiService api() {
        return RetrofitServiceManager.getInstance().create(ApiService.class);
    }

    private static RequestBody json(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // The arguments alternate key and value, so their count must be even; an odd count throws
        // on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
    }

    /** Registers the phone through the server's own sms + register requests (deposit unpaid). */
    private static String newUser(String phone) {
        // Registers with the plain phone and no checkpassword, and does not check the reply; the
        // new user starts with an unpaid deposit.
        api().getSmsCode(phone).blockingFirst();
        api().register(json("loginId", phone, "password", EncryptUtils.encrypt("jinjin123"),
                "loginCode", TestServer.get().lastSmsCode(phone))).blockingFirst();
        return phone;
    }
}
