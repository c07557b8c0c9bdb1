/*
 * Defines one analytics event that many screens' event loops accept unchanged.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.customPage.mobius.CustomPageEvent
import `in`.calteria.dunzomall.mobius.MallEvent
import `in`.calteria.globalSearch.viewModel.GlobalSearchEvent
import `in`.calteria.productlist.mobius.ProductListEvent
import `in`.calteria.store.viewModel.storeCategoryPage.StoreCategoryEvent
import `in`.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampEvent

/**
 * Because it implements seven event interfaces, the store, global search, category, category
 * revamp, mall, product list and custom page flows can all emit this class. Since eventData is
 * nullable, consumers must handle a missing map.
 */
data class AnalyticsEvent(
    val eventName: String,
    val eventData: Map<String, String>?,
    val sourcePage: String,
    val landingPage: String
) : StoreEvent, GlobalSearchEvent, StoreCategoryEvent, MallEvent, StoreCategoryRevampEvent, ProductListEvent, CustomPageEvent
