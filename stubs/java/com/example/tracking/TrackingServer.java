/*
 * Stand-in for the game's tracking server (a game's server, not rebuilt): the JDK's HTTP server on
 * 127.0.0.1, answering /app/install with the attribution it is started with ("1" for a non-organic
 * install, "0" for an organic one) and /app/logevent with "ok", and keeping the requests it got.
 * Runs and tests point the app's tracking setting (system property tracking.server) at url().
 */
package com.example.tracking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingServer {

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public TrackingServer(String attribution) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/install", exchange -> answer(exchange, attribution));
        server.createContext("/app/logevent", exchange -> answer(exchange, "ok"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The path and query of each request, in the order they came. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
