// Part of the backend stand-in (see StartBackend): the user's orders. It answers the order history
// (GET .../tasks/user/list: OrderListingsResponse), an order's details (GET .../tasks/{id}/user/details:
// OrderDetailResponse, with the repeat button RepeatRoutes adds, a delivered order's bill button
// (PaymentRoutes.billButton) and, once the partner sent photos
// with sendPhotos, the partner card whose chat bubble shows them), its tracking (GET .../tasks/{id}/track:
// TaskTrackingResponse, with a bubble asking for an unpaid amount, the live map while a partner is on
// the way (partnerOnTheWay), and the POST of the last animated milestone), its components (POST
// .../tasks/components: the TASK_DATA listing, with the partner on the way) and where that partner is
// (GET .../partner/v1/partner/{id}/on-task-location: RunnerLocation), under the JSON names of the
// app's answer classes. The orders are the ones placed with placeOrder since this server started;
// every answer is built from the order the request names. The live sync (SyncRoutes) lists the
// active ones.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderRoutes {
    private static final String TASKS = "/api/gateway/proxy/uts/v1/tasks/";
    private static final String PARTNERS = "/api/gateway/proxy/partner/v1/partner/";

    /** One order: its title, state (ACTIVE, COMPLETED or CANCELLED), status line and version. */
    private static final class Order {
        final String id = UUID.randomUUID().toString();
        final String title;
        final long createdAt = System.currentTimeMillis();
        volatile String state;
        volatile String status;
        volatile int version = 1;
        final String[] items;
        /** The photos the partner sent in the order's chat, shown in its partner card. */
        volatile String[] photos = new String[0];
        /** When the partner on the way is due at the drop (epoch ms), or 0 while no partner is on the way. */
        volatile long dropEta;
        /** The partner on the way (their runner id), where they are and since when (epoch ms). */
        volatile String partnerId;
        volatile double partnerLat;
        volatile double partnerLng;
        volatile long partnerSeenAt;

        Order(String title, String state, String status, String[] items) {
            this.title = title;
            this.state = state;
            this.status = status;
            this.items = items;
        }
    }

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();

    private OrderRoutes() {
    }

    /** A new order of the user, of one of each item; returns its task id. */
    public static String placeOrder(String title, String state, String status, String... items) {
        Order order = new Order(title, state, status, items);
        ORDERS.put(order.id, order);
        return order.id;
    }

    /** The order moves on: a new state and status line, under a new version. */
    public static void updateOrder(String taskId, String state, String status) {
        Order order = ORDERS.get(taskId);
        order.state = state;
        order.status = status;
        order.version++;
    }

    /**
     * A partner, now at the point given, is on the way with the order, due at the drop in the minutes
     * given: its tracking shows the live map.
     */
    public static void partnerOnTheWay(String taskId, int minutesToDrop, double lat, double lng) {
        Order order = ORDERS.get(taskId);
        order.partnerId = "runner-" + UUID.randomUUID();
        order.partnerLat = lat;
        order.partnerLng = lng;
        order.partnerSeenAt = System.currentTimeMillis();
        order.dropEta = order.partnerSeenAt + minutesToDrop * 60_000L;
        order.version++;
    }

    /** The version of each active order's TASK_DATA, by task id, for the live sync. */
    static Map<String, Integer> activeVersions() {
        Map<String, Integer> versions = new HashMap<>();
        ORDERS.forEach((taskId, order) -> {
            if ("ACTIVE".equals(order.state)) {
                versions.put(taskId, order.version);
            }
        });
        return versions;
    }

    /** The partner sends photos in the order's chat (urls on this server). */
    public static void sendPhotos(String taskId, String... urls) {
        ORDERS.get(taskId).photos = urls;
    }

    /** The items of an order placed here, or null for an order this server does not know. */
    static String[] items(String taskId) {
        Order order = ORDERS.get(taskId);
        return order == null ? null : order.items;
    }

    /** The title of an order placed here, or null for an order this server does not know. */
    static String title(String taskId) {
        Order order = ORDERS.get(taskId);
        return order == null ? null : order.title;
    }

    /** Adds the paths; a server that starts knows no orders yet. */
    static void add(Map<String, StartBackend.Route> routes) {
        ORDERS.clear();
        routes.put(TASKS + "user/list", OrderRoutes::list);
        routes.put(TASKS + "components", StartBackend.post(OrderRoutes::components));
        routes.put(TASKS + "*", OrderRoutes::task);
        routes.put(PARTNERS + "*", OrderRoutes::partnerLocation);
    }

    /** type=INACTIVE: the completed and cancelled orders, ACTIVE: the active ones; all in one page. */
    private static void list(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        boolean active = query != null && query.contains("type=ACTIVE");
        JsonArray tasks = new JsonArray();
        for (Order order : ORDERS.values()) {
            if ("ACTIVE".equals(order.state) == active) {
                tasks.add(listing(order));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("next", "-1");
        response.add("tasks", tasks);
        StartBackend.send(exchange, 200, response);
    }

    /** ComponentsRequest in: the TASK_DATA listing of the order named by task_id. */
    private static void components(HttpExchange exchange, JsonObject request) throws IOException {
        Order order = ORDERS.get(String.valueOf(StartBackend.text(request, "task_id")));
        if (order == null || !request.has("component_ids") || !request.get("component_ids").isJsonArray()) {
            StartBackend.send(exchange, order == null ? 404 : 400, null);
            return;
        }
        JsonArray components = new JsonArray();
        for (JsonElement id : request.getAsJsonArray("component_ids")) {
            if ("TASK_DATA".equals(id.getAsString())) {
                components.add(listing(order));
            }
        }
        JsonObject response = new JsonObject();
        response.add("components", components);
        StartBackend.send(exchange, 200, response);
    }

    /** .../tasks/{id}/user/details, .../tasks/{id}/track and .../tasks/{id}/last-animated-milestone. */
    private static void task(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(TASKS.length()).split("/", 2);
        Order order = ORDERS.get(parts[0]);
        String rest = parts.length > 1 ? parts[1] : "";
        if (order == null) {
            StartBackend.send(exchange, 404, null);
        } else if (rest.equals("user/details")) {
            StartBackend.send(exchange, 200, details(order, exchange));
        } else if (rest.equals("track")) {
            StartBackend.send(exchange, 200, track(order));
        } else if (rest.equals("last-animated-milestone") && "POST".equals(exchange.getRequestMethod())) {
            StartBackend.send(exchange, 200, null);
        } else {
            StartBackend.send(exchange, 404, null);
        }
    }

    /** .../partner/{runner id}/on-task-location: where the partner on the way with an order is (RunnerLocation). */
    private static void partnerLocation(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(PARTNERS.length()).split("/", 2);
        Order order = null;
        for (Order held : ORDERS.values()) {
            if (parts[0].equals(held.partnerId)) {
                order = held;
            }
        }
        if (order == null || parts.length < 2 || !parts[1].equals("on-task-location")) {
            StartBackend.send(exchange, 404, null);
            return;
        }
        JsonObject location = new JsonObject();
        location.addProperty("lat", order.partnerLat);
        location.addProperty("lng", order.partnerLng);
        JsonObject response = new JsonObject();
        response.addProperty("runner_uuid", order.partnerId);
        response.add("location", location);
        response.addProperty("last_updated", order.partnerSeenAt);
        // Seconds until the app asks again.
        response.addProperty("ttl", 30);
        StartBackend.send(exchange, 200, response);
    }

    /** ListingData (type TASK_DATA) around the order's OrderListingRemote. */
    private static JsonObject listing(Order order) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", "0");
        location.addProperty("lng", "0");
        JsonArray locations = new JsonArray();
        locations.add(location);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("status", "PAID");
        JsonObject conversation = new JsonObject();
        conversation.addProperty("convId", order.id);
        JsonObject data = new JsonObject();
        data.addProperty("task_reference_id", order.id);
        data.addProperty("order_title", order.title);
        data.addProperty("created_at", order.createdAt);
        data.add("pickup_location", locations);
        data.add("drop_location", locations.deepCopy());
        data.addProperty("tag", order.state);
        data.addProperty("sub_tag", order.status);
        data.addProperty("state", order.state);
        data.addProperty("active_screen", "ACTIVE".equals(order.state) ? "TRACK_ORDER" : "ORDER_DETAILS");
        data.add("payment_invoice", invoice);
        data.add("partner_conversation", conversation);
        data.addProperty("can_reorder", false);
        data.addProperty("item_list", String.join(", ", order.items));
        if (order.partnerId != null) {
            JsonObject partner = new JsonObject();
            partner.addProperty("id", order.partnerId);
            partner.addProperty("name", "Your partner");
            partner.addProperty("phone", "9000000002");
            partner.addProperty("state", "ON_THE_WAY");
            data.add("runner_details", partner);
        }
        JsonObject listing = new JsonObject();
        listing.addProperty("id", order.id);
        listing.addProperty("version", order.version);
        listing.addProperty("type", "TASK_DATA");
        listing.add("data", data);
        return listing;
    }

    /** OrderDetailResponse: the order's title as the header, its status line under it, its items below. */
    private static JsonObject details(Order order, HttpExchange exchange) {
        JsonArray items = new JsonArray();
        for (String name : order.items) {
            JsonObject item = new JsonObject();
            item.add("title", StartBackend.spanText(name));
            item.add("quantity", StartBackend.spanText("1"));
            items.add(item);
        }
        JsonObject itemList = new JsonObject();
        itemList.add("title", StartBackend.spanText(order.items.length + " items"));
        itemList.add("items", items);
        JsonObject widget = new JsonObject();
        widget.addProperty("id", order.id + "-items");
        widget.addProperty("type", "ORDER_DETAILS_ITEM_LIST");
        widget.addProperty("version", order.version);
        widget.add("data", itemList);
        JsonArray widgets = new JsonArray();
        if (order.photos.length > 0) {
            widgets.add(partner(order));
        }
        widgets.add(widget);
        RepeatRoutes.addRepeatButton(widgets, order.id, order.version);
        if ("COMPLETED".equals(order.state)) {
            widgets.add(PaymentRoutes.billButton(order.id, order.version, exchange));
        }
        JsonObject header = new JsonObject();
        header.add("title", StartBackend.spanText(order.title));
        JsonArray subtitle = new JsonArray();
        subtitle.add(StartBackend.spanText(order.status));
        header.add("subtitle", subtitle);
        JsonObject response = new JsonObject();
        response.add("widgets", widgets);
        response.add("header", header);
        response.addProperty("version", order.version);
        response.addProperty("is_valid", true);
        return response;
    }

    /** TrackOrderPartnerWidget: the partner card whose chat bubble holds the photos the partner sent. */
    private static JsonObject partner(Order order) {
        JsonArray images = new JsonArray();
        for (String url : order.photos) {
            images.add(url);
        }
        JsonObject chat = new JsonObject();
        chat.add("title", StartBackend.spanText(order.photos.length + " photos"));
        chat.add("subtitle", new JsonArray());
        chat.add("images", images);
        return partnerCard(order, "-partner", order.photos[0], chat);
    }

    /** A TRACK_ORDER_PARTNER widget of the order, with the icon and chat bubble given. */
    private static JsonObject partnerCard(Order order, String idSuffix, String iconUrl, JsonObject chat) {
        JsonObject data = new JsonObject();
        data.addProperty("task_reference_id", order.id);
        data.addProperty("icon_url", iconUrl);
        data.add("title", StartBackend.spanText("Your partner"));
        data.add("chat", chat);
        JsonObject widget = new JsonObject();
        widget.addProperty("id", order.id + idSuffix);
        widget.addProperty("type", "TRACK_ORDER_PARTNER");
        widget.addProperty("version", order.version);
        widget.add("data", data);
        return widget;
    }

    /** TrackOrderPartnerWidget whose chat bubble asks for the order's unpaid amount with a PAY_ACTION button. */
    private static JsonObject payment(Order order, double amount) {
        JsonObject pay = new JsonObject();
        pay.addProperty("type", "PAY_ACTION");
        pay.addProperty("invoice_id", "INV-" + order.id);
        pay.addProperty("amount", amount);
        pay.addProperty("task_id", order.id);
        pay.addProperty("widgetId", order.id + "-payment");
        JsonObject button = new JsonObject();
        button.add("text", StartBackend.spanText(String.format(java.util.Locale.ROOT, "Pay ₹%.2f", amount)));
        button.add("action", pay);
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject chat = new JsonObject();
        chat.add("title", StartBackend.spanText("Payment due"));
        chat.add("subtitle", new JsonArray());
        chat.add("action_buttons", buttons);
        return partnerCard(order, "-payment", "", chat);
    }

    /**
     * TaskTrackingResponse: track info (the live map while a partner is on the way, else the animation),
     * a MILESTONE widget with the order's status line and, while the order has an unpaid amount
     * (PaymentRoutes.UNPAID), the payment's bubble.
     */
    private static JsonObject track(Order order) {
        JsonObject orderStatus = new JsonObject();
        orderStatus.add("status", StartBackend.spanText(order.status));
        JsonObject milestoneData = new JsonObject();
        milestoneData.add("orderStatus", orderStatus);
        JsonObject milestone = new JsonObject();
        milestone.addProperty("id", order.id + "-milestone");
        milestone.addProperty("type", "MILESTONE");
        milestone.addProperty("version", order.version);
        milestone.add("data", milestoneData);
        JsonArray widgets = new JsonArray();
        widgets.add(milestone);
        Double due = PaymentRoutes.UNPAID.get(order.id);
        if (due != null) {
            widgets.add(payment(order, due));
        }

        JsonObject trackingStatus = new JsonObject();
        if (order.dropEta > 0) {
            // The live map (MapDataTimeTracker): the pickup and the drop in view, the drop's ETA on its marker.
            JsonObject eta = new JsonObject();
            eta.addProperty("DROP", order.dropEta);
            JsonArray inView = new JsonArray();
            inView.add("PICKUP");
            inView.add("DROP");
            JsonObject mapData = new JsonObject();
            mapData.add("focusMarkers", inView);
            mapData.add("eta", eta);
            trackingStatus.addProperty("active_component", "MAP");
            trackingStatus.add("map_data", mapData);
        } else {
            trackingStatus.addProperty("active_component", "ANIMATION");
        }
        JsonObject trackInfoData = new JsonObject();
        trackInfoData.add("tracking_status", trackingStatus);
        trackInfoData.addProperty("task_reference_id", order.id);
        trackInfoData.addProperty("header_title", order.status);
        if (order.partnerId != null) {
            JsonObject partner = new JsonObject();
            partner.addProperty("id", order.partnerId);
            partner.addProperty("current_loc_pusher_channel_name", "private-location-" + order.partnerId);
            trackInfoData.add("runner_details", partner);
        }
        JsonObject trackInfo = new JsonObject();
        trackInfo.addProperty("id", order.id);
        trackInfo.addProperty("type", "TRACK_INFO");
        trackInfo.addProperty("version", order.version);
        trackInfo.add("data", trackInfoData);

        JsonObject response = new JsonObject();
        response.addProperty("version", order.version);
        response.add("widgets", widgets);
        response.add("track_info", trackInfo);
        response.addProperty("is_valid", "ACTIVE".equals(order.state));
        return response;
    }
}
