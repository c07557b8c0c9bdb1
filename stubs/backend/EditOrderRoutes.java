// Part of the backend stand-in (see StartBackend): a store's changes to a live order, which the user
// confirms. It answers GET /api/gateway/proxy/espresso/v4/tasks/get-confirm-order/{id} (the changes:
// EditOrderConfirmationData with the store, the changed items and the CONFIRM_ITEMS action) and POST
// /api/gateway/proxy/espresso/v4/tasks/{id}/confirm/ (the user accepts: EditOrderConfirmationData with
// isAlreadyConfirmed), for an order the store changed (storeEdited) and did not take the change back
// (storeWithdrew); any other order gets a 400 error.
// A change, and its confirmation, is a new version of the order (OrderRoutes): while it awaits the
// user, the order's listing flags it (merchant_awaiting_confirmation), so the live sync opens it.
// Names are the JSON names of EditOrderConfirmationData and the classes it holds.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EditOrderRoutes {
    static final String TASKS = "/api/gateway/proxy/espresso/v4/tasks/";
    /** Task id of an order the store changed to {store name, the item it could not give}. */
    private static final Map<String, String[]> EDITS = new ConcurrentHashMap<>();
    /** Task ids of the orders whose changes the user confirmed. */
    public static final Set<String> CONFIRMED = ConcurrentHashMap.newKeySet();

    private EditOrderRoutes() {
    }

    /** The store could not give one item of the order: the user is asked to confirm. */
    public static void storeEdited(String taskId, String storeName, String missingItem) {
        EDITS.put(taskId, new String[] {storeName, missingItem});
        OrderRoutes.changed(taskId);
    }

    /** The store can give the item after all: its change is taken back and the order no longer awaits the user. */
    public static void storeWithdrew(String taskId) {
        EDITS.remove(taskId);
        OrderRoutes.changed(taskId);
    }

    /** Whether the store changed the order and the user has not confirmed it yet. */
    static boolean awaitsConfirmation(String taskId) {
        return EDITS.containsKey(taskId) && !CONFIRMED.contains(taskId);
    }

    static void add(Map<String, StartBackend.Route> routes) {
        EDITS.clear();
        CONFIRMED.clear();
        routes.put(TASKS + "*", EditOrderRoutes::task);
    }

    private static void task(HttpExchange exchange) throws IOException {
        String rest = exchange.getRequestURI().getPath().substring(TASKS.length());
        boolean confirm = rest.endsWith("/confirm/") && "POST".equals(exchange.getRequestMethod());
        String taskId = confirm ? rest.substring(0, rest.length() - "/confirm/".length())
                : rest.startsWith("get-confirm-order/") ? rest.substring("get-confirm-order/".length()) : null;
        String[] edit = taskId == null ? null : EDITS.get(taskId);
        if (edit == null) {
            JsonObject error = new JsonObject();
            error.addProperty("type", "GenericFullScreenError");
            error.addProperty("title", "No changes to confirm");
            JsonObject response = new JsonObject();
            response.add("error", error);
            StartBackend.send(exchange, taskId == null ? 404 : 400, response);
            return;
        }
        if (confirm && CONFIRMED.add(taskId)) {
            OrderRoutes.changed(taskId);
        }
        JsonObject name = new JsonObject();
        name.addProperty("text", edit[0]);
        JsonObject store = new JsonObject();
        store.add("name", name);
        JsonObject state = new JsonObject();
        state.add("store", store);
        JsonObject response = new JsonObject();
        response.addProperty("isAlreadyConfirmed", CONFIRMED.contains(taskId));
        response.add("task_state", state);
        response.addProperty("summaryInfo", edit[1] + " is out of stock");
        JsonObject action = new JsonObject();
        action.addProperty("title", "Confirm changes");
        action.addProperty("actionType", "CONFIRM_ITEMS");
        JsonArray actions = new JsonArray();
        actions.add(action);
        response.add("actions", actions);
        StartBackend.send(exchange, 200, response);
    }
}
