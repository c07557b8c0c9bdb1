/*
 * Holds a nullable list of HomeScreenWidget values, so readers must handle a null list.
 */
package `in`.calteria.globalSearch.data

import `in`.calteria.home.http.HomeScreenWidget

data class ExtraItemResponse(
    val widgets: List<HomeScreenWidget>?
)
