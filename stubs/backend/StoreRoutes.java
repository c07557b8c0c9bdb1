// Part of the backend stand-in (StartBackend): answers the store and search jobs' requests.
// The store listing page (POST .../appui/slp/version/slp_v1/{subtag}: StoresResponse) lists stores of
// the subtag near the request's location; a store's page (POST .../messenger/v8/store/{dzid}:
// StoreResponse) gives the store's name, its context (its products' pages and the cart open in it) and
// its catalogue of products, every third of which comes in sizes (CustomizationData variants; a "food"
// store's sizes show on the variant sheet); a pharmacy store's second product is age-restricted (isAgeRestricted). The stand-in's own stores are the two of each of its
// CATEGORIES: the search screen's store search (POST /v8/stores/search: GlobalSearchResponse) finds
// those whose name, or the name of one of whose products, holds the term (none: an empty answer),
// and its trending searches (POST .../messenger/v4/trending) are terms made from the location. A
// product's page (POST .../appui/pdp/version/pagination_v1/: ProductDetailsResponse) shows the
// product of the request's skuId. The subtag or term "offline" answers 503 with a server error, an
// skuId ending in "-gone" answers 404. Each answer is computed from the request: ids and names come
// from the subtag, term, location and skuId asked for; nothing is a copy of real data.
// A store's own search (SkuSearchActivity) finds the store's products whose name holds the term: its suggestions
// (GET .../messenger/v3/sku/autocomplete/{dzid}?searchKey=: SkuAutocompleteResponse) name them, its search
// (POST .../messenger/v3/sku/search/{dzid}: SkuSearchStoreRequest in, SkuStoreSearchResponse out) lists them;
// none found: an empty answer.
// The legacy store page (POST .../messenger/v3/stores/{dzid}: StoresResponse) gives the store's details and
// its listing's tabs; a tab's page (GET .../messenger/v3/sku/listing/{dzid}/tab/{tab}: ListingResponse) the
// tab's two products.
// The mall's listing (the same path, asking for STORE_HEADER_GRID_ROW_X widgets) gets the two stores of
// the mall asked for (its skuMetaString; none without one) as
// store headers (whose action button opens the store, whose details its products' pages use) with their
// products (each with a page; with filterVeg only those whose foodType is VEG: a food store's odd-numbered
// ones) and the mall's header info; its skuMetaString "offline" answers 503. A page
// after the first is empty. A home widget's product list (POST .../product_list/version/
// pagination_v1/{next}: ProductListResponse) gives the products of the context's dzid under its title ("offline":
// 503); a custom page (POST .../custom_page/version/pagination_v1/: CustomPageResponse) the products
// of its layoutId. A listing request with a searchObj (a search inside a category) gets the category's stores found for its term,
// also as StoreListingResponse "results". A store without a listing gets its details (POST
// .../messenger/v3/store/details/{dzid}: StoreDetailsResponse): its name, the request's location as its
// address, and a free delivery; the dzid "offline" answers 503.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class StoreRoutes {
    static final String STORE_LISTING = "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/*";
    static final String STORE_PAGE = "/api/gateway/proxy/messenger/v8/store/*";
    static final String STORE_DETAILS = "/api/gateway/proxy/messenger/v3/store/details/*";
    static final String STORES_PAGE = "/api/gateway/proxy/messenger/v3/stores/*";
    static final String SKU_TAB_PAGE = "/api/gateway/proxy/messenger/v3/sku/listing/*";
    static final String SKU_AUTOCOMPLETE = "/api/gateway/proxy/messenger/v3/sku/autocomplete/*";
    static final String SKU_SEARCH = "/api/gateway/proxy/messenger/v3/sku/search/*";
    /** The legacy store listing's tabs. */
    private static final String[] TABS = {"Fruits", "Snacks"};
    static final String STORE_SEARCH = "/v8/stores/search";
    static final String TRENDING = "/api/gateway/proxy/messenger/v4/trending";
    static final String PRODUCT_PAGE = "/api/gateway/proxy/page/v1/appui/pdp/version/pagination_v1/";
    static final String PRODUCT_LIST = "/api/gateway/proxy/page/v1/appui/product_list/version/pagination_v1/*";
    static final String CUSTOM_PAGE = "/api/gateway/proxy/page/v1/appui/custom_page/version/pagination_v1/";
    /** The categories (subtags) of the stand-in's own stores, two each ("{subtag}-1", "{subtag}-2"): what a search finds among. */
    static final String[] CATEGORIES = {"grocery", "food", "pharmacy"};
    /** The words of a search bar that searches among all of them: home's and the store listing's. */
    static final String SEARCH_PLACEHOLDER = "Search " + String.join(", ", CATEGORIES);
    /** How many products a store's page lists. */
    static final int PRODUCTS = 3;

    private StoreRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(STORE_LISTING, StartBackend.post(StoreRoutes::storeListing));
        routes.put(STORE_PAGE, StartBackend.post(StoreRoutes::storePage));
        routes.put(STORE_DETAILS, StartBackend.post(StoreRoutes::storeDetails));
        routes.put(STORES_PAGE, StartBackend.post(StoreRoutes::stores));
        routes.put(SKU_TAB_PAGE, StoreRoutes::tabPage);
        routes.put(SKU_AUTOCOMPLETE, StoreRoutes::skuAutocomplete);
        routes.put(SKU_SEARCH, StartBackend.post(StoreRoutes::skuSearch));
        routes.put(STORE_SEARCH, StartBackend.post(StoreRoutes::storeSearch));
        routes.put(TRENDING, StartBackend.post(StoreRoutes::trending));
        routes.put(PRODUCT_PAGE, StartBackend.post(StoreRoutes::productPage));
        routes.put(PRODUCT_LIST, StartBackend.post(StoreRoutes::productList));
        routes.put(CUSTOM_PAGE, StartBackend.post(StoreRoutes::customPage));
    }

    /**
     * StoreListingRequest in, StoresResponse out: two stores of the subtag; the subtag "offline" answers 503.
     * A request that takes store headers with products (the mall's CalteriaMallListingRequest) gets
     * the same stores as STORE_HEADER_GRID_ROW_X widgets and the mall's header info (CalteriaMallResponse).
     */
    private static void storeListing(HttpExchange exchange, JsonObject request) throws IOException {
        boolean mall = takesStoreHeaders(request);
        JsonObject search = request.getAsJsonObject("searchObj");
        if (search != null && StartBackend.text(search, "searchTerm") != null) {
            // A search inside the category (StoreSearchActivity): the category's stores found for the term.
            String term = StartBackend.text(search, "searchTerm").trim().toLowerCase();
            List<String> found = found(term);
            found.removeIf(dzid -> !dzid.startsWith(last(exchange) + "-"));
            stores(exchange, request, term, found, term, false, null);
            return;
        }
        // The mall asks for its page ("foodcourt"): its stores are those of the mall asked for (its skuMetaString, as
        // the mall's action names it); an offer it can't serve ("offline") answers 503.
        String subTag = mall ? Objects.requireNonNullElse(StartBackend.text(request, "skuMetaString"), "") : last(exchange);
        stores(exchange, request, subTag, subTag.isEmpty() ? new ArrayList<>() : storesOf(subTag), "", mall, null);
    }

    /** The two stores of the subtag. */
    static List<String> storesOf(String subTag) {
        return new ArrayList<>(List.of(subTag + "-1", subTag + "-2"));
    }

    /** The stand-in's own stores whose name, or the name of one of whose products, holds the term (lower case). */
    static List<String> found(String term) {
        List<String> found = new ArrayList<>();
        for (String category : CATEGORIES) {
            for (String dzid : storesOf(category)) {
                if (!productsFound(dzid, term).isEmpty()) {
                    found.add(dzid);
                }
            }
        }
        return found;
    }

    /** The numbers of the store's products found for the term: all when the store's name holds it, else those whose names do. */
    private static List<Integer> productsFound(String dzid, String term) {
        List<Integer> products = new ArrayList<>();
        for (int i = 1; i <= PRODUCTS; i++) {
            if (("store " + dzid).contains(term) || StartBackend.text(product(dzid, i), "title").toLowerCase().contains(term)) {
                products.add(i);
            }
        }
        return products;
    }

    /** StoreListingRequest with a searchObj in, GlobalSearchResponse out: the stand-in's own stores found for the term. */
    private static void storeSearch(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject search = request.getAsJsonObject("searchObj");
        String term = search == null ? null : StartBackend.text(search, "searchTerm");
        if (term == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        term = term.trim().toLowerCase();
        stores(exchange, request, term, found(term), term, false, null);
    }

    /** Whether a listing request takes store headers with products (STORE_HEADER_GRID_ROW_X widgets). */
    static boolean takesStoreHeaders(JsonObject request) {
        return request.has("supportedWidgetTypes") && request.get("supportedWidgetTypes").toString().contains("\"STORE_HEADER_GRID_ROW_X\"");
    }

    /** TrendingSearchRequest in, TrendingSearchResponse out: one trending term per coordinate. */
    private static void trending(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject location = request.getAsJsonObject("location");
        JsonArray results = new JsonArray();
        for (String name : new String[] {"lat", "lng"}) {
            JsonObject term = new JsonObject();
            term.addProperty("searchTerm", "near " + (location == null ? "" : StartBackend.text(location, name)));
            results.add(term);
        }
        JsonObject response = new JsonObject();
        response.add("results", results);
        response.addProperty("count", results.size());
        StartBackend.send(exchange, 200, response);
    }

    /**
     * The stores (dzids) as the listing's widgets, under the name asked for (a subtag, or a search term whose found
     * products the store headers show), page 1 ending with the widget noMatch when one is given; the name "offline"
     * answers 503.
     */
    static void stores(HttpExchange exchange, JsonObject request, String subTag, List<String> dzids, String term,
            boolean withProducts, JsonObject noMatch) throws IOException {
        JsonObject location = request.getAsJsonObject("location");
        if (location == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        if ("offline".equals(subTag)) {
            // ServerErrorResponse: the category's stores can't be listed now.
            JsonObject error = new JsonObject();
            error.addProperty("type", "SystemError");
            error.addProperty("title", "No " + subTag + " stores near " + StartBackend.text(location, "lat"));
            error.addProperty("subtitle", "Try again in a while");
            // ServerErrorResponse nests it under "error"; the paged listings' ErrorResponse reads it at the top.
            JsonObject response = error.deepCopy();
            response.add("error", error);
            StartBackend.send(exchange, 503, response);
            return;
        }
        // The page asked for (the query's, or the search request's body's): the stores are all of page 1.
        int page = request.has("page") ? request.get("page").getAsInt() : query(exchange, "page", 1);
        String funnelId = StartBackend.text(request, "funnelId") == null ? "" : StartBackend.text(request, "funnelId");
        // The mall's veg switch (filterVeg): only the products whose foodType is VEG.
        boolean filterVeg = request.has("filterVeg") && request.get("filterVeg").getAsBoolean();
        JsonArray widgets = new JsonArray();
        for (String dzid : page == 1 ? dzids : List.<String>of()) {
            // The store's own subtag: its dzid without the number.
            String storeSubTag = dzid.substring(0, dzid.lastIndexOf('-'));
            List<Integer> numbers = productsFound(dzid, term);
            numbers.removeIf(i -> filterVeg && !"VEG".equals(StartBackend.text(product(dzid, i), "foodType")));
            widgets.add(withProducts ? storeWithProducts(dzid, storeSubTag, funnelId, numbers)
                    : store(dzid, storeSubTag, funnelId, StartBackend.text(location, "lat") + "," + StartBackend.text(location, "lng")));
        }
        if (noMatch != null && page == 1) {
            widgets.add(noMatch);
        }
        JsonObject response = new JsonObject();
        if (withProducts) {
            JsonObject info = new JsonObject();
            info.addProperty("title", "Mall " + subTag);
            info.addProperty("subtitle", "Stores near " + StartBackend.text(location, "lat"));
            info.addProperty("searchGhostText", "Search in " + subTag);
            response.add("info", info);
        }
        response.addProperty("page", page);
        response.addProperty("total", widgets.size());
        response.addProperty("title", "Stores: " + subTag);
        // The listing's search bar opens the search among all of the stand-in's stores, as home's does.
        response.addProperty("searchPlaceholder", SEARCH_PLACEHOLDER);
        response.addProperty("next", false);
        response.add("widgets", widgets);
        if (request.has("searchObj")) {
            // StoreListingResponse, the older listing answer a category's search reads.
            JsonObject results = new JsonObject();
            results.add("stores", widgets);
            response.add("results", results);
            response.addProperty("totalStoresCount", String.valueOf(widgets.size()));
        }
        StartBackend.send(exchange, 200, response);
    }

    /** A store's row (StoreWidget) at the address, whose action opens the store page. */
    static JsonObject store(String dzid, String subTag, String funnelId, String address) {
        JsonObject store = new JsonObject();
        store.addProperty("type", "STORE");
        store.addProperty("title", "Store " + dzid);
        store.addProperty("dzid", dzid);
        store.addProperty("displayAddress", address);
        store.add("action", storeAction(dzid, subTag, funnelId));
        return store;
    }

    /** The StoreAction that opens the store's page. */
    static JsonObject storeAction(String dzid, String subTag, String funnelId) {
        JsonObject action = new JsonObject();
        action.addProperty("type", "STORE");
        action.addProperty("tag", subTag);
        action.addProperty("subTag", subTag);
        action.addProperty("funnelId", funnelId);
        action.addProperty("dzid", dzid);
        action.addProperty("displayTitle", "Store " + dzid);
        return action;
    }

    /**
     * A HeaderWithProductGridRowXWidget: the store's header, whose action button opens the store, the products
     * of the numbers given, and the store's details that their pages need.
     */
    static JsonObject storeWithProducts(String dzid, String subTag, String funnelId, List<Integer> numbers) {
        JsonObject header = new JsonObject();
        header.addProperty("dzid", dzid);
        header.addProperty("imgUrl", "");
        header.addProperty("headerText", "Store " + dzid);
        JsonArray products = new JsonArray();
        for (int i : numbers) {
            products.add(product(dzid, i));
        }
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "STORE_HEADER_GRID_ROW_X");
        widget.addProperty("title", "Store " + dzid);
        widget.add("header", header);
        widget.add("productItems", products);
        JsonObject open = new JsonObject();
        open.add("name", StartBackend.spanText("View store"));
        open.add("action", storeAction(dzid, subTag, funnelId));
        JsonObject widgetData = new JsonObject();
        widgetData.add("actionButton", open);
        widget.add("widgetData", widgetData);
        // The store's details (StoreDetailsResponse), whose context its products' pages open in.
        JsonObject context = new JsonObject();
        context.addProperty("subTag", subTag);
        context.addProperty("dzid", dzid);
        JsonObject checkout = new JsonObject();
        checkout.addProperty("dzid", dzid);
        checkout.addProperty("title", "Store " + dzid);
        // The tag and subtag its cart is checked out under, as its store action (storeAction) names them.
        checkout.addProperty("tag", subTag);
        checkout.addProperty("subTag", subTag);
        checkout.add("context", context);
        widget.add("checkoutData", checkout);
        return widget;
    }

    /** StoreRequest in, StoreResponse out: the store of the path's dzid with its products, in its context. */
    private static void storePage(HttpExchange exchange, JsonObject request) throws IOException {
        String dzid = last(exchange);
        JsonArray widgets = new JsonArray();
        for (int i = 1; i <= PRODUCTS; i++) {
            widgets.add(product(dzid, i));
        }
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("dzid", dzid);
        storeInfo.addProperty("storeName", "Store " + dzid);
        JsonObject location = request.getAsJsonObject("location");
        if (location != null) {
            storeInfo.addProperty("storeLocality", "Near " + StartBackend.text(location, "lat") + "," + StartBackend.text(location, "lng"));
        }
        // The store's context (StoreScreenContext), in which its products' pages open.
        JsonObject context = new JsonObject();
        context.addProperty("landingFrom", "STORE_PAGE");
        context.addProperty("subTag", StartBackend.text(request, "subtag"));
        context.addProperty("dzid", dzid);
        JsonObject details = new JsonObject();
        details.add("storeInfo", storeInfo);
        details.add("widgets", widgets);
        details.add("context", context);
        JsonObject response = new JsonObject();
        response.add("storePageDetails", details);
        StartBackend.send(exchange, 200, response);
    }

    /** StoreDetailsRequest in, StoreDetailsResponse out: the store of the path's dzid, located at the request's location. */
    private static void storeDetails(HttpExchange exchange, JsonObject request) throws IOException {
        String dzid = last(exchange);
        JsonObject location = request.getAsJsonObject("location");
        if (location == null || "offline".equals(dzid)) {
            JsonObject error = new JsonObject();
            error.addProperty("type", "SystemError");
            error.addProperty("title", "Store " + dzid + " is not taking orders now");
            JsonObject response = new JsonObject();
            response.add("error", error);
            StartBackend.send(exchange, location == null ? 400 : 503, response);
            return;
        }
        StartBackend.send(exchange, 200, details(dzid, request, false));
    }

    /** The store of the dzid (StoreDetailsResponse), located at the request's location. */
    private static JsonObject details(String dzid, JsonObject request, boolean hasListing) {
        JsonObject location = request.getAsJsonObject("location");
        String lat = StartBackend.text(location, "lat");
        String lng = StartBackend.text(location, "lng");
        // Meta's "location" is the store's pickup address (StoreDetailsResponse.getAddress).
        JsonObject address = new JsonObject();
        address.addProperty("lat", lat);
        address.addProperty("lng", lng);
        address.addProperty("address_line", "Store " + dzid + ", " + lat + "," + lng);
        JsonObject meta = new JsonObject();
        meta.add("location", address);
        JsonObject response = new JsonObject();
        response.addProperty("dzid", dzid);
        response.addProperty("title", "Store " + dzid);
        response.addProperty("lat", lat);
        response.addProperty("lng", lng);
        response.addProperty("displayAddress", lat + "," + lng);
        response.add("meta", meta);
        response.addProperty("status", "OPEN");
        response.addProperty("hasListing", hasListing);
        response.addProperty("isFreeDelivery", true);
        response.addProperty("etaDeliveryText", "Free delivery from " + StartBackend.text(request, "subtag"));
        return response;
    }

    /**
     * The legacy store page (StoreDetailsRequest in, StoresResponse out): the store of the path's dzid and its
     * listing's tabs, Fruits and Snacks; no location answers 400.
     */
    private static void stores(HttpExchange exchange, JsonObject request) throws IOException {
        if (request.getAsJsonObject("location") == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray tabs = new JsonArray();
        for (String title : TABS) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabTitle", title);
            tab.addProperty("hasThumnails", true);
            tabs.add(tab);
        }
        JsonObject response = new JsonObject();
        response.add("storeDetails", details(last(exchange), request, true));
        response.add("listingData", skuData(tabs));
        StartBackend.send(exchange, 200, response);
    }

    /**
     * A tab's page of the legacy store listing (ListingResponse): the tab's two products, named after the tab, in
     * one subcategory; pages after the first are empty.
     */
    private static void tabPage(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(SKU_TAB_PAGE.length() - 1).split("/");
        String dzid = path[0];
        String title = path[path.length - 1];
        boolean firstPage = query(exchange, "page", 1) == 1;
        JsonArray products = new JsonArray();
        for (int i = 1; i <= 2 && firstPage; i++) {
            JsonObject product = product(dzid, i);
            product.addProperty("skuId", dzid + "-" + title.toLowerCase() + "-" + i);
            product.addProperty("title", title + " " + i + " of " + dzid);
            products.add(product);
        }
        JsonObject subCategory = new JsonObject();
        subCategory.addProperty("title", title);
        subCategory.add("products", products);
        JsonArray subCategories = new JsonArray();
        subCategories.add(subCategory);
        JsonObject tab = new JsonObject();
        tab.addProperty("tabTitle", title);
        tab.add("subCategories", subCategories);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject response = new JsonObject();
        response.add("data", skuData(tabs));
        StartBackend.send(exchange, 200, response);
    }

    /** The store's products whose name holds the term (any case). */
    private static List<JsonObject> productsNamed(String dzid, String term) {
        List<JsonObject> products = new ArrayList<>();
        for (int i = 1; i <= PRODUCTS; i++) {
            JsonObject product = product(dzid, i);
            if (StartBackend.text(product, "title").toLowerCase().contains(term.trim().toLowerCase())) {
                products.add(product);
            }
        }
        return products;
    }

    /** The store's suggestions for the query's searchKey (SkuAutocompleteResponse): one per product found, by its name. */
    private static void skuAutocomplete(HttpExchange exchange) throws IOException {
        String key = StartBackend.query(exchange).get("searchKey");
        if (key == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray suggestions = new JsonArray();
        for (JsonObject product : productsNamed(last(exchange), key)) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("title", StartBackend.text(product, "title"));
            suggestion.addProperty("id", StartBackend.text(product, "skuId"));
            // The part of the title that matched, which the suggestion highlights.
            suggestion.addProperty("sourceString", key.trim().toLowerCase());
            suggestions.add(suggestion);
        }
        JsonObject response = new JsonObject();
        response.add("data", suggestions);
        StartBackend.send(exchange, 200, response);
    }

    /** SkuSearchStoreRequest in, SkuStoreSearchResponse out: the store's products found for its queryData's queryStr. */
    private static void skuSearch(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject query = request.getAsJsonObject("queryData");
        String term = query == null ? null : StartBackend.text(query, "queryStr");
        if (term == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray products = new JsonArray();
        productsNamed(last(exchange), term).forEach(products::add);
        JsonObject skuList = new JsonObject();
        skuList.add("products", products);
        JsonObject data = new JsonObject();
        data.addProperty("title", term);
        data.add("skuList", skuList);
        JsonObject response = new JsonObject();
        response.add("data", data);
        StartBackend.send(exchange, 200, response);
    }

    /** A listing (SkuData) of the tabs. */
    private static JsonObject skuData(JsonArray tabs) {
        JsonObject skuList = new JsonObject();
        skuList.add("tabs", tabs);
        JsonObject data = new JsonObject();
        data.add("skuList", skuList);
        return data;
    }

    /** ProductDetailsRequest in, ProductDetailsResponse out: the request's product under a header widget. */
    private static void productPage(HttpExchange exchange, JsonObject request) throws IOException {
        String skuId = StartBackend.text(request, "skuId");
        String dzid = StartBackend.text(request, "dzid");
        if (skuId == null || dzid == null || skuId.endsWith("-gone")) {
            StartBackend.send(exchange, skuId == null || dzid == null ? 400 : 404, null);
            return;
        }
        JsonObject item = product(dzid, Integer.parseInt(skuId.substring(skuId.lastIndexOf('-') + 1)));
        JsonObject header = new JsonObject();
        header.addProperty("type", "PRODUCT_HEADER");
        header.add("item", item);
        JsonArray widgets = new JsonArray();
        widgets.add(header);
        JsonObject title = new JsonObject();
        title.addProperty("text", StartBackend.text(item, "title"));
        JsonObject headerText = new JsonObject();
        headerText.add("title", title);
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("dzid", dzid);
        storeInfo.addProperty("storeName", "Store " + dzid);
        JsonObject response = new JsonObject();
        response.add("storeInfo", storeInfo);
        response.add("header", headerText);
        response.add("context", request.has("context") ? request.get("context") : new JsonObject());
        response.addProperty("flowSubtag", dzid);
        response.addProperty("tag", dzid);
        response.add("widgets", widgets);
        StartBackend.send(exchange, 200, response);
    }

    /** ProductListRequest in, ProductListResponse out: two products of the context's dzid, on one page, under the list's title. */
    private static void productList(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject context = request.getAsJsonObject("context");
        String dzid = context == null ? null : StartBackend.text(context, "dzid");
        if (dzid == null || "offline".equals(dzid)) {
            // ServerErrorResponse: the store can't list its products now.
            JsonObject error = new JsonObject();
            error.addProperty("type", "SystemError");
            error.addProperty("title", "No products of " + dzid + " now");
            JsonObject response = error.deepCopy();
            response.add("error", error);
            StartBackend.send(exchange, dzid == null ? 400 : 503, response);
            return;
        }
        JsonArray widgets = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            widgets.add(product(dzid, i));
        }
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("dzid", dzid);
        storeInfo.addProperty("storeName", "Store " + dzid);
        // ProductListHeader: the list's title, in the header and on the toolbar, with no picture (an empty media url).
        String name = "Store " + dzid + "'s products";
        JsonObject title = new JsonObject();
        title.addProperty("text", name);
        JsonObject media = new JsonObject();
        media.addProperty("type", "image");
        media.addProperty("url", "");
        JsonObject header = new JsonObject();
        header.addProperty("type", "SMALL_MEDIA_WITH_TEXT");
        header.add("title", title);
        header.addProperty("toolbarTitle", name);
        header.add("media", media);
        JsonObject response = new JsonObject();
        response.add("widgets", widgets);
        response.add("header", header);
        response.add("context", context);
        response.add("storeInfo", storeInfo);
        response.addProperty("type", "PRODUCT_LIST");
        response.addProperty("next_page", false);
        StartBackend.send(exchange, 200, response);
    }

    /** CustomPageRequest in, CustomPageResponse out: two products of the layoutId, on one page. */
    private static void customPage(HttpExchange exchange, JsonObject request) throws IOException {
        String layoutId = StartBackend.text(request, "layoutId");
        if (layoutId == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray widgets = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            widgets.add(product(layoutId, i));
        }
        JsonObject media = new JsonObject();
        media.addProperty("type", "image");
        media.addProperty("url", "");
        JsonObject header = new JsonObject();
        header.addProperty("title", "Page " + layoutId);
        header.addProperty("theme", "LIGHT");
        header.addProperty("scrollStateCollapsedColor", "#FFFFFF");
        header.addProperty("scrollStateExpandedColor", "#FFFFFF");
        header.addProperty("viewPortHeightPercentage", 30);
        header.add("media", media);
        JsonObject response = new JsonObject();
        response.add("header", header);
        response.add("widgets", widgets);
        response.add("context", request.get("context"));
        response.addProperty("page_identifier", layoutId + "-page-1");
        response.addProperty("next_page", false);
        StartBackend.send(exchange, 200, response);
    }

    /** A ProductItem widget: the i-th product of the store, priced from its number. */
    static JsonObject product(String dzid, int i) {
        JsonObject product = new JsonObject();
        product.addProperty("type", "CALTERIA_SKU_LIST_ITEM");
        product.addProperty("skuId", dzid + "-sku-" + i);
        product.addProperty("dzid", dzid);
        product.addProperty("title", "Product " + i + " of " + dzid);
        product.addProperty("unitPrice", 10 * i);
        product.addProperty("unitPriceText", "\u20b9" + 10 * i);
        // Every product has a page here (PRODUCT_PAGE answers any skuId).
        product.addProperty("isPdpEnabled", true);
        if (dzid.startsWith("food-")) {
            // A food store's odd-numbered products are veg, its even-numbered ones not (ViewUtils.setFoodTypeIcon's marks).
            product.addProperty("foodType", i % 2 == 1 ? "VEG" : "NONVEG");
        }
        if (ageRestricted(dzid + "-sku-" + i)) {
            product.addProperty("isAgeRestricted", true);
        }
        if (i % 3 == 0) {
            // Every third product comes in two sizes (one is picked), the large one at half as much again: a size's
            // price is what it adds to the product's.
            JsonArray sizes = new JsonArray();
            for (String size : new String[] {"Small", "Large"}) {
                int extra = "Small".equals(size) ? 0 : 5 * i;
                JsonObject variant = new JsonObject();
                variant.addProperty("variantId", dzid + "-sku-" + i + "-" + size.toLowerCase());
                variant.addProperty("title", size);
                variant.addProperty("price", extra);
                variant.addProperty("priceText", "\u20b9" + (10 * i + extra));
                if (dzid.startsWith("food-")) {
                    // A food store's sizes show on the variant sheet (VariantBottomSheetData), when the config turns it on.
                    JsonObject sheet = new JsonObject();
                    sheet.addProperty("variantImage", "");
                    variant.add("variantBottomSheet", sheet);
                }
                sizes.add(variant);
            }
            JsonObject sizeType = new JsonObject();
            sizeType.addProperty("title", "Size");
            sizeType.addProperty("variantTypeId", dzid + "-sku-" + i + "-size");
            sizeType.addProperty("min", 1);
            sizeType.addProperty("max", 1);
            sizeType.add("variants", sizes);
            JsonArray variantTypes = new JsonArray();
            variantTypes.add(sizeType);
            JsonObject customization = new JsonObject();
            customization.add("variantTypes", variantTypes);
            product.add("customizationData", customization);
        }
        return product;
    }

    /** The name of the store's product with the sku id in its catalogue; the sku id for one not in it. */
    static String productName(String dzid, String skuId) {
        for (int i = 1; i <= PRODUCTS; i++) {
            JsonObject product = product(dzid, i);
            if (StartBackend.text(product, "skuId").equals(skuId)) {
                return StartBackend.text(product, "title");
            }
        }
        return skuId;
    }

    /** Whether the product is sold only after an age check: a pharmacy store's second product. */
    static boolean ageRestricted(String skuId) {
        return skuId != null && skuId.startsWith("pharmacy-") && skuId.endsWith("-sku-2");
    }

    static String last(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static int query(HttpExchange exchange, String name, int otherwise) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return Integer.parseInt(pair.substring(name.length() + 1));
                }
            }
        }
        return otherwise;
    }
}
