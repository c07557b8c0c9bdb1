/*
 * HomeEvent pairing a cart type string with whether a global cart exists.
 */
package `in`.calteria.homepage.components

data class UpdateGlobalCartTypeEvent(
    val cartType: String,
    val globalCartExist: Boolean
) : HomeEvent
