// Part of the backend stand-in (StartBackend): answers the payment calls of the payment screens, all
// declined (the stand-in's gateway holds no account, so no payment goes through):
// POST /api/v1/transactions/payu_biz/create/ (PayuCreateTransactionRequest in) keeps the request and
// answers 402 "failed"; POST /api/gateway/proxy/payment/v1/validate/payment-method/{method}/
// (ValidatePaymentMethodRequest in) keeps the request and answers 400, "is_valid" false.
// GET /api/gateway/proxy/uts/v1/tasks/user/pending-payments answers the oldest order left unpaid
// (UNPAID, task id to amount) as a PendingPaymentsResponse, or 404 when every order is paid.
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonObject;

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
