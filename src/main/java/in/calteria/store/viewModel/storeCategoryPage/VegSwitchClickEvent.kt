/*
 * An event that carries the veg switch's new on or off value.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

data class VegSwitchClickEvent(val vegEnabled: Boolean) : StoreCategoryEvent
