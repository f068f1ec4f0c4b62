// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

/**
 * Points paradise (sign-in, tasks, prizes) endpoints: not written yet; register adds their handlers to the server.
 */
final class ParadiseEndpoints {
    private ParadiseEndpoints() {
    }

    static void register(StubServer server) {
    }
}
