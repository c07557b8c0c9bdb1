// Part of the backend stand-in (see StartBackend): repeating a past order. It answers POST
// /api/gateway/proxy/messenger/v5/repeatTaskForDiscovery/ (RepeatTaskRequest in, RepeatTaskResponse out)
// for an order of OrderRoutes bought at a store (a store's checkout, or boughtAt for an order a test put
// in): the request's new task id and sub-tag, the store as the pickup location, the order's drop and its items: an
// errand's (tag OTHERS) as free text, any other's as the BUY order it is (whatever its store's tag), each
// as its checkout had it (its sku, quantity and price) or, for an order a test put in, one of each at
// PRICE; any other order gets a 400 ToastError. The details of such an order carry its "Repeat order"
// button (widget ACTION_BUTTONS, action REORDER), and the older home lists such orders with the same action
// (pastOrders).
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public final class RepeatRoutes {
    /** What each item of a repeated order that a test put in costs now. */
    public static final int PRICE = 40;

    private RepeatRoutes() {
    }

    /** The order was bought at the named store, which gets a new store id (returned). */
    public static String boughtAt(String taskId, String storeName) {
        String dzid = "dz-" + UUID.randomUUID();
        OrderRoutes.order(taskId).store = new String[] {dzid, storeName};
        return dzid;
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/proxy/messenger/v5/repeatTaskForDiscovery/", StartBackend.post(RepeatRoutes::repeat));
    }

    /** Adds the order's repeat button to its details, when it was bought at a store. */
    static void addRepeatButton(JsonArray widgets, OrderRoutes.Order order) {
        if (order.store == null) {
            return;
        }
        JsonObject text = new JsonObject();
        text.addProperty("text", "Repeat order");
        JsonObject button = new JsonObject();
        button.add("text", text);
        button.add("action", reorder(order));
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject data = new JsonObject();
        data.add("action_buttons", buttons);
        JsonObject widget = new JsonObject();
        widget.addProperty("id", order.id + "-repeat");
        widget.addProperty("type", "ACTION_BUTTONS");
        widget.addProperty("version", order.version);
        widget.add("data", data);
        widgets.add(widget);
    }

    /** The action (PastOrdersAction, REORDER) that repeats the order, of the order's kind. */
    private static JsonObject reorder(OrderRoutes.Order order) {
        JsonObject action = new JsonObject();
        action.addProperty("type", "REORDER");
        action.addProperty("tag", order.tag);
        action.addProperty("subTag", order.subTag);
        action.addProperty("parentTaskId", order.id);
        return action;
    }

    /**
     * The older home's past orders (PastOrdersWidget): each order bought at a store, with its store and its
     * repeat button; null when there is none.
     */
    static JsonObject pastOrders() {
        JsonArray items = new JsonArray();
        for (OrderRoutes.Order order : OrderRoutes.orders()) {
            if (order.store == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", order.title);
            item.addProperty("description", order.store[1]);
            item.addProperty("button_text", "Repeat");
            item.addProperty("button_color", "#2E7D32");
            item.addProperty("image_url", "");
            item.add("action", reorder(order));
            items.add(item);
        }
        if (items.size() == 0) {
            return null;
        }
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "PAST_ORDERS");
        widget.addProperty("title", "Order again");
        widget.addProperty("subtitle", "From your past orders");
        widget.addProperty("icon", "");
        widget.add("items", items);
        return widget;
    }

    private static void repeat(HttpExchange exchange, JsonObject request) throws IOException {
        String parent = StartBackend.text(request, "parentTaskId");
        OrderRoutes.Order order = OrderRoutes.order(parent);
        String[] store = order == null ? null : order.store;
        if (store == null || StartBackend.text(request, "taskId") == null) {
            JsonObject error = new JsonObject();
            error.addProperty("type", "ToastError");
            error.addProperty("title", "This order can't be repeated");
            JsonObject response = new JsonObject();
            response.add("error", error);
            StartBackend.send(exchange, 400, response);
            return;
        }
        // An errand (tag OTHERS) lists its items as free text, a store order (a BUY order) as the store's
        // items, as its checkout's lines had them.
        boolean errand = "OTHERS".equals(order.tag);
        String tag = errand ? "OTHERS" : "BUY";
        String[] items = order.items;
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.length; i++) {
            JsonObject line = order.lines == null ? null : order.lines.get(i).getAsJsonObject();
            String price = line == null ? null : StartBackend.text(line, "price");
            JsonObject item = new JsonObject();
            item.addProperty("id", parent + "-" + i);
            item.addProperty("product", items[i]);
            item.addProperty("quantity", line == null ? 1 : line.get("quantity").getAsInt());
            if (!errand) {
                item.addProperty("skuId", line == null ? parent + "-sku-" + i : StartBackend.text(line, "sku_id"));
                item.addProperty("unitPrice", line == null ? PRICE : price == null ? 0 : Integer.parseInt(price));
            }
            list.add(item);
        }
        JsonObject location = new JsonObject();
        location.addProperty("dzid", store[0]);
        location.addProperty("displayName", store[1]);
        JsonObject pickup = new JsonObject();
        pickup.add("location", location);
        pickup.add(errand ? "nonCatalogueList" : "list", list);
        JsonObject response = new JsonObject();
        response.addProperty("taskId", StartBackend.text(request, "taskId"));
        response.addProperty("parentTaskId", parent);
        response.addProperty("tag", tag);
        response.addProperty("subTag", StartBackend.text(request, "subTag"));
        response.addProperty("originalAppTag", tag);
        response.add("selectedCategories", new JsonArray());
        response.add("pickupDetails", pickup);
        // The order's drop (Addresses): its address line, tag (the drop's name) and point.
        JsonObject dropAt = new JsonObject();
        dropAt.add("address_line", order.drop.get("address_line"));
        dropAt.add("tag", order.drop.get("name"));
        dropAt.add("lat", order.drop.get("lat"));
        dropAt.add("lng", order.drop.get("lng"));
        JsonObject drop = new JsonObject();
        drop.add("location", dropAt);
        response.add("dropDetails", drop);
        StartBackend.send(exchange, 200, response);
    }
}
