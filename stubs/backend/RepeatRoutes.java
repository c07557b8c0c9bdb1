// Part of the backend stand-in (see StartBackend): repeating a past order. It answers POST
// /api/gateway/proxy/messenger/v5/repeatTaskForDiscovery/ (RepeatTaskRequest in, RepeatTaskResponse out)
// for an order of OrderRoutes bought at a store (a store's checkout, or boughtAt for an order a test put
// in): the request's new task id, tag and sub-tag, the store as the pickup location and the order's items,
// one of each (at PRICE, or as free text for an errand, tag OTHERS); any other order gets a 400
// ToastError. The details of such an order carry its "Repeat order" button (widget ACTION_BUTTONS, action
// REORDER), and the older home lists such orders with the same action (pastOrders).
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public final class RepeatRoutes {
    /** What each item of a repeated order costs now. */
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
        // An errand (tag OTHERS) lists its items as free text, a store order as the store's items.
        boolean errand = "OTHERS".equals(StartBackend.text(request, "tag"));
        String[] items = order.items;
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", parent + "-" + i);
            item.addProperty("product", items[i]);
            item.addProperty("quantity", 1);
            if (!errand) {
                item.addProperty("skuId", parent + "-sku-" + i);
                item.addProperty("unitPrice", PRICE);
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
        response.addProperty("tag", StartBackend.text(request, "tag"));
        response.addProperty("subTag", StartBackend.text(request, "subTag"));
        response.addProperty("originalAppTag", StartBackend.text(request, "tag"));
        response.add("selectedCategories", new JsonArray());
        response.add("pickupDetails", pickup);
        response.add("dropDetails", new JsonObject());
        StartBackend.send(exchange, 200, response);
    }
}
