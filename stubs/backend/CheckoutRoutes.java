// Part of the backend stand-in (StartBackend): answers the checkout of a store cart and the order it
// places. POST /api/gateway/v1/process/checkout/ (FinalConfirmationRequest in, FinalConfirmationResponse
// out) prices the cart's single items (quantity x the given price, 0 without one) and answers the
// store's header, the coupon row, the bill and the confirm-order button (widget "PROCESS_TASK", action
// CONFIRM_ORDER) for the total less the applied coupon's discount (OfferRoutes), and a fresh invoice for
// the request's task.
// POST /api/gateway/v1/process/create-task/ (PndConfirmOrderRequest in, a map out) places the order
// for an invoice it gave out and answers its task id; any other invoice goes on to the create-task
// route added before this class (StartBackend calls CheckoutRoutes.add after PndRoutes.add), or gets a
// 400 error when there is none.
// POST /api/gateway/proxy/espresso/v1/age-verification/initiate/ (AgeVerificationInitialPageRequestData
// in, AgeVerificationInitResponse out) opens an age check: a fresh flow id and ID-check token, the start
// screen naming the required age, and the IDs it takes.
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CheckoutRoutes {

    /** Invoice id to the task it was priced for; create-task takes each invoice once. */
    private static final Map<String, String> INVOICES = new ConcurrentHashMap<>();
    /** Task ids of the orders placed, newest last: what the store's order list would show. */
    public static final java.util.List<String> ORDERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static final String CREATE_TASK_PATH = "/api/gateway/v1/process/create-task/";

    private CheckoutRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/v1/process/checkout/", StartBackend.post((exchange, request) -> {
            String task = StartBackend.text(request, "task_reference_id");
            JsonObject pickup = request.getAsJsonObject("pickup_details");
            JsonObject store = pickup == null ? null : pickup.getAsJsonObject("store_details");
            String dzid = store == null ? null : StartBackend.text(store, "dzid");
            if (task == null || dzid == null) {
                StartBackend.send(exchange, 400, error("Incomplete checkout request"));
                return;
            }
            int total = 0;
            JsonObject items = request.getAsJsonObject("items");
            JsonArray single = items == null || !items.has("single_items") || items.get("single_items").isJsonNull()
                    ? new JsonArray() : items.getAsJsonArray("single_items");
            for (JsonElement item : single) {
                JsonObject line = item.getAsJsonObject();
                String price = StartBackend.text(line, "price");
                total += line.get("quantity").getAsInt() * (price == null ? 0 : Integer.parseInt(price));
            }
            int discount = OfferRoutes.discount(request, dzid, total);
            String invoice = "INV-" + UUID.randomUUID();
            INVOICES.put(invoice, task);

            JsonObject details = new JsonObject();
            details.addProperty("name", StartBackend.text(request, "tag"));
            details.addProperty("dzid", dzid);
            details.addProperty("online_status", true);
            JsonObject header = new JsonObject();
            header.add("store_details", details);
            JsonObject button = new JsonObject();
            button.addProperty("action_type", "CONFIRM_ORDER");
            button.addProperty("button_text", "Place order ₹" + (total - discount));
            button.addProperty("disabled", single.size() == 0);
            JsonObject confirm = new JsonObject();
            confirm.addProperty("type", "PROCESS_TASK");
            confirm.add("data", button);
            JsonArray widgets = new JsonArray();
            widgets.add(OfferRoutes.couponRow(request, dzid, total));
            widgets.add(bill(total, discount));
            widgets.add(confirm);
            JsonObject response = new JsonObject();
            response.add("header", header);
            response.add("widgets", widgets);
            JsonArray sticky = new JsonArray();
            sticky.add(confirm.deepCopy());
            response.add("sticky_widgets", sticky);
            response.addProperty("task_reference_id", task);
            response.addProperty("tag", StartBackend.text(request, "tag"));
            response.addProperty("sub_tag", StartBackend.text(request, "subtag"));
            response.addProperty("invoice_id", invoice);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/age-verification/initiate/", StartBackend.post(CheckoutRoutes::ageVerification));
        StartBackend.Route placeOrder = StartBackend.post((exchange, request) -> {
            String invoice = StartBackend.text(request, "invoice_id");
            String task = invoice == null ? null : INVOICES.remove(invoice);
            if (task == null || !task.equals(StartBackend.text(request, "task_reference_id"))) {
                StartBackend.send(exchange, 400, error("This order can't be placed, please check out again"));
                return;
            }
            ORDERS.add(task);
            JsonObject response = new JsonObject();
            response.addProperty("task_id", task);
            response.addProperty("invoice_id", invoice);
            StartBackend.send(exchange, 200, response);
        });
        // One create-task path serves every kind of order: an invoice that this class did not give out
        // goes on to the route registered before it (the pick-up and drop one).
        routes.put(CREATE_TASK_PATH, StartBackend.shared(routes.get(CREATE_TASK_PATH), (exchange, request) -> {
            String invoice = request == null ? null : StartBackend.text(request, "invoice_id");
            return invoice != null && INVOICES.containsKey(invoice);
        }, placeOrder));
    }

    /** The bill (widget "INVOICE"): the items' total, the coupon's discount when there is one, and what is to pay. */
    private static JsonObject bill(int total, int discount) {
        JsonArray rows = new JsonArray();
        rows.add(pricing("Item total", "₹" + total));
        if (discount > 0) {
            rows.add(pricing("Coupon discount", "-₹" + discount));
        }
        JsonArray groups = new JsonArray();
        groups.add(rows);
        JsonObject data = new JsonObject();
        data.add("pricing", groups);
        data.add("totalAmount", pricing("To pay", "₹" + (total - discount)));
        JsonObject bill = new JsonObject();
        bill.addProperty("type", "INVOICE");
        bill.add("data", data);
        return bill;
    }

    private static JsonObject pricing(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("keyHtml", key);
        row.addProperty("valueHtml", value);
        return row;
    }

    private static void ageVerification(com.sun.net.httpserver.HttpExchange exchange, JsonObject request)
            throws java.io.IOException {
        String age = StartBackend.text(request, "required_age");
        JsonObject button = new JsonObject();
        button.addProperty("color", "#0c8a4d");
        button.addProperty("text", "Verify age");
        JsonObject start = new JsonObject();
        start.add("button", button);
        start.addProperty("top_icon", "");
        start.addProperty("info_text_icon", "");
        start.add("info_text", StartBackend.spanTextWithNoSpans("Keep an ID card at hand"));
        start.add("subtitle", StartBackend.spanTextWithNoSpans("Only for " + (age == null ? "adults" : age + "+")));
        start.add("title", StartBackend.spanTextWithNoSpans("Verify your age"));
        JsonArray steps = new JsonArray();
        steps.add(StartBackend.spanTextWithNoSpans("Take a picture of your ID"));
        steps.add(StartBackend.spanTextWithNoSpans("Take a selfie"));
        start.add("verification_steps", steps);
        JsonObject id = new JsonObject();
        id.addProperty("icon", "");
        id.addProperty("id", "PAN");
        id.addProperty("title", "PAN card");
        id.addProperty("type", "GOVT_ID");
        JsonArray ids = new JsonArray();
        ids.add(id);
        JsonObject selection = new JsonObject();
        selection.add("supported_ids", ids);
        selection.addProperty("title", "Choose an ID");
        selection.addProperty("subtitle", "");
        JsonObject endpoints = new JsonObject();
        endpoints.addProperty("ocr", "ocr");
        endpoints.addProperty("face_match", "face-match");
        JsonObject data = new JsonObject();
        data.add("belrabex_endpoints", endpoints);
        data.addProperty("gov_id_upload_url", "upload/id");
        data.addProperty("selfie_upload_url", "upload/selfie");
        data.add("start_screen_content", start);
        data.addProperty("belrabex_app_id", "app-" + UUID.randomUUID());
        data.addProperty("avflow_id", UUID.randomUUID().toString());
        data.addProperty("belrabex_token", UUID.randomUUID().toString());
        data.add("id_selection_screen_content", selection);
        JsonObject response = new JsonObject();
        response.addProperty("code", 200);
        response.add("data", data);
        response.addProperty("error", "");
        StartBackend.send(exchange, 200, response);
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "failed");
        body.addProperty("error", message);
        body.addProperty("code", "400");
        return body;
    }
}
