/*
 * Runs a JDK HttpServer on a port the system picks. serve registers bytes for a path and returns
 * the full URL that the tests hand to the code under test. An unknown path gets a 404 with no
 * body. Each test makes its own server and closes it afterwards.
 */
package com.draleria.ota;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/** Serves fixed bytes by path on 127.0.0.1, answering GET and HEAD with Content-Length. */
public class TestServer implements AutoCloseable {
    /**
     * serve fills this before a request is made, and the handler only reads it. A path that is
     * served again replaces the earlier bytes.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 asks the system for a free port, and url reads the chosen port back. A backlog of
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            if (body == null) {
                // A length of -1 sends headers with no body.
                exchange.sendResponseHeaders(404, -1);
            } else if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                // For HEAD, Content-Length is set by hand and -1 is passed, so the client learns
                // the size without any body being sent.
                exchange.sendResponseHeaders(200, -1);
            } else {
                // For any other method, the exact length is declared and then the bytes are
                // written.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange ends the response on every branch. Without it the client would
            // keep waiting.
            exchange.close();
        });
        server.start();
    }

    public String serve(String path, byte[] body) {
        files.put(path, body);
        return url(path);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
