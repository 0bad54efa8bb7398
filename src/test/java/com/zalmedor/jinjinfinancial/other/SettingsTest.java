/*
 * Drives SettingActivity's contact-us and update-check rows by clicking them, and idles the main
 * looper so posted dialog and permission steps run. Contact us runs through three steps: a confirm
 * dialog, a CALL_PHONE request answered by calling onRequestPermissionsResult directly, then an
 * ACTION_CALL intent. When the permission is refused it shows a toast and opens the permission
 * screen instead. The update tests depend on the version the test server offers: in the state that
 * the finally block restores with offerUpdate("4", false), a check downloads the file and starts
 * an installer. Offering "3" leaves the app current. The static SettingActivity.isUpdating flag is
 * shared by every test and is reset in finally blocks.
 */
package com.zalmedor.jinjinfinancial.other;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.modules.other.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: contact us (confirm, CALL_PHONE, dial) and the manual update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.get();
    }

    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void contactUsDialsTheCompanyOnlyWithThePermission() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_contact_us).performClick();
        // The dialog is shown from a posted step, so the looper must run before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(popup).getTitle());
        // The dialog's message must be the company phone string from resources.
        assertEquals(settings.getString(R.string.company_phone), shadowOf(popup).getMessage());
        // Back closes the popup.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The up event follows the down because a dialog acts on back only when the key is
        // released.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());

        // Refused: no call.
        settings.findViewById(R.id.ll_contact_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming asks for CALL_PHONE first, since the permission is not yet granted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // The result is fed back by hand, because Robolectric records the request but does not
        // answer it.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未授权权限，不能拨打电话", ShadowToast.getTextOfLatestToast());
        // A refusal also opens the system permission screen, and the null check below proves that
        // screen is the only activity started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Granted: the company is dialled.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        settings.findViewById(R.id.ll_contact_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02012345678", call.getDataString());
    }

    @Test
    public void checkUpdateDownloadsTheNewerVersionAndOpensTheInstaller() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ll_check_update).performClick();
        // The download finishes asynchronously, so the test polls until the installer intent has
        // been started.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("正在下载新版本..."));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must be allowed to read the file, and the APK is read back through the
        // content resolver from the intent's data URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is fetched from the server's files path and compared byte for byte with what
        // the app saved.
        String served = TestServer.get().url().replace("api/app/", "files/jinjinfinancial-4.apk");
        try (InputStream apk = app.getContentResolver().openInputStream(install.getData());
             InputStream expected = new URL(served).openStream()) {
            assertArrayEquals(expected.readAllBytes(), apk.readAllBytes());
        }
        // The download thread clears the flag once it is done.
        TestServer.await(() -> !SettingActivity.isUpdating);
    }

    @Test
    public void checkUpdateWhileUpdatingOrWhenUpToDate() {
        SettingActivity settings = openSettings();
        // With the flag set, a click must only show the busy toast and open no dialog.
        SettingActivity.isUpdating = true;
        try {
            settings.findViewById(R.id.ll_check_update).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("后台正在更新中......", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Reset in finally because the static flag outlives this test.
            SettingActivity.isUpdating = false;
        }

        // Offering version 3 makes the app current: the checking dialog must be dismissed and no
        // installer started.
        TestServer.get().offerUpdate("3", false);
        try {
            settings.findViewById(R.id.ll_check_update).performClick();
            TestServer.await(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Restored so other tests see the newer version again.
            TestServer.get().offerUpdate("4", false);
        }
    }
}
