// Part of the backend stand-in (StartBackend): answers the payment calls of the payment screens, all
// declined (the stand-in's gateway holds no account, so no payment goes through):
// POST /api/v1/transactions/payu_biz/create/ (PayuCreateTransactionRequest in) keeps the request and
// answers 402 "failed"; POST /api/gateway/proxy/payment/v1/validate/payment-method/{method}/
// (ValidatePaymentMethodRequest in) keeps the request and answers 400, "is_valid" false.
// GET /api/gateway/proxy/uts/v1/tasks/user/pending-payments answers the oldest order left unpaid
// (UNPAID, task id to amount) as a PendingPaymentsResponse, or 404 when every order is paid.
// POST /api/v4/getPaymentPage/ (PaymentPageRequest in, PaymentPageResponse out) answers the ways to pay
// an unpaid order's amount; each of them ends at one of the declining gateways above.
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentRoutes {

    /** Task id to the amount its order still owes, oldest first; the tests fill it. */
    public static final Map<String, Double> UNPAID = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The payment requests the app sent, oldest first. */
    public static final List<JsonObject> REQUESTS = new CopyOnWriteArrayList<>();

    private PaymentRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/v1/transactions/payu_biz/create/", declined(402, "Payment declined"));
        routes.put("/api/gateway/proxy/payment/v1/validate/payment-method/*", declined(400, "This payment method can't be used"));
        routes.put("/api/gateway/proxy/uts/v1/tasks/user/pending-payments", exchange -> {
            Map.Entry<String, Double> unpaid = UNPAID.entrySet().stream().findFirst().orElse(null);
            if (unpaid == null) {
                StartBackend.send(exchange, 404, null);
                return;
            }
            JsonObject header = new JsonObject();
            header.addProperty("title", "Payment pending");
            header.addProperty("subtitle", "Pay for your last order to place a new one");
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoice_id", "INV-" + unpaid.getKey());
            invoice.addProperty("amount", unpaid.getValue());
            invoice.addProperty("state", "UNPAID");
            JsonObject content = new JsonObject();
            content.addProperty("title", "Unpaid order");
            content.addProperty("order_title", "Order " + unpaid.getKey());
            content.addProperty("created_at", System.currentTimeMillis());
            content.addProperty("items_count", "2");
            content.addProperty("order_text", "View order");
            content.addProperty("task_id", unpaid.getKey());
            content.add("pickup_location", new com.google.gson.JsonArray());
            content.add("drop_location", new com.google.gson.JsonArray());
            content.add("payment_invoice", invoice);
            JsonObject response = new JsonObject();
            response.add("header", header);
            response.add("content", content);
            StartBackend.send(exchange, 200, response);
        });
        routes.put("/api/v4/getPaymentPage/", StartBackend.post(PaymentRoutes::paymentPage));
    }

    /**
     * PaymentPageRequest in, PaymentPageResponse out: the ways to pay what the request's order still owes
     * (UNPAID): UPI first (the preferred section), then a new card and the wallet; 404 when it owes nothing.
     * The request's supported_methods, when it names any, leave out the others.
     */
    private static void paymentPage(com.sun.net.httpserver.HttpExchange exchange, JsonObject request) throws java.io.IOException {
        String taskId = StartBackend.text(request, "taskId");
        Double due = taskId == null ? null : UNPAID.get(taskId);
        if (due == null) {
            StartBackend.send(exchange, 404, null);
            return;
        }
        JsonArray supported = request.has("supported_methods") && request.get("supported_methods").isJsonArray()
                ? request.getAsJsonArray("supported_methods") : new JsonArray();
        JsonArray sections = new JsonArray();
        String[][] methods = {{"PREFERRED", "Pay by UPI", "UPI", "UPI"}, {"CARD", "Cards", "ADD_NEW_CARD", "Add a new card"},
            {"OTHER_PAYMENT_METHODS", "Wallets", "PAYTM", "Paytm wallet"}};
        for (String[] method : methods) {
            if (supported.size() > 0 && !supported.contains(new JsonPrimitive(method[2]))) {
                continue;
            }
            JsonObject way = new JsonObject();
            way.addProperty("type", method[2]);
            way.addProperty("title", method[3]);
            JsonArray list = new JsonArray();
            list.add(way);
            JsonObject section = new JsonObject();
            section.addProperty("sectionType", method[0]);
            section.addProperty("title", method[1]);
            section.add("list", list);
            sections.add(section);
        }
        JsonObject header = new JsonObject();
        header.addProperty("title", String.format(java.util.Locale.ROOT, "Pay ₹%.2f", due));
        header.add("subTitle", StartBackend.spanText("Order " + taskId));
        JsonObject page = new JsonObject();
        page.add("header", header);
        page.add("body", sections);
        JsonObject response = new JsonObject();
        response.addProperty("is_already_paid", false);
        response.add("paymentPage", page);
        StartBackend.send(exchange, 200, response);
    }

    private static StartBackend.Route declined(int status, String message) {
        return StartBackend.post((exchange, request) -> {
            REQUESTS.add(request);
            JsonObject body = new JsonObject();
            body.addProperty("is_valid", false);
            body.addProperty("status", "failed");
            body.addProperty("error", message);
            body.addProperty("code", String.valueOf(status));
            StartBackend.send(exchange, status, body);
        });
    }
}
