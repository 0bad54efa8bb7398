package com.zalmedor.jinjinfinancial;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zalmedor.jinjinfinancial.stubserver.StubServer;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One stand-in server per JVM; the system properties api.url, mq.host and mq.port point the app at this machine. */
public final class TestServer {
    /** The local broker's port (MQ_PORT in .ci/run). */
    public static final int MQ_PORT = 5673;
    /**
     * Lives as long as the JVM, so all test classes share one server.
     */
    private static StubServer server;
    /**
     * 0 until the first start, then the first server's port. A restarted server therefore keeps
     * the address already stored in api.url.
     */
    private static int port;

    private TestServer() {
    }

    /**
     * Also resets library statics that outlive a test (Robolectric resets only Android's own):
     * ButterKnife's click debounce, left off by a click at the end of an earlier test, and
     * FileProvider's cache of the folders of the first test that used it.
     */
    public static synchronized StubServer get() {
        // Runs on every get(), not only at the first start, so each test begins with clicks
        // accepted.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        if (server == null) {
            server = StubServer.start(port);
            String url = server.url();
            port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
            // System properties are JVM-wide and are set only once, at the first start.
            System.setProperty("api.url", url);
            // The push client goes to the local broker, never to the address the code names.
            System.setProperty("mq.host", "127.0.0.1");
            System.setProperty("mq.port", String.valueOf(MQ_PORT));
        }
        return server;
    }

    /** Stops the server; the next get() starts a fresh one at the same address. */
    public static synchronized void stop() {
        get().stop();
        // get() runs first, so stop() with no server running starts one and then stops it.
        server = null;
    }

    /** Requests run on the io scheduler and post back to the main looper: idle it until done. */
    public static void await(BooleanSupplier done) {
        // Gives up 30 s after the call.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for the reply", System.currentTimeMillis() < end);
            // Runs what the io threads have posted so far; the sleep lets those threads make
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs callbacks queued by the final step, even when done was true from the
        // start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
