/*
 * Event carrying SkuSearchScreenData, accepted as both a StoreEvent and a MallEvent.
 */
package `in`.calteria.store.viewModel

import com.calteria.store.SkuSearchScreenData
import `in`.calteria.dunzomall.mobius.MallEvent

data class SearchClickEvent(val searchScreenData : SkuSearchScreenData): StoreEvent, MallEvent
