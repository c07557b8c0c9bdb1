/*
 * Data class event carrying the ComboData from a successful fetch.
 */
package `in`.calteria.dominos

import `in`.calteria.dominos.http.ComboData

data class PizzaFetchSuccessfulEvent(val data: ComboData) : DominosEvent()
