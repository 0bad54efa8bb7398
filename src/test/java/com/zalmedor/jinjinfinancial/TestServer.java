package com.zalmedor.jinjinfinancial;

import android.os.Looper;

import com.zalmedor.jinjinfinancial.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One stand-in server per JVM; the system property api.url points the app at it. */
public final class TestServer {
    private static StubServer server;
    private static int port;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(port);
            String url = server.url();
            port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty("api.url", url);
        }
        return server;
    }

    /** Stops the server; the next get() starts a fresh one at the same address. */
    public static synchronized void stop() {
        get().stop();
        server = null;
    }

    /**
     * Library statics that outlive a test (Robolectric resets only Android's own): ButterKnife drops
     * bound clicks until its "enabled again" post has run on the main looper, which is cleared between
     * tests; FileProvider keeps the folders of the first test that used it, while every test gets new
     * ones. Call before a test that clicks bound views or hands out a file.
     */
    public static void resetLibraryStatics() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Requests run on the io scheduler and post back to the main looper: idle it until done. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the reply", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
