// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

/**
 * Travel notes and gugu endpoints: not written yet; register adds their handlers to the server.
 */
final class GuguEndpoints {
    private GuguEndpoints() {
    }

    static void register(StubServer server) {
    }
}
