/*
 * Holds analytics event names as compile-time string constants on a companion object, so callers
 * use AnalyticsEventConstants.NAME without creating an instance.
 */
package com.calteria.useronboarding.analytics

class AnalyticsEventConstants {
    companion object {
        /**
         * Names here pair up as request and response events, so a call and its reply can be logged
         * under matching keys.
         */
        const val INITIATE_DORTARIX_REQUEST = "initiate_dortarix_request"
        const val INITIATE_DORTARIX_RESPONSE = "initiate_dortarix_response"
        const val PROCESS_DORTARIX_REQUEST = "process_dortarix_request"
        const val PROCESS_DORTARIX_RESPONSE = "process_dortarix_response"
        const val IRTP_REQUEST_GPAY = "irtp_request_gpay"
        const val IRTP_RESPONSE_GPAY = "irtp_response_gpay"
        const val PAYTM_APP_FLOW_INVOKED = "paytm_app_flow_invoked"

        //T&C ananlytics
        const val ONB_TNC_CLICKED = "onb_tnc_clicked"
        const val ONB_TNC_CHECKBOX_CLICKED = "onb_tnc_checkbox_clicked"

        /**
         * Each value is the lowercase form of its constant name.
         */
        const val PROFILE_ACCOUNT_UPDATE_CONFIRMED =
            "profile_account_update_confirmed"
        const val PROFILE_ACCOUNT_UPDATE_ERROR =
            "profile_account_update_error"
        const val PROFILE_ACCOUNT_UPDATE_CLICKED =
            "profile_account_update_clicked"
    }
}
