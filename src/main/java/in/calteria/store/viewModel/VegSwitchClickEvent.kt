/*
 * Holds the veg switch flag as one value that is both a StoreEvent and a MallEvent.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.dunzomall.mobius.MallEvent

data class VegSwitchClickEvent(val vegEnabled: Boolean) : StoreEvent, MallEvent
