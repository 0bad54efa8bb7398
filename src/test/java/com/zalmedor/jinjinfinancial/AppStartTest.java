/*
 * Drives the first launch under Robolectric with native graphics, so views draw real pixels into
 * the saved PNGs. Each test builds SplashActivity through setup() and reads the dialog it shows,
 * or the activity it starts, through Robolectric shadows. The "agree_service" flag in SpUtils
 * decides which path the splash takes. setUp makes sure the shared TestServer is running, with its
 * system properties set, before any activity reads them. The agree path then builds MainActivity
 * from the exact Intent the splash started, so the main screen gets whatever the splash put in it.
 */
package com.zalmedor.jinjinfinancial;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.other.activity.SplashActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app as a new user meets it (splash, agreement dialog, agree, main screen on the
 * Home tab) against the stand-in server, with a PNG of each screen under target/screens/.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs before every test. TestServer.get() starts the server once per JVM, and on every call
     * it also resets ButterKnife's click debounce and FileProvider's folder cache, so the tests
     * can run in any order.
     */
    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void newUserAgreesAndReachesTheHomeTab() throws IOException {
        // setup() takes the splash through create, start and resume, so its dialog is already
        // showing when it returns. With no stored agreement, that dialog is the latest one
        // Robolectric recorded.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        screenshot(splash.getWindow().getDecorView(), "1-splash");
        screenshot(dialog.getWindow().getDecorView(), "2-agreement");

        // One tap on agree must do three things: store the flag, start MainActivity and finish the
        // splash. The next three asserts check each of these.
        dialog.findViewById(R.id.bt_agree).performClick();
        assertEquals(true, new SpUtils(splash).get("agree_service", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the activity from next rather than from a fresh Intent, so MainActivity gets the
        // splash's extras. Awaiting an always-true condition just idles the main looper once, so
        // posted work settles before the pager is read. Item 0 is the Home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestServer.await(() -> true);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        screenshot(main.getWindow().getDecorView(), "3-main-home");
    }

    @Test
    public void returningUserGoesStraightToTheMainScreen() {
        // The flag is written before the splash is built, so no dialog appears. The start of
        // MainActivity may be posted later, so the test waits on peekNextStartedActivity, which
        // leaves the intent in place for the assert below.
        new SpUtils(RuntimeEnvironment.getApplication()).put("agree_service", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingEndsTheProcess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // System.exit would end the test JVM. A SecurityManager that allows everything except exit
        // turns the call into a SecurityException that carries the status. The finally block puts
        // the previous manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
            // Reached only if the cancel click returned without exiting. AssertionError is not a
            // SecurityException, so it escapes the catch and fails the test.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // After a refusal the flag is still false and no activity was started.
        assertFalse((boolean) new SpUtils(splash).get("agree_service", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Saves a PNG of the view under target/screens, relative to the working directory. An
     * unmeasured view has zero size, so 360 by 640 is used instead; for example, a decor view of
     * width 0 gives a 360×640 bitmap. PNG is lossless, so the quality of 100 has no effect.
     */
    static void screenshot(View view, String name) throws IOException {
        assertNotNull(view);
        int width = view.getWidth() > 0 ? view.getWidth() : 360;
        int height = view.getHeight() > 0 ? view.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
