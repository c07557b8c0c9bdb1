/*
 * Carries the query, location, user, task session and paging and filter options for an items
 * screen. @Parcelize generates the Parcelable code so an instance can travel in a Bundle.
 */
package `in`.calteria.globalSearch.controller

import android.os.Parcelable
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemsFragmentScreenData(
    val query: String,
    val subTag: String?,
    val event: String,
    val supportedWidgetTypes: List<String>?,
    val location: Location,
    val userId: String,
    var initialPage: Int = 1,
    val taskSession: TaskSession,
    var source: String,
    var category: String? = null,
    var filterVeg: Boolean? = null,
    var context: StoreScreenContext? = null,
    var searchContext: SearchContext? = null,
    val pageId: String?,
    val sourcePage: String?,
    val doesSingleTabExist: Boolean = false,
    val subCategory: String? = null
) : Parcelable
