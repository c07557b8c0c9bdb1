// Part of the backend stand-in (StartBackend): answers the payment calls of the payment screens, all
// declined (the stand-in's gateway holds no account, so no payment goes through):
// POST /api/v1/transactions/payu_biz/create/ (PayuCreateTransactionRequest in) keeps the request and
// answers 402 "failed"; POST /api/gateway/proxy/payment/v1/validate/payment-method/{method}/
// (ValidatePaymentMethodRequest in) keeps the request and answers 400, "is_valid" false.
// GET /api/gateway/proxy/uts/v1/tasks/user/pending-payments answers the oldest order left unpaid
// (UNPAID, task id to amount) as a PendingPaymentsResponse (when it was placed, how many items it
// has, its pickup and drop, as OrderRoutes keeps it), or 404 when every order is paid.
// POST /api/v4/getPaymentPage/ (PaymentPageRequest in, PaymentPageResponse out) answers the ways to pay
// an unpaid order's amount; each of them ends at one of the declining gateways above.
// GET /bills/{task id} serves the bill of an order of OrderRoutes as a one-page PDF made from the order
// (its title, id, items with their quantities and prices, the savings off them, and total); a delivered order's details carry
// its button (billButton, DOWNLOAD_PDF).
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentRoutes {

    /** Task id to the amount its order still owes, oldest first; the tests fill it. */
    public static final Map<String, Double> UNPAID = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The payment requests the app sent, oldest first. */
    public static final List<JsonObject> REQUESTS = new CopyOnWriteArrayList<>();

    private static final String BILLS = "/bills/";

    private PaymentRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/v1/transactions/payu_biz/create/", declined(402, "Payment declined"));
        routes.put("/api/gateway/proxy/payment/v1/validate/payment-method/*", declined(400, "This payment method can't be used"));
        routes.put("/api/gateway/proxy/uts/v1/tasks/user/pending-payments", exchange -> {
            Map.Entry<String, Double> unpaid = UNPAID.entrySet().stream().findFirst().orElse(null);
            OrderRoutes.Order order = unpaid == null ? null : OrderRoutes.order(unpaid.getKey());
            if (order == null) {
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
            content.addProperty("created_at", order.createdAt);
            content.addProperty("items_count", String.valueOf(order.items.length));
            content.addProperty("order_text", "View order");
            content.addProperty("task_id", unpaid.getKey());
            JsonArray pickup = new JsonArray();
            pickup.add(order.pickup);
            JsonArray drop = new JsonArray();
            drop.add(order.drop);
            content.add("pickup_location", pickup);
            content.add("drop_location", drop);
            content.add("payment_invoice", invoice);
            JsonObject response = new JsonObject();
            response.add("header", header);
            response.add("content", content);
            StartBackend.send(exchange, 200, response);
        });
        routes.put("/api/v4/getPaymentPage/", StartBackend.post(PaymentRoutes::paymentPage));
        routes.put(BILLS + "*", PaymentRoutes::bill);
    }

    /** The button of a delivered order's details (ACTION_BUTTONS) that downloads its bill (DOWNLOAD_PDF). */
    static JsonObject billButton(String taskId, int version, HttpExchange exchange) {
        JsonObject download = new JsonObject();
        download.addProperty("type", "DOWNLOAD_PDF");
        download.addProperty("pdf_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + BILLS + taskId);
        download.addProperty("fileName", "bill-" + taskId + ".pdf");
        JsonObject button = new JsonObject();
        button.add("text", StartBackend.spanText("Download bill"));
        button.add("action", download);
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        JsonObject data = new JsonObject();
        data.add("action_buttons", buttons);
        JsonObject widget = new JsonObject();
        widget.addProperty("id", taskId + "-bill");
        widget.addProperty("type", "ACTION_BUTTONS");
        widget.addProperty("version", version);
        widget.add("data", data);
        return widget;
    }

    /**
     * GET /bills/{task id}: the order's bill, a one-page PDF naming the order, its items (each line's quantity, and
     * price when the checkout priced lines), what came off those prices and its total; 404 for an unknown order.
     */
    private static void bill(HttpExchange exchange) throws IOException {
        String taskId = exchange.getRequestURI().getPath().substring(BILLS.length());
        OrderRoutes.Order order = OrderRoutes.order(taskId);
        if (order == null) {
            StartBackend.send(exchange, 404, null);
            return;
        }
        List<String> lines = new ArrayList<>(List.of("Bill", order.title, "Order " + taskId));
        for (int i = 0; i < order.items.length; i++) {
            lines.add(order.quantity(i) + " x " + order.items[i] + (order.lines == null ? "" : " - Rs " + order.price(i)));
        }
        // What came off the lines' total, as the order's details list it (OrderRoutes' bill).
        if (order.lines != null && order.savings() > 0) {
            lines.add("Savings -Rs " + order.savings());
        }
        lines.add(String.format(java.util.Locale.ROOT, "Total Rs %.2f", order.amount));
        byte[] pdf = pdf(lines);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, pdf.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(pdf);
        }
    }

    /** A one-page PDF (Helvetica, 12 pt) with the lines, one under the other; characters past ASCII become '?'. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * PaymentPageRequest in, PaymentPageResponse out: the ways to pay what the request's order still owes
     * (UNPAID): UPI first (the preferred section), then a new card and the wallet; 404 when it owes nothing.
     * The request's supported_methods, when it names any, leave out the others.
     */
    private static void paymentPage(HttpExchange exchange, JsonObject request) throws IOException {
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
