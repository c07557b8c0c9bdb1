package in.calteria.home.http;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class HomeScreenWidgetKt {
    /**
     * Exact uppercase type names. LIST_SKU_ITEM here matches
     * ProductItemOrSkuWidget.LIST_SKU_WIDGET; CALTERIA_SKU_LIST_ITEM is not listed.
     */
    @NotNull
    private static final List<String> SUPPORTED_WIDGET_TYPES = CollectionsKt.listOf(new String[]{"BANNER_CAROUSEL", "TRACKING", "GRID", "ADVERTISEMENT", "ADVERTISEMENT_RIGHT_ICON", "GRID_4_COLUMNS", "LEFT_HEADER_CAROUSEL", "PAST_ORDERS", "SEPARATOR", "ADVERTISEMENT_BANNER", "BANNER_TYPE_SCROLLABLE", "STORE", "TILE_WIDGET", "RIBBON_TILES", "ANNOUNCEMENT", "PAST_ORDERS_REVAMP_V1", "BANNER_TYPE_SCROLLABLE_REVAMP_V1", "RIBBON_GRID", "STORE_COLLECTIONS", "COLLECTION", "LIST_SKU_ITEM", "IMAGE_COLLECTIONS", "GRID_ROW_X", "OFFERS_2", "FSSAI", "MERCHANT_INFO", "LOTTIE_HEADER", "WIDGET_HEADER", "CONTAINER", "CATEGORY_COLLECTION_V2", "IMAGE_COLLECTIONS_SQUARE", "IMAGE_COLLECTIONS_RECTANGLE", "RECENT_SEARCH_ITEMS", "BUBBLE_COLLECTION", "TRENDING_SEARCH_COLLECTIONS", "LABEL_V3", "MEDIA_MATRIX", "ITEM_CARD", "OFFER_BANNER"});

    @NotNull
    public static final List<String> getSUPPORTED_WIDGET_TYPES() {
        return SUPPORTED_WIDGET_TYPES;
    }
}
