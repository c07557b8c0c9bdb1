// Part of the backend stand-in (StartBackend): the offers service of the checkout's coupon list.
// POST /api/gateway/proxy/offer/v1/coupons/search/checkout (CouponListingRequest in): the coupons of
// COUPONS for the task's stores as a CouponListingResponse, each in the "available" section when it holds
// for one of the request's stores (dzids), else "unavailable"; 400 without a task reference id.
// POST /api/gateway/proxy/offer/v1/coupon-code/validate (CouponValidateRequest in): a CouponValidateResponse,
// valid with the coupon's id when the typed or picked code names a coupon that holds for the stores, else
// not valid with the dialog that says why. Checkout (CheckoutRoutes) takes a coupon's discount off the order
// and shows the coupon row (CouponCodeWidget) through discount() and couponRow(). Names are the JSON names
// of those classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public final class OfferRoutes {

    /** A coupon: its id, code, percent off up to a cap, and the stores it holds for (none: every store). */
    private static final class Coupon {
        final String id;
        final String code;
        final int percent;
        final int cap;
        final String title;
        final List<String> stores;

        Coupon(String id, String code, int percent, int cap, String... stores) {
            this.id = id;
            this.code = code;
            this.percent = percent;
            this.cap = cap;
            this.title = percent + "% off up to " + cap + " on your order";
            this.stores = Arrays.asList(stores);
        }

        boolean holdsFor(JsonArray dzids) {
            if (stores.isEmpty()) {
                return true;
            }
            for (JsonElement dzid : dzids) {
                if (stores.contains(dzid.getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final List<Coupon> COUPONS = Arrays.asList(
            new Coupon("coupon-welcome", "WELCOME50", 50, 100),
            new Coupon("coupon-fresh", "FRESH20", 20, 60, "dz-fresh-mart"));

    private OfferRoutes() {
    }

    static void add(java.util.Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/proxy/offer/v1/coupons/search/checkout", StartBackend.post((exchange, request) -> {
            if (StartBackend.text(request, "task_reference_id") == null
                    || StartBackend.text(request, "task_reference_id").isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "task_reference_id is required");
                StartBackend.send(exchange, 400, error);
                return;
            }
            JsonArray dzids = dzids(request);
            JsonArray coupons = new JsonArray();
            for (Coupon coupon : COUPONS) {
                coupons.add(item(coupon, coupon.holdsFor(dzids) ? "available" : "unavailable"));
            }
            JsonObject response = new JsonObject();
            response.add("tags", pairs("all", "All coupons"));
            response.add("sections", pairs("available", "Available coupons", "unavailable", "Not for this order"));
            response.add("coupons", coupons);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/offer/v1/coupon-code/validate", StartBackend.post((exchange, request) -> {
            String code = StartBackend.text(request, "coupon_code_string");
            Coupon named = null;
            for (Coupon coupon : COUPONS) {
                if (coupon.code.equalsIgnoreCase(code)) {
                    named = coupon;
                }
            }
            JsonObject response = new JsonObject();
            boolean valid = named != null && named.holdsFor(dzids(request));
            response.addProperty("is_valid", valid);
            response.addProperty("coupon_code_id", named == null ? null : named.id);
            response.addProperty("should_refresh_page", false);
            if (!valid) {
                response.add("dialog", dialog(named == null ? code + " is not a coupon"
                        : code + " is not for the stores of this order"));
            }
            StartBackend.send(exchange, 200, response);
        }));
    }

    /** The checkout request's coupon (its discount option of type COUPON) when it holds for the store, else null. */
    private static Coupon applied(JsonObject checkout, String dzid) {
        JsonElement options = checkout.get("discount_options");
        JsonArray stores = new JsonArray();
        stores.add(dzid);
        for (JsonElement option : options == null || !options.isJsonArray() ? new JsonArray() : options.getAsJsonArray()) {
            String id = StartBackend.text(option.getAsJsonObject(), "id");
            for (Coupon coupon : COUPONS) {
                if ("COUPON".equals(StartBackend.text(option.getAsJsonObject(), "type")) && coupon.id.equals(id)
                        && coupon.holdsFor(stores)) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /** What the checkout request's coupon takes off the total at the store. */
    static int discount(JsonObject checkout, String dzid, int total) {
        Coupon coupon = applied(checkout, dzid);
        return coupon == null ? 0 : Math.min(coupon.cap, total * coupon.percent / 100);
    }

    /**
     * Checkout's coupon row: the applied coupon with what it saves (its icon removes it), or an offer to pick
     * one that opens the coupon list for the task and store (CouponListingAction).
     */
    static JsonObject couponRow(JsonObject checkout, String dzid, int total) {
        Coupon coupon = applied(checkout, dzid);
        JsonObject data = new JsonObject();
        data.add("title", StartBackend.spanText(coupon == null ? "Apply coupon" : coupon.code + " applied"));
        data.add("subtitle", StartBackend.spanText(coupon == null ? "See the offers for this order"
                : "You save " + discount(checkout, dzid, total)));
        data.addProperty("right_icon", coupon == null ? "ic_arrow" : "ic_remove");
        data.addProperty("left_icon", "");
        data.addProperty("status", coupon == null ? "NOT_APPLIED" : "APPLIED");
        data.addProperty("offer_type", "COUPON");
        JsonArray stores = new JsonArray();
        stores.add(dzid);
        JsonObject action = new JsonObject();
        action.addProperty("type", "COUPON_LISTING");
        action.addProperty("tag", StartBackend.text(checkout, "tag"));
        action.addProperty("subTag", StartBackend.text(checkout, "subtag"));
        action.addProperty("taskReferenceId", StartBackend.text(checkout, "task_reference_id"));
        // The checkout request names no funnel: its task is the ordering session's id.
        action.addProperty("funnelId", StartBackend.text(checkout, "task_reference_id"));
        action.add("dzids", stores);
        JsonObject row = new JsonObject();
        row.addProperty("type", "COUPON_CODE");
        row.add("data", data);
        row.add("action", action);
        return row;
    }

    private static JsonArray dzids(JsonObject request) {
        JsonElement dzids = request.get("dzids");
        return dzids == null || !dzids.isJsonArray() ? new JsonArray() : dzids.getAsJsonArray();
    }

    /** A SingleCouponItem. */
    private static JsonObject item(Coupon coupon, String section) {
        JsonObject disclaimer = new JsonObject();
        disclaimer.addProperty("text", "One use per order");
        JsonArray tags = new JsonArray();
        tags.add("all");
        JsonArray tncs = new JsonArray();
        tncs.add("Valid once per user");
        JsonObject item = new JsonObject();
        item.addProperty("coupon_code_id", coupon.id);
        item.add("coupon_tags", tags);
        item.addProperty("coupon_section", section);
        item.addProperty("coupon_code_string", coupon.code);
        item.addProperty("title", coupon.title);
        item.add("tncs", tncs);
        item.addProperty("icon_url", "");
        item.add("disclaimer_text", disclaimer);
        return item;
    }

    /** KeyValueMapStruct list from key, value, key, value... */
    private static JsonArray pairs(String... keysAndValues) {
        JsonArray pairs = new JsonArray();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            JsonObject pair = new JsonObject();
            pair.addProperty("key", keysAndValues[i]);
            pair.addProperty("value", keysAndValues[i + 1]);
            pairs.add(pair);
        }
        return pairs;
    }

    /** CouponAlertData: why the code was not applied. */
    private static JsonObject dialog(String why) {
        JsonObject header = new JsonObject();
        header.addProperty("icon", "");
        header.add("text", StartBackend.spanText("Could not apply coupon"));
        header.addProperty("bg_color", "#FAEDE6");
        JsonObject dialog = new JsonObject();
        dialog.add("header", header);
        dialog.add("title", StartBackend.spanText(why));
        return dialog;
    }
}
