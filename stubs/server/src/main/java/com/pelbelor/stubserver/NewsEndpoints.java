// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

/**
 * Home page and news endpoints: not written yet; register adds their handlers to the server.
 */
final class NewsEndpoints {
    private NewsEndpoints() {
    }

    static void register(StubServer server) {
    }
}
