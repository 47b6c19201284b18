// Stand-in for the ad networks' and the flow SDK's servers, run by the tests and the start; not part of the app.
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the ad networks' servers and the flow SDK's server, not part of the app: one in-memory server on
 * this machine's ports 80 and 8089 (http) and 443 (https, with the certificate in adserver.p12 beside it, which
 * the tests trust through javax.net.ssl.trustStore), reached through the host names in stubs/hosts. It answers by
 * host and path: {@link #route} adds or replaces an answer, the longest match wins, "*" stands for any host.
 * Built in: the mediation SDK's init config (the networks and their keys) and the waterfall order of a slot, and
 * the flow SDK's config, from ads.json beside it; the flow SDK's reward codes; tracking, error, reward and event
 * reports are accepted and kept in {@link #events}.
 */
public final class AdServer {

    /** One request as the server got it. */
    public static final class Event {
        public final String host;
        public final String path;
        public final JsonObject body;
        /** The address the request came from. */
        public final String from;

        Event(String host, String path, JsonObject body, String from) {
            this.host = host;
            this.path = path;
            this.body = body;
            this.from = from;
        }
    }

    /** An answer: the JSON text for a request. */
    public interface Route {
        String answer(Event request) throws IOException;
    }

    /** The apps the mediation SDK serves and those the flow SDK serves, as ads.json gives them; tests may change them. */
    public final JsonObject apps;
    public final JsonObject flowApps;
    /** The codes getCode gave for a reward, by the reward's user id. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final List<Event> events = new ArrayList<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    /** Binds the ports (waiting while another run holds them) and starts answering. */
    public static AdServer start() throws Exception {
        AdServer server = new AdServer();
        try {
            server.servers.add(bind(false, 80));
            server.servers.add(bind(false, 8089));
            server.servers.add(bind(true, 443));
        } catch (Exception e) {
            server.stop();
            throw e;
        }
        for (HttpServer http : server.servers) {
            http.createContext("/", server::handle);
            http.start();
        }
        return server;
    }

    private static HttpServer bind(boolean https, int port) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        for (long deadline = System.currentTimeMillis() + 120_000; ; Thread.sleep(250)) {
            try {
                if (!https) {
                    return HttpServer.create(address, 0);
                }
                HttpsServer server = HttpsServer.create(address, 0);
                server.setHttpsConfigurator(new HttpsConfigurator(tls()));
                return server;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
            }
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "adserver".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = AdServer.class.getResourceAsStream("adserver.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(factory.getKeyManagers(), null, null);
        // The JDK's TLS reads its curves once, through the first provider. While a Robolectric test runs, that
        // is Conscrypt, which cannot read them all: they are read here with the JDK's own providers.
        List<Provider> providers = Arrays.asList(Security.getProviders());
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            Security.removeProvider("Conscrypt");
        }
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, providers.indexOf(conscrypt) + 1);
            }
        }
        return tls;
    }

    private AdServer() throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("ads.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            apps = data.getAsJsonObject("mediation");
            flowApps = data.getAsJsonObject("flow");
        }
        Route keep = request -> "{\"code\":1,\"message\":\"ok\"}";
        route("*", "/track/", keep);
        route("*", "/error/log", keep);
        route("*", "/reward/input/", keep);
        route("api.adnet.example", "/app/init/", this::initConfig);
        route("*", "/ad/sdk/sequence", this::sequence);
        Route done = request -> "{\"code\":2000,\"message\":\"ok\"}";
        route("sdk-server.example", "/appInfo/getAppConfig", this::flowConfig);
        route("sdk-server.example", "/appInfo/getCode", this::rewardCode);
        route("sdk-server.example", "/appEvent/eventCommit", done);
        route("sdk-server.example", "/appInfo/uploadDailyLife", done);
        content.ContentServer.serve(this);
        qy.QyServer.serve(this);
    }

    public synchronized void route(String host, String pathPrefix, Route route) {
        routes.put(host + pathPrefix, route);
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
    }

    /** The kept requests whose path starts with the given one. */
    public synchronized List<Event> events(String pathPrefix) {
        List<Event> found = new ArrayList<>();
        for (Event event : events) {
            if (event.path.startsWith(pathPrefix)) {
                found.add(event);
            }
        }
        return found;
    }

    /** Sets the waterfall of a slot: each entry "agency:key" or "agency:key:token", tried in this order. */
    public void slot(String appKey, String advertId, int fullPadding, String... entries) {
        JsonArray data = new JsonArray();
        for (String entry : entries) {
            String[] parts = entry.split(":");
            JsonObject network = network(parts[0], parts[1]);
            if (parts.length > 2) {
                network.addProperty("token", parts[2]);
            }
            data.add(network);
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("full_padding", fullPadding);
        slot.add("data", data);
        apps.getAsJsonObject(appKey).getAsJsonObject("slots").add(advertId, slot);
    }

    private static JsonObject network(String agency, String key) {
        JsonObject network = new JsonObject();
        network.addProperty("advertisingAgency", agency);
        network.addProperty("key", key);
        return network;
    }

    /** GET /app/init/{appKey}?package=...: the networks the app is set up with, for the app's own package. */
    private String initConfig(Event request) {
        String appKey = request.path.substring("/app/init/".length());
        JsonObject app = apps.getAsJsonObject(appKey);
        if (app == null || !request.body.get("package").getAsString().equals(app.get("package").getAsString())) {
            return "{\"code\":0,\"message\":\"appKey无效\"}";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", app.get("networks"));
        return answer.toString();
    }

    /** POST /ad/sdk/sequence {appKey, advertId}: the networks to try for the slot, in order, with a new request id. */
    private String sequence(Event request) {
        JsonObject app = apps.getAsJsonObject(string(request.body, "appKey"));
        JsonObject slot = app == null ? null : app.getAsJsonObject("slots").getAsJsonObject(string(request.body, "advertId"));
        if (slot == null) {
            return "{\"code\":0,\"message\":\"广告位无效\"}";
        }
        JsonObject answer = slot.deepCopy();
        answer.addProperty("code", 1);
        answer.addProperty("requestId", UUID.randomUUID().toString());
        return answer.toString();
    }

    /** GET /appInfo/getAppConfig?appId=...: the flow SDK's config for the app, as Base64 of its JSON. */
    private String flowConfig(Event request) {
        JsonObject config = flowApps.getAsJsonObject(string(request.body, "appId"));
        if (config == null) {
            return "{\"code\":9000,\"message\":\"appId无效\"}";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 2000);
        answer.addProperty("result", Base64.getEncoder().encodeToString(config.toString().getBytes(StandardCharsets.UTF_8)));
        return answer.toString();
    }

    /** GET /appInfo/getCode?appId=...&userId=...: a new code for a reward that was earned. */
    private synchronized String rewardCode(Event request) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(string(request.body, "userId"), code);
        JsonObject result = new JsonObject();
        result.addProperty("advertiseCode", code);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 2000);
        answer.add("result", result);
        return answer.toString();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        }
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                body.addProperty(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
            }
        }
        Event event = new Event(host, path, body, exchange.getRemoteAddress().getAddress().getHostAddress());
        Route route = null;
        String matched = "";
        synchronized (this) {
            events.add(event);
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                String key = entry.getKey();
                String routeHost = key.substring(0, key.indexOf('/'));
                if ((routeHost.equals("*") || routeHost.equals(host)) && path.startsWith(key.substring(routeHost.length()))
                        && key.length() > matched.length()) {
                    route = entry.getValue();
                    matched = key;
                }
            }
        }
        byte[] answer = route == null ? new byte[0] : route.answer(event).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
