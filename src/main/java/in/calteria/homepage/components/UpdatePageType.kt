/*
 * HomeEvent carrying one HomePageType; data-class equality compares only that value.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.components.state.HomePageType

data class UpdatePageType(
    val pageType: HomePageType
) : HomeEvent
