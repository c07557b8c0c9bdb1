// Part of the backend stand-in (see StartBackend): answers the pick-up & drop and "get anything"
// jobs (the bike ride's are PillionRoutes').
// Pick-up & drop: the price (POST /api/gateway/v1/process/final-confirmation/ with tag PND:
// GetPndPricingResponse) of the two addresses and the contents sent, under a fresh invoice id (the
// same address twice is a ServerError): the bike ride's fare (PillionRoutes.fare) for the distance of
// the pair the session last had served (the request names its addresses by id only), and 5 a content; creating the task (POST /api/gateway/v1/process/create-task/:
// ConfirmOrderData) takes only an invoice id issued here for the same task id.
// The location chooser's check of a pick-up and drop pair (POST /api/gateway/proxy/messenger/v4/
// checkForServiceability/: ServiceabilityRequest): served when both points lie in the bike ride's
// served area (PillionRoutes.served) and at most MAX_KM apart (kept as the session's pair); else a ServerErrorResponse.
// "Get anything": its form (POST /api/gateway/proxy/espresso/v4/appui/get-page-layout/ with pageType
// OTHERS_PAGE: OthersFormResponse, a shop to buy from if the user names one and a drop address to
// choose; other page types go to the route registered before), its price (POST /api/v4/finalConfirmation/:
// GetPricingResponse, the bike ride's fare (PillionRoutes.fare) for the drop's distance from the store or
// pick-up sent, or the base fare with none, a shop near the drop; also what a store without a listing
// prices its order with, FinalConfirmationResponse) and the task (POST /api/v4/createTask/: CreateTaskRes, or a store order's DiscoverySubmitTaskData, for an invoice issued here).
// A created task is an order of OrderRoutes: a pick-up & drop of the contents sent, between the two
// addresses, as priced; a "get anything" (or a store's order) of what the request lists, to its drop
// address, at the price it was given.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PndRoutes {
    static final String PND_PRICING_PATH = "/api/gateway/v1/process/final-confirmation/";
    static final String PND_CREATE_TASK_PATH = "/api/gateway/v1/process/create-task/";
    static final String PAGE_LAYOUT_PATH = "/api/gateway/proxy/espresso/v4/appui/get-page-layout/";
    static final String OTHERS_PRICING_PATH = "/api/v4/finalConfirmation/";
    static final String OTHERS_CREATE_TASK_PATH = "/api/v4/createTask/";
    static final String SERVICEABILITY_PATH = "/api/gateway/proxy/messenger/v4/checkForServiceability/";
    /** The farthest a pick-up and its drop may be apart, in km. */
    private static final double MAX_KM = 25;

    private PndRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        // invoice id -> task id it prices
        Map<String, String> invoices = new ConcurrentHashMap<>();
        // session (Authorization header) -> km between the pick-up and drop it last had served
        Map<String, Double> servedKm = new ConcurrentHashMap<>();

        routes.put(PND_PRICING_PATH, StartBackend.post((exchange, request) -> {
            String taskId = StartBackend.text(request, "task_reference_id");
            JsonArray contents = request.getAsJsonArray("selected_categories");
            if (taskId == null || !"PND".equals(StartBackend.text(request, "tag")) || contents == null
                    || contents.size() == 0 || !request.has("pickup_details") || !request.has("drop_details")) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            if (request.get("pickup_details").equals(request.get("drop_details"))) {
                StartBackend.send(exchange, 400, error("SAME_ADDRESS", "Same address", "Pick-up and drop are the same place"));
                return;
            }
            String invoiceId = UUID.randomUUID().toString();
            invoices.put(invoiceId, taskId);
            double km = servedKm.getOrDefault(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")), 0.0);
            int amount = (int) PillionRoutes.fare(km) + 5 * contents.size();
            OrderRoutes.priced(parcel(taskId, request, contents, amount));
            JsonObject total = price("To pay", amount);
            total.addProperty("value", amount);
            JsonObject invoice = new JsonObject();
            invoice.add("totalAmount", total);
            invoice.add("pricing", lines(price(String.format(Locale.ROOT, "Delivery fee (%.1f km)", km), amount)));
            JsonObject response = new JsonObject();
            response.addProperty("invoice_id", invoiceId);
            response.add("invoice", invoice);
            response.addProperty("next_action", "create_task");
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(PND_CREATE_TASK_PATH, StartBackend.post((exchange, request) -> {
            String taskId = created(request, "task_reference_id", "invoice_id", "PND", invoices, null);
            if (taskId == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonObject response = new JsonObject();
            response.addProperty("task_reference_id", taskId);
            StartBackend.send(exchange, 200, response);
        }));

        routes.put(SERVICEABILITY_PATH, StartBackend.post((exchange, request) -> {
            double[] pickup = PillionRoutes.point(request.get("pickup"));
            double[] drop = PillionRoutes.point(request.get("drop"));
            if (pickup == null || drop == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            double km = PillionRoutes.metres(pickup, drop) / 1000;
            JsonObject response = new JsonObject();
            if (!PillionRoutes.served(pickup) || !PillionRoutes.served(drop)) {
                response.add("error", error("LocationNotServiceable", "Location not serviceable",
                        "We don't deliver " + (PillionRoutes.served(pickup) ? "to this drop" : "from this pick-up") + " yet"));
            } else if (km > MAX_KM) {
                response.add("error", error("DifferentCityError", "Too far apart",
                        String.format(Locale.ROOT, "Pick-up and drop are %.1f km apart; we go up to %.0f km", km, MAX_KM)));
            } else {
                response.addProperty("code", "200");
                response.addProperty("distance_km", km);
                servedKm.put(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")), km);
            }
            StartBackend.send(exchange, response.has("error") ? 400 : 200, response);
        }));

        StartBackend.Claim othersPage = (exchange, request) ->
                request != null && "OTHERS_PAGE".equals(StartBackend.text(request, "pageType"));
        routes.put(PAGE_LAYOUT_PATH, StartBackend.shared(routes.get(PAGE_LAYOUT_PATH), othersPage, exchange -> {
            JsonObject request = StartBackend.readJson(exchange.getRequestBody());
            boolean others = othersPage.test(exchange, request);
            StartBackend.send(exchange, others ? 200 : 404, others ? othersForm(request) : null);
        }));
        routes.put(OTHERS_PRICING_PATH, StartBackend.post((exchange, request) -> {
            String taskId = StartBackend.text(request, "taskId");
            JsonObject drop = PillionRoutes.details(request.get("dropDetails"));
            JsonObject from = PillionRoutes.details(request.get("pickupDetails"));
            if (taskId == null || drop == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            double km = from == null ? 0 : PillionRoutes.metres(PillionRoutes.point(from), PillionRoutes.point(drop)) / 1000;
            int amount = (int) PillionRoutes.fare(km);
            String invoiceId = UUID.randomUUID().toString();
            invoices.put(invoiceId, taskId);
            JsonObject response = new JsonObject();
            response.add("pricing", lines(price(String.format(Locale.ROOT, "Delivery fee (%.1f km)", km), amount)));
            response.add("totalAmount", price("To pay", amount));
            response.addProperty("metaString", invoiceId);
            response.addProperty("invoiceId", invoiceId);
            // What a store's order (the older checkout's FinalConfirmationResponse) reads too: no coupon
            // row, no further address details asked for, no nearby addresses offered.
            response.addProperty("isCouponCodeApplicable", false);
            response.addProperty("needMoreAddressDetails", false);
            response.add("nearByAddress", new JsonArray());
            OrderRoutes.priced(taskId, amount);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(OTHERS_CREATE_TASK_PATH, StartBackend.post((exchange, request) -> {
            String tag = StartBackend.text(request, "tag");
            // A store's order (CreateBuyTaskRequest) hands the priced invoice back as its metaString.
            String taskId = created(request, "taskId", request.has("invoiceId") ? "invoiceId" : "metaString", tag, invoices,
                    errand(request, tag));
            if (taskId == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonObject task = new JsonObject();
            task.addProperty("id", taskId);
            task.addProperty("tag", tag);
            task.addProperty("subTag", tag);
            task.addProperty("icon", "");
            task.addProperty("orderTitle", "Get anything");
            task.addProperty("basePath", "tasks/" + taskId);
            task.addProperty("convid", UUID.randomUUID().toString());
            task.addProperty("is_repeat_task", false);
            task.add("selectedCategories", request.has("selectedCategories") ? request.get("selectedCategories") : new JsonArray());
            task.addProperty("createdOn", OrderRoutes.order(taskId).createdAt);
            JsonObject response = new JsonObject();
            response.add("task", task);
            StartBackend.send(exchange, 200, response);
        }));
    }

    /**
     * The task id of a create request whose invoice was issued here for that task, now an order (the one
     * given, or as priced when none is); else null.
     */
    private static String created(JsonObject request, String taskKey, String invoiceKey, String tag,
            Map<String, String> invoices, OrderRoutes.Order order) {
        String taskId = StartBackend.text(request, taskKey);
        String invoiceId = StartBackend.text(request, invoiceKey);
        if (taskId == null || invoiceId == null || tag == null || !taskId.equals(invoices.get(invoiceId))) {
            return null;
        }
        OrderRoutes.place(taskId, order);
        return taskId;
    }

    /** A ServerError of the given type (checkout's refusals take it too). */
    static JsonObject error(String type, String title, String subtitle) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("title", title);
        error.addProperty("subtitle", subtitle);
        return error;
    }

    /** A pick-up & drop of the contents between the two saved addresses the request names, at the amount given. */
    private static OrderRoutes.Order parcel(String taskId, JsonObject request, JsonArray contents, int amount) {
        String[] items = new String[contents.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = contents.get(i).getAsString();
        }
        OrderRoutes.Order order = new OrderRoutes.Order(taskId, "Pick-up & drop", "PND", StartBackend.text(request, "subtag"), items);
        order.pickup = OrderRoutes.location("Address " + StartBackend.text(request.getAsJsonObject("pickup_details"), "address_id"), "Pick-up", "0", "0");
        order.drop = OrderRoutes.location("Address " + StartBackend.text(request.getAsJsonObject("drop_details"), "address_id"), "Drop", "0", "0");
        order.amount = amount;
        return order;
    }

    /**
     * A "get anything" (tag OTHERS) or a store's order (its dzid) a create request places: what it lists,
     * from the store or the pickup it names to its drop address.
     */
    private static OrderRoutes.Order errand(JsonObject request, String tag) {
        String taskId = StartBackend.text(request, "taskId");
        JsonArray list = new JsonArray();
        for (String key : new String[] {"list", "nonCatalogueList"}) {
            if (request.get(key) instanceof JsonArray) {
                list.addAll(request.getAsJsonArray(key));
            }
        }
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            JsonElement item = list.get(i);
            items[i] = item.isJsonObject() ? String.valueOf(StartBackend.text(item.getAsJsonObject(), "product")) : item.getAsString();
        }
        String dzid = StartBackend.text(request, "dzid");
        String store = dzid == null ? null : "Store " + dzid;
        OrderRoutes.Order order = new OrderRoutes.Order(taskId, store == null ? "Get anything" : "Order from " + store, tag,
                StartBackend.text(request, "subTag"), items);
        order.store = store == null ? null : new String[] {dzid, store};
        order.pickup = OrderRoutes.location(request.get("pickupDetails"), store == null ? "Pick-up" : store);
        order.drop = OrderRoutes.location(request.get("dropDetails"), "");
        return order;
    }

    private static JsonObject price(String key, int amount) {
        JsonObject line = new JsonObject();
        line.addProperty("keyHtml", key);
        line.addProperty("valueHtml", "₹" + amount);
        return line;
    }

    private static JsonArray lines(JsonObject line) {
        JsonArray group = new JsonArray();
        group.add(line);
        JsonArray pricing = new JsonArray();
        pricing.add(group);
        return pricing;
    }

    /**
     * OthersFormResponse: a shop to buy from (if the user names one) and a drop address to choose, then the button that
     * asks for the price; its header names the shop the user named (its search term) or the job, in white with dark text.
     */
    private static JsonObject othersForm(JsonObject request) {
        JsonArray widgets = new JsonArray();
        widgets.add(locationSelector("PICKUP", "Buy from", "Any shop near the drop", false));
        widgets.add(locationSelector("DROP", "Deliver to", "Choose a drop address", true));
        JsonObject page = new JsonObject();
        page.addProperty("buttonText", "Place order");
        page.addProperty("ttlInMillis", 600000);
        JsonObject form = new JsonObject();
        form.add("pageProperties", page);
        form.add("widgets", widgets);
        JsonObject prefilled = request.get("clientPrefilledData") instanceof JsonObject ? request.getAsJsonObject("clientPrefilledData") : null;
        String shop = prefilled == null ? null : StartBackend.text(prefilled, "searchTerm");
        JsonObject header = new JsonObject();
        header.addProperty("title", shop == null ? "Get anything" : "Order from " + shop);
        header.addProperty("bgColor", "#FFFFFF");
        header.addProperty("textColor", "#162354");
        header.addProperty("arrowColor", "#141F46");
        form.add("headerConfig", header);
        return form;
    }

    private static JsonObject locationSelector(String locationType, String title, String placeholder, boolean mandatory) {
        JsonObject action = new JsonObject();
        action.addProperty("type", "LAUNCH_LOCATION_PICKER");
        action.addProperty("funnelId", UUID.randomUUID().toString());
        JsonObject selector = new JsonObject();
        selector.addProperty("type", "LOCATION_SELECTOR");
        selector.addProperty("title", title);
        selector.addProperty("locationType", locationType);
        selector.addProperty("placeholderText", placeholder);
        selector.addProperty("mandatory", mandatory);
        selector.addProperty("editable", true);
        selector.addProperty("disable", false);
        selector.add("action", action);
        return selector;
    }
}
