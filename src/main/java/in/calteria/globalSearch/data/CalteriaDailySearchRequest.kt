/*
 * Carries one search query with its location, paging and optional veg filter and screen context,
 * as a Moshi-serialisable implementation of SearchRequest.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonClass

import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext

@JsonClass(generateAdapter = true)
data class CalteriaDailySearchRequest
constructor(
    override val query: String,
    override val subTag: String?,
    override val event: String,
    override val supportedWidgetTypes: List<String>?,
    override val location: Location,
    override var page: Int,
    override var size: Int,
    override val filterVeg: Boolean? = null,
    override val context: StoreScreenContext? = null
) : SearchRequest
