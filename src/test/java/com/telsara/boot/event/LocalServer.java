/*
 * Binds port 0, so each server gets a free port and servers never fight over a fixed one. It
 * publishes the URL in a system property before returning, so an upload started after start() goes
 * to this server.
 */
package com.telsara.boot.event;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * An upload server on 127.0.0.1 that keeps each request body and answers with one reply; the
 * upload is pointed at it.
 */
public class LocalServer {

    public static HttpServer start(String reply, List<String> received) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = reply.getBytes(UTF_8);
            // -1 tells HttpServer there is no body, while 0 would mean chunked encoding, so an
            // empty reply needs -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("telsara.upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
        return server;
    }
}
