/*
 * Stand-in for the Aliyun OSS object store (photo uploads) and the app's download files:
 * bytes kept in memory by URL (see StandInServer).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * PUT stores the body under host + path (the request may come through the HTTP proxy setting,
 * so the Host header names the bucket host); GET and HEAD serve it back, 404 when absent.
 * Answers carry ETag (the body's MD5, as OSS does) and x-oss-request-id.
 */
final class ObjectStore {
    private static final class Blob {
        final byte[] bytes;
        final String type;
        final String etag;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type == null ? "application/octet-stream" : type;
            this.etag = "\"" + md5(bytes) + "\"";
        }
    }

    private final Map<String, Blob> blobs = new HashMap<>();
    private long requestNo;

    /**
     * Puts the "files" section of the state in the store: each {url, contentType, text or size}
     * holds the text (UTF-8) or size bytes made from the url.
     */
    void seed(State state) {
        for (JsonElement e : state.list("files")) {
            JsonObject f = e.getAsJsonObject();
            String url = State.str(f, "url");
            byte[] bytes;
            if (f.has("text")) {
                bytes = State.str(f, "text").getBytes(StandardCharsets.UTF_8);
            } else {
                bytes = new byte[(int) State.num(f, "size")];
                new Random(url.hashCode()).nextBytes(bytes);
            }
            URI u = URI.create(url);
            blobs.put(key(u.getHost() + (u.getPort() < 0 ? "" : ":" + u.getPort()), u.getPath()),
                    new Blob(bytes, State.str(f, "contentType")));
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = ex.getRequestURI().getHost() + ":" + ex.getLocalAddress().getPort();
        }
        String key = key(host, ex.getRequestURI().getPath());
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", String.format("STANDIN%012d", ++requestNo));
        if (method.equals("PUT")) {
            Blob b = new Blob(ex.getRequestBody().readAllBytes(),
                    ex.getRequestHeaders().getFirst("Content-Type"));
            blobs.put(key, b);
            ex.getResponseHeaders().set("ETag", b.etag);
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("GET") || method.equals("HEAD")) {
            Blob b = blobs.get(key);
            if (b == null) {
                byte[] msg = ("NoSuchKey: " + key).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
                send(ex, 404, method, msg);
            } else {
                ex.getResponseHeaders().set("ETag", b.etag);
                ex.getResponseHeaders().set("Content-Type", b.type);
                send(ex, 200, method, b.bytes);
            }
        } else {
            ex.sendResponseHeaders(405, -1);
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String method, byte[] body) throws IOException {
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** host (lower case, without :80, 127.0.0.1 as localhost) + path. */
    private static String key(String host, String path) {
        String h = host.toLowerCase();
        if (h.endsWith(":80")) {
            h = h.substring(0, h.length() - 3);
        }
        if (h.startsWith("127.0.0.1")) {
            h = "localhost" + h.substring(9);
        }
        return h + path;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
