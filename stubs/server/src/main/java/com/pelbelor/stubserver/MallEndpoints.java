// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

/**
 * Ticket mall (tickets, orders, payment, refunds) endpoints: not written yet; register adds their handlers to the server.
 */
final class MallEndpoints {
    private MallEndpoints() {
    }

    static void register(StubServer server) {
    }
}
