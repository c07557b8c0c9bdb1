// Part of the backend stand-in (StartBackend): answers the live order sync of a signed-in user.
// POST /api/gateway/proxy/uts/v1/tasks/sync (SyncRequest in, SyncResponse out) lists the session's
// orders (put in with placeOrder/updateOrder) and the active ones of OrderRoutes with their task_data
// version and the polling TTL, and keeps the task_data versions the app reported (reportedVersion);
// syncCalls counts the syncs and failNextSyncs makes the next ones answer 503.
// POST .../uts/v1/tasks/components (ComponentsRequest in, ComponentsResponse out) answers TASK_DATA
// with the order as a ListingData (OrderListingRemote names) and counts them (taskDataFetches);
// a task it does not hold goes on to the route the order routes put on that path (OrderRoutes: add
// this class after them), else 404. For the app's workers: the image upload URL (.../sync/v1/object/
// signed-url) and the upload itself (PUT /uploads/..., kept when it matches its MD5, served to GET),
// ad clicks (.../uts/v1/tasks/ad-clicked, kept in adClicks) and the address of a point
// (.../location/v1/locations/_address/, made of the point's coordinates).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SyncRoutes {

    static final String UPLOADS = "/uploads/";
    static final String COMPONENTS_PATH = "/api/gateway/proxy/uts/v1/tasks/components";

    /** Milliseconds the app is told to wait between two syncs. */
    public static final int TTL_MS = 2000;

    /** One order as the server holds it; every change raises its version. */
    private static final class Order {
        final String title;
        final long createdAt = System.currentTimeMillis();
        volatile String state = "ACTIVE";
        volatile int version = 1;

        Order(String title) {
            this.title = title;
        }
    }

    private static final Map<String, Map<String, Order>> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> REPORTED = new ConcurrentHashMap<>();
    private static final Map<String, AtomicInteger> TASK_DATA_FETCHES = new ConcurrentHashMap<>();
    private static final AtomicInteger FAILING_SYNCS = new AtomicInteger();
    private static final AtomicInteger SYNCS = new AtomicInteger();
    /** Files put under /uploads/ (by the app's upload, or by a test as another user's photo). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final List<String> AD_CLICKS = new CopyOnWriteArrayList<>();

    private SyncRoutes() {
    }

    /** The user of this session (its Authorization header) places an active order. */
    public static void placeOrder(String authorization, String taskId, String title) {
        ORDERS.computeIfAbsent(authorization, key -> new ConcurrentHashMap<>()).put(taskId, new Order(title));
    }

    /** The order moves to a new state (ACTIVE, COMPLETED, CANCELLED): a new version. */
    public static void updateOrder(String authorization, String taskId, String state) {
        Order order = ORDERS.get(authorization).get(taskId);
        order.state = state;
        order.version++;
    }

    /** The next syncs answer 503, as a server that is down does. */
    public static void failNextSyncs(int count) {
        FAILING_SYNCS.set(count);
    }

    /** Puts a file the app may download at url()/uploads/{name}. */
    public static void putFile(String name, byte[] bytes) {
        FILES.put(name, bytes);
    }

    /** The bytes uploaded under the access URL's path, or null. */
    public static byte[] uploaded(String accessUrl) {
        return FILES.get(accessUrl.substring(accessUrl.indexOf(UPLOADS) + UPLOADS.length()));
    }

    /** The ad view ids whose clicks the app reported, oldest first. */
    public static List<String> adClicks() {
        return AD_CLICKS;
    }

    /** How many syncs the app has asked for. */
    public static int syncCalls() {
        return SYNCS.get();
    }

    /** The task_data version the app last reported for the task in a sync, or null. */
    public static Integer reportedVersion(String taskId) {
        return REPORTED.get(taskId);
    }

    /** How many times the app fetched the task's TASK_DATA component. */
    public static int taskDataFetches(String taskId) {
        AtomicInteger calls = TASK_DATA_FETCHES.get(taskId);
        return calls == null ? 0 : calls.get();
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/proxy/uts/v1/tasks/sync", StartBackend.post((exchange, request) -> {
            Map<String, Order> orders = ORDERS.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            JsonElement held = request.get("active_tasks");
            if (held == null || !held.isJsonObject()) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            SYNCS.incrementAndGet();
            if (FAILING_SYNCS.getAndUpdate(count -> Math.max(count - 1, 0)) > 0) {
                StartBackend.send(exchange, 503, null);
                return;
            }
            for (Map.Entry<String, JsonElement> task : held.getAsJsonObject().entrySet()) {
                REPORTED.put(task.getKey(), task.getValue().getAsJsonObject().get("task_data").getAsInt());
            }
            // The active orders the order routes hold are this user's too.
            Map<String, Integer> taskDataVersions = OrderRoutes.activeVersions();
            if (orders != null) {
                orders.forEach((taskId, order) -> taskDataVersions.put(taskId, order.version));
            }
            JsonObject active = new JsonObject();
            taskDataVersions.forEach((taskId, taskDataVersion) -> {
                JsonObject versions = new JsonObject();
                versions.addProperty("order_details", 0);
                versions.addProperty("track_layout", 0);
                versions.add("widgets", new JsonObject());
                versions.addProperty("track_info", 0);
                versions.addProperty("task_data", taskDataVersion);
                active.add(taskId, versions);
            });
            JsonObject response = new JsonObject();
            response.addProperty("ttl_in_milliseconds", TTL_MS);
            response.add("active_tasks", active);
            StartBackend.send(exchange, 200, response);
        }));
        // The order routes may answer this path for their own orders: tasks this class does not
        // hold go on to the route put here before it.
        routes.put(COMPONENTS_PATH, StartBackend.shared(routes.get(COMPONENTS_PATH),
                (exchange, request) -> heldOrder(exchange, request) != null, exchange -> {
            JsonObject request = StartBackend.readJson(exchange.getRequestBody());
            Order order = heldOrder(exchange, request);
            String taskId = order == null ? null : StartBackend.text(request, "task_id");
            if (order == null || !"POST".equals(exchange.getRequestMethod())) {
                StartBackend.send(exchange, order == null ? 404 : 405, null);
                return;
            }
            JsonArray components = new JsonArray();
            JsonElement ids = request.get("component_ids");
            if (ids != null && ids.isJsonArray() && ids.toString().contains("\"TASK_DATA\"")) {
                TASK_DATA_FETCHES.computeIfAbsent(taskId, key -> new AtomicInteger()).incrementAndGet();
                components.add(taskData(taskId, order));
            }
            JsonObject response = new JsonObject();
            response.add("components", components);
            StartBackend.send(exchange, 200, response);
        }));
        addWorkerRoutes(routes);
    }

    /** The order this class holds for the request's user (Authorization) and task_id, or null. */
    private static Order heldOrder(com.sun.net.httpserver.HttpExchange exchange, JsonObject request) {
        Map<String, Order> orders = ORDERS.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        String taskId = request == null ? null : StartBackend.text(request, "task_id");
        return orders == null || taskId == null ? null : orders.get(taskId);
    }

    /** The answers the app's background workers (image upload and download, ad clicks, address) need. */
    private static void addWorkerRoutes(Map<String, StartBackend.Route> routes) {
        // GeneratePreSignedUrlRequestBody in: a fresh upload URL that takes the file with its MD5.
        routes.put("/api/gateway/proxy/sync/v1/object/signed-url", StartBackend.post((exchange, request) -> {
            String name = StartBackend.text(request, "object_name");
            String md5 = StartBackend.text(request, "md5");
            if (name == null || md5 == null || StartBackend.text(request, "context") == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + UPLOADS + UUID.randomUUID() + "/" + name;
            JsonObject fields = new JsonObject();
            fields.addProperty("Content-MD5", md5);
            JsonObject response = new JsonObject();
            response.addProperty("url", url);
            response.addProperty("access_url", url);
            response.add("fields", fields);
            StartBackend.send(exchange, 200, response);
        }));
        // PUT keeps the body when it matches its Content-MD5; GET gives it back.
        routes.put(UPLOADS + "*", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(UPLOADS.length());
            if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                boolean intact = md5(body).equals(exchange.getRequestHeaders().getFirst("Content-MD5"));
                if (intact) {
                    FILES.put(name, body);
                }
                StartBackend.send(exchange, intact ? 200 : 400, null);
                return;
            }
            byte[] file = FILES.get(name);
            if (file == null) {
                StartBackend.send(exchange, 404, null);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
        });
        routes.put("/api/gateway/proxy/uts/v1/tasks/ad-clicked", StartBackend.post((exchange, request) -> {
            String viewId = StartBackend.text(request, "ad_view_id");
            if (viewId != null) {
                AD_CLICKS.add(viewId);
            }
            StartBackend.send(exchange, viewId == null ? 400 : 200, new JsonObject());
        }));
        // GoogleReverseGeocodeResponse for ?lat=&lng=: an address made of the point itself.
        routes.put("/api/gateway/proxy/location/v1/locations/_address/", exchange -> {
            Map<String, String> query = StartBackend.query(exchange);
            if (!query.containsKey("lat") || !query.containsKey("lng")) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            double lat = Double.parseDouble(query.get("lat"));
            double lng = Double.parseDouble(query.get("lng"));
            JsonObject response = new JsonObject();
            response.addProperty("lat", lat);
            response.addProperty("lng", lng);
            response.addProperty("address_text", String.format(java.util.Locale.ROOT, "Pin %.5f, %.5f", lat, lng));
            response.addProperty("location_name", String.format(java.util.Locale.ROOT, "Pin %.3f", lat));
            response.addProperty("postal_code", String.valueOf(100000 + (int) Math.abs(lat * lng) % 900000));
            response.addProperty("serviceability_type", "SERVICEABLE");
            StartBackend.send(exchange, 200, response);
        });
    }

    private static String md5(byte[] bytes) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The order as a TASK_DATA component (ListingData around an OrderListingRemote). */
    private static JsonObject taskData(String taskId, Order order) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("status", "PAID");
        JsonObject conversation = new JsonObject();
        conversation.addProperty("convId", "conv-" + taskId);
        JsonObject data = new JsonObject();
        data.addProperty("task_reference_id", taskId);
        data.addProperty("order_title", order.title);
        data.addProperty("created_at", order.createdAt);
        data.add("pickup_location", new JsonArray());
        data.add("drop_location", new JsonArray());
        data.addProperty("tag", order.state);
        data.addProperty("sub_tag", "");
        data.addProperty("is_pillion_task", false);
        data.addProperty("state", order.state);
        data.addProperty("active_screen", "TRACK_ORDER");
        data.add("payment_invoice", invoice);
        data.add("partner_conversation", conversation);
        data.addProperty("can_reorder", !"ACTIVE".equals(order.state));
        JsonObject component = new JsonObject();
        component.addProperty("id", "TASK_DATA-" + taskId);
        component.addProperty("type", "TASK_DATA");
        component.addProperty("version", order.version);
        component.add("data", data);
        return component;
    }
}
