/*
 * Holds the parameter keys, status values and event names used when logging account-deletion
 * analytics.
 */
package `in`.calteria.profile.analytics

class AccountDeletionAnalyticsEvent {
    companion object {
        /**
         * Keys for an event's parameter map; the logger fills CITY_ID and AREA_ID itself.
         */
        const val STATUS = "status"
        const val PHONE_NUMBER = "phone_numer"
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_message"
        const val ERROR_REASON = "error_reason"
        const val CITY_ID = "city_id"
        const val AREA_ID = "area_id"
        /**
         * The two values used for the STATUS key.
         */
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAILURE = "failure"
        const val DELETION_REASON = "deletion_reason"
        const val REASON = "reason"


        /**
         * Event names passed as the eventName argument when logging.
         */
        const val PENDING_DELETION_STATE_PAGE_LOAD = "pending_deletion_state_page_load"
        const val LOGIN_SCREEN_PHONE_NUMBER_ENTERED_ERROR =
            "phone_number_entered_error_shown"
        const val DELETION_CONFIRMATION_PAGE_LOAD =
            "deletion_request_confirmation_page_load"
        const val DELETION_POPUP_OPTION_CLICKED = "deletion_popup_option_clicked"
        const val CONFIRMATION_SCREEN_DELETE_BUTTON_CLICKED =
            "confirm_deletion_button_clicked"
        const val DELETION_REASON_SELECTED = "deletion_reason_selected"
    }
}
