/*
 * Holds the analytics identifier strings as compile-time constants in a companion object, so any
 * caller can use them by name without creating an instance, and also in annotations or when
 * branches. Each value is sent exactly as written, so its spelling and letter case are part of the
 * contract with whatever reads the tracked data. Names are kept alongside their values, and a name
 * does not always match the text of its value.
 */
package `in`.calteria.analytics

class AnalyticsPageId {
    companion object {
        const val PRODUCT_DETAILS_PAGE = "product_details_page_load"
        const val NEW_USER_SAMPLING = "new_user_sampling"
        const val PAYMENT_PAGE_LOAD = "payment_page_load"
        const val SAMPLING_CHECKOUT_PAGE_LOAD = "cp_sampling_page_load"
        const val OTHR_FTUE_LOAD = "othr_ftue_load"
        const val OTHR_OTHERS_PAGE_LOAD = "othr_others_page_load"
        const val OTHR_CHECKOUT_PAGE_LOAD = "othr_checkout_page_load"
        /**
         * This value is upper-case with underscores, unlike the lower snake-case page-load values
         * around it, so code that compares it must match case exactly.
         */
        const val TYPE_SAMPLING = "SAMPLING_PROMO_BUY"
        const val GLOBAL_SEARCH_PAGE_LOAD = "global_search_page_load"
        const val HOME_PAGE_LOAD = "home_page_load"
        const val STORE_PAGE_LOAD = "sp_page_load"
        const val STORE_LISTING_PAGE_LOAD = "slp_page_load"
        const val STORE_CATEGORY_PAGE_LOAD = "sp_category_page_load"
        const val LOCATION_PIN_PAGE_LOAD = "location_pin_page_load"
        const val LOCATION_SEARCH_PAGE_LOAD = "location_search_page_load"
        const val PILLION_LOAD = "pillion_page_loaded"
        const val PILLION_LOOKING_FOR_PARTNER_PAGE = "pillion_looking_for_partner_page_loaded"
        const val PILLION_BOOK_MY_RIDE_PAGE = "pillion_book_my_ride_page_loaded"
        const val PILLION_CONFIRM_RIDE_CHARGES_PAGE = "pillion_confirm_ride_charges_page_loaded"
        const val SEARCH_PAGE_LOAD = "search_page_load"
        const val SEARCH_RESULTS_LOADED = "search_results_loaded"
        const val PAGE_TYPE_GLOBAL_SEARCH = "global_search"
        /**
         * This value and the next one mix upper and lower case differently ("Repeat_Order" against
         * "REPEAT_Order"), so they are two distinct strings, and a case-sensitive match on one
         * never matches the other.
         */
        const val REPEAT_ORDER_DETAILS_PAGE_ANALYTICS = "Repeat_Order_details_page"
        const val REPEAT_ORDER_DETAILS_LISTING_ANALYTICS = "REPEAT_Order_page"
        const val TYPE_MERCHANT = "MERCHANT_CATALOGUED"
        const val TYPE_SOURCE = "SOURCE"
        const val TYPE_PILLION = "Pillion"
        /**
         * Values may hold spaces and capitals, as here, so they cannot be assumed to be safe
         * identifier tokens.
         */
        const val TYPE_PND = "Point A to Point B"
        const val TYPE_NOTIFICATION_SOURCE = "Notification"
        const val TYPE_DEEP_LINK_SOURCE = "deferred_deeplink"
        const val DEEPLINK_FROM_CT_DASHBOARD = "deeplink_source"
        const val FOODCOURT = "foodcourt_load"
        const val DUNZODAILY = "dunzodaily_load"
        const val OTHERS_PAGE = "OTHERS_PAGE"
        const val TYPE_OTHERS = "OTHERS"
        const val PND_PAGE_LOAD = "pnd_page_load"
        const val DEFAULT_CALTERIA_CASH_FUNNEL_ID = "DEFAULT_CALTERIA_CASH"
        const val CHECKOUT_PAGE = "checkout_page"
        /**
         * This value and the next two share the "GRID_Search" stem, and only this one carries a
         * suffix.
         */
        const val CALTERIA_DAILY_GLOBAL_SEARCH_LOAD = "GRID_Search_Dunzodaily"
        const val GRID_GLOBAL_SEARCH_LOAD = "GRID_Search"
        /**
         * Holds the same string as GRID_GLOBAL_SEARCH_LOAD, so code that reads the tracked value
         * cannot tell which of the two names was used.
         */
        const val GLOBAL_SEARCH_LOAD = "GRID_Search"
        const val SUPPORT_PAGE_LOAD = "support_page_load"
        const val PROFILE_PAGE_LOAD = "profile_page_load"
        const val PROFILE_LOCATION_PAGE_LOAD = "profile_location_page_load"
        const val PROFILE_ABOUT_PAGE_LOAD = "profile_about_page_load"
        const val PROFILE_DZ_CASH_PAGE_LOAD = "profile_dz_cash_page_load"
        const val PROFILE_SAVED_CARDS_PAGE_LOAD = "profile_saved_cards_page_load"
        const val ADD_CARD_PAGE_LOAD = "add_card_page_load"
        const val PROFILE_ADD_CARD_PAGE_LOAD = "profile_add_card_page_load"
        const val PROFILE_REFER_PARTNER_PAGE_LOAD = "profile_refer_partner_page_load"
        const val TRACK_ORDER_PAGE_LOAD = "track_order_page_load"
        const val SIMPL_OTP_PAGE_LOAD = "simpl_otp_page_load"
        const val SIMPL_OTP_VERIFIED_PAGE_LOAD = "simpl_otp_verified_page_load"
        /**
         * A short generic value like this one, or "message" below, sits next to longer page-load
         * values. Renaming the constant is safe, but changing the string changes what is sent.
         */
        const val PAY_LOAD = "data"
        const val SIMPL_ACTIVATED_PAGE_LOAD = "simpl_activated_page_load"
        const val SIMPL_DEACIVATED_PAGE_LOAD = "simpl_deacivated_page_load"
        const val PAYTM_OTP_PAGE_LOAD = "paytm_otp_page_load"
        const val PAYTM_OTP_VERIFIED_PAGE_LOAD = "paytm_otp_verified_page_load"
        const val PAYTM_ACTIVATED_PAGE_LOAD = "paytm_activated_page_load"
        const val PAYTM_DEACTIVATED_PAGE_LOAD = "paytm_deactivated_page_load"
        const val FCM_TOKEN_REFRESH = "fcm_token_refresh"
        const val FCM_TOKEN_REFRESH_VERSION_CHECK_PASSED = "fcm_token_refresh_version_check_passed"
        const val FCM_TOKEN_REFRESH_VERSION_CHECK_FAILED = "fcm_token_refresh_version_check_failed"
        const val FCM_TOKEN_REFRESH_GOT_NEW_TOKEN = "fcm_token_refresh_got_new_token"
        const val FCM_TOKEN_REFRESH_START_INSIDE_THREAD = "fcm_token_refresh_start_inside_thread"
        const val FCM_TOKEN_REFRESH_DELETING = "fcm_token_refresh_deleting"
        const val FCM_TOKEN_REFRESH_DELETING_DONE = "fcm_token_refresh_deleting_done"
        const val MESSAGE = "message"
        const val PAYMENT_BLOCKER_BOTTOMSHEET_LOAD = "track_order_payment_blocker_sheet_load"
        const val SCREEN_BLOCKER = "ScreenBlocker"
        const val TRACK_ORDER_DETAILS_PAGE = "track_order_order_details_load"
        const val ORDER_LISTING_PAGE_LOAD = "order_listing_page_load"
        const val ORDER_DETAILS_PAGE = "order_details_page_load"
        const val CHECKOUT_PAGE_LOAD = "cp_page_load"
        const val ORGANIC_SOURCE_LOAD = "Organic"
        const val FULL_SCREEN_IMAGE_PAGE = "image_carousel_page_load"
        const val GLOBAL_CART_PAGE_LOAD = "global_cart_page_load"
        const val ACCOUNT_SETTINGS_PAGE = "account_settings_page_load"
        const val ACCOUNT_DELETION_SUBMISSION_PAGE = "deletion_request_submission_page_load"
        /**
         * The declaration is wrapped over two lines only for length, and the value is a single
         * string.
         */
        const val ACCOUNT_DELETION_REQUEST_CONFIRMATION_PAGE =
            "deletion_request_confirmation_page_load"
        const val ACCOUNT_DELETION_PENDING_DELETION_STATE_PAGE =
            "pending_deletion_state_page_load"
        const val ACCOUNT_DELETION_OPTIONS_PAGE = "deletion_options_page_load"
    }
}
