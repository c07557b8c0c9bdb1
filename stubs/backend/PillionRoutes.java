// Part of the backend stand-in (see StartBackend): answers the bike ride (Pillion) job. Its Retrofit
// APIs read with Gson (PillionModule's converter), so the answers use the @SerializedName names.
// Booking screen: the insurance line (GET /api/gateway/proxy/espresso/v1/tasks/pillion/insurance-text/:
// PillionInsuranceResponse, insurance off), the partners around a point (POST /api/partner-gateway/
// proxy/partner/v1/runnerRecentDataSupply: GetGhostPartnersResponse, a few partners placed near the
// point sent, the same ones for the same point) and whether a point is served (GET /api/gateway/proxy/
// espresso/v1/serviceability/geo?lat=&lng=&subTag=: ServiceabilityResponse, a point inside India).
// The price (POST /api/gateway/v1/process/final-confirmation/ with tag PILLION: PillionPricingResponse;
// other tags go to the route registered before, PndRoutes'): base 20 + 8 per km of straight line from
// pickup to drop, under a fresh invoice id, with the pickup ETA of the nearest partner. The ETA
// (POST /api/gateway/v1/process/eta/: GetEtaResponse) is that ETA again.
// Booking (POST /api/gateway/v1/process/confirm-booking/: PillionConfirmRideResponse) takes only an
// invoice id priced here for the same task id; a booked ride can be cancelled (POST /api/gateway/proxy/
// espresso/v1/tasks/cancel-ride/pillion/<task id>/: PillionConfirmCancelResponse, once). A booked ride is
// an order of OrderRoutes, from the pickup to the drop at its fare, cancelled with it; while it looks for a
// partner, its status line says so, and its booked screen shows that line and the fare (pillion_display_state). No partner ever
// takes the ride: that is the dispatch server's, which is not rebuilt. The rides still looking for a partner
// (POST /api/gateway/v1/process/active-tasks/: ActiveTasksResponse, read with Moshi) are the booked rides not
// cancelled, each in the state FINDING_RUNNER; none lets home's bike ride book a new one.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PillionRoutes {
    static final String INSURANCE_PATH = "/api/gateway/proxy/espresso/v1/tasks/pillion/insurance-text/";
    static final String PARTNERS_PATH = "/api/partner-gateway/proxy/partner/v1/runnerRecentDataSupply";
    static final String SERVICEABILITY_PATH = "/api/gateway/proxy/espresso/v1/serviceability/geo";
    static final String PRICING_PATH = "/api/gateway/v1/process/final-confirmation/";
    static final String ETA_PATH = "/api/gateway/v1/process/eta/";
    static final String CONFIRM_PATH = "/api/gateway/v1/process/confirm-booking/";
    static final String CANCEL_PATH = "/api/gateway/proxy/espresso/v1/tasks/cancel-ride/pillion/";
    static final String ACTIVE_TASKS_PATH = "/api/gateway/v1/process/active-tasks/";

    private static final String TAG = "PILLION";
    /** How often (ms) the app asks for the ETA again. */
    private static final long ETA_REFRESH_MS = 30_000;
    /** A ride's base fare and its fare a km. */
    private static final int BASE_FARE = 20;
    private static final int FARE_PER_KM = 8;
    /** A bike's speed in town, metres per second (20 km/h). */
    private static final double SPEED = 20_000 / 3600.0;

    private PillionRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        // invoice id -> the task id of the ride it prices
        Map<String, String> invoices = new ConcurrentHashMap<>();

        routes.put(INSURANCE_PATH, get(exchange -> {
            JsonObject response = new JsonObject();
            response.addProperty("enabled", false);
            response.addProperty("display_text", "");
            response.addProperty("url", "");
            response.addProperty("url_description", "");
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(PARTNERS_PATH, StartBackend.post((exchange, request) -> {
            String requestId = StartBackend.text(request, "requestId");
            double[] at = point(request.get("pickupLocation"));
            if (requestId == null || at == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonArray runners = new JsonArray();
            int index = 0;
            for (double[] partner : partners(at)) {
                // The partner's recent track: three points riding toward the pickup, the last one where it is now.
                JsonArray locations = new JsonArray();
                for (int step = 2; step >= 0; step--) {
                    double back = 1 + 0.15 * step;
                    double[] point = {at[0] + (partner[0] - at[0]) * back, at[1] + (partner[1] - at[1]) * back};
                    JsonObject location = new JsonObject();
                    location.addProperty("lat", point[0]);
                    location.addProperty("lng", point[1]);
                    location.addProperty("bearing", bearing(point, at));
                    locations.add(location);
                }
                String id = UUID.nameUUIDFromBytes((at[0] + "," + at[1] + "#" + index++).getBytes(StandardCharsets.UTF_8)).toString();
                JsonObject runner = new JsonObject();
                runner.addProperty("runnerid", id);
                runner.add("runnerLocations", locations);
                runners.add(runner);
            }
            JsonObject data = new JsonObject();
            data.addProperty("requestId", requestId);
            data.add("runnerData", runners);
            JsonObject response = new JsonObject();
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(SERVICEABILITY_PATH, get(exchange -> {
            Map<String, String> query = StartBackend.query(exchange);
            double[] at = point(query.get("lat"), query.get("lng"));
            JsonObject data = new JsonObject();
            data.addProperty("isServiceable", at != null && served(at));
            data.addProperty("lat", query.get("lat"));
            data.addProperty("lng", query.get("lng"));
            JsonObject response = new JsonObject();
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));

        StartBackend.Claim bikeRide = (exchange, request) -> request != null && TAG.equals(StartBackend.text(request, "tag"));
        routes.put(PRICING_PATH, StartBackend.shared(routes.get(PRICING_PATH), bikeRide, StartBackend.post((exchange, request) -> {
            String taskId = StartBackend.text(request, "task_reference_id");
            JsonObject pickup = details(request.get("pickup_details"));
            JsonObject drop = details(request.get("drop_details"));
            if (taskId == null || pickup == null || drop == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            double km = metres(point(pickup), point(drop)) / 1000;
            long fare = fare(km);
            String invoiceId = UUID.randomUUID().toString();
            invoices.put(invoiceId, taskId);
            OrderRoutes.priced(ride(taskId, request, fare));

            JsonObject total = line("Total fare", fare);
            total.addProperty("value", fare);
            JsonArray breakdown = new JsonArray();
            breakdown.add(line("Base fare", BASE_FARE));
            breakdown.add(line(String.format(Locale.ROOT, "Distance (%.1f km)", km), fare - BASE_FARE));
            JsonObject fareDetails = new JsonObject();
            fareDetails.add("breakdown", breakdown);
            fareDetails.addProperty("termsAndCondition", "Fare for the straight-line distance from pickup to drop");
            fareDetails.addProperty("breakdownTitle", "Fare breakdown");
            JsonArray items = new JsonArray();
            items.add(fareDetails);
            JsonArray pricing = new JsonArray();
            pricing.add(items);
            JsonObject invoice = new JsonObject();
            invoice.add("totalAmount", total);
            invoice.add("pricing", pricing); // [[items]], as PricingResponseDeserializer reads it
            JsonObject cash = new JsonObject();
            cash.addProperty("text1", "Cash");
            cash.addProperty("text2", "Pay the partner at drop");
            cash.addProperty("type", "CASH");
            cash.addProperty("isSelected", true);
            JsonArray methods = new JsonArray();
            methods.add(cash);
            JsonObject response = new JsonObject();
            response.addProperty("task_reference_id", taskId);
            response.addProperty("invoice_id", invoiceId);
            response.add("invoice", invoice);
            response.addProperty("tag", TAG);
            response.addProperty("subtag", TAG);
            response.add("payment_methods", methods);
            response.addProperty("etaRefreshTtl", ETA_REFRESH_MS);
            response.addProperty("seconds", eta(point(pickup)));
            StartBackend.send(exchange, 200, response);
        })));
        routes.put(ETA_PATH, StartBackend.post((exchange, request) -> {
            // Gson writes GetEtaRequest's pickup as pickupDetails; its Kotshi adapter as from.
            JsonElement pickup = request.has("pickupDetails") ? request.get("pickupDetails") : request.get("from");
            double[] at = pickup != null && pickup.isJsonObject() ? point(pickup.getAsJsonObject()) : null;
            if (StartBackend.text(request, "taskId") == null || at == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("seconds", eta(at));
            data.addProperty("etaRefreshTtl", ETA_REFRESH_MS);
            JsonObject response = new JsonObject();
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(CONFIRM_PATH, StartBackend.post((exchange, request) -> {
            String taskId = StartBackend.text(request, "task_reference_id");
            String invoiceId = StartBackend.text(request, "invoice_id");
            if (invoiceId == null || taskId == null || !taskId.equals(invoices.get(invoiceId))
                    || StartBackend.text(request, "payment_mode") == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            OrderRoutes.place(taskId, null);
            JsonObject task = new JsonObject();
            task.addProperty("task_id", taskId);
            task.addProperty("bucket_url", "tasks/" + taskId);
            JsonObject data = new JsonObject();
            data.add("task_data", task);
            JsonObject response = new JsonObject();
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(ACTIVE_TASKS_PATH, StartBackend.post((exchange, request) -> {
            if (StartBackend.text(request, "userId") == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonArray tasks = new JsonArray();
            for (OrderRoutes.Order ride : OrderRoutes.orders()) {
                if (ride.pillion && "ACTIVE".equals(ride.state)) {
                    JsonObject task = new JsonObject();
                    task.addProperty("taskState", "FINDING_RUNNER");
                    task.addProperty("task_id", ride.id);
                    task.addProperty("basePath", "tasks/" + ride.id);
                    tasks.add(task);
                }
            }
            JsonObject response = new JsonObject();
            response.add("tasks", tasks);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(CANCEL_PATH + "*", StartBackend.post((exchange, request) -> {
            String taskId = exchange.getRequestURI().getPath().substring(CANCEL_PATH.length()).replace("/", "");
            JsonObject response = new JsonObject();
            // A booked ride is an order of OrderRoutes until it is cancelled.
            OrderRoutes.Order ride = OrderRoutes.order(taskId);
            if (ride == null || !ride.pillion || "CANCELLED".equals(ride.state)) {
                response.addProperty("code", "400");
                response.addProperty("error", "No ride to cancel");
                StartBackend.send(exchange, 400, response);
                return;
            }
            OrderRoutes.updateOrder(taskId, "CANCELLED", "Cancelled by you");
            JsonObject data = new JsonObject();
            data.addProperty("taskId", taskId);
            data.addProperty("status", "CANCELLED");
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
    }

    /** The bike ride a price request prices: from its pickup to its drop, at the fare given. */
    private static OrderRoutes.Order ride(String taskId, JsonObject request, long fare) {
        OrderRoutes.Order ride = new OrderRoutes.Order(taskId, "Bike ride", TAG, TAG);
        ride.pillion = true;
        ride.status = "Looking for a partner";
        ride.pickup = OrderRoutes.location(request.get("pickup_details"), "Pickup");
        ride.drop = OrderRoutes.location(request.get("drop_details"), "Drop");
        ride.amount = fare;
        return ride;
    }

    /** A GET path: other methods answer 405. */
    private static StartBackend.Route get(StartBackend.Route handler) {
        return exchange -> {
            if ("GET".equals(exchange.getRequestMethod())) {
                handler.handle(exchange);
            } else {
                StartBackend.send(exchange, 405, null);
            }
        };
    }

    /** Whether a point lies in the served area (inside India). */
    static boolean served(double[] at) {
        return at[0] >= 6.5 && at[0] <= 37.5 && at[1] >= 68 && at[1] <= 97.5;
    }

    /** The fare of a ride of so many km. */
    static long fare(double km) {
        return Math.round(BASE_FARE + FARE_PER_KM * km);
    }

    /** The PillionLocationDetails inside a Location ({"location": {...}}) whose lat and lng are numbers, or null. */
    static JsonObject details(JsonElement location) {
        JsonElement inner = location != null && location.isJsonObject() ? location.getAsJsonObject().get("location") : null;
        return inner != null && inner.isJsonObject() && point(inner.getAsJsonObject()) != null ? inner.getAsJsonObject() : null;
    }

    /** The lat and lng of an object that has them (as numbers or strings), or null. */
    static double[] point(JsonElement json) {
        return json == null || !json.isJsonObject() ? null
                : point(StartBackend.text(json.getAsJsonObject(), "lat"), StartBackend.text(json.getAsJsonObject(), "lng"));
    }

    private static double[] point(String lat, String lng) {
        try {
            double[] at = {Double.parseDouble(lat), Double.parseDouble(lng)};
            return Math.abs(at[0]) <= 90 && Math.abs(at[1]) <= 180 ? at : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Three partners 300 m to 1.5 km from the point, placed by the point itself (the same point, the same partners). */
    private static double[][] partners(double[] at) {
        Random random = new Random(Math.round(at[0] * 10_000) * 31 + Math.round(at[1] * 10_000));
        double[][] partners = new double[3][];
        for (int i = 0; i < partners.length; i++) {
            double distance = 300 + random.nextDouble() * 1200;
            double angle = random.nextDouble() * 2 * Math.PI;
            partners[i] = new double[] {at[0] + distance * Math.cos(angle) / 111_320,
                    at[1] + distance * Math.sin(angle) / (111_320 * Math.cos(Math.toRadians(at[0])))};
        }
        return partners;
    }

    /** Seconds the nearest partner needs to ride to the pickup, at least a minute. */
    private static long eta(double[] pickup) {
        double nearest = Double.MAX_VALUE;
        for (double[] partner : partners(pickup)) {
            nearest = Math.min(nearest, metres(partner, pickup));
        }
        return Math.max(60, Math.round(nearest / SPEED));
    }

    /** Great-circle distance in metres. */
    static double metres(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** Degrees clockwise from north, heading from one point to the other. */
    private static float bearing(double[] from, double[] to) {
        double dLng = Math.toRadians(to[1] - from[1]);
        double y = Math.sin(dLng) * Math.cos(Math.toRadians(to[0]));
        double x = Math.cos(Math.toRadians(from[0])) * Math.sin(Math.toRadians(to[0]))
                - Math.sin(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    private static JsonObject line(String key, long amount) {
        JsonObject line = new JsonObject();
        line.addProperty("keyHtml", key);
        line.addProperty("valueHtml", "₹" + amount);
        return line;
    }
}
