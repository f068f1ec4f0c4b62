package com.pelbelor.supertour;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelor.stubserver.StubServer;

import java.util.concurrent.Callable;

/**
 * The stub server that the tests of one JVM share, on a free loopback port that the app reaches
 * through the "supertour.server" setting; and a wait for what the app does on the main thread once
 * the server has answered.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("supertour.server", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
