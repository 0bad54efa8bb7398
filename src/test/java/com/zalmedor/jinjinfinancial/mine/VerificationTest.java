/*
 * Robolectric tests for the real-name, accountant and agent verification screens, for the bank
 * form dialogs, and for tapping a picked photo. Each verification test registers a fresh phone
 * through RegisterRequest, fills the form, answers the system picker with small generated PNG
 * files and commits. It then reads the record back from the server's index/getAuthenMsg over a
 * plain OkHttp call and compares the uploaded bytes with the files. setUp sends RxJava errors into
 * crashes, and noCrash fails any test that collected one. Two tests first make the back photo's
 * upload fail, to check that a later commit still sends it.
 */
package com.zalmedor.jinjinfinancial.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.mine.activity.AccountantAuthActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.NameAttestationActivity;
import com.zalmedor.jinjinfinancial.modules.mine.activity.ProxyVerificationActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.WebViewActivity;
import com.zalmedor.jinjinfinancial.modules.user.auth.RegisterRequest;
import com.zalmedor.jinjinfinancial.utils.EncryptUtils;
import com.zalmedor.jinjinfinancial.utils.SpUtils;
import com.zalmedor.jinjinfinancial.view.dialog.BankInfoDialog;
import com.zalmedor.jinjinfinancial.view.dialog.BankInfoInputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three identity verifications and the photo preview, from their screens to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    private Application app;
    /** What would crash the app: an exception thrown in a reply's callback. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only the effect of getting TestServer matters here; the result is dropped.
        TestServer.get();
        // Errors RxJava cannot deliver to a subscriber go to this global handler; collecting them
        // lets noCrash report them instead of the test thread failing elsewhere.
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        // The handler is reset before asserting, so a failing test does not leave it installed for
        // the next one.
        RxJavaPlugins.reset();
        // Comparing against "[]" puts the collected exceptions in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void realNameIsRefusedUntilCompleteThenSentAndShownOnReopen() throws Exception {
        String phone = login("13712347001");
        NameAttestationActivity a = open(NameAttestationActivity.class); // no record yet: data is null
        EditText name = a.findViewById(R.id.et_name);
        EditText id = a.findViewById(R.id.et_id_num);
        View commit = a.findViewById(R.id.bt_commit);
        RecyclerView rv = a.findViewById(R.id.rv);

        click(commit);
        assertEquals("请完善身份信息！", ShadowToast.getTextOfLatestToast());
        // The field filters its input: of "张a三1" only the two Chinese characters remain, and the
        // letter and digit are dropped.
        name.setText("张a三1");
        assertEquals("张三", name.getText().toString());
        // 17 digits are refused; the 18-digit number below passes the check.
        id.setText("44010619900101123");
        click(commit);
        assertEquals("请检查身份证号码是否正确！", ShadowToast.getTextOfLatestToast());
        id.setText("440106199001011234");
        File front = image("front.png", 0xff0000ff);
        File back = image("back.png", 0xff00ff00);
        // A single photo is not enough; the commit asks for the missing one.
        pick(a, rv, front);
        click(commit);
        assertEquals("请完善身份证照片信息！", ShadowToast.getTextOfLatestToast());

        pick(a, rv, front, back);
        click(commit);
        TestServer.await(a::isFinishing);
        // After a successful commit the flag is stored as 2; -1 is only the default used when the
        // key is missing.
        assertEquals(2, new SpUtils(app).get("realNameAuth", -1));
        JsonObject real = authen(phone).getAsJsonObject("realAuthenMsg");
        assertEquals("张三", real.get("name").getAsString());
        assertEquals("440106199001011234", real.get("cardId").getAsString());
        // The stored image URLs are fetched and compared byte for byte with the picked files.
        assertArrayEquals(Files.readAllBytes(front.toPath()), fetch(real.get("cardImagePositive").getAsString()));
        assertArrayEquals(Files.readAllBytes(back.toPath()), fetch(real.get("cardImageBack").getAsString()));

        // Reopened with a record, the screen fills the name, locks the ID field, hides the picker
        // grid, shows the stored pictures and disables the button with a pending label.
        NameAttestationActivity again = open(NameAttestationActivity.class);
        assertEquals("张三", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertFalse(again.findViewById(R.id.et_id_num).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.rv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_id_picture).getVisibility());
        ImageView shown = again.findViewById(R.id.iv_id_front);
        TestServer.await(() -> shown.getDrawable() != null);
        assertEquals("审核中...", ((TextView) again.findViewById(R.id.bt_commit)).getText().toString());
        assertFalse(again.findViewById(R.id.bt_commit).isEnabled());
    }

    @Test
    public void accountantSendsPhotosBankAndAreaAndReusesTheStoredCertificate() throws Exception {
        String phone = login("13712347002");
        AccountantAuthActivity a = open(AccountantAuthActivity.class);
        ((EditText) a.findViewById(R.id.et_name)).setText("李四");
        ((EditText) a.findViewById(R.id.et_id_num)).setText("44010619900101555X");
        File cert = image("cert.png", 0xffff0000);
        File back = image("b.png", 0xff000002);
        pick(a, a.findViewById(R.id.rv_id_card), image("f.png", 0xff000001), back);
        pick(a, a.findViewById(R.id.rv_accountant), cert);
        fillBank(a, "6222000011112222");
        // County index 3 under Guangzhou gives Baiyun; its code 440111 and the underscore-joined
        // address are checked in the server record below.
        assertEquals("广东省广州市白云区", pickArea(a, 3));

        commitAfterAFailedBackUpload(a, back);
        TestServer.await(a::isFinishing);
        assertEquals(2, new SpUtils(app).get("accountingAuth", -1));
        JsonObject sent = authen(phone);
        JsonObject bank = sent.getAsJsonObject("bankMsg");
        assertEquals("6222000011112222", bank.get("bankAccount").getAsString());
        assertEquals("广东省_广州市_白云区", bank.get("authenticationAddress").getAsString());
        assertEquals("440111", bank.get("addressCode").getAsString());
        assertArrayEquals(Files.readAllBytes(cert.toPath()), fetch(bank.get("accountImage").getAsString()));
        // The back photo refused on the first commit still arrives, through the second commit.
        assertArrayEquals(Files.readAllBytes(back.toPath()), fetch(sent.getAsJsonObject("realAuthenMsg").get("cardImageBack").getAsString()));

        // Sent again (as after a review that did not pass): the stored photos are not uploaded again.
        new SpUtils(app).put("accountingAuth", 0);
        AccountantAuthActivity again = open(AccountantAuthActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_accountant).getVisibility());
        assertEquals("广东省广州市白云区", ((TextView) again.findViewById(R.id.tv_select_area)).getText().toString());
        click(again.findViewById(R.id.bt_commit));
        TestServer.await(again::isFinishing);
        assertEquals(sent, authen(phone));
    }

    @Test
    public void agentNeedsBankFormAndAgreementAndOpensTheContractPage() throws Exception {
        String phone = login("13712347003");
        ProxyVerificationActivity a = open(ProxyVerificationActivity.class);
        TextView agreement = a.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // Tapping the agreement link first checks the form; without a name it only shows a toast.
        link.onClick(agreement);
        assertEquals("请填写姓名信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("王五");
        ((EditText) a.findViewById(R.id.et_id_num)).setText("440106199202023333");
        assertEquals("广东省广州市海珠区", pickArea(a, 1));
        link.onClick(agreement);
        Intent contract = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
        // The contract page gets type 1 and the name, address and phone as extras.
        assertEquals(1, contract.getIntExtra("key_type", -1));
        assertEquals("王五", contract.getStringExtra("name"));
        assertEquals("广东省广州市海珠区", contract.getStringExtra("address"));
        assertEquals(phone, contract.getStringExtra("phone"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, contract).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        // The loaded URL carries the URL-encoded name and the phone as contact.
        assertTrue(url, url.contains("name=" + Uri.encode("王五")) && url.contains("contact=" + phone));

        File back = image("b.png", 0xff000004);
        pick(a, a.findViewById(R.id.rv), image("f.png", 0xff000003), back);
        View commit = a.findViewById(R.id.bt_commit);
        click(commit);
        // The checks run in order: the bank form first, then the agreement checkbox.
        assertEquals("请完善收款账号的相关信息！", ShadowToast.getTextOfLatestToast());
        fillBank(a, "6222000033334444");
        click(commit);
        assertEquals("请查看并勾选代理人合同协议选项", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        commitAfterAFailedBackUpload(a, back);
        TestServer.await(a::isFinishing);
        assertEquals(2, new SpUtils(app).get("proxyAuth", -1));
        assertArrayEquals(Files.readAllBytes(back.toPath()),
                fetch(authen(phone).getAsJsonObject("realAuthenMsg").get("cardImageBack").getAsString()));
        JsonObject bank = authen(phone).getAsJsonObject("bankMsg");
        assertEquals("6222000033334444", bank.get("bankAccount").getAsString());
        // County index 1 gives code 440105.
        assertEquals("440105", bank.get("addressCode").getAsString());
    }

    @Test
    public void bankFormsKeepNoClosedScreen() {
        // A plain Activity is enough to construct both builders.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        WeakReference<Activity> closed = new WeakReference<>(screen.get());
        new BankInfoDialog.Builder(screen.get());
        new BankInfoInputDialog.Builder(screen.get());
        screen.pause().stop().destroy();
        // The controller holds the activity, so it is dropped too; otherwise the weak reference
        // could never clear.
        screen = null;
        // Up to 50 rounds of GC, each letting the main looper run; the reference clears only when
        // neither builder keeps the destroyed activity.
        for (int i = 0; i < 50 && closed.get() != null; i++) {
            System.gc();
            TestServer.await(() -> true);
        }
        assertNull(closed.get());
    }

    @Test
    public void tappingAPickedPhotoOpensTheViewer() throws Exception {
        // No login: the screen opens and the grid works without a record.
        NameAttestationActivity a = open(NameAttestationActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        File photo = image("id.png", 0xff123456);
        pick(a, rv, photo);
        // Child 0 is the picked photo; the add cell is last.
        click(rv.getChildAt(0));
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(photo), viewer.getData());
        assertTrue(viewer.getType().startsWith("image/"));
    }

    /** Registers the phone on the server (SMS code, password) and logs it in as the screens read it. */
    private String login(String phone) {
        RegisterRequest register = new RegisterRequest(app);
        // A one-slot array lets the anonymous callback store the outcome. It is set back to null
        // between the two requests, so the second wait lasts until the register reply.
        Object[] result = new Object[1];
        RegisterRequest.RegisterCallback<Object> done = new RegisterRequest.RegisterCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                result[0] = Boolean.TRUE;
            }

            @Override
            public void onFailure() {
                result[0] = Boolean.FALSE;
            }
        };
        register.sendSmsCode(phone, done);
        TestServer.await(() -> result[0] != null);
        result[0] = null;
        Map<String, Object> params = new HashMap<>();
        String pw = EncryptUtils.encrypt("secret77");
        params.put("code", 0);
        // The SMS code is read back from the server for this phone. The password is sent
        // encrypted, and checkpassword is the digest of that encrypted value.
        params.put("loginCode", TestServer.get().lastSmsCode(phone));
        params.put("loginId", EncryptUtils.encrypt(phone));
        params.put("password", pw);
        params.put("checkpassword", EncryptUtils.digest(pw));
        register.register(params, done);
        TestServer.await(() -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);
        new SpUtils(app).put("phone", phone);
        return phone;
    }

    /** Opens the screen and waits until its record has been loaded (the loading dialog is gone). */
    private <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        // Relies on the screen showing a loading dialog while it loads its record.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private File image(String name, int color) throws Exception {
        // A 4x4 PNG of one colour. Different colours give different bytes, so each upload can be
        // matched to its file.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A tap; then the main looper runs what it posted (ButterKnife takes no second tap before that). */
    private static void click(View view) {
        view.performClick();
        TestServer.await(() -> true);
    }

    /** Taps the grid's add cell and answers the system picker with these files. */
    private static void pick(Activity a, RecyclerView grid, File... files) {
        // The add cell is the grid's last child.
        click(grid.getChildAt(grid.getChildCount() - 1));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first file goes in data; extra files also go into ClipData, as a multi-select picker
        // returns them. receiveResult delivers the answer to onActivityResult.
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        TestServer.await(() -> true);
    }

    /** Commits while the back photo's upload is refused, so only the front upload goes through, then again. */
    private static void commitAfterAFailedBackUpload(Activity a, File back) {
        // The refusal is lifted in finally even if the assertion fails, because file names such as
        // "b.png" are used again by other tests.
        TestServer.get().refuseUploadsOf(back.getName());
        try {
            click(a.findViewById(R.id.bt_commit));
            TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A refused upload ends the commit with this toast and the loading dialog closed.
            assertEquals("没有收到图片", ShadowToast.getTextOfLatestToast());
        } finally {
            TestServer.get().refuseUploadsOf(null);
        }
        click(a.findViewById(R.id.bt_commit));
    }

    /** Fills the bank form dialog and confirms it. */
    private static void fillBank(Activity a, String account) {
        click(a.findViewById(R.id.tvInputBankInfo));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fields and values are parallel arrays: values[i] goes into fields[i].
        int[] fields = {R.id.et_bank_number, R.id.et_account_name, R.id.et_bank_name, R.id.et_bank_address,
                R.id.et_bank_branch, R.id.et_bank_phone};
        String[] values = {account, "测试", "工商银行", "广州", "天河支行", "13712340000"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        click(dialog.findViewById(R.id.bt_commit));
        // The entry's label changes once the form is confirmed.
        assertEquals("点击修改", ((TextView) a.findViewById(R.id.tvInputBankInfo)).getText().toString());
    }

    /** Opens the area picker (on Guangzhou), turns the county wheel to this index and confirms. */
    private static String pickArea(Activity a, int county) {
        click(a.findViewById(R.id.tv_select_area));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        countyWheel(dialog.getWindow().getDecorView()).setValue(county);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return ((TextView) a.findViewById(R.id.tv_select_area)).getText().toString();
    }

    /** The last of the picker's three wheels: the county. */
    private static NumberPicker countyWheel(View view) {
        // Depth-first search that keeps the last NumberPicker met. With three wheels laid out in
        // order, that is the county wheel; a NumberPicker's own children are not searched.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        NumberPicker last = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = countyWheel(((ViewGroup) view).getChildAt(i));
            last = wheel != null ? wheel : last;
        }
        return last;
    }

    /** data of index/getAuthenMsg for this user, straight from the server. */
    private static JsonObject authen(String phone) throws Exception {
        // The phone goes as loginId in the query; only the reply's "data" object is returned.
        byte[] reply = fetch(TestServer.get().url() + "index/getAuthenMsg?loginId=" + phone);
        return new JsonParser().parse(new String(reply, "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }

    private static byte[] fetch(String url) throws Exception {
        // Each call builds a new client and reads the whole body into memory.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
