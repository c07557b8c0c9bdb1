/*
 * Static helpers that turn search screen data into strings: Gson JSON arrays of small objects, a
 * count of out-of-stock product rows, and bracketed lists of variant ids. Each JSON helper numbers
 * entries from zero with Kotlin's withIndex and writes the index as a string, not a number. Null
 * handling differs by method: some return null for a null argument and others return an empty
 * array or list text "[]". No state is shared; each method reads only its argument.
 */
package in.calteria.globalSearch;

import com.calteria.pojo.sku.AddOn;
import com.calteria.pojo.sku.ProductItemKt;
import com.calteria.storelisting.http.SearchObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import json.adapters.WidgetModel;

import in.core.model.ProductGridRowXWidget;
import in.calteria.home.http.AutoScrollCarouselWidgetItem;
import in.calteria.home.http.AutoScrollCarouselWidgetRevamped;
import in.calteria.home.http.BubbleItem;
import in.calteria.home.http.BubbleWidgetData;
import in.calteria.home.http.HomeScreenWidget;
import in.calteria.home.http.ListSkuWidget;
import in.calteria.home.http.RecentSearchWidgetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.IndexedValue;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import search.history.SearchHistoryItem;

public final class GlobalSearchAnalyticsKt {


    /**
     * One object per history item, with its search term under "search_text"; e.g. two items give
     * [{"position":"0",...},{"position":"1",...}], and a null list gives "[]".
     */
    public static final String getHistoryListJson(List<SearchHistoryItem> list) {
         JsonArray json = new JsonArray();
        if (list != null) {
            for (IndexedValue<SearchHistoryItem> node : CollectionsKt.withIndex(list)) {
                JsonObject element = new JsonObject();
                element.addProperty("position", String.valueOf(node.getIndex()));
                element.addProperty("search_text", node.getValue().getSearchTerm());
                json.add(element);
            }
        }
        return json.toString();
    }

    /**
     * Same shape as the history JSON, but read from the text of the widget's bubble items; a null
     * widget returns null, while a widget whose items are null returns "[]".
     */
    public static final String getRecentSearchJson(RecentSearchWidgetData recentSearchWidget) {
        if (recentSearchWidget == null) return null;

        JsonArray json = new JsonArray();

        List<BubbleItem> items = recentSearchWidget.getItems();
        if (items != null) {
            for (IndexedValue<BubbleItem> node : CollectionsKt.withIndex(items)) {
                JsonObject element = new JsonObject();
                element.addProperty("position", String.valueOf(node.getIndex()));
                element.addProperty("search_text", node.getValue().getText());
                json.add(element);
            }
        }
        return json.toString();
    }

    /**
     * Uses the key "search_string" instead of "search_text", so recent-search and trending
     * payloads carry their text under different keys; a null list gives "[]".
     */
    public static final String getTrendingListJson(List<SearchObject> list) {
        JsonArray json = new JsonArray();
        if (list != null) {
            for (IndexedValue<SearchObject> node : CollectionsKt.withIndex(list)) {
                JsonObject element = new JsonObject();
                element.addProperty("position", String.valueOf(node.getIndex()));
                element.addProperty("search_string", node.getValue().getSearchTerm());
                json.add(element);
            }
        }
        return json.toString();
    }

    /**
     * Bubble-widget form of the trending list JSON, with the same "search_string" key; a null
     * widget returns null, null items return "[]".
     */
    public static final String getTrendingSearchJson(BubbleWidgetData bubbleWidget) {
        if (bubbleWidget == null) return null;
        JsonArray json = new JsonArray();
        List<BubbleItem> items = bubbleWidget.getItems();
        if (items != null) {
            for (IndexedValue<BubbleItem> node : CollectionsKt.withIndex(items)) {
                JsonObject element = new JsonObject();
                element.addProperty("position", String.valueOf(node.getIndex()));
                element.addProperty("search_string", node.getValue().getText());
                json.add(element);
            }
        }
        return json.toString();
    }

