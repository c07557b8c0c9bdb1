/*
 * Describes the body of a global search request, serialized by Moshi, and implements
 * SearchRequest, so most fields override that interface's properties. Only page and size are
 * mutable, so the same instance can have them changed after it is built.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonClass
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext

/**
 * The generated Moshi adapter uses the Kotlin defaults for searchContext, filterVeg and context
 * when they are omitted.
 */
@JsonClass(generateAdapter = true)
data class GlobalSearchRequest
    (
        val queryContext: QueryContext,
        val userId:String,
        val searchContext: SearchContext? = null,
        override val query: String,
        override val subTag: String?,
        override val event: String,
        override val supportedWidgetTypes: List<String>?,
        override val location: Location,
        override var page: Int,
        override var size: Int,
        override val filterVeg: Boolean? = null,
        override val context: StoreScreenContext? = null
) : SearchRequest {


companion object {
     /**
      * The companion holds one shared list of widget type names, but the constructor does not fill
      * supportedWidgetTypes from it, so callers must pass it explicitly.
      */
     val SEARCH_SUPPORTED_WIDGETS: List<String> = listOf("LABEL", "STORE_HEADER_GRID_ROW_X", "GOOGLE_STORE", "ADVERTISEMENT_BANNER", "GRID_ROW_X", "SEPARATOR")

}
}
