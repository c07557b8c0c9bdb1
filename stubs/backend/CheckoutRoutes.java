// Part of the backend stand-in (StartBackend): answers the checkout of a store cart and the order it
// places. POST /api/gateway/v1/process/checkout/ (FinalConfirmationRequest in, FinalConfirmationResponse
// out) prices the cart's single items (quantity x the given price, 0 without one) and answers the
// store's header (the store's name, as StoreRoutes names it), the cart's item rows (widget "ITEMS": each
// single item with its count and price), the coupon row, the bill, and, as sticky widgets, the delivery address with its delivery
// time (widget "DELIVERY_DETAILS": now, or the slot the request chose), the delivery options (widget "DELIVERY_OPTIONS":
// now, or later for 20 less, as the request's delivery_type says) and the confirm-order button (widget
// "PROCESS_TASK", action CONFIRM_ORDER) for the total less the applied coupon's discount (OfferRoutes)
// and the chosen slot's or later delivery's savings, and a fresh invoice for the request's task. A cart of
// Medicines or a pharmacy's (the request's subtag "Medicines" or "pharmacy") also gets the prescription
// widget ("PRESCRIPTION_REQUIRED"), and its button stays disabled until the request names prescription
// images that were uploaded here. A cart with
// an age-restricted product (StoreRoutes.ageRestricted) gets the age check's blocker ("AGE_VERIFICATION_BLOCKER",
// whose button starts the check) and a disabled button: no age check is recorded here as passed.
// POST /api/gateway/proxy/pricing-service/v1/discounted-delivery-slots (GetSlotsRequest in,
// DiscountedDeliverySlotsResponse out) answers the delivery times of the address widget's option (its
// key, the store's dzid): now, or one of the next three one-hour slots, each saving 10 more.
// POST /api/gateway/v1/process/create-task/ (PndConfirmOrderRequest in, a map out) places the order
// for an invoice it gave out (OrderRoutes keeps it, as it was last priced: a store's order of the items,
// named from the store's catalogue, with their quantities and prices, from the store to the drop
// address) and answers its task id, or refuses it (400, a PENDING_PAYMENT_ERROR) while an earlier order
// is unpaid (PaymentRoutes.UNPAID); any other invoice goes on to the create-task route added before this
// class (StartBackend calls CheckoutRoutes.add after PndRoutes.add), or gets a 400 error when there is none.
// POST /api/gateway/proxy/espresso/v1/age-verification/initiate/ (AgeVerificationInitialPageRequestData
// in, AgeVerificationInitResponse out) opens an age check: a fresh flow id and ID-check token, the start
// screen naming the required age, and the IDs it takes.
// Names are the JSON names of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CheckoutRoutes {

    /** Invoice id to the task it was priced for; create-task takes each invoice once. */
    private static final Map<String, String> INVOICES = new ConcurrentHashMap<>();

    private static final String CREATE_TASK_PATH = "/api/gateway/v1/process/create-task/";
    /** What delivering later (tomorrow) takes off the order. */
    private static final int LATER_SAVINGS = 20;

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
            JsonArray rows = new JsonArray();
            boolean ageCheck = false;
            for (JsonElement item : single) {
                JsonObject line = item.getAsJsonObject();
                ageCheck |= StoreRoutes.ageRestricted(StartBackend.text(line, "sku_id"));
                String price = StartBackend.text(line, "price");
                int quantity = line.get("quantity").getAsInt();
                int unitPrice = price == null ? 0 : Integer.parseInt(price);
                total += quantity * unitPrice;
                rows.add(itemRow(line, quantity, unitPrice));
            }
            JsonObject slot = chosenSlot(request);
            int discount = OfferRoutes.discount(request, dzid, total);
            boolean later = slot == null && "DELAYED".equals(StartBackend.text(request, "delivery_type"));
            int deliverySavings = slot != null ? slot.getAsJsonObject("savings").get("value").getAsInt()
                    : later ? LATER_SAVINGS : 0;
            String invoice = "INV-" + UUID.randomUUID();
            INVOICES.put(invoice, task);
            OrderRoutes.priced(storeOrder(request, task, dzid, single, total - discount - deliverySavings));

            JsonObject details = new JsonObject();
            details.addProperty("name", "Store " + dzid); // the store's name, as the store page (StoreRoutes) gives it
            details.addProperty("dzid", dzid);
            details.addProperty("online_status", true);
            JsonObject header = new JsonObject();
            header.add("store_details", details);
            JsonObject button = new JsonObject();
            button.addProperty("action_type", "CONFIRM_ORDER");
            button.addProperty("button_text", "Place order ₹" + (total - discount - deliverySavings));
            // Medicines (a pharmacy's cart, as home's Pharmacy tile opens it) are sold against a prescription:
            // the order waits for one uploaded here.
            String subtag = StartBackend.text(request, "subtag");
            boolean medicines = "Medicines".equals(subtag) || "pharmacy".equals(subtag);
            boolean prescriptionNeeded = medicines && !prescribed(request.get("prescription_details"));
            button.addProperty("disabled", single.size() == 0 || prescriptionNeeded || ageCheck);
            JsonObject confirm = widget("PROCESS_TASK", button);
            JsonArray widgets = new JsonArray();
            JsonObject itemList = new JsonObject();
            itemList.add("single_items", rows);
            widgets.add(widget("ITEMS", itemList));
            if (medicines) {
                JsonObject tnc = new JsonObject();
                tnc.addProperty("text", "Terms");
                tnc.addProperty("link", SettingsRoutes.pageUrl(exchange, "prescription-terms"));
                JsonObject prescription = new JsonObject();
                prescription.addProperty("display_text", "Add a prescription for the medicines of " + dzid);
                prescription.add("tnc", tnc);
                widgets.add(widget("PRESCRIPTION_REQUIRED", prescription));
            }
            widgets.add(OfferRoutes.couponRow(request, dzid, total));
            widgets.add(bill(total, discount, slot != null ? "Delivery slot savings" : "Later delivery savings", deliverySavings));
            JsonObject response = new JsonObject();
            response.add("header", header);
            response.add("widgets", widgets);
            JsonArray sticky = new JsonArray();
            sticky.add(deliveryDetails(request, dzid, slot));
            sticky.add(deliveryOptions(later));
            if (ageCheck) {
                sticky.add(ageCheckBlocker(StartBackend.text(request, "subtag")));
            }
            // The confirm-order button is sticky, under the list (the app looks for it among the sticky widgets).
            sticky.add(confirm);
            response.add("sticky_widgets", sticky);
            response.addProperty("task_reference_id", task);
            response.addProperty("tag", StartBackend.text(request, "tag"));
            response.addProperty("sub_tag", StartBackend.text(request, "subtag"));
            response.addProperty("invoice_id", invoice);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/age-verification/initiate/", StartBackend.post(CheckoutRoutes::ageVerification));
        routes.put("/api/gateway/proxy/pricing-service/v1/discounted-delivery-slots", StartBackend.post(CheckoutRoutes::deliverySlots));
        StartBackend.Route placeOrder = StartBackend.post((exchange, request) -> {
            if (!PaymentRoutes.UNPAID.isEmpty()) {
                // An earlier order is still unpaid (a ServerError the app's error handler reads): none
                // is placed until it is paid, and the invoice stays good for then.
                StartBackend.send(exchange, 400, PndRoutes.error("PENDING_PAYMENT_ERROR", "Payment pending",
                        "Pay for your last order to place a new one"));
                return;
            }
            String invoice = StartBackend.text(request, "invoice_id");
            String task = invoice == null ? null : INVOICES.remove(invoice);
            if (task == null || !task.equals(StartBackend.text(request, "task_reference_id"))) {
                StartBackend.send(exchange, 400, error("This order can't be placed, please check out again"));
                return;
            }
            OrderRoutes.place(task, null);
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

    /**
     * The store's order a checkout request prices: its items, named as the store's catalogue (StoreRoutes)
     * names them, from the store (StoreRoutes' name) to the drop, with the request's lines.
     */
    private static OrderRoutes.Order storeOrder(JsonObject request, String task, String dzid, JsonArray lines, int amount) {
        String[] items = new String[lines.size()];
        for (int i = 0; i < items.length; i++) {
            String name = StartBackend.text(lines.get(i).getAsJsonObject(), "name");
            items[i] = name == null ? StoreRoutes.productName(dzid, StartBackend.text(lines.get(i).getAsJsonObject(), "sku_id")) : name;
        }
        String store = "Store " + dzid;
        OrderRoutes.Order order = new OrderRoutes.Order(task, "Order from " + store, StartBackend.text(request, "tag"),
                StartBackend.text(request, "subtag"), items);
        order.store = new String[] {dzid, store};
        // The drop named by its address's tag; the store stands at the drop's point, as its listing places it (StoreRoutes).
        JsonObject drop = request.getAsJsonObject("drop_details");
        JsonElement at = drop == null ? null : drop.get("location");
        String tag = at instanceof JsonObject ? StartBackend.text((JsonObject) at, "tag") : null;
        order.drop = OrderRoutes.location(drop, tag == null ? "" : tag);
        String lat = order.drop.get("lat").getAsString();
        String lng = order.drop.get("lng").getAsString();
        order.pickup = OrderRoutes.location(lat + "," + lng, store, lat, lng);
        order.amount = amount;
        order.lines = lines.deepCopy();
        return order;
    }

    /**
     * The bill (widget "INVOICE"): the items' total, the coupon's discount and the delivery's savings (a later
     * slot's or delivering later's) when there are, and what is to pay.
     */
    static JsonObject bill(int total, int discount, String deliveryRow, int deliverySavings) {
        JsonArray rows = new JsonArray();
        rows.add(pricing("Item total", "₹" + total));
        if (discount > 0) {
            rows.add(pricing("Coupon discount", "-₹" + discount));
        }
        if (deliverySavings > 0) {
            rows.add(pricing(deliveryRow, "-₹" + deliverySavings));
        }
        JsonArray groups = new JsonArray();
        groups.add(rows);
        JsonObject data = new JsonObject();
        data.add("pricing", groups);
        data.add("totalAmount", pricing("To pay", "₹" + (total - discount - deliverySavings)));
        return widget("INVOICE", data);
    }

    /** A row of the cart's items (SingleItemResponse of widget "ITEMS"): the request's line with its count and price. */
    private static JsonObject itemRow(JsonObject line, int quantity, int unitPrice) {
        JsonObject row = new JsonObject();
        for (String name : new String[] {"item_type", "sku_id", "external_item_id", "name"}) {
            String value = StartBackend.text(line, name);
            row.addProperty(name, value == null ? "" : value);
        }
        row.addProperty("quantity", quantity);
        row.addProperty("unit_price", unitPrice);
        row.addProperty("item_price", quantity * unitPrice);
        return row;
    }

    /** Whether the request's prescription_details name at least one image, each one uploaded here (SyncRoutes). */
    private static boolean prescribed(JsonElement details) {
        JsonElement urls = details == null || details.isJsonNull() ? null : details.getAsJsonObject().get("urls");
        if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().size() == 0) {
            return false;
        }
        for (JsonElement url : urls.getAsJsonArray()) {
            if (SyncRoutes.uploaded(url.getAsString()) == null) {
                return false;
            }
        }
        return true;
    }

    /** The slot the checkout request chose (task_meta_fields.task_schedule_details.selected_slot_info), or null for now. */
    private static JsonObject chosenSlot(JsonObject request) {
        JsonElement meta = request.get("task_meta_fields");
        JsonElement details = meta == null || meta.isJsonNull() ? null : meta.getAsJsonObject().get("task_schedule_details");
        JsonElement slot = details == null || details.isJsonNull() ? null : details.getAsJsonObject().get("selected_slot_info");
        return slot == null || slot.isJsonNull() ? null : slot.getAsJsonObject();
    }

    /** The address widget (sticky "DELIVERY_DETAILS"): the drop address and its delivery option, keyed by the store. */
    private static JsonObject deliveryDetails(JsonObject request, String dzid, JsonObject slot) {
        JsonObject drop = request.getAsJsonObject("drop_details");
        String addressId = drop == null ? null : StartBackend.text(drop, "address_id");
        JsonObject address = new JsonObject();
        address.addProperty("action_type", "DROP_ADDRESS");
        address.addProperty("address_id", addressId == null ? "" : addressId);
        JsonObject slots = new JsonObject();
        slots.addProperty("availability", true);
        JsonObject option = new JsonObject();
        option.addProperty("drop_option_key", dzid);
        option.addProperty("is_ddo_enabled", true);
        option.add("title_component", StartBackend.spanText(slot == null ? "Delivery now"
                : "Delivery " + slot.getAsJsonObject("display_value").get("text").getAsString()));
        option.add("subtitle_component", StartBackend.spanText("Change the delivery time"));
        JsonObject data = new JsonObject();
        data.add("address_info", address);
        data.addProperty("icon_url", "");
        data.add("slots_info", slots);
        data.add("drop_data", option);
        return widget("DELIVERY_DETAILS", data);
    }

    /** The delivery options (sticky "DELIVERY_OPTIONS"): now, or later for less, the one the request chose selected. */
    private static JsonObject deliveryOptions(boolean later) {
        JsonObject data = new JsonObject();
        data.add("deliver_now", deliveryOption("Deliver now", "As soon as possible", "Standard"));
        data.add("deliver_later", deliveryOption("Deliver later", "Tomorrow", "Save ₹" + LATER_SAVINGS));
        data.addProperty("deliver_later_selected", later);
        return widget("DELIVERY_OPTIONS", data);
    }

    private static JsonObject deliveryOption(String title, String subtitle, String fee) {
        JsonObject option = new JsonObject();
        option.add("title", StartBackend.spanText(title));
        option.add("subtitle", StartBackend.spanText(subtitle));
        option.add("fee", StartBackend.spanText(fee));
        option.addProperty("is_enabled", true);
        return option;
    }

    private static JsonObject widget(String type, JsonObject data) {
        JsonObject widget = new JsonObject();
        widget.addProperty("type", type);
        widget.add("data", data);
        return widget;
    }

    private static void deliverySlots(com.sun.net.httpserver.HttpExchange exchange, JsonObject request)
            throws java.io.IOException {
        if (StartBackend.text(request, "request_payload") == null) {
            StartBackend.send(exchange, 400, error("No delivery option to price"));
            return;
        }
        String eta = StartBackend.text(request, "eta_text");
        JsonArray timings = new JsonArray();
        timings.add(timing(true, "Now", eta == null ? "As soon as possible" : eta + " minutes", "Standard delivery", null));
        JsonArray slots = new JsonArray();
        ZonedDateTime start = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1);
        DateTimeFormatter hour = DateTimeFormatter.ofPattern("h a");
        for (int number = 1; number <= 3; number++, start = start.plusHours(1)) {
            ZonedDateTime end = start.plusHours(1);
            JsonObject savings = new JsonObject();
            savings.addProperty("value", 10 * number);
            savings.addProperty("type", "FLAT");
            JsonObject slot = new JsonObject();
            slot.addProperty("is_selected", false);
            slot.addProperty("slot_number", number);
            slot.add("display_value", StartBackend.spanText(hour.format(start) + " - " + hour.format(end)));
            slot.addProperty("start_time", start.toInstant().toEpochMilli());
            slot.addProperty("end_time", end.toInstant().toEpochMilli());
            slot.add("savings", savings);
            slots.add(slot);
        }
        JsonObject later = new JsonObject();
        later.add("title", StartBackend.spanText("Pick a slot"));
        later.add("slots", slots);
        timings.add(timing(false, "Later", "Save up to ₹30", "Discounted delivery", later));
        JsonObject response = new JsonObject();
        response.addProperty("timing_button_text", "Confirm delivery time");
        response.add("discounted_delivery_slots", timings);
        StartBackend.send(exchange, 200, response);
    }

    private static JsonObject timing(boolean selected, String title, String subtitle, String pricing, JsonObject slots) {
        JsonObject timingInfo = new JsonObject();
        timingInfo.add("title", StartBackend.spanText(title));
        timingInfo.add("subtitle", StartBackend.spanText(subtitle));
        JsonObject pricingInfo = new JsonObject();
        pricingInfo.add("title", StartBackend.spanText(pricing));
        JsonObject timing = new JsonObject();
        timing.addProperty("is_selected", selected);
        timing.add("delivery_timing_info", timingInfo);
        timing.add("delivery_pricing_info", pricingInfo);
        timing.add("slot_info", slots);
        return timing;
    }

    private static JsonObject pricing(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("keyHtml", key);
        row.addProperty("valueHtml", value);
        return row;
    }

    /** The age check's blocker (sticky "AGE_VERIFICATION_BLOCKER"): its button starts the check (AGE_VERIFICATION_START). */
    private static JsonObject ageCheckBlocker(String subtag) {
        JsonObject action = new JsonObject();
        action.addProperty("type", "AGE_VERIFICATION_START");
        action.addProperty("required_age", 18);
        action.addProperty("subTag", subtag);
        JsonObject data = new JsonObject();
        data.addProperty("icon", "");
        data.add("title", StartBackend.spanTextWithNoSpans("Verify your age to order"));
        data.add("subtitle", StartBackend.spanTextWithNoSpans("The cart holds items sold only to adults"));
        data.addProperty("button_text", "Verify now");
        data.add("action", action);
        return widget("AGE_VERIFICATION_BLOCKER", data);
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
