/*
 * HomeEvent with a nullable marketplace-origin flag, so null stays distinct from false.
 */
package `in`.calteria.homepage.components

data class UpdateIsCartOriginMarketPlaceEvent(
    val isCartOriginFromMarketPlace: Boolean?
) : HomeEvent
