/*
 * Stand-in for the servers the app talks to, which cannot be reached from here: the tour backend
 * (HTTPS at the .example hosts its code names, /multitenant/api/web/v5 and v7), the Google
 * Directions service, the notification server at http://203.0.113.10:4100 and the group-tour
 * socket.io server. It runs as its own process on 127.0.0.1 only; the app reaches it through JVM
 * settings (a hosts file, a trust store, http.proxyHost/http.proxyPort, the socket URL).
 *
 * System properties (defaults): tourserver.https.port (443), tourserver.proxy.port (8099),
 * tourserver.socket.port (3000), tourserver.keystore (target/tourserver.p12),
 * tourserver.keystore.password (changeit), tourserver.data (stubs/server/data.json),
 * tourserver.media.base (https://www.tourguide.example/media/).
 */
package tourserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class TourServer {

    static final String LOOPBACK = "127.0.0.1";
    static final String API_PREFIX = "/multitenant/api/web/";
    static final String NOTIFICATION_HOST = "203.0.113.10";
    static final int NOTIFICATION_PORT = 4100;
    static final String DIRECTIONS_HOST = "maps.googleapis.com";
    static final String DIRECTIONS_PATH = "/maps/api/directions/json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Catalog catalog;
    private final Api api;
    private final String mediaPath;

    private TourServer(Catalog catalog, String mediaBase) {
        this.catalog = catalog;
        this.api = new Api(catalog);
        this.mediaPath = URI.create(mediaBase).getPath();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int httpsPort = Integer.getInteger("tourserver.https.port", 443);
        int proxyPort = Integer.getInteger("tourserver.proxy.port", 8099);
        int socketPort = Integer.getInteger("tourserver.socket.port", 3000);
        String keystore = System.getProperty("tourserver.keystore", "target/tourserver.p12");
        char[] password = System.getProperty("tourserver.keystore.password", "changeit").toCharArray();
        String mediaBase = System.getProperty("tourserver.media.base", "https://www.tourguide.example/media/");
        Catalog catalog = new Catalog(Paths.get(System.getProperty("tourserver.data", "stubs/server/data.json")), mediaBase);
        TourServer stand = new TourServer(catalog, mediaBase);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(LOOPBACK, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", stand::serveHttps);
        https.setExecutor(Executors.newCachedThreadPool());

        HttpServer proxy = HttpServer.create(new InetSocketAddress(LOOPBACK, proxyPort), 50);
        proxy.createContext("/", stand::serveProxy);
        proxy.setExecutor(Executors.newCachedThreadPool());

        new Rooms(LOOPBACK, socketPort, stand.api).start();
        https.start();
        proxy.start();
        System.out.println("Tour server stand-in ready: https " + LOOPBACK + ":" + httpsPort + ", http proxy "
                + LOOPBACK + ":" + proxyPort + ", socket.io " + LOOPBACK + ":" + socketPort);
    }

    /** Query string and url-encoded form body of a request. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    private static Api.Call call(HttpExchange ex, Map<String, String> params) {
        return new Api.Call() {
            @Override
            public String param(String name) {
                String v = params.get(name);
                return v == null ? "" : v;
            }

            @Override
            public String header(String name) {
                String v = ex.getRequestHeaders().getFirst(name);
                return v == null ? "" : v.trim();
            }
        };
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        System.out.println(ex.getRequestMethod() + " " + host + " " + ex.getRequestURI().getPath() + " -> " + code);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void serveHttps(HttpExchange ex) throws IOException {
        try {
            // Requests are routed by path alone and the Host header is never read, so this one
            // listener gives the same answers under every host name that points here: the API,
            // Directions and media paths are served whichever host the request names, whereas each
            // real host serves only its own.
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API_PREFIX)) {
                String rest = path.substring(API_PREFIX.length());
                int slash = rest.indexOf('/');
                String version = slash < 0 ? "" : rest.substring(0, slash);
                JsonObject reply = version.equals("v5") || version.equals("v7")
                        ? api.handle(rest.substring(slash + 1), call(ex, params(ex))) : null;
                sendJson(ex, reply == null ? 404 : 200, reply == null ? Api.fail("No such endpoint.") : reply);
            } else if (path.equals(DIRECTIONS_PATH)) {
                sendJson(ex, 200, Directions.route(params(ex)));
            } else if (path.startsWith(mediaPath)) {
                serveMedia(ex, path.substring(mediaPath.length()));
            } else {
                sendJson(ex, 404, Api.fail("Not found."));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.fail("Server error."));
        } finally {
            ex.close();
        }
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        byte[] body = null;
        if (name.startsWith("zip/") && name.endsWith(".zip")) {
            body = catalog.zips.get(name.substring(4, name.length() - 4));
        } else if (catalog.mediaNames.contains(name)) {
            body = Media.placeholder(name);
        }
        if (body == null) {
            sendJson(ex, 404, Api.fail("No such file."));
        } else {
            send(ex, 200, Media.contentType(name), "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : body);
        }
    }

    /**
     * Plain-HTTP requests the app's JVM sends through its proxy setting. The stand-in answers the
     * notification server's and the directions service's requests itself and forwards nothing.
     */
    private void serveProxy(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : hostOf(ex.getRequestHeaders().getFirst("Host"));
            int port = uri.getHost() != null ? (uri.getPort() < 0 ? 80 : uri.getPort()) : portOf(ex.getRequestHeaders().getFirst("Host"));
            String path = uri.getPath();
            if (NOTIFICATION_HOST.equals(host) && port == NOTIFICATION_PORT && path.startsWith("/getAllNotifications/")) {
                String userId = path.substring("/getAllNotifications/".length());
                sendJson(ex, 200, api.notifications(userId, call(ex, params(ex))));
            } else if (DIRECTIONS_HOST.equals(host) && path.equals(DIRECTIONS_PATH)) {
                sendJson(ex, 200, Directions.route(params(ex)));
            } else {
                sendJson(ex, 502, Api.fail("The stand-in forwards nothing: " + host + ":" + port + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.fail("Server error."));
        } finally {
            ex.close();
        }
    }

    private static String hostOf(String hostHeader) {
        if (hostHeader == null) {
            return "";
        }
        int colon = hostHeader.lastIndexOf(':');
        return colon < 0 ? hostHeader : hostHeader.substring(0, colon);
    }

    private static int portOf(String hostHeader) {
        int colon = hostHeader == null ? -1 : hostHeader.lastIndexOf(':');
        return colon < 0 ? 80 : Integer.parseInt(hostHeader.substring(colon + 1));
    }
}
