/*
 * Tests MainActivity's own jobs against the shared TestServer: the update prompt at start, the
 * network-error bar driven by connectivity broadcasts, pressing Back twice to leave, and
 * BottomBar's touch handling before layout. offerUpdate changes the version the server offers, and
 * the dialog MainActivity builds is read through Robolectric's AlertDialog shadow. The server is
 * shared across the JVM, so the forced-update test puts the default offer back in a finally block.
 */
package com.zalmedor.jinjinfinancial.main;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.stubserver.StubServer;
import com.zalmedor.jinjinfinancial.view.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own jobs: the update check at start, the network-lost bar, Back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test uses the application Robolectric set
     * up for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.get();
        // Location already granted: the Home tab asks for nothing at start.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Each call opens a new MainActivity. setup() resumes it, which runs the update check.
     */
    private MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /**
     * The reply comes on the io scheduler and is posted back, so the prompt exists only after the
     * main looper has been idled. Returns the latest alert dialog as soon as there is one.
     */
    private static AlertDialog awaitPrompt() {
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startUpCheckPromptsForTheNewerVersionAndInstallsIt() {
        openMain();
        AlertDialog prompt = awaitPrompt();
        assertEquals("发现新版本 1.1.0", shadowOf(prompt).getTitle());
        assertEquals("1. 订单列表支持搜索\n2. 修复已知问题\n\n大小：0.1M", shadowOf(prompt).getMessage());
        // With the default offer the prompt can be put off: it is cancelable and its negative
        // button is visible.
        assertTrue(shadowOf(prompt).isCancelable());
        assertEquals(View.VISIBLE, prompt.getButton(BUTTON_NEGATIVE).getVisibility());

        // Accepting leads, once the server work is done, to a VIEW intent with the package-archive
        // MIME type. That intent is started from the application context, so the test reads the
        // shadow of app, not of the activity.
        prompt.getButton(BUTTON_POSITIVE).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedUpdateCannotBePutOffAndTheSameVersionIsNotOffered() {
        StubServer server = TestServer.get();
        try {
            // A forced offer makes the prompt not cancelable and hides its negative button.
            server.offerUpdate("4", true);
            openMain();
            AlertDialog forced = awaitPrompt();
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getButton(BUTTON_NEGATIVE).getVisibility());

            // After this offer no new dialog may appear. The log line under tag AAA shows the
            // reply arrived, and the latest dialog is still the forced one.
            server.offerUpdate("3", false);
            openMain();
            TestServer.await(() -> ShadowLog.getLogsForTag("AAA").stream().anyMatch(l -> l.msg.startsWith("服务器版本：3 ")));
            assertSame(forced, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Puts back the offer the other tests expect, even if this test fails, since the
            // server outlives the test.
            server.offerUpdate("4", false);
        }
    }

    @Test
    public void networkBarFollowsTheReceiverAndBackTwiceLeaves() {
        MainActivity main = openMain();
        View bar = main.findViewById(R.id.ll_net_error);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network means offline. The broadcast reaches the registered receiver only
        // once the main looper is idled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A connected Wi-Fi network hides the bar with INVISIBLE, so the bar keeps its space.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, bar.getVisibility());

        // The first Back only shows a toast. The second, sent right after it, finishes the
        // activity.
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bottomBarTakesATouchBeforeItsItemsAreLaidOut() {
        // A BottomBar made with no layout pass has no measured items, yet it still reports both
        // touch events as handled.
        BottomBar bar = new BottomBar(app, null);
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
    }

    /**
     * Sends a down and then an up, as a real press would. dispatchKeyEvent routes both through the
     * activity's key handling.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
