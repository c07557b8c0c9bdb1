/*
 * UI data telling whether the orders tab should be shown.
 */
package `in`.calteria.homepage.components

data class OrdersTabUiData(val show: Boolean):UIData()
