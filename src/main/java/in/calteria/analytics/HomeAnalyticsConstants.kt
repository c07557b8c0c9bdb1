/*
 * Defines the string values for events on the home screen, such as tooltip, location, profile and
 * element clicks, plus the buttons on the no-service, no-GPS, no-internet and API-error blockers.
 * Callers refer to these through the companion object as compile-time constants.
 */
package `in`.calteria.analytics

class HomeAnalyticsConstants {
    companion object {
        const val HOME_LOCATION_TOOLTIP_LOAD = "home_location_tooltip_load"
        const val HOME_TOOLTIP_ACTION_CLICK = "home_location_tooltip_action_click"
        const val HOME_PROFILE_CLICKED = "home_profile_clicked"
        const val HOME_PAGE_SHIMMER = "home_page_shimmer"
        const val HOME_PAGE_LOCATION_LOAD = "home_page_location_load"
        const val HOME_ELEMENT_CLICKED = "home_element_clicked"
        const val HOME_EDIT_LOCATION_CLICKED = "home_edit_location_clicked"
        const val TOOLTIP_CLICKED = "tooltip_clicked"
        const val TOOLTIP_SHOWN = "tooltip_shown"
        /**
         * Values for the blocker buttons start with "blocker_" or "error_" even where the constant
         * name does not, so search by the value to find them in the tracked data.
         */
        const val NO_SERVICABLE_MANUAL_LOCATION_CLICKED =
            "blocker_no_servicable_manual_location_clicked"
        const val NO_GPS_SETTINGS_CLICKED = "blocker_no_gps_open_settings_clicked"
        const val NO_GPS_MANUAL_LOCATION_CLICKED = "blocker_no_gps_manual_location_clicked"
        const val ERROR_INTERNET_BLOCKER_BUTTON_CLICKED =
            "error_internet_blocker_button_clicked"
        const val ERROR_API_BLOCKER_CLICKED = "error_api_blocker_button_clicked"
    }
}