    public static final String getExtraItemsWidgetsJson(ArrayList<WidgetModel> widgetsList) {
        if (widgetsList != null) {
            // Only ProductGridRowXWidget entries are kept, so widget_position counts among kept
            // entries, not the full list; e.g. [other, gridA, gridB] gives positions 0 and 1.
            final Collection<ProductGridRowXWidget> data = new ArrayList<>();
            widgetsList.forEach(it -> {
                if  (it instanceof ProductGridRowXWidget)
                    data.add((ProductGridRowXWidget) it);
            });
            // A null list and a list with no grid rows both return null, never "[]".
            if (!data.isEmpty()) {
                JsonArray json = new JsonArray();
                for (IndexedValue<ProductGridRowXWidget> node : CollectionsKt.withIndex(data)) {
                    JsonObject element = new JsonObject();
                    element.addProperty("widget_position", String.valueOf(node.getIndex()));
                    element.addProperty("widget_name", node.getValue().getTitle());
                    json.add(element);
                }
                return json.toString();
            }
        }
        return null;
    }

    /**
     * Only each banner's index is written, so the array tells how many banners there were; e.g.
     * three items give positions 0, 1 and 2. A null widget returns null.
     */
    public static final String getSearchLandingBannerJson(AutoScrollCarouselWidgetRevamped autoScrollCarouselWidget) {
        if (autoScrollCarouselWidget == null) return null;
        JsonArray json = new JsonArray();
        List<AutoScrollCarouselWidgetItem> items = autoScrollCarouselWidget.getItems();
        if (items != null) {
            for (IndexedValue<AutoScrollCarouselWidgetItem> node : CollectionsKt.withIndex(items)) {
                JsonObject element = new JsonObject();
                element.addProperty("position", String.valueOf(node.getIndex()));
                json.add(element);
            }
        }
        return json.toString();
    }

    /**
     * Counts ListSkuWidget rows whose selected variant is not in stock; other widget types are
     * skipped and a null list gives 0.
     */
    public static final int getTotalProductOOSForGlobalSearch(List<? extends HomeScreenWidget> list) {
        int total = 0;
        if (list != null) {
            List<HomeScreenWidget> outOfStock = new ArrayList<>();
            for (HomeScreenWidget el : list) {
                if (el instanceof ListSkuWidget && !ProductItemKt.isSelectedVariantInStock(((ListSkuWidget) el).getProductItem())) {
                    outOfStock.add(el);
                }
            }
            total = outOfStock.size();
        }
        return total;
    }

    /**
     * This function return List of Variant Id which returned in the search results
     */
    @NotNull
    public static final String getResultExtraDataForGlobalSearch(List<? extends HomeScreenWidget> list) {
        // The result is List.toString output, not JSON: ids are unquoted and comma-separated, e.g.
        // [v1, null, v3]. A null list gives "[]".
        List<String> variantIds = new ArrayList<>();

        if (list != null) {
            for (HomeScreenWidget it : list) {
                if (it instanceof  ListSkuWidget) {
                    AddOn latestVariant = ((ListSkuWidget) it).getProductItem().getLatestVariant();
                    // A product row with no latest variant still adds a null entry, so the entry
                    // count always equals the number of ListSkuWidget rows.
                    variantIds.add(latestVariant != null ?  latestVariant.getVariantId() : null);
                }
            }
        }

        return variantIds.toString();
    }

    /**
     * This function return List of Variant Id of the out of stock products in the search results
     */
    @NotNull
    public static final String getResultOOSExtraDataForGlobalSearch(List<? extends HomeScreenWidget> list) {
        // Uses the same stock test as getTotalProductOOSForGlobalSearch, so for the same list the
        // number of entries here equals that count.
        List<String> variantIds  = new ArrayList<>();

        if (list != null) {
            for (HomeScreenWidget it : list) {
                if (it instanceof  ListSkuWidget) {
                    ListSkuWidget skuWidget = (ListSkuWidget) it;
                    if (!ProductItemKt.isSelectedVariantInStock(skuWidget.getProductItem())) {
                        AddOn latestVariant = skuWidget.getProductItem().getLatestVariant();
                        variantIds.add(latestVariant != null ?  latestVariant.getVariantId() : null);
                    }
                }
            }
        }

        return variantIds.toString();
    }
}
