/*
 * Walks through the account screens as a user would. Each helper opens an activity through
 * Robolectric, types into its fields and clicks. It then waits on TestServer.await until the
 * server's reply shows up as a toast, a finishing screen or a started intent. SMS codes are read
 * back from the StubServer with lastSmsCode. Each test registers its own phone number, then logs
 * in, resets or changes the password with it. Robolectric starts no real activities, so each next
 * screen is built from the intent the previous one started, after checking that intent's target
 * class. State carried between steps lives in SpUtils and in the server's record of signed-in
 * phones.
 */
package com.zalmedor.jinjinfinancial.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.SettingActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.WebViewActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.ChangePwActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.ForgetPwActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.LoginActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.RegisterActivity;
import com.zalmedor.jinjinfinancial.modules.user.fragment.PasswordLoginFragment;
import com.zalmedor.jinjinfinancial.modules.user.fragment.SmsLoginFragment;
import com.zalmedor.jinjinfinancial.stubserver.StubServer;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs as a new user does them, from the screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same StubServer is used for reading issued SMS codes and for checking whether a
        // phone is signed in.
        server = TestServer.get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Checks that the intent targets the expected class before building from it, so a wrong
     * navigation fails here rather than later.
     */
    private static <T extends Activity> T open(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks, then idles the main looper (ButterKnife's click debounce is released there). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestServer.await(() -> true);
    }

    private static View root(Activity activity) {
        // Searching from the decor view reaches every view in the window, including views inside
        // added fragments.
        return activity.getWindow().getDecorView();
    }

    private static Intent next(Activity activity) {
        // Consumes one started intent per call, so a second call returns the following intent or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void awaitToast(String text) {
        // Polls because the toast appears only after the asynchronous reply arrives.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps "get code" and returns the new code the server issued. */
    private String requestCode(View root, String phone) {
        // Read before the tap, so waiting for a change means waiting for a freshly issued code,
        // not an earlier one for the same number.
        String before = server.lastSmsCode(phone);
        click(root, R.id.tv_get_sms);
        // The get-code button must be disabled as soon as the tap is accepted, before any reply.
        assertFalse(root.findViewById(R.id.tv_get_sms).isEnabled());
        TestServer.await(() -> !Objects.equals(before, server.lastSmsCode(phone)));
        return server.lastSmsCode(phone);
    }

    private void register(String phone, String password) {
        RegisterActivity register = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        View r = root(register);
        type(r, R.id.et_phone, phone);
        type(r, R.id.et_sms, requestCode(r, phone));
        type(r, R.id.et_pw, password);
        ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        click(r, R.id.bt_register);
        // Registration counts as done once the screen finishes.
        TestServer.await(register::isFinishing);
    }

    /** Password login on the login screen; returns the screen once the server has replied. */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        View r = root(login);
        type(r, R.id.et_phone, phone);
        type(r, R.id.et_pw, password);
        ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        // Reset so the wait below sees only the toast caused by this attempt, whether it succeeds
        // or fails.
        ShadowToast.reset();
        click(r, R.id.bt_login);
        TestServer.await(() -> ShadowToast.shownToastCount() > 0);
        return login;
    }

    private static <T extends Fragment> T fragment(LoginActivity login, Class<T> type) {
        // Searches the activity's fragments by type, not by tag, and throws when no fragment of
        // that type is added.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    @Test
    public void registerFromTheLoginScreen() {
        String phone = "13712340401";
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(root(login), R.id.tv_user_register);
        RegisterActivity register = open(next(login), RegisterActivity.class);
        View r = root(register);

        // A ten-digit number must be refused locally: a toast, the button still enabled, and no
        // code issued on the server.
        type(r, R.id.et_phone, "1371234040");
        click(r, R.id.tv_get_sms);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(r.findViewById(R.id.tv_get_sms).isEnabled());
        assertNull(server.lastSmsCode("1371234040"));

        type(r, R.id.et_phone, phone);
        String code = requestCode(r, phone);
        ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        type(r, R.id.et_pw, "pass0401");
        // Chooses a code that surely differs from the issued one: 111111, unless that was issued,
        // then 222222.
        type(r, R.id.et_sms, code.equals("111111") ? "222222" : "111111");
        click(r, R.id.bt_register);
        awaitToast("验证码错误");
        type(r, R.id.et_sms, code);
        // A five-character password is refused before sending, so the screen stays open.
        type(r, R.id.et_pw, "pass1");
        click(r, R.id.bt_register);
        assertEquals("密码不能低于6位哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        type(r, R.id.et_pw, "pass0401");
        click(r, R.id.bt_register);
        TestServer.await(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginNeedsTheAgreementAndTheRightPassword() {
        String phone = "13712340402";
        register(phone, "pass0402");
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        View r = root(login);
        type(r, R.id.et_phone, phone);
        type(r, R.id.et_pw, "pass0402");
        click(r, R.id.bt_login);
        // With the checkbox unticked, the login is refused locally with a toast.
        assertEquals("请勾选同意服务选项！", ShadowToast.getTextOfLatestToast());

        LoginActivity wrong = login(phone, "pass9999");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(wrong));
        assertFalse(wrong.isFinishing());

        // A good login starts MainActivity on page 0 and stores the phone and name in SpUtils. The
        // expected name ends in the number's last four digits, 0402.
        MainActivity main = open(next(login(phone, "pass0402")), MainActivity.class);
        SpUtils sp = new SpUtils(app);
        assertEquals(phone, sp.get("phone", ""));
        assertEquals("用户0402", sp.get("name", ""));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void smsLoginOnTheSecondTab() {
        String phone = "13712340403";
        register(phone, "pass0403");
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        View r = root(login);
        PasswordLoginFragment byPassword = fragment(login, PasswordLoginFragment.class);
        // Switching tabs shows one fragment and hides the other, and the two indicators follow.
        click(r, R.id.ll_sms_login);
        SmsLoginFragment bySms = fragment(login, SmsLoginFragment.class);
        assertTrue(bySms.isVisible());
        assertFalse(byPassword.isVisible());
        assertEquals(View.VISIBLE, r.findViewById(R.id.sms_indicator).getVisibility());
        assertEquals(View.INVISIBLE, r.findViewById(R.id.pw_indicator).getVisibility());

        // The SMS fields are searched within the fragment's own view; the checkbox and login
        // button are found from the activity root.
        View sms = bySms.getView();
        type(sms, R.id.et_phone, phone);
        type(sms, R.id.et_sms, requestCode(sms, phone));
        ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        click(r, R.id.bt_login);
        // Unlike the password helper, this waits for the started intent rather than a toast.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(phone, new SpUtils(app).get("phone", ""));

        click(r, R.id.ll_pw_login);
        assertTrue(byPassword.isVisible());
        assertFalse(bySms.isVisible());
        assertEquals(View.VISIBLE, r.findViewById(R.id.pw_indicator).getVisibility());
        assertEquals(View.INVISIBLE, r.findViewById(R.id.sms_indicator).getVisibility());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheWebPages() {
        Activity[] screens = {
                open(LoginActivity.class, new Intent(app, LoginActivity.class)),
                open(RegisterActivity.class, new Intent(app, RegisterActivity.class))};
        for (Activity screen : screens) {
            TextView text = screen.findViewById(R.id.tv_service);
            Spanned spanned = (Spanned) text.getText();
            // Each pair holds a character offset inside tv_service's text and the key_type its
            // link must send: offset 12 sends type 0, offset 19 sends type 2. Both screens are
            // expected to share this text layout.
            int[][] links = {{12, 0}, {19, 2}};
            String[] titles = {"服务协议", "隐私政策"};
            for (int i = 0; i < links.length; i++) {
                // getSpans at a single offset returns the spans covering it, and the first one is
                // clicked directly, as a tap on that text would do.
                spanned.getSpans(links[i][0], links[i][0], ClickableSpan.class)[0].onClick(text);
                Intent page = next(screen);
                assertEquals(links[i][1], page.getIntExtra("key_type", -1));
                WebViewActivity web = open(page, WebViewActivity.class);
                assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            }
        }
    }

    @Test
    public void forgottenPasswordIsReset() {
        String phone = "13712340405";
        register(phone, "old0405");
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(root(login), R.id.tv_forget_pw);
        ForgetPwActivity forget = open(next(login), ForgetPwActivity.class);
        View r = root(forget);
        type(r, R.id.et_phone, phone);
        type(r, R.id.et_sms, requestCode(r, phone));
        type(r, R.id.et_new_pw, "new0405");
        click(r, R.id.bt_confirm);
        TestServer.await(forget::isFinishing);
        assertEquals("设置密码成功！", ShadowToast.getTextOfLatestToast());

        // After the reset the old password fails and starts nothing, while the new one reaches
        // MainActivity.
        assertNull(next(login(phone, "old0405")));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(login(phone, "new0405")).getComponent().getClassName());
    }

    @Test
    public void passwordChangedFromSettings() {
        String phone = "13712340406";
        register(phone, "old0406");
        // Logs in first so ChangePwActivity can fill in the phone from the session and lock that
        // field.
        login(phone, "old0406");
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(root(settings), R.id.ll_change_pw);
        ChangePwActivity change = open(next(settings), ChangePwActivity.class);
        View r = root(change);
        EditText phoneField = r.findViewById(R.id.et_phone);
        assertEquals(phone, phoneField.getText().toString());
        assertFalse(phoneField.isEnabled());

        type(r, R.id.et_sms, requestCode(r, phone));
        type(r, R.id.et_new_pw, "new0406");
        // A confirmation that does not match is rejected locally, before any request.
        type(r, R.id.et_c_pw, "new0407");
        click(r, R.id.bt_confirm);
        assertEquals("请确认两次密码一致！", ShadowToast.getTextOfLatestToast());
        type(r, R.id.et_c_pw, "new0406");
        click(r, R.id.bt_confirm);
        TestServer.await(change::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        assertEquals(MainActivity.class.getName(), next(login(phone, "new0406")).getComponent().getClassName());
    }

    @Test
    public void logoutFromSettings() {
        String phone = "13712340407";
        register(phone, "pass0407");
        login(phone, "pass0407");
        // signedIn tracks the session on the server, so logout is checked there as well as in
        // SpUtils.
        assertTrue(server.signedIn(phone));
        // MainActivity is opened before the logout, so its mine tab can be tried afterwards
        // without a session.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(root(settings), R.id.bt_out_login);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // bt_dial is the confirming button of the logout dialog.
        confirm.findViewById(R.id.bt_dial).performClick();
        SpUtils sp = new SpUtils(app);
        // Logout is complete once the stored phone is cleared; agree_service must still be true
        // afterwards.
        TestServer.await(() -> "".equals(sp.get("phone", "")));
        assertFalse(server.signedIn(phone));
        assertEquals(true, sp.get("agree_service", false));
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());

        // With no session left, the mine tab must send the user to LoginActivity.
        click(root(main), R.id.ll_mine);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void mainScreenWithoutASession() {
        // Location already granted: the Home tab asks for nothing at start.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Even with a stored count of 3, the badge must stay hidden while there is no session.
        new SpUtils(app).put("all_message_num", 3);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        View r = root(main);
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(View.INVISIBLE, r.findViewById(R.id.tv_message_num).getVisibility());
        // Both tabs need a session: each click starts LoginActivity and leaves the pager on page
        // 0.
        for (int tab : new int[]{R.id.ll_message, R.id.ll_mine}) {
            click(r, tab);
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
            assertEquals(0, pager.getCurrentItem());
        }
        // Home needs no session, so it starts nothing.
        click(r, R.id.ll_home);
        assertNull(next(main));
        assertEquals(0, pager.getCurrentItem());
    }
}
