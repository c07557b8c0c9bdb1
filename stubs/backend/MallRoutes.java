// Part of the backend stand-in (StartBackend): answers the home Search tab and the store category page.
// The Search tab's searches (POST .../messenger/v8/search/{path}: GlobalSearchRequest in,
// GlobalSearchResponse out) find the stand-in's own stores whose name, or the name of one of whose
// products, holds the query (StoreRoutes.found: store headers with the products found for the Items tab,
// stores (StoreWidget rows) for the Stores tab, the request's queryContext tabType STORE; none found: on
// either tab only the no-result view (CUSTOM_FULLSCREEN) naming the query; "offline" answers
// 503). A store's
// category page (POST .../appui/category/version/v1/{dzid}/category/{category}: RevampCategoryResponse)
// gives the store and two subcategories of the category, numbered 1 and 2; a subcategory's page (POST
// .../page/subcategory/version/v1/{dzid}/category/{category}/subcategory/{id}: RevampSubCategoryResponse)
// lists two products named after it. The older category page (POST .../messenger/v8/sku/listing/{dzid}/
// category/{category}: StoreCategoryRequest in, CategoryResponse out) gives the same two subcategories by
// title, and a subcategory's page (.../category/{category}/subCategory/{title}: SubCategoryResponse) its two
// products. The search screen's landing page (POST .../appui/global_search_landing_page/version/v1/:
// SearchLandingPageRequest in, LandingPageResponse out) offers the queries searched here most often as a
// BUBBLE_COLLECTION of trending searches, each of which searches its query on the Items tab. Once the first
// item goes into the cart from it, the store's extra items (POST .../messenger/v8/store_detail/reduced:
// ExtraItemRequest in, ExtraItemResponse out) are a row (GRID_ROW_X) of the store's products per type asked for.
// Every answer is computed from the request's path and body; nothing is a copy of real data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MallRoutes {
    static final String SEARCH_TAB = "/api/gateway/proxy/messenger/v8/search/*";
    static final String CATEGORY_PAGE = "/api/gateway/proxy/page/v1/appui/category/version/v1/*";
    static final String SUBCATEGORY_PAGE = "/api/gateway/proxy/page/v1/page/subcategory/version/v1/*";
    static final String SKU_LISTING = "/api/gateway/proxy/messenger/v8/sku/listing/*";
    static final String SEARCH_LANDING = "/api/gateway/proxy/page/v1/appui/global_search_landing_page/version/v1/";
    static final String EXTRA_ITEMS = "/api/gateway/proxy/messenger/v8/store_detail/reduced";

    /** How often each query has been searched: the landing page's trending searches. */
    private static final Map<String, Integer> SEARCHED = new ConcurrentHashMap<>();

    private MallRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(SEARCH_TAB, StartBackend.post(MallRoutes::searchTab));
        routes.put(CATEGORY_PAGE, StartBackend.post(MallRoutes::categoryPage));
        routes.put(SUBCATEGORY_PAGE, StartBackend.post(MallRoutes::subCategoryPage));
        routes.put(SKU_LISTING, StartBackend.post(MallRoutes::skuListing));
        routes.put(SEARCH_LANDING, StartBackend.post(MallRoutes::searchLanding));
        routes.put(EXTRA_ITEMS, StartBackend.post(MallRoutes::extraItems));
    }

    /** ExtraItemRequest in: per type asked for ("BEST_SELLERS"), a row of the store's products under the type's name. */
    private static void extraItems(HttpExchange exchange, JsonObject request) throws IOException {
        String dzid = StartBackend.text(request, "dzid");
        if (dzid == null || !request.has("type")) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray products = new JsonArray();
        for (int i = 1; i <= StoreRoutes.PRODUCTS; i++) {
            products.add(StoreRoutes.product(dzid, i));
        }
        JsonArray widgets = new JsonArray();
        for (var type : request.getAsJsonArray("type")) {
            String name = type.getAsString().replace('_', ' ').toLowerCase();
            JsonObject row = new JsonObject();
            row.addProperty("type", "GRID_ROW_X");
            row.addProperty("title", Character.toUpperCase(name.charAt(0)) + name.substring(1) + " of Store " + dzid);
            row.add("productItems", products);
            // A tile twice as tall as wide: its image above its name, price and add button.
            row.addProperty("aspectRatio", 2);
            widgets.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("widgets", widgets);
        StartBackend.send(exchange, 200, response);
    }

    private static void searchTab(HttpExchange exchange, JsonObject request) throws IOException {
        String query = StartBackend.text(request, "query");
        if (query == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        String term = query.trim().toLowerCase();
        if (!term.isEmpty()) {
            SEARCHED.merge(term, 1, Integer::sum);
        }
        // The Stores tab lists the stores themselves, whatever widget types the request names.
        JsonObject context = request.getAsJsonObject("queryContext");
        boolean storesTab = context != null && "STORE".equals(StartBackend.text(context, "tabType"));
        List<String> found = StoreRoutes.found(term);
        StoreRoutes.stores(exchange, request, term, found, term, !storesTab && StoreRoutes.takesStoreHeaders(request),
                found.isEmpty() ? noMatch(query.trim(), StartBackend.text(request, "funnelId")) : null);
    }

    /**
     * The no-result view (CustomStoreWidget) of a query that finds nothing. Its action ("get anything") is required but
     * has no button: nothing under home's search takes the action the button posts.
     */
    private static JsonObject noMatch(String query, String funnelId) {
        JsonObject action = new JsonObject();
        action.addProperty("type", "OTHERS");
        action.addProperty("tag", "OTHERS");
        action.addProperty("subTag", "OTHERS");
        action.addProperty("funnelId", funnelId == null ? "" : funnelId);
        JsonObject widget = new JsonObject();
        widget.addProperty("type", "CUSTOM_FULLSCREEN");
        widget.addProperty("title", "Nothing found for '" + query + "'");
        widget.addProperty("subtitle", "Try another word");
        widget.addProperty("searchText", query);
        widget.add("action", action);
        return widget;
    }

    /** How often the query has been searched here: each page and each tab asked for counts once. */
    public static int searched(String query) {
        return SEARCHED.getOrDefault(query.trim().toLowerCase(), 0);
    }

    /** The five most searched queries, as trending bubbles, when the request supports BUBBLE_COLLECTION. */
    private static void searchLanding(HttpExchange exchange, JsonObject request) throws IOException {
        if (!request.has("currentLocation")) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray widgets = new JsonArray();
        JsonArray bubbles = new JsonArray();
        SEARCHED.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(5)
                .forEach(searched -> bubbles.add(bubble(searched.getKey())));
        if (bubbles.size() > 0 && String.valueOf(request.get("supportedWidgetTypes")).contains("\"BUBBLE_COLLECTION\"")) {
            JsonObject colours = new JsonObject();
            colours.addProperty("backgroundColor", "#FFFFFF");
            colours.addProperty("textColor", "#212121");
            colours.addProperty("borderColor", "#9E9E9E");
            JsonObject trending = new JsonObject();
            trending.addProperty("type", "BUBBLE_COLLECTION");
            trending.addProperty("title", "Trending searches");
            trending.add("bubble", colours);
            trending.add("items", bubbles);
            widgets.add(trending);
        }
        JsonObject response = new JsonObject();
        response.add("widgets", widgets);
        response.addProperty("searchPlaceHolder", "Search for items");
        StartBackend.send(exchange, 200, response);
    }

    /** A trending query's bubble: a tap searches it on the Items tab. */
    private static JsonObject bubble(String query) {
        JsonObject queryContext = new JsonObject();
        queryContext.addProperty("tabType", "ITEM");
        JsonObject tab = new JsonObject();
        tab.addProperty("name", "Items");
        tab.addProperty("type", "ITEM");
        tab.addProperty("active", true);
        JsonObject action = new JsonObject();
        action.addProperty("type", "SEARCH_QUERY_TRENDING");
        action.add("queryContext", queryContext);
        action.addProperty("query", query);
        action.add("tab", tab);
        JsonObject bubble = new JsonObject();
        bubble.addProperty("text", query);
        bubble.add("action", action);
        return bubble;
    }

    /** RevampStoreCategoryRequest in: the path's store and category, its subcategories numbered 1 and 2. */
    private static void categoryPage(HttpExchange exchange, JsonObject request) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length < 3 || !"category".equals(path[path.length - 2]) || !request.has("location")) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        String dzid = path[path.length - 3];
        String category = path[path.length - 1];
        JsonArray subCategories = new JsonArray();
        JsonArray tabs = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonArray widgets = new JsonArray();
            widgets.add(StoreRoutes.product(dzid, i));
            widgets.add(StoreRoutes.product(dzid, i + 2));
            JsonObject subCategory = new JsonObject();
            subCategory.add("name", StartBackend.spanText(category + " " + i));
            subCategory.add("widgets", widgets);
            subCategory.addProperty("canLoadMore", false);
            subCategories.add(subCategory);
            JsonObject tab = new JsonObject();
            tab.addProperty("id", category + "-" + i);
            tab.addProperty("name", category + " " + i);
            tabs.add(tab);
        }
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("title", "Store " + dzid);
        storeInfo.addProperty("dzid", dzid);
        JsonObject categoryItem = new JsonObject();
        categoryItem.add("title", StartBackend.spanText(category));
        JsonArray categoryList = new JsonArray();
        categoryList.add(categoryItem);
        JsonObject subcategoryInfo = new JsonObject();
        subcategoryInfo.add("subcategories", tabs);
        JsonObject context = new JsonObject();
        context.addProperty("dzid", dzid);
        JsonObject response = new JsonObject();
        response.add("storeInfo", storeInfo);
        response.add("categoryList", categoryList);
        response.addProperty("selectedSubCategoryIndex", 0);
        response.add("subCategoryList", subCategories);
        response.add("subcategoryInfo", subcategoryInfo);
        response.add("context", context);
        response.addProperty("flow_subtag", dzid);
        StartBackend.send(exchange, 200, response);
    }

    /** The older category page: {dzid}/category/{category} lists its subcategories, .../subCategory/{title} one's products. */
    private static void skuListing(HttpExchange exchange, JsonObject request) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject response = new JsonObject();
        if (path.length >= 3 && "category".equals(path[path.length - 2])) {
            String category = path[path.length - 1];
            JsonArray subCategories = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                JsonObject subCategory = new JsonObject();
                subCategory.addProperty("title", category + " " + i);
                subCategories.add(subCategory);
            }
            response.add("subCategories", subCategories);
            response.addProperty("layoutType", "LIST");
            response.addProperty("tabTitle", category);
        } else if (path.length >= 5 && "subCategory".equals(path[path.length - 2]) && "category".equals(path[path.length - 4])) {
            response.add("products", subCategoryProducts(path[path.length - 5], path[path.length - 1], request));
            response.addProperty("canLoadMore", false);
        } else {
            StartBackend.send(exchange, 400, null);
            return;
        }
        StartBackend.send(exchange, 200, response);
    }

    /** RevampStoreSubCategoryRequest in, RevampSubCategoryResponse out: two products of the path's subcategory on page 1. */
    private static void subCategoryPage(HttpExchange exchange, JsonObject request) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length < 5 || !"subcategory".equals(path[path.length - 2]) || !"category".equals(path[path.length - 4])) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonObject response = new JsonObject();
        response.add("widgets", subCategoryProducts(path[path.length - 5], path[path.length - 1], request));
        response.addProperty("canLoadMore", false);
        StartBackend.send(exchange, 200, response);
    }

    /** A subcategory's two products, named after it, on the first page only. */
    private static JsonArray subCategoryProducts(String dzid, String subCategory, JsonObject request) {
        JsonArray products = new JsonArray();
        for (int i = 1; i <= 2 && (!request.has("pageNumber") || request.get("pageNumber").getAsInt() == 1); i++) {
            JsonObject product = StoreRoutes.product(dzid, i);
            product.addProperty("title", "Product " + i + " of " + subCategory);
            products.add(product);
        }
        return products;
    }
}
