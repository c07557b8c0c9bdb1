package `in`.calteria.home.http

import android.os.Parcelable

import json.adapters.WidgetModel

/**
 * Exact uppercase type names. LIST_SKU_ITEM here matches
 * ProductItemOrSkuWidget.LIST_SKU_WIDGET; CALTERIA_SKU_LIST_ITEM is not listed.
 */
val SUPPORTED_WIDGET_TYPES: List<String> = listOf("BANNER_CAROUSEL", "TRACKING", "GRID", "ADVERTISEMENT", "ADVERTISEMENT_RIGHT_ICON", "GRID_4_COLUMNS", "LEFT_HEADER_CAROUSEL", "PAST_ORDERS", "SEPARATOR", "ADVERTISEMENT_BANNER", "BANNER_TYPE_SCROLLABLE", "STORE", "TILE_WIDGET", "RIBBON_TILES", "ANNOUNCEMENT", "PAST_ORDERS_REVAMP_V1", "BANNER_TYPE_SCROLLABLE_REVAMP_V1", "RIBBON_GRID", "STORE_COLLECTIONS", "COLLECTION", "LIST_SKU_ITEM", "IMAGE_COLLECTIONS", "GRID_ROW_X", "OFFERS_2", "FSSAI", "MERCHANT_INFO", "LOTTIE_HEADER", "WIDGET_HEADER", "CONTAINER", "CATEGORY_COLLECTION_V2", "IMAGE_COLLECTIONS_SQUARE", "IMAGE_COLLECTIONS_RECTANGLE", "RECENT_SEARCH_ITEMS", "BUBBLE_COLLECTION", "TRENDING_SEARCH_COLLECTIONS", "LABEL_V3", "MEDIA_MATRIX", "ITEM_CARD", "OFFER_BANNER")

interface HomeScreenWidget : Parcelable, BaseCalteriaWidget, WidgetModel, Component {
    companion object {
        /**
         * Companion holds the same two keys; both copies must keep identical values.
         */
        const val KEY_DISABLE = "disable"
        const val KEY_LOCATION = "prefilledLocation"
    }

    override fun enabled(): Boolean {
        return enabled
    }

    override fun equals() {
        super<BaseCalteriaWidget>.equals()
    }

    val disabled: Boolean?

    /**
     * A null disabled flag means enabled; only an explicit true disables the widget.
     */
    val enabled: Boolean
        get() = !(disabled ?: false)

    /**
     * The id defaults to the view type, so two widgets of the same type share an id unless
     * getId is overridden.
     */
    val id: String?
        get() = viewTypeForBaseAdapter

    override fun hashKey(): String {
        return super.hashKey()
    }

    val styling: CustomStyling?

    override val viewTypeForBaseAdapter: String?

    /**
     * Every HomeScreenWidget reports WIDGET unless an implementation overrides type().
     */
    override fun type(): ComponentType {
        return ComponentType.WIDGET
    }
}
