// Stand-in for the app's backend server, not rebuilt: answers the requests the start and the jobs make.
// A real HTTP server on 127.0.0.1 (a free port) with the JDK's com.sun.net.httpserver. It answers the
// guest session (POST /api/gateway/proxy/auth/v0/sessions/guest: GuestAuthResponse) and the app
// config (POST /api/gateway/proxy/sync/v1/app-config/: ConfigResponse) under the JSON names of the
// app's answer classes, and the jobs' paths that the route classes beside it add; every other path
// answers 404. Nothing here is a copy of real data: each guest
// session gets a fresh random token and user id, and the config echoes the version the app sends (its own
// version rises whenever what it sends differs from the last config sent, e.g. a guest's and a user's); it
// turns the live-trip map's navigation SDK on only for a Fleet Engine provider a test names, and shows the
// profile's age block and the session's pay-later rows (WalletRoutes.payLater).
// The app is pointed here through its saved server config (BaseUrlProvider.setServerConfig with url()).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StartBackend implements AutoCloseable {

    static final String GUEST_SESSION_PATH = "/api/gateway/proxy/auth/v0/sessions/guest";
    static final String APP_CONFIG_PATH = "/api/gateway/proxy/sync/v1/app-config/";

    /** The Fleet Engine provider that the config names for the live-trip map (navigation SDK on), or null: the plain map. */
    public static volatile String fleetEngineProviderId;

    private final SecureRandom random = new SecureRandom();
    /**
     * The config's version: the time this server started, raised (to the time, or by one) whenever the config it
     * sends differs from the last one sent (lastConfig), unless a release was published later.
     */
    private long configVersion = System.currentTimeMillis();
    private String lastConfig;
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "start-backend");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer server;
    /** Path to its answer: a path that ends in '*' takes every path that begins with the rest. */
    private final Map<String, Route> routes = new HashMap<>();

    /** One path's answer; the request body is read with {@link #readJson} where the path takes one. */
    interface Route {
        void handle(HttpExchange exchange) throws IOException;
    }

    private StartBackend(int port) throws IOException {
        routes.put(GUEST_SESSION_PATH, post(this::guestSession));
        routes.put(APP_CONFIG_PATH, post(this::appConfig));
        LoginRoutes.add(routes);
        PushRoutes.add(routes);
        HomeRoutes.add(routes);
        OrderRoutes.add(routes);
        SyncRoutes.add(routes);
        PndRoutes.add(routes);
        PillionRoutes.add(routes);
        CheckoutRoutes.add(routes);
        SupportRoutes.add(routes);
        StoreRoutes.add(routes);
        LocationRoutes.add(routes);
        ProfileRoutes.add(routes);
        RepeatRoutes.add(routes);
        EditOrderRoutes.add(routes);
        SettingsRoutes.add(routes);
        MallRoutes.add(routes);
        WalletRoutes.add(routes);
        HelpRoutes.add(routes);
        PaymentRoutes.add(routes);
        OfferRoutes.add(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new Router());
        server.setExecutor(executor);
    }

    public static StartBackend start() throws IOException {
        StartBackend backend = new StartBackend(0);
        backend.server.start();
        return backend;
    }

    /** This server, once closed, started again at the same address: a server out of reach that is back. */
    public StartBackend again() throws IOException {
        StartBackend backend = new StartBackend(server.getAddress().getPort());
        backend.server.start();
        return backend;
    }

    /** The base URL the app's server config takes: scheme, host and port, no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Route route = route(exchange.getRequestURI().getPath());
                if (route == null) {
                    send(exchange, 404, null);
                } else {
                    route.handle(exchange);
                }
            } finally {
                exchange.close();
            }
        }
    }

    private Route route(String path) {
        Route exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String longest = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (longest == null || key.length() > longest.length())) {
                longest = key;
            }
        }
        return longest == null ? null : routes.get(longest);
    }

    /** A POST path with a JSON object body: other methods answer 405, a body that is no JSON object 400. */
    interface JsonPost {
        void handle(HttpExchange exchange, JsonObject request) throws IOException;
    }

    /** Whether a route class answers a request, from the request and its JSON body (null when it is no JSON object). */
    interface Claim {
        boolean test(HttpExchange exchange, JsonObject request);
    }

    /**
     * A path that several route classes answer: a request that {@code claim} does not take goes on to the
     * route registered on the path before, when there is one; the rest to {@code own}. Either reads the
     * whole body again.
     */
    static Route shared(Route earlier, Claim claim, Route own) {
        return exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            boolean claimed = claim.test(exchange, readJson(new ByteArrayInputStream(body)));
            exchange.setStreams(new ByteArrayInputStream(body), null);
            (claimed || earlier == null ? own : earlier).handle(exchange);
        };
    }

    static Route post(JsonPost handler) {
        return exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
                return;
            }
            JsonObject request = readJson(exchange.getRequestBody());
            if (request == null) {
                send(exchange, 400, null);
            } else {
                handler.handle(exchange, request);
            }
        };
    }

    /** GuestAuthRequest in (device_id required), GuestAuthResponse out: a new guest goes to login, which it may skip for home. */
    private void guestSession(HttpExchange exchange, JsonObject request) throws IOException {
        if (text(request, "device_id") == null) {
            send(exchange, 400, null);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("guest_token", UUID.randomUUID().toString());
        data.addProperty("target_screen", "LOGIN_WITH_SKIP");
        data.addProperty("user_id", Long.toString(random.nextLong() & Long.MAX_VALUE));
        data.add("shield_config", new JsonObject());
        JsonObject response = new JsonObject();
        response.add("data", data);
        send(exchange, 200, response);
    }

    /**
     * ConfigData in, ConfigResponse out: the fields the app reads when it saves a config. The latest
     * version is the one the app runs, so no update is asked for unless a newer release is recommended;
     * sync goes through Firebase, not the push system.
     */
    private void appConfig(HttpExchange exchange, JsonObject request) throws IOException {
        String version = text(request, "currentVersion");
        // A newer release that the running one is asked to update to (SupportRoutes.recommendRelease), or none.
        String newer = text(request, "latestVersion");
        JsonObject android = new JsonObject();
        JsonObject activeVersions = new JsonObject();
        if (version != null) {
            android.addProperty("latestVersion", newer == null ? version : newer);
            JsonObject current = new JsonObject();
            current.addProperty("showUpdateDialog", newer != null);
            activeVersions.add(version, current);
        }
        android.addProperty("activeVersions", activeVersions.toString());

        JsonObject flagOff = new JsonObject();
        flagOff.addProperty("android", false);
        JsonObject notificationSettings = new JsonObject();
        notificationSettings.addProperty("displayText", "");
        notificationSettings.addProperty("iconUrl", "");
        notificationSettings.add("notification_preference", new JsonArray());

        JsonObject config = new JsonObject();
        config.add("android", android);
        config.addProperty("guestModeDisabled", false);
        config.addProperty("enableSyncApi", false);
        config.add("snackbar_feature_flag", flagOff);
        // The variant sheet is on: a product whose sizes carry one (StoreRoutes) shows them on it.
        JsonObject variantSheetOn = new JsonObject();
        variantSheetOn.addProperty("android", true);
        config.add("variant_selector_v1_feature_flag", variantSheetOn);
        // The revamped search (ProductGlobalSearchAB) is on, with its tabs for items and stores.
        JsonObject search = new JsonObject();
        search.addProperty("productSearchEnabled", true);
        search.addProperty("searchBarHint", "Search for items");
        JsonArray tabs = new JsonArray();
        tabs.add(searchTab("Items", "ITEM", true));
        tabs.add(searchTab("Stores", "STORE", false));
        search.add("tabs", tabs);
        config.add("productGlobalSearch", search);
        config.add("notificationSettings", notificationSettings);
        config.addProperty("termsUrl", SettingsRoutes.pageUrl(exchange, "terms-and-conditions"));
        // The profile's age block (AgeVerificationConfigData), which opens the age check.
        JsonObject ageBlock = new JsonObject();
        ageBlock.addProperty("title", "Verify your age");
        ageBlock.addProperty("subtitle", "Once verified, order age-restricted items");
        JsonObject profilePage = new JsonObject();
        profilePage.addProperty("show", true);
        profilePage.add("data", ageBlock);
        JsonObject ageVerification = new JsonObject();
        ageVerification.add("profile_page", profilePage);
        config.add("age_verification", ageVerification);
        if (fleetEngineProviderId != null) {
            config.addProperty("navSdkEnabled", true);
            config.addProperty("fleetEngineProviderId", fleetEngineProviderId);
        }
        WalletRoutes.payLater(config, exchange);
        JsonObject response = new JsonObject();
        response.add("config", config);
        // A release published since this server started (SupportRoutes) makes a newer config.
        synchronized (this) {
            if (lastConfig != null && !lastConfig.equals(config.toString())) {
                configVersion = Math.max(configVersion + 1, System.currentTimeMillis());
            }
            lastConfig = config.toString();
            response.addProperty("lastUpdated", Math.max(configVersion, SupportRoutes.publishedAt));
        }
        send(exchange, 200, response);
    }

    /** A tab of the revamped search (SearchTabs), its type the kind of results it lists. */
    private static JsonObject searchTab(String name, String type, boolean active) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("type", type);
        tab.addProperty("active", active);
        tab.addProperty("placeholderText", "Search for " + name.toLowerCase());
        return tab;
    }

    /** A SpanText of the answer classes: just its text. */
    static JsonObject spanText(String text) {
        JsonObject span = new JsonObject();
        span.addProperty("text", text);
        return span;
    }

    /** A SpanText with its (empty) list of spans. */
    static JsonObject spanTextWithNoSpans(String text) {
        JsonObject span = spanText(text);
        span.add("span", new JsonArray());
        return span;
    }

    /** The request's query parameters by name, as sent; a name without "=" maps to "". */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        return query;
    }

    static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The body as a JSON object, or null when it is not one. */
    static JsonObject readJson(InputStream body) throws IOException {
        byte[] bytes = body.readAllBytes();
        try {
            JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A plain HTML page of the title and the body's markup (200). */
    static void sendPage(HttpExchange exchange, String title, String body) throws IOException {
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
