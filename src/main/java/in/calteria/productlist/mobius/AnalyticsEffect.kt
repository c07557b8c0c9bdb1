/*
 * Effect requesting an analytics event with its name, optional data, screen data and pages.
 */
package `in`.calteria.productlist.mobius

import `in`.calteria.productlist.data.ProductListScreenData

data class AnalyticsEffect(
    val screenData: ProductListScreenData,
    val eventName: String,
    val eventData: Map<String, String>?,
    val sourcePage: String,
    val landingPage: String
) : ProductListEffect
