/*
 * Starts one stub server per JVM on first use and points the app at it through a system property.
 * offline and online swap that property and drop the app's cached api services, so the next
 * request goes to the new address. waitFor runs the main looper until a condition holds.
 */
package com.pelbelor.supertour;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelor.stubserver.StubServer;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.api.FriendsApi;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.api.PersonApi;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * The stub server that the tests of one JVM share, on a free loopback port that the app reaches
 * through the "supertour.server" setting; the network lost and found again (offline, online); and a
 * wait for what the app does on the main thread once the server has answered.
 */
public final class TestServer {
    private static StubServer server;

    /**
     * Synchronized so two threads cannot start two servers; port 0 lets the system pick a free
     * port.
     */
    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("supertour.server", server.url());
        }
        return server;
    }

    /** The app's requests fail to connect from now on, until online(): a closed port takes the server's place. */
    public static void offline() throws IOException {
        get();
        // The socket only claims a free port to learn its number and is closed on leaving the
        // block. The url then points at a port where nothing listens, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            reconnect("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    /** The app's requests reach the server again. */
    public static void online() {
        // The url is the same as before, since get() never starts a second server.
        reconnect(get().url());
    }

    /** The api services that the app keeps are built anew, against the given server, at their next use. */
    private static void reconnect(String url) {
        System.setProperty("supertour.server", url);
        BaseApi.apiService = null;
        PersonApi.apiService = null;
        LeyuanApi.apiService = null;
        FriendsApi.apiService = null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round runs the main looper so callbacks posted from network threads get
            // handled, then sleeps 20 ms to give those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so one that holds on the last round
            // still passes; a timeout fails the test with an AssertionError.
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
