// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

/**
 * Personal area (collections, travellers, addresses, my gugu) endpoints: not written yet; register adds their handlers to the server.
 */
final class PersonEndpoints {
    private PersonEndpoints() {
    }

    static void register(StubServer server) {
    }
}
