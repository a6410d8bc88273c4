/*
 * Starts one HTTP server inside this process on the first serve call, and reroutes every https URL
 * opened in the JVM to it, keeping only the path and query. Later calls only swap the status and
 * body it answers with; its handler reads them afresh on each request.
 */
package com.dravitro.elitedoublechancebettips;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the host of the published sheets: a local HTTP server on 127.0.0.1 that answers
 * every request with the status and CSV that the test last gave. Inside this JVM, every https URL,
 * and so each screen's sheet URL, is routed to it.
 */
final class SheetHost {

    private static HttpServer server;
    private static int status;
    private static String csv;

    static void serve(int statusCode, String body) throws IOException {
        status = statusCode;
        csv = body;
        // The server and the URL factory outlive each call, so running setup again would start a
        // second server and make setURLStreamHandlerFactory throw.
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = csv.getBytes(StandardCharsets.UTF_8);
            // An empty body passes length 0, which HttpServer takes as chunked; closing the stream
            // still ends the response.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        // A JVM takes one factory: it is set once, with the server it routes to.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null
                : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                    }
                });
    }
}
