// Part of the backend stand-in (see StartBackend): the user's orders, the one set that every kind of
// order is kept in: a store's (CheckoutRoutes), pick-up & drop and "get anything" (PndRoutes), the bike
// ride (PillionRoutes), and the ones a test puts in with placeOrder or placeErrand. A route that prices an order keeps
// its draft (priced) and places it when the app confirms it (place). It answers the order history
// (GET .../tasks/user/list: OrderListingsResponse, each order with its own pickup and drop, invoice,
// state, repeat (can_reorder, a store's order that is over), rating expiry (a delivered one) and a
// store's changes awaiting the user (EditOrderRoutes)), an order's details (GET .../tasks/{id}/user/
// details: OrderDetailResponse, with its items at their quantities and prices, their bill, the repeat button RepeatRoutes adds, a delivered order's bill
// button (PaymentRoutes.billButton) and, once the partner sent photos with sendPhotos, the partner card whose chat bubble shows them), its tracking (GET .../tasks/
// {id}/track: TaskTrackingResponse, with a bubble asking for an unpaid amount, the live map while a
// partner is on the way (partnerOnTheWay) and their card that opens the chat with them, an active order's
// cancel button, and the POST of the last animated milestone), its components
// (POST .../tasks/components: the TASK_DATA listing, the TRACK_INFO and the widgets of its details and
// tracking, by id; TASK_DATA fetches are counted) and where that partner is (GET .../partner/v1/partner/
// {id}/on-task-location: RunnerLocation) and the user's cancelling of an active order (POST .../espresso/v1/
// tasks/{id}/update_task_status/: TaskStatusUpdate), under the JSON names of the app's answer classes. Every change
// of an order raises its version, which the live sync (SyncRoutes) answers (syncVersions).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class OrderRoutes {
    private static final String TASKS = "/api/gateway/proxy/uts/v1/tasks/";
    private static final String PARTNERS = "/api/gateway/proxy/partner/v1/partner/";
    /** Where the app changes an order's status: {id}/update_task_status/. */
    private static final String STATUS = "/api/gateway/proxy/espresso/v1/tasks/";

    /** How long after its delivery an order may be rated. */
    static final long RATING_WINDOW_MS = 24 * 60 * 60 * 1000L;

    /**
     * One order: its title, kind (tag, sub-tag), state (ACTIVE, COMPLETED or CANCELLED), status line
     * and version; the route that takes it fills in the rest.
     */
    static final class Order {
        final String id;
        final String title;
        final String tag;
        final String subTag;
        volatile long createdAt = System.currentTimeMillis();
        volatile String state = "ACTIVE";
        volatile String status = "Order placed";
        volatile int version = 1;
        final String[] items;
        /** Where it is picked up and dropped (ListingLocation), what its invoice asks. */
        volatile JsonObject pickup = location("", "", "0", "0");
        volatile JsonObject drop = location("", "", "0", "0");
        volatile double amount;
        /** The store it was bought at, {dzid, name}, or null: only a store's order is repeated. */
        volatile String[] store;
        /** A store checkout's lines (sku_id, quantity, price of each of the items), or null: what its repeat buys again. */
        volatile JsonArray lines;
        /** A bike ride: the app follows it on its own screen until a partner takes it. */
        volatile boolean pillion;
        /** When it was delivered (epoch ms), or 0. */
        volatile long deliveredAt;
        /** The photos the partner sent in the order's chat, shown in its partner card. */
        volatile String[] photos = new String[0];
        /** When the partner on the way is due at the drop (epoch ms), or 0 while no partner is on the way. */
        volatile long dropEta;
        /** The partner on the way (their runner id), where they are and since when (epoch ms). */
        volatile String partnerId;
        volatile double partnerLat;
        volatile double partnerLng;
        volatile long partnerSeenAt;
        final AtomicInteger taskDataFetches = new AtomicInteger();

        /** How many of the i-th item it holds: its line's quantity, 1 without lines. */
        int quantity(int i) {
            return lines == null ? 1 : lines.get(i).getAsJsonObject().get("quantity").getAsInt();
        }

        /** What its i-th line costs: the quantity at the line's price (0 without one). */
        int price(int i) {
            String price = lines == null ? null : StartBackend.text(lines.get(i).getAsJsonObject(), "price");
            return price == null ? 0 : quantity(i) * Integer.parseInt(price);
        }

        /** Its lines' total, before what came off it. */
        int total() {
            int total = 0;
            for (int i = 0; i < items.length; i++) {
                total += price(i);
            }
            return total;
        }

        /** What came off its lines' total: the total less what it cost. */
        int savings() {
            return total() - (int) Math.round(amount);
        }

        Order(String id, String title, String tag, String subTag, String... items) {
            this.id = id;
            this.title = title;
            this.tag = tag == null ? "" : tag;
            this.subTag = subTag == null ? "" : subTag;
            this.items = items;
        }
    }

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /** The orders priced and not placed yet, by task id: the latest price of each. */
    private static final Map<String, Order> DRAFTS = new ConcurrentHashMap<>();

    private OrderRoutes() {
    }

    /** A new order of the user from a store, of one of each item; returns its task id. */
    public static String placeOrder(String title, String state, String status, String... items) {
        return placed(new Order(UUID.randomUUID().toString(), title, "BUY", "GROCERY", items), state, status);
    }

    /** A new "get anything" order of the user (tag OTHERS), of one of each item; returns its task id. */
    public static String placeErrand(String title, String state, String status, String... items) {
        return placed(new Order(UUID.randomUUID().toString(), title, "OTHERS", "OTHERS", items), state, status);
    }

    private static String placed(Order order, String state, String status) {
        order.state = state;
        order.status = status;
        ORDERS.put(order.id, order);
        if ("COMPLETED".equals(state)) {
            order.deliveredAt = order.createdAt;
        }
        return order.id;
    }

    /** The order moves on: a new state and status line, under a new version. */
    public static void updateOrder(String taskId, String state, String status) {
        Order order = ORDERS.get(taskId);
        if (!"COMPLETED".equals(order.state) && "COMPLETED".equals(state)) {
            order.deliveredAt = System.currentTimeMillis();
        }
        order.state = state;
        order.status = status;
        order.version++;
    }

    /** A route priced an order: it is placed with that price when the app confirms it. */
    static void priced(Order order) {
        DRAFTS.put(order.id, order);
    }

    /** A route priced the task's order at the amount given; the order itself comes with its confirmation. */
    static void priced(String taskId, double amount) {
        Order draft = new Order(taskId, "", "", "");
        draft.amount = amount;
        priced(draft);
    }

    /**
     * The app confirmed the task's order: kept from now on, as last priced, or as given (null: as
     * priced) at the price it was given; null when there is neither.
     */
    static Order place(String taskId, Order given) {
        Order draft = DRAFTS.remove(taskId);
        Order order = given == null ? draft : given;
        if (order == null) {
            return null;
        }
        if (given != null && draft != null) {
            given.amount = draft.amount;
        }
        order.createdAt = System.currentTimeMillis();
        ORDERS.put(taskId, order);
        return order;
    }

    /** Something about the order changed (its store's edit, or the user's confirmation of it): a new version. */
    static void changed(String taskId) {
        Order order = ORDERS.get(taskId);
        if (order != null) {
            order.version++;
        }
    }

    /** A ListingLocation: an address line, a name and the point. */
    static JsonObject location(String addressLine, String name, String lat, String lng) {
        JsonObject location = new JsonObject();
        location.addProperty("address_line", addressLine);
        location.addProperty("name", name);
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    /**
     * The ListingLocation of an address a request sends ({"location": {lat, lng, address_line}}), under
     * the name given; the point 0,0 when it sends none.
     */
    static JsonObject location(JsonElement details, String name) {
        JsonElement at = details instanceof JsonObject ? ((JsonObject) details).get("location") : null;
        if (!(at instanceof JsonObject)) {
            return location("", name, "0", "0");
        }
        String line = StartBackend.text((JsonObject) at, "address_line");
        String lat = StartBackend.text((JsonObject) at, "lat");
        String lng = StartBackend.text((JsonObject) at, "lng");
        return location(line == null ? "" : line, name, lat == null ? "0" : lat, lng == null ? "0" : lng);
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

    /**
     * What the live sync answers of each order that is active or that the app holds as active (the ids
     * given): ActiveComponentsInfo, by task id.
     */
    static Map<String, JsonObject> syncVersions(Collection<String> heldActive) {
        Map<String, JsonObject> active = new HashMap<>();
        ORDERS.forEach((taskId, order) -> {
            if ("ACTIVE".equals(order.state) || heldActive.contains(taskId)) {
                JsonObject widgets = new JsonObject();
                for (JsonObject widget : widgets(order)) {
                    widgets.addProperty(widget.get("id").getAsString(), widget.get("version").getAsInt());
                }
                JsonObject versions = new JsonObject();
                versions.addProperty("order_details", order.version);
                versions.addProperty("track_layout", order.version);
                versions.add("widgets", widgets);
                versions.addProperty("track_info", order.version);
                versions.addProperty("task_data", order.version);
                active.put(taskId, versions);
            }
        });
        return active;
    }

    /** How many times the app fetched the order's TASK_DATA component. */
    public static int taskDataFetches(String taskId) {
        Order order = ORDERS.get(taskId);
        return order == null ? 0 : order.taskDataFetches.get();
    }

    /** The partner sends photos in the order's chat (urls on this server). */
    public static void sendPhotos(String taskId, String... urls) {
        ORDERS.get(taskId).photos = urls;
    }

    /** The order placed here, or null for an order this server does not know. */
    static Order order(String taskId) {
        return taskId == null ? null : ORDERS.get(taskId);
    }

    /** The orders placed here. */
    public static Collection<Order> orders() {
        return ORDERS.values();
    }

    /** Adds the paths; a server that starts knows no orders yet. */
    static void add(Map<String, StartBackend.Route> routes) {
        ORDERS.clear();
        DRAFTS.clear();
        routes.put(TASKS + "user/list", OrderRoutes::list);
        routes.put(TASKS + "components", StartBackend.post(OrderRoutes::components));
        routes.put(TASKS + "*", OrderRoutes::task);
        routes.put(PARTNERS + "*", OrderRoutes::partnerLocation);
        routes.put(STATUS + "*", StartBackend.post(OrderRoutes::updateStatus));
    }

    /**
     * .../tasks/{id}/update_task_status/ (TaskCard in): the user cancels an active order (status CANCELLED);
     * TaskStatusUpdate out with the state it is in now. Any other status or an order no longer active: 400
     * with its error; an order this server does not know: 404.
     */
    private static void updateStatus(HttpExchange exchange, JsonObject request) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(STATUS.length()).split("/");
        Order order = parts.length == 2 && parts[1].equals("update_task_status") ? ORDERS.get(parts[0]) : null;
        if (order == null) {
            StartBackend.send(exchange, 404, null);
            return;
        }
        JsonObject response = new JsonObject();
        if (!"CANCELLED".equals(StartBackend.text(request, "status")) || !"ACTIVE".equals(order.state)) {
            response.addProperty("code", "400");
            response.addProperty("error", "This order can't be cancelled");
            StartBackend.send(exchange, 400, response);
            return;
        }
        updateOrder(order.id, "CANCELLED", "Cancelled by you");
        JsonObject data = new JsonObject();
        data.addProperty("state", order.state);
        response.addProperty("code", "200");
        response.add("data", data);
        StartBackend.send(exchange, 200, response);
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

    /**
     * ComponentsRequest in: of the order named by task_id, the components asked for: its TASK_DATA
     * listing, its TRACK_INFO and the widgets of its details and tracking, by id.
     */
    private static void components(HttpExchange exchange, JsonObject request) throws IOException {
        Order order = ORDERS.get(String.valueOf(StartBackend.text(request, "task_id")));
        if (order == null || !request.has("component_ids") || !request.get("component_ids").isJsonArray()) {
            StartBackend.send(exchange, order == null ? 404 : 400, null);
            return;
        }
        JsonArray components = new JsonArray();
        for (JsonElement id : request.getAsJsonArray("component_ids")) {
            if ("TASK_DATA".equals(id.getAsString())) {
                order.taskDataFetches.incrementAndGet();
                components.add(listing(order));
            } else if ("TRACK_INFO".equals(id.getAsString())) {
                components.add(trackInfo(order));
            }
            for (JsonObject widget : widgets(order)) {
                if (widget.get("id").getAsString().equals(id.getAsString())) {
                    components.add(widget);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add("components", components);
        StartBackend.send(exchange, 200, response);
    }

    /** The widgets of the order's details and of its tracking. */
    private static java.util.List<JsonObject> widgets(Order order) {
        java.util.List<JsonObject> widgets = new java.util.ArrayList<>();
        for (JsonArray page : new JsonArray[] {detailsWidgets(order), trackWidgets(order)}) {
            page.forEach(widget -> widgets.add(widget.getAsJsonObject()));
        }
        return widgets;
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

    /**
     * ListingData (type TASK_DATA, PRE_PILLION_TASK_DATA for an active bike ride) around the order's OrderListingRemote: its pickup and drop, invoice
     * (pending while PaymentRoutes.UNPAID holds an amount), repeat for a store's order that is over, the
     * rating expiry of a delivered one not rated yet, a store's changes awaiting the user, and a bike ride's
     * display state (its status line and fare).
     */
    private static JsonObject listing(Order order) {
        JsonArray pickup = new JsonArray();
        pickup.add(order.pickup);
        JsonArray drop = new JsonArray();
        drop.add(order.drop);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("status", PaymentRoutes.UNPAID.containsKey(order.id) ? "PENDING" : "PAID");
        invoice.addProperty("invoice_id", "INV-" + order.id);
        invoice.addProperty("total_amount", order.amount);
        invoice.add("total_amount_text", StartBackend.spanTextWithNoSpans(String.format(java.util.Locale.ROOT, "₹%.0f", order.amount)));
        JsonObject conversation = new JsonObject();
        conversation.addProperty("convId", order.id);
        // The partner chat takes free text (no canned containers).
        conversation.addProperty("isManualFlow", true);
        boolean active = "ACTIVE".equals(order.state);
        JsonObject data = new JsonObject();
        data.addProperty("task_reference_id", order.id);
        data.addProperty("order_title", order.title);
        data.addProperty("created_at", order.createdAt);
        data.add("pickup_location", pickup);
        data.add("drop_location", drop);
        data.addProperty("tag", order.tag);
        data.addProperty("sub_tag", order.subTag);
        data.addProperty("is_pillion_task", order.pillion);
        data.addProperty("state", order.state);
        data.addProperty("active_screen", !active ? "ORDER_DETAILS" : order.pillion ? "PRE_TRACK_ORDER_PILLION" : "TRACK_ORDER");
        data.add("payment_invoice", invoice);
        data.add("partner_conversation", conversation);
        data.addProperty("can_reorder", !active && order.store != null);
        data.addProperty("item_list", String.join(", ", order.items));
        data.addProperty("items_count", order.items.length);
        if (order.deliveredAt > 0 && !SupportRoutes.ratings.containsKey(order.id)) {
            data.addProperty("rating_expiry_time", order.deliveredAt + RATING_WINDOW_MS);
        }
        if (active && EditOrderRoutes.awaitsConfirmation(order.id)) {
            JsonObject edit = new JsonObject();
            edit.addProperty("show", true);
            edit.addProperty("url", EditOrderRoutes.TASKS + "get-confirm-order/" + order.id);
            data.add("merchant_awaiting_confirmation", edit);
        }
        if (order.pillion) {
            // PillionDisplayState: the words of the ride's booked screen, its status line and what it costs.
            JsonObject display = new JsonObject();
            display.addProperty("title", order.status);
            display.addProperty("subtitle", String.format(java.util.Locale.ROOT, "₹%.0f, pay the partner at drop", order.amount));
            data.add("pillion_display_state", display);
        }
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
        // A bike ride still looking for a partner comes as the pillion task's data, which refreshes its booked screen.
        listing.addProperty("type", order.pillion && active ? "PRE_PILLION_TASK_DATA" : "TASK_DATA");
        listing.add("data", data);
        return listing;
    }

    /** OrderDetailResponse: the order's title as the header, its status line and item count under it, its widgets below. */
    private static JsonObject details(Order order, HttpExchange exchange) {
        JsonObject header = new JsonObject();
        header.add("title", StartBackend.spanText(order.title));
        JsonArray subtitle = new JsonArray();
        subtitle.add(StartBackend.spanText(order.status));
        if (order.items.length > 0) {
            subtitle.add(StartBackend.spanText(order.items.length + (order.items.length == 1 ? " item" : " items")));
        }
        header.add("subtitle", subtitle);
        JsonObject response = new JsonObject();
        JsonArray widgets = detailsWidgets(order);
        if ("COMPLETED".equals(order.state)) {
            widgets.add(PaymentRoutes.billButton(order.id, order.version, exchange));
        }
        response.add("widgets", widgets);
        response.add("header", header);
        response.addProperty("version", order.version);
        response.addProperty("is_valid", true);
        return response;
    }

    /**
     * The details' widgets: the partner's photos once sent, the items (each with its quantity, and its
     * line's price when the checkout priced lines), then the bill of such lines, the repeat button of a store's order.
     */
    private static JsonArray detailsWidgets(Order order) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < order.items.length; i++) {
            JsonObject item = new JsonObject();
            item.add("title", StartBackend.spanText(order.items[i]));
            item.add("quantity", StartBackend.spanText(String.valueOf(order.quantity(i))));
            if (order.lines != null) {
                item.add("amount", StartBackend.spanText("₹" + order.price(i)));
            }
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
        if (order.lines != null) {
            widgets.add(bill(order));
        }
        RepeatRoutes.addRepeatButton(widgets, order);
        return widgets;
    }

    /** The bill of a checkout's order (CheckoutRoutes.bill): its lines' total, what came off it, what it cost. */
    private static JsonObject bill(Order order) {
        JsonObject bill = CheckoutRoutes.bill(order.total(), 0, "Savings", order.savings());
        bill.addProperty("id", order.id + "-invoice");
        bill.addProperty("version", order.version);
        return bill;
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

    /**
     * A TRACK_ORDER_PARTNER widget of the order, with the icon and chat bubble given; once a partner is
     * assigned, a tap on it opens the chat with them (PARTNER_CONVERSATION).
     */
    private static JsonObject partnerCard(Order order, String idSuffix, String iconUrl, JsonObject chat) {
        JsonObject data = new JsonObject();
        data.addProperty("task_reference_id", order.id);
        data.addProperty("icon_url", iconUrl);
        data.add("title", StartBackend.spanText("Your partner"));
        data.add("chat", chat);
        if (order.partnerId != null) {
            JsonObject conversation = new JsonObject();
            conversation.addProperty("type", "PARTNER_CONVERSATION");
            conversation.addProperty("task_id", order.id);
            data.add("action", conversation);
        }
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
     * TaskTrackingResponse: track info, a MILESTONE widget with the order's status line, while the
     * order has an unpaid amount (PaymentRoutes.UNPAID) the payment's bubble, else once a partner is
     * assigned their card, and an active order's cancel button (not a bike ride's: PillionRoutes cancels it).
     */
    private static JsonObject track(Order order) {
        JsonObject response = new JsonObject();
        response.addProperty("version", order.version);
        response.add("widgets", trackWidgets(order));
        response.add("track_info", trackInfo(order));
        response.addProperty("is_valid", "ACTIVE".equals(order.state));
        return response;
    }

    private static JsonArray trackWidgets(Order order) {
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
        } else if (order.partnerId != null) {
            widgets.add(partnerCard(order, "-partner-chat", "", null));
        }
        if ("ACTIVE".equals(order.state) && !order.pillion) {
            widgets.add(cancelButton(order));
        }
        return widgets;
    }

    /** ACTION_BUTTONS: cancelling the order (CancelTaskAction, CANCEL_ORDER), which asks the FAQ's cancel reasons. */
    private static JsonObject cancelButton(Order order) {
        JsonObject cancel = new JsonObject();
        cancel.addProperty("type", "CANCEL_ORDER");
        cancel.addProperty("task_id", order.id);
        cancel.addProperty("tag", order.tag);
        cancel.addProperty("subTag", order.subTag);
        JsonObject button = new JsonObject();
        button.add("text", StartBackend.spanText("Cancel order"));
        button.add("action", cancel);
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject data = new JsonObject();
        data.add("action_buttons", buttons);
        JsonObject widget = new JsonObject();
        widget.addProperty("id", order.id + "-cancel");
        widget.addProperty("type", "ACTION_BUTTONS");
        widget.addProperty("version", order.version);
        widget.add("data", data);
        return widget;
    }

    /** TRACK_INFO: the live map while a partner is on the way, else the animation. */
    private static JsonObject trackInfo(Order order) {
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
        return trackInfo;
    }
}
