// Part of the backend stand-in (see StartBackend): answers the home screen's requests. The home page
// (POST .../pagination_v1/..., HomeScreenRequest in, HomeScreenResponse out), the Calteria Cash tab
// badge (CalteriaCashTabBadgeResponse) and the Calteria Cash page (referralv2.CalteriaCashResponse),
// under the JSON names of the app's answer classes. A signed-in user (an Authorization header) gets
// a home page placed at the location the app sends (or the service area's centre) and, having no
// Calteria Cash on this server, the page's no-cash card with its terms; no session answers 401.
// The page names the area's store for the quick-category button (fab_data), whose categories
// (POST .../fab/category-data, QuickCategoryRequest in, FABQuickCategoryResponse out) name that store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

final class HomeRoutes {
    static final String HOME_PAGE_PATH = "/api/gateway/proxy/page/v1/appui/calteria_daily/version/pagination_v1/*";
    static final String CASH_BADGE_PATH = "/api/gateway/proxy/espresso/v2/calteria_cash/home_screen_badge/";
    static final String CASH_PAGE_PATH = "/api/gateway/proxy/espresso/v2/calteria_cash/user/";
    static final String QUICK_CATEGORY_PATH = "/api/gateway/proxy/page/v1/fab/category-data";
    static final double SERVICE_LAT = 12.93;
    static final double SERVICE_LNG = 77.62;

    private HomeRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(HOME_PAGE_PATH, StartBackend.post(HomeRoutes::homePage));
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
        routes.put(CASH_BADGE_PATH, exchange -> {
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
        });
        routes.put(CASH_PAGE_PATH, exchange -> {
            if (user(exchange) == null) {
                StartBackend.send(exchange, 401, null);
                return;
            }
            StartBackend.send(exchange, 200, cashPage());
        });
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
        // A request without coordinates (no GPS fix) is placed at the centre of the service area.
        JsonObject at = request.has("currentLocation") ? request.getAsJsonObject("currentLocation") : new JsonObject();
        boolean located = StartBackend.text(at, "lat") != null && StartBackend.text(at, "lng") != null;
        double lat = located ? at.get("lat").getAsDouble() : SERVICE_LAT;
        double lng = located ? at.get("lng").getAsDouble() : SERVICE_LNG;
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        location.addProperty("tag", located ? "Current location" : "Service area");
        location.addProperty("cityId", 1);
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

    /** The no-cash card (NO_CALTERIA_CASH_V2) of a user without Calteria Cash, linking the terms page. */
    private static JsonObject cashPage() {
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
        JsonArray cards = new JsonArray();
        cards.add(card);
        JsonObject response = new JsonObject();
        response.add("cards", cards);
        response.addProperty("userType", "NEW");
        return response;
    }
}
