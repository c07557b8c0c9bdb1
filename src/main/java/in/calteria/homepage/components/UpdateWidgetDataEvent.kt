package `in`.calteria.homepage.components

import `in`.calteria.home.http.HomeScreenWidget

/**
 * HomeEvent wrapping a single HomeScreenWidget; equality follows that widget's own equals.
 */
data class UpdateWidgetDataEvent(
    val widget: HomeScreenWidget
) : HomeEvent
