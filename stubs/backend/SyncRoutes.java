// Part of the backend stand-in (StartBackend): answers the live order sync of a signed-in user.
// POST /api/gateway/proxy/uts/v1/tasks/sync (SyncRequest in, SyncResponse out) lists the orders
// (OrderRoutes) that are active or that the app holds as active, with the versions of their details,
// tracking, widgets, track info and task data (OrderRoutes.syncVersions: they change with the order),
// and the polling TTL; it keeps the task_data versions the app reported (reportedVersion);
// syncCalls counts the syncs and failNextSyncs makes the next ones answer 503. The components
// the app then fetches are OrderRoutes'. For the app's workers: the image upload URL (.../sync/v1/object/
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

    /** Milliseconds the app is told to wait between two syncs. */
    public static final int TTL_MS = 2000;

    private static final Map<String, Integer> REPORTED = new ConcurrentHashMap<>();
    private static final AtomicInteger FAILING_SYNCS = new AtomicInteger();
    private static final AtomicInteger SYNCS = new AtomicInteger();
    /** Files put under /uploads/ (by the app's upload, or by a test as another user's photo). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final List<String> AD_CLICKS = new CopyOnWriteArrayList<>();

    private SyncRoutes() {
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

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/proxy/uts/v1/tasks/sync", StartBackend.post((exchange, request) -> {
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
            JsonObject active = new JsonObject();
            OrderRoutes.syncVersions(held.getAsJsonObject().keySet()).forEach(active::add);
            JsonObject response = new JsonObject();
            response.addProperty("ttl_in_milliseconds", TTL_MS);
            response.add("active_tasks", active);
            StartBackend.send(exchange, 200, response);
        }));
        addWorkerRoutes(routes);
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
            response.addProperty("address_text", addressLine(lat, lng));
            response.addProperty("location_name", String.format(java.util.Locale.ROOT, "Pin %.3f", lat));
            response.addProperty("postal_code", String.valueOf(100000 + (int) Math.abs(lat * lng) % 900000));
            response.addProperty("serviceability_type", "SERVICEABLE");
            StartBackend.send(exchange, 200, response);
        });
    }

    /** The address line that the reverse geocoding makes of a point. */
    static String addressLine(double lat, double lng) {
        return String.format(java.util.Locale.ROOT, "Pin %.5f, %.5f", lat, lng);
    }

    private static String md5(byte[] bytes) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
