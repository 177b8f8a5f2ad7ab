package com.RenleNia.wordhelper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import stubserver.StubServer;

/**
 * Runs stubs/' server on a free port and points the JVM's HTTP proxy at it, so the app's URLs
 * reach it.
 */
public final class Stub {
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Stops the server: the app's requests then find no connection. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
