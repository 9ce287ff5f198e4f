/*
 * Stand-in server. It stands in for two outside things that are not available here:
 * - the fleet operations backend the app posts its "<action>!<method>.do" forms to (MFUrl), and
 * - the Aliyun OSS object store the app uploads photos to (reached through the HTTP proxy setting,
 *   and over HTTPS through the https.proxyPort setting: TlsTunnel, then an HTTPS listener holding
 *   the certificate in the javax.net.ssl.trustStore file, stubs/server/data/standin.p12),
 *   which also serves the update APK and the other download files.
 * A small JDK HTTP server (com.sun.net.httpserver + Gson). Its state lives in memory, loaded fresh
 * from seed.json (stubs/server/data) at every start; writes change it and reads are computed from it.
 *
 * Run alone: java -cp <classes>:gson-2.8.9.jar standin.StandInServer [port]
 * (port from the argument, else -Dstandin.port, else 18080). In tests: StandInServer.start(port) / stop().
 *
 * Endpoints are grouped by area, one file per area (e.g. AccountEndpoints), each with a
 * static register(Map) that puts its handlers by path name ("login!login.do"); see ENDPOINTS below.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend and object store stand-in: a registered .do path goes to its endpoint, any other
 * request to the object store.
 */
public final class StandInServer {
    /** Name of the session cookie set at login. */
    static final String COOKIE = "JSESSIONID";

    /** Every endpoint by its path's last segment, e.g. "login!login.do". */
    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();

    static {
        // One line per area; each area's file registers its endpoints.
        AccountEndpoints.register(ENDPOINTS);
        PoliceEndpoints.register(ENDPOINTS);
        RepairEndpoints.register(ENDPOINTS);
        OutStoreEndpoints.register(ENDPOINTS);
        LostBikeEndpoints.register(ENDPOINTS);
        DispatchEndpoints.register(ENDPOINTS);
        FactoryEndpoints.register(ENDPOINTS);
        ChangeBatteryEndpoints.register(ENDPOINTS);
        BatteryCustodyEndpoints.register(ENDPOINTS);
        StationEndpoints.register(ENDPOINTS);
        StockTakingEndpoints.register(ENDPOINTS);
        InStoreEndpoints.register(ENDPOINTS);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    /** The HTTPS listener and the tunnel to it, when the https.proxyPort setting is given. */
    private HttpsServer https;
    private TlsTunnel tunnel;
    private final State state;
    private final ObjectStore store = new ObjectStore();
    private final Map<String, String> sessions = new HashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        state = new State(readSeed(), "http://localhost:" + http.getAddress().getPort());
        store.seed(state);
        http.createContext("/", this::handle);
        String tunnelPort = System.getProperty("https.proxyPort");
        if (tunnelPort != null) {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            https.createContext("/", this::handle);
            tunnel = new TlsTunnel(Integer.parseInt(tunnelPort), https.getAddress().getPort());
        }
    }

    /** TLS with the key in the javax.net.ssl.trustStore file, which the app's side trusts. */
    private static SSLContext tlsContext() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server with a fresh state on the port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        if (s.https != null) {
            s.https.start();
        }
        return s;
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
            try {
                tunnel.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's data, e.g. for a test to check what a screen submitted. */
    public State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18080);
        StandInServer s = start(port);
        System.out.println("stand-in server on " + s.state.server + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!name.endsWith(".do")) {
                store.handle(ex);
            } else if (ENDPOINTS.containsKey(name)) {
                answer(ex, ENDPOINTS.get(name), name);
            } else {
                System.err.println("stand-in: no endpoint " + name);
                JsonObject out = new JsonObject();
                out.addProperty("code", 1);
                out.addProperty("message", "接口不存在：" + name);
                send(ex, 404, out, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, Endpoint endpoint, String name) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
        Req r = new Req(state, fields, sessions, sessionId(ex));
        JsonObject out = new JsonObject();
        try {
            Object data = endpoint.handle(r);
            out.addProperty("code", 0);
            out.addProperty("message", r.message);
            out.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
            if (f.data != null) {
                out.add("data", gson.toJsonTree(f.data));
            }
        }
        send(ex, 200, out, r.setCookie);
    }

    private void send(HttpExchange ex, int status, JsonObject out, String setCookie) throws IOException {
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    private static String sessionId(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** seed.json from the class path root, else -Dstandin.seed, else stubs/server/data/seed.json. */
    private static String readSeed() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        File f = new File(System.getProperty("standin.seed", "stubs/server/data/seed.json"));
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
