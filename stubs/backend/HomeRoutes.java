// Part of the backend stand-in (see StartBackend): answers the home screen's requests. The home page
// (POST .../pagination_v1/..., HomeScreenRequest in, HomeScreenResponse out), the Calteria Cash tab
// badge (CalteriaCashTabBadgeResponse; the older home asks it at /api/v2/...) and the Calteria Cash
// page (referralv2.CalteriaCashResponse), under the JSON names of the app's answer classes. A signed-in user (an Authorization header) gets
// a home page placed at the location the app sends (or the service area's centre), with the area's stores
// (StoreRoutes), category tiles and banners whose actions open the store page, the store listing, a store's
// product list, the mall and a store's offers page, and tiles that open pick-up & drop, "get anything" and
// the bike ride; no session answers 401.
// The page names the area's first store for the quick-category button (fab_data), whose categories
// (POST .../fab/category-data, QuickCategoryRequest in, FABQuickCategoryResponse out) name that store and
// each open the store's page of that category.
// The older home's page (POST /api/v4/appui/home/, in.calteria.home.http's HomeScreenRequest in and
// HomeScreenResponse out) lists the area's store, its grocery category, a banner for its other store and the
// orders that can be repeated (RepeatRoutes), in the widget types the app supports.
// The Calteria Cash page gives the user (by the user id the app sends in its userId header, kept across
// sign-ins and dropped with a deleted user) a referral code to share (REFERRAL_V2), the
// balance of what this server credited the user (CALTERIA_CASH_V2; none: the no-cash card with its terms)
// and the card that opens the invite page for the user's contacts (CONTACTS, its contactsPage);
// POST .../acme_cash/user/apply_referral_code/ (ApplyReferralCodeRequest in, ApplyReferralCodeResponse out)
// accepts another user's code with the cash-added page (code "200"), crediting both users, and refuses an
// unknown code or the user's own with "422" and the reason.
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
    /** Each user's referral code, given out with its Calteria Cash page. */
    private static final Map<String, String> REFERRAL_CODES = new ConcurrentHashMap<>();
    /** The Calteria Cash credited to each user: a friend's code applied, and a friend applying its code. */
    private static final Map<String, Integer> CREDITS = new ConcurrentHashMap<>();
    /** What an applied referral code credits to both friends. */
    static final int REFERRAL_CASH = 50;
    static final double SERVICE_LAT = 12.93;
    static final double SERVICE_LNG = 77.62;

    private HomeRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(HOME_PAGE_PATH, StartBackend.post(HomeRoutes::homePage));
        routes.put(OLDER_HOME_PAGE_PATH, StartBackend.post(HomeRoutes::olderHomePage));
        routes.put(QUICK_CATEGORY_PATH, StartBackend.post((exchange, request) -> {
            String store = StartBackend.text(request, "storeName");
            JsonObject context = request.has("context") ? request.getAsJsonObject("context") : new JsonObject();
            JsonArray categories = new JsonArray();
            for (String name : new String[] {"Fruits", "Snacks"}) {
                // Each opens the category's page of the store (StoreCategoryPageAction; MallRoutes answers it).
                JsonObject action = new JsonObject();
                action.addProperty("type", "CATEGORY_PAGE");
                action.addProperty("category", name);
                action.addProperty("dzid", StartBackend.text(request, "dzid"));
                action.addProperty("funnelId", StartBackend.text(context, "funnelId"));
                action.addProperty("subTag", StartBackend.text(context, "subTag"));
                action.addProperty("categoryType", "CATEGORY");
                JsonObject category = new JsonObject();
                category.addProperty("title", name + " at " + store);
                category.addProperty("imageUrl", "");
                category.add("action", action);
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
            if (user(exchange) == null || userId(exchange) == null) {
                StartBackend.send(exchange, 401, null);
                return;
            }
            StartBackend.send(exchange, 200, cashPage(userId(exchange)));
        });
        routes.put(APPLY_REFERRAL_PATH, StartBackend.post((exchange, request) -> {
            String user = userId(exchange);
            if (user(exchange) == null || user == null) {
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
                for (Map.Entry<String, String> owner : REFERRAL_CODES.entrySet()) {
                    if (owner.getValue().equals(code)) {
                        CREDITS.merge(owner.getKey(), REFERRAL_CASH, Integer::sum);
                    }
                }
                CREDITS.merge(user, REFERRAL_CASH, Integer::sum);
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

    /** The user id the app sends with each request (its userId header), or null. */
    private static String userId(HttpExchange exchange) {
        String userId = exchange.getRequestHeaders().getFirst("userId");
        return userId == null || userId.isEmpty() ? null : userId;
    }

    /** Drops a deleted user's referral code and credit. */
    static void deleteUser(String userId) {
        REFERRAL_CODES.remove(userId);
        CREDITS.remove(userId);
    }

    /**
     * First page, for the location the request sends (or the service area's centre), in the widget types the
     * request supports: the area's stores (StoreRoutes) as a popular-stores row, whose taps open a store's page;
     * category tiles, one opening the grocery store listing and one the first store's product list, and the tiles
     * of pick-up & drop, "get anything" and the bike ride (errands); a banner
     * carousel, one banner opening the food mall and one the first store's offers page (a custom page); the
     * quick-category button of the first store, shown once the category tiles are scrolled past; the search
     * bar's placeholder. Each item carries the action its holder hands to the home's ActionPerformer.
     */
    private static void homePage(HttpExchange exchange, JsonObject request) throws IOException {
        if (user(exchange) == null) {
            StartBackend.send(exchange, 401, null);
            return;
        }
        JsonObject location = placed(request);
        double lat = location.get("lat").getAsDouble();
        double lng = location.get("lng").getAsDouble();
        String supported = request.has("supportedWidgetTypes") ? request.get("supportedWidgetTypes").toString() : "";
        String funnelId = UUID.randomUUID().toString();
        JsonArray widgets = new JsonArray();
        int fabPosition = -1;
        if (supported.contains("\"LEFT_HEADER_CAROUSEL\"")) {
            JsonArray stores = new JsonArray();
            for (String dzid : StoreRoutes.storesOf("grocery")) {
                JsonObject store = StoreRoutes.store(dzid, "grocery", funnelId, lat + "," + lng);
                JsonObject item = new JsonObject();
                item.addProperty("storeImage", "");
                item.add("storeName", store.get("title"));
                item.add("storeLocale", store.get("displayAddress"));
                item.add("action", store.get("action"));
                stores.add(item);
            }
            JsonObject popular = new JsonObject();
            popular.addProperty("type", "LEFT_HEADER_CAROUSEL");
            popular.addProperty("iconUrl", "");
            popular.addProperty("title", "Popular stores");
            popular.addProperty("subTitle", "Stores near " + lat + ", " + lng);
            popular.addProperty("bgColor", "#FFFFFF");
            popular.add("items", stores);
            widgets.add(popular);
        }
        if (supported.contains("\"TILE_WIDGET\"")) {
            JsonObject products = storePage("PRODUCT_LIST", "grocery-1", funnelId);
            products.addProperty("tag", "grocery");
            JsonArray tiles = new JsonArray();
            tiles.add(tile("Grocery", action("CATEGORY", "grocery", "Grocery", funnelId)));
            tiles.add(tile("Store grocery-1's products", products));
            tiles.addAll(errands(funnelId, lat, lng));
            tiles.add(tile("Pharmacy", action("CATEGORY", "pharmacy", "Pharmacy", funnelId)));
            JsonObject categories = new JsonObject();
            categories.addProperty("type", "TILE_WIDGET");
            categories.addProperty("title", "Shop by category");
            categories.addProperty("visible_tile_count", tiles.size()); // the row shows them all
            categories.addProperty("aspect_ratio", 1);
            categories.add("items", tiles);
            fabPosition = widgets.size();
            widgets.add(categories);
        }
        if (supported.contains("\"BANNER_CAROUSEL\"")) {
            JsonObject mall = new JsonObject();
            mall.addProperty("type", "MULTISTORE");
            mall.addProperty("tag", "MALL");
            mall.addProperty("subTag", "food");
            mall.addProperty("funnelId", funnelId);
            mall.addProperty("displayTitle", "Mall food");
            mall.addProperty("skuMetaString", "food"); // which mall: MallRoutes lists its stores
            JsonObject offers = storePage("CUSTOM_PAGE", "grocery-1", funnelId);
            offers.addProperty("tag", "grocery");
            offers.addProperty("referenceId", "offers-grocery-1");
            JsonArray banners = new JsonArray();
            for (JsonObject action : new JsonObject[] {mall, offers}) {
                JsonObject banner = new JsonObject();
                banner.addProperty("imageUrl", "");
                banner.add("action", action);
                banners.add(banner);
            }
            JsonObject carousel = new JsonObject();
            carousel.addProperty("type", "BANNER_CAROUSEL");
            carousel.addProperty("title", "Offers near you");
            carousel.add("items", banners);
            widgets.add(carousel);
        }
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
        response.add("fab_data", fabData(StoreRoutes.store("grocery-1", "grocery", funnelId, lat + "," + lng), funnelId));
        if (fabPosition >= 0) {
            response.addProperty("fabPosition", fabPosition); // the button shows once the category tiles are scrolled past
        }
        // The search bar (SearchContext): what the search finds among, the stand-in's store categories, from home.
        JsonObject from = new JsonObject();
        from.addProperty("dzid", "");
        from.addProperty("landingFrom", "HOME");
        JsonObject search = new JsonObject();
        search.addProperty("placeholder", StoreRoutes.SEARCH_PLACEHOLDER);
        search.add("context", from);
        response.add("searchContext", search);
        StartBackend.send(exchange, 200, response);
    }

    /**
     * The tiles of the jobs done for the user: pick-up & drop (PickUpDropAction), "get anything" (OthersAction)
     * and, where the page's place is in the bike ride's served area, the bike ride (PillionAction).
     */
    private static JsonArray errands(String funnelId, double lat, double lng) {
        JsonArray tiles = new JsonArray();
        String[][] jobs = {{"Pick up & drop", "PICK_UP_DROP", "PND"}, {"Get anything", "OTHERS", "OTHERS"},
                {"Bike ride", "PILLION", "PILLION"}};
        for (String[] job : jobs) {
            if (job[1].equals("PILLION") && !PillionRoutes.served(new double[] {lat, lng})) {
                continue;
            }
            tiles.add(tile(job[0], action(job[1], job[2], job[0], funnelId)));
        }
        return tiles;
    }

    /** A tile's action of the given type, its tag also its subtag (CATEGORY: the store listing of that category). */
    private static JsonObject action(String type, String tag, String title, String funnelId) {
        JsonObject action = new JsonObject();
        action.addProperty("type", type);
        action.addProperty("tag", tag);
        action.addProperty("subTag", tag);
        action.addProperty("funnelId", funnelId);
        action.addProperty("displayTitle", title);
        return action;
    }

    /** A category tile (CategoryTile) named by its overlay text, with its action. */
    private static JsonObject tile(String title, JsonObject action) {
        JsonObject overlay = new JsonObject();
        overlay.addProperty("text", title);
        overlay.addProperty("text_color", "#FFFFFF");
        overlay.addProperty("background_color", "#5A27CF");
        JsonObject tile = new JsonObject();
        tile.addProperty("title", title);
        tile.addProperty("imageUrl", "");
        tile.add("ribbon_banner", overlay);
        tile.add("action", action);
        return tile;
    }

    /** An action of the type that opens a page of the store's (its StoreScreenContext says which). */
    private static JsonObject storePage(String type, String dzid, String funnelId) {
        JsonObject context = new JsonObject();
        context.addProperty("landingFrom", type);
        context.addProperty("subTag", "grocery");
        context.addProperty("dzid", dzid);
        JsonObject action = new JsonObject();
        action.addProperty("type", type);
        action.addProperty("subTag", "grocery");
        action.addProperty("funnelId", funnelId);
        action.addProperty("dzid", dzid);
        action.add("context", context);
        return action;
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

    /**
     * The page's location: the request's; one without coordinates (no GPS fix) is placed at the centre of the service
     * area. Its address line is made from the point, as the reverse geocoding (SyncRoutes) makes it.
     */
    private static JsonObject placed(JsonObject request) {
        JsonObject at = request.has("currentLocation") ? request.getAsJsonObject("currentLocation") : new JsonObject();
        boolean located = StartBackend.text(at, "lat") != null && StartBackend.text(at, "lng") != null;
        JsonObject location = new JsonObject();
        location.addProperty("lat", located ? at.get("lat").getAsDouble() : SERVICE_LAT);
        location.addProperty("lng", located ? at.get("lng").getAsDouble() : SERVICE_LNG);
        location.addProperty("address_line", SyncRoutes.addressLine(location.get("lat").getAsDouble(), location.get("lng").getAsDouble()));
        location.addProperty("tag", located ? "Current location" : "Service area");
        location.addProperty("cityId", 1);
        return location;
    }

    /** The quick-category button of the page's store (FabData: tooltipConfig, iconConfig, fabAction). */
    private static JsonObject fabData(JsonObject store, String funnelId) {
        String name = StartBackend.text(store, "title");
        JsonObject tooltip = new JsonObject();
        tooltip.add("title", StartBackend.spanText("Shop by category"));
        tooltip.add("subtitle", StartBackend.spanText(name));
        tooltip.add("cta", StartBackend.spanText("Got it"));
        JsonObject icon = new JsonObject();
        icon.addProperty("url", "");
        icon.addProperty("fallbackImageUrl", "");
        icon.add("title", StartBackend.spanText("Categories"));
        icon.addProperty("visibilityTimer", 3000);
        JsonObject context = new JsonObject();
        context.addProperty("funnelId", funnelId);
        context.addProperty("subTag", StartBackend.text(store.getAsJsonObject("action"), "subTag"));
        JsonObject action = new JsonObject();
        action.addProperty("dzid", StartBackend.text(store, "dzid"));
        action.addProperty("funnelId", funnelId);
        action.addProperty("name", name);
        action.addProperty("subTag", StartBackend.text(store.getAsJsonObject("action"), "subTag"));
        action.addProperty("tag", "GROCERY");
        action.add("context", context);
        JsonObject fab = new JsonObject();
        fab.add("tooltipConfig", tooltip);
        fab.add("iconConfig", icon);
        fab.add("fabAction", action);
        return fab;
    }

    /**
     * The balance card of what this server credited the user (CALTERIA_CASH_V2), or, with none, the no-cash card
     * (NO_CALTERIA_CASH_V2); both link the terms page. Then the user's referral code card (REFERRAL_V2) and the
     * card that opens the invite-friends page of the user's contacts (CONTACTS, with its contactsPage).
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
        data.addProperty("imageUrl", "");
        data.addProperty("tncText", "How it works");
        data.add("tncPage", tnc);
        int credit = CREDITS.getOrDefault(user, 0);
        if (credit > 0) {
            data.addProperty("balanceHint", "Your Calteria Cash balance");
            data.addProperty("amount", "\u20b9" + credit);
            data.addProperty("offerText", "Use it on your next order");
            data.addProperty("expiresInPrefix", "Expires in");
            data.addProperty("expiryDays", "30 days");
            data.addProperty("expiryRides", "");
            data.addProperty("expireButtonBgColor", "#5A27CF");
        } else {
            data.addProperty("title", "No Calteria Cash yet");
        }
        JsonObject card = new JsonObject();
        card.addProperty("type", credit > 0 ? "CALTERIA_CASH_V2" : "NO_CALTERIA_CASH_V2");
        card.add("data", data);
        String code = REFERRAL_CODES.computeIfAbsent(user,
                id -> "CAL" + UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        JsonObject referral = new JsonObject();
        referral.addProperty("title", "Invite friends");
        referral.addProperty("subtitle", "Friends who sign up with your code get Calteria Cash");
        referral.addProperty("referralCode", code);
        referral.addProperty("shareText", "Sign up on Calteria with my code " + code + " and get Calteria Cash");
        JsonObject referralCard = new JsonObject();
        referralCard.addProperty("type", "REFERRAL_V2");
        referralCard.add("data", referral);
        JsonObject contacts = new JsonObject();
        contacts.addProperty("title", "Invite your contacts");
        contacts.addProperty("subtitle", "Friends of yours not on Calteria yet");
        contacts.addProperty("iconUrl", "");
        contacts.addProperty("bgColor", "#EDE7F6");
        JsonObject contactsCard = new JsonObject();
        contactsCard.addProperty("type", "CONTACTS");
        contactsCard.add("data", contacts);
        JsonObject contactsPage = new JsonObject();
        contactsPage.addProperty("title", "Invite your friends");
        contactsPage.addProperty("subtitle", "Both of you get \u20b9" + REFERRAL_CASH + " Calteria Cash");
        contactsPage.addProperty("pageTitle", "Invite friends");
        contactsPage.addProperty("shareMessage", "Join me on Calteria with my code " + code);
        JsonArray cards = new JsonArray();
        cards.add(card);
        cards.add(referralCard);
        cards.add(contactsCard);
        JsonObject response = new JsonObject();
        response.add("cards", cards);
        response.add("contactsPage", contactsPage);
        response.addProperty("userType", "NEW");
        return response;
    }
}
