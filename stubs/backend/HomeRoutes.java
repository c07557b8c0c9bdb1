// Part of the backend stand-in (see StartBackend): answers the home screen's requests. The home page
// (POST .../pagination_v1/..., HomeScreenRequest in, HomeScreenResponse out), the Calteria Cash tab
// badge (CalteriaCashTabBadgeResponse; the older home asks it at /api/v2/...) and the Calteria Cash
// page (referralv2.CalteriaCashResponse), under the JSON names of the app's answer classes. A signed-in user (an Authorization header) gets
// a home page placed at the location the app sends (or the service area's centre) and, having no
// Calteria Cash on this server, the page's no-cash card with its terms; no session answers 401.
// The page names the area's store for the quick-category button (fab_data), whose categories
// (POST .../fab/category-data, QuickCategoryRequest in, FABQuickCategoryResponse out) name that store.
// The older home's page (POST /api/v4/appui/home/, in.calteria.home.http's HomeScreenRequest in and
// HomeScreenResponse out) lists the area's store, its grocery category, a banner for its other store and the
// orders that can be repeated (RepeatRoutes), in the widget types the app supports.
// The Calteria Cash page also gives the user (one per session token) a referral code to share
// (REFERRAL_V2); POST .../acme_cash/user/apply_referral_code/ (ApplyReferralCodeRequest in,
// ApplyReferralCodeResponse out) accepts another user's code with the cash-added page (code "200")
// and refuses an unknown code or the user's own with "422" and the reason.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class HomeRoutes {
    static final String HOME_PAGE_PATH = "/api/gateway/proxy/page/v1/appui/calteria_daily/version/pagination_v1/*";
    static final String CASH_BADGE_PATH = "/api/gateway/proxy/espresso/v2/calteria_cash/home_screen_badge/";
    static final String OLDER_CASH_BADGE_PATH = "/api/v2/calteria_cash/home_screen_badge/";
    static final String CASH_PAGE_PATH = "/api/gateway/proxy/espresso/v2/calteria_cash/user/";
    static final String OLDER_HOME_PAGE_PATH = "/api/v4/appui/home/";
    static final String QUICK_CATEGORY_PATH = "/api/gateway/proxy/page/v1/fab/category-data";
    static final String APPLY_REFERRAL_PATH = "/api/gateway/proxy/espresso/v2/acme_cash/user/apply_referral_code/";
    /** Each session's referral code, given out with its Calteria Cash page. */
    private static final Map<String, String> REFERRAL_CODES = new ConcurrentHashMap<>();
    static final double SERVICE_LAT = 12.93;
    static final double SERVICE_LNG = 77.62;

    private HomeRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(HOME_PAGE_PATH, StartBackend.post(HomeRoutes::homePage));
        routes.put(OLDER_HOME_PAGE_PATH, StartBackend.post(HomeRoutes::olderHomePage));
        routes.put(QUICK_CATEGORY_PATH, StartBackend.post((exchange, request) -> {
            String store = StartBackend.text(request, "storeName");
            JsonArray categories = new JsonArray();
            for (String name : new String[] {"Fruits", "Snacks"}) {
                JsonObject category = new JsonObject();
                category.addProperty("title", name + " at " + store);
                category.addProperty("imageUrl", "");
                categories.add(category);
            }
            JsonObject response = new JsonObject();
            response.add("title", StartBackend.spanText("Shop " + store + " by category"));
            response.add("categoryList", categories);
            StartBackend.send(exchange, store == null ? 400 : 200, response);
        }));
        routes.put(CASH_BADGE_PATH, HomeRoutes::cashBadge);
        routes.put(OLDER_CASH_BADGE_PATH, HomeRoutes::cashBadge);
        routes.put(CASH_PAGE_PATH, exchange -> {
            if (user(exchange) == null) {
                StartBackend.send(exchange, 401, null);
                return;
            }
            StartBackend.send(exchange, 200, cashPage(user(exchange)));
        });
        routes.put(APPLY_REFERRAL_PATH, StartBackend.post((exchange, request) -> {
            String user = user(exchange);
            if (user == null) {
                StartBackend.send(exchange, 401, null);
                return;
            }
            String code = StartBackend.text(request, "referralCode");
            JsonObject response = new JsonObject();
            if (code == null || !REFERRAL_CODES.containsValue(code)) {
                response.addProperty("code", "422");
                response.addProperty("error", "This referral code is not valid");
            } else if (code.equals(REFERRAL_CODES.get(user))) {
                response.addProperty("code", "422");
                response.addProperty("error", "You can't apply your own referral code");
            } else {
                JsonObject cash = new JsonObject();
                cash.addProperty("title", "Calteria Cash added");
                cash.addProperty("description", "Referral code " + code + " applied");
                cash.addProperty("buttonTitle", "Start shopping");
                cash.addProperty("expirytime", "30 days");
                JsonObject landingPage = new JsonObject();
                landingPage.addProperty("pageType", "CASHADDED_PAGE");
                landingPage.add("data", cash);
                JsonObject data = new JsonObject();
                data.add("landingPage", landingPage);
                response.addProperty("code", "200");
                response.add("data", data);
            }
            StartBackend.send(exchange, 200, response);
        }));
    }

    /** The Calteria Cash tab's badge, for the current home and the older one. */
    private static void cashBadge(HttpExchange exchange) throws IOException {
        if (user(exchange) == null) {
            StartBackend.send(exchange, 401, null);
            return;
        }
        // A user who never opened the tab (last_clicked=0 or none) is shown a "NEW" badge.
        String query = exchange.getRequestURI().getQuery();
        boolean visited = query != null && query.matches(".*last_clicked=[1-9].*");
        JsonObject badge = new JsonObject();
        badge.addProperty("dismissible", true);
        if (!visited) {
            badge.addProperty("text", "NEW");
            badge.addProperty("bgColor", "#E53935");
            badge.addProperty("textColor", "#FFFFFF");
        }
        StartBackend.send(exchange, 200, badge);
    }

    private static String user(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        return token == null || token.isEmpty() ? null : token;
    }

    /** First page: one label widget naming where the page is for; the location echoes the request's. */
    private static void homePage(HttpExchange exchange, JsonObject request) throws IOException {
        if (user(exchange) == null) {
            StartBackend.send(exchange, 401, null);
            return;
        }
        JsonObject location = placed(request);
        double lat = location.get("lat").getAsDouble();
        double lng = location.get("lng").getAsDouble();
        JsonObject label = new JsonObject();
        label.addProperty("type", "LABEL");
        label.addProperty("text", "Stores near " + lat + ", " + lng);
        JsonArray widgets = new JsonArray();
        widgets.add(label);
        JsonObject abContext = new JsonObject();
        abContext.addProperty("pageType", "HOME");
        JsonObject response = new JsonObject();
        response.addProperty("ttlInMillis", 300000);
        response.add("widgets", widgets);
        response.add("stickyWidgets", new JsonArray());
        response.add("location", location);
        response.addProperty("page_identifier", UUID.randomUUID().toString());
        response.addProperty("next_page", false);
        response.add("abContext", abContext);
        response.add("fab_data", fabData("Store " + UUID.randomUUID().toString().substring(0, 8)));
        StartBackend.send(exchange, 200, response);
    }

    /**
     * The older home's page (in.calteria.home.http.HomeScreenResponse), placed as homePage places its page:
     * the area's store, its grocery category, a banner for its other store and the past orders.
     */
    private static void olderHomePage(HttpExchange exchange, JsonObject request) throws IOException {
        if (user(exchange) == null) {
            StartBackend.send(exchange, 401, null);
            return;
        }
        JsonObject location = placed(request);
        // The area's grocery store, as a store row, the grocery category, as a category tile, a banner for
        // its other store and the orders that can be repeated, when the app supports them.
        String supported = request.has("supportedWidgetTypes") ? request.get("supportedWidgetTypes").toString() : "";
        String funnelId = UUID.randomUUID().toString();
        JsonArray widgets = new JsonArray();
        if (supported.contains("\"STORE\"")) {
            widgets.add(StoreRoutes.store("grocery-1", "grocery", funnelId, location.get("lat") + "," + location.get("lng")));
        }
        if (supported.contains("\"TILE_WIDGET\"")) {
            JsonObject action = new JsonObject();
            action.addProperty("type", "CATEGORY");
            action.addProperty("tag", "GROCERY");
            action.addProperty("subTag", "grocery");
            action.addProperty("funnelId", funnelId);
            action.addProperty("displayTitle", "Grocery");
            JsonObject tile = new JsonObject();
            tile.addProperty("title", "Grocery");
            tile.addProperty("imageUrl", "");
            tile.add("action", action);
            JsonArray tiles = new JsonArray();
            tiles.add(tile);
            JsonObject categories = new JsonObject();
            categories.addProperty("type", "TILE_WIDGET");
            categories.addProperty("title", "Shop by category");
            categories.add("items", tiles);
            widgets.add(categories);
        }
        if (supported.contains("\"BANNER_CAROUSEL\"")) {
            JsonObject banner = new JsonObject();
            banner.addProperty("title", "Offers at Store grocery-2");
            banner.addProperty("imageUrl", "");
            banner.add("action", StoreRoutes.storeAction("grocery-2", "grocery", funnelId));
            JsonArray banners = new JsonArray();
            banners.add(banner);
            JsonObject offers = new JsonObject();
            offers.addProperty("type", "BANNER_CAROUSEL");
            offers.add("items", banners);
            widgets.add(offers);
        }
        JsonObject pastOrders = supported.contains("\"PAST_ORDERS\"") ? RepeatRoutes.pastOrders() : null;
        if (pastOrders != null) {
            widgets.add(pastOrders);
        }
        JsonObject response = new JsonObject();
        response.addProperty("ttlInMillis", 300000);
        response.add("widgets", widgets);
        response.add("location", location);
        StartBackend.send(exchange, 200, response);
    }

    /** The page's location: the request's; one without coordinates (no GPS fix) is placed at the centre of the service area. */
    private static JsonObject placed(JsonObject request) {
        JsonObject at = request.has("currentLocation") ? request.getAsJsonObject("currentLocation") : new JsonObject();
        boolean located = StartBackend.text(at, "lat") != null && StartBackend.text(at, "lng") != null;
        JsonObject location = new JsonObject();
        location.addProperty("lat", located ? at.get("lat").getAsDouble() : SERVICE_LAT);
        location.addProperty("lng", located ? at.get("lng").getAsDouble() : SERVICE_LNG);
        location.addProperty("tag", located ? "Current location" : "Service area");
        location.addProperty("cityId", 1);
        return location;
    }

    /** The quick-category button of the page's store (FabData: tooltipConfig, iconConfig, fabAction). */
    private static JsonObject fabData(String store) {
        JsonObject tooltip = new JsonObject();
        tooltip.add("title", StartBackend.spanText("Shop by category"));
        tooltip.add("subtitle", StartBackend.spanText(store));
        tooltip.add("cta", StartBackend.spanText("Got it"));
        JsonObject icon = new JsonObject();
        icon.addProperty("url", "");
        icon.addProperty("fallbackImageUrl", "");
        icon.add("title", StartBackend.spanText("Categories"));
        icon.addProperty("visibilityTimer", 3000);
        JsonObject action = new JsonObject();
        action.addProperty("dzid", UUID.randomUUID().toString());
        action.addProperty("funnelId", UUID.randomUUID().toString());
        action.addProperty("name", store);
        action.addProperty("subTag", "");
        action.addProperty("tag", "GROCERY");
        JsonObject fab = new JsonObject();
        fab.add("tooltipConfig", tooltip);
        fab.add("iconConfig", icon);
        fab.add("fabAction", action);
        return fab;
    }

    /**
     * The no-cash card (NO_CALTERIA_CASH_V2) of a user without Calteria Cash, linking the terms page, and
     * the user's referral code card (REFERRAL_V2).
     */
    private static JsonObject cashPage(String user) {
        JsonObject item = new JsonObject();
        item.addProperty("title", "Use on any order");
        item.addProperty("iconUrl", "");
        item.addProperty("text", "Calteria Cash is applied at checkout");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject tnc = new JsonObject();
        tnc.addProperty("title", "How Calteria Cash works");
        tnc.add("list", items);
        tnc.addProperty("buttonTitle", "Got it");
        tnc.addProperty("detailedTncUrl", "");
        tnc.addProperty("detailedTncText", "");
        JsonObject data = new JsonObject();
        data.addProperty("title", "No Calteria Cash yet");
        data.addProperty("imageUrl", "");
        data.addProperty("tncText", "How it works");
        data.add("tncPage", tnc);
        JsonObject card = new JsonObject();
        card.addProperty("type", "NO_CALTERIA_CASH_V2");
        card.add("data", data);
        String code = REFERRAL_CODES.computeIfAbsent(user,
                token -> "CAL" + UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        JsonObject referral = new JsonObject();
        referral.addProperty("title", "Invite friends");
        referral.addProperty("subtitle", "Friends who sign up with your code get Calteria Cash");
        referral.addProperty("referralCode", code);
        referral.addProperty("shareText", "Sign up on Calteria with my code " + code + " and get Calteria Cash");
        JsonObject referralCard = new JsonObject();
        referralCard.addProperty("type", "REFERRAL_V2");
        referralCard.add("data", referral);
        JsonArray cards = new JsonArray();
        cards.add(card);
        cards.add(referralCard);
        JsonObject response = new JsonObject();
        response.add("cards", cards);
        response.addProperty("userType", "NEW");
        return response;
    }
}
