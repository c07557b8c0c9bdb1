/*
 * Maps each analytics event constant to a fixed string returned by its own getValue override,
 * which is the only code any entry carries. Because every entry has a class body, each constant is
 * an instance of its own anonymous subclass on the JVM. So entry.javaClass is not
 * AnalyticsEvent::class.java, while declaringClass still gives the enum. The entries hold no state
 * and need no call order. Declaration order fixes ordinal and the order of values(), so inserting
 * an entry shifts the ordinal of every later one but leaves all strings unchanged.
 */
package `in`.calteria.analytics

import `in`.calteria.checkout.pojo.StringValues

/**
 * Each entry overrides getValue from StringValues with its own fixed literal. That literal is often
 * not the constant name in lower case: BANNER_SCROLLED gives "banner_scroll". valueOf() matches
 * constant names only, so valueOf("BANNER_LOAD") returns BANNER_LOAD while valueOf("banner_load")
 * throws IllegalArgumentException. To go from a value string back to an entry, scan values() and
 * compare value. Renaming a constant leaves its value unchanged; editing a literal changes the
 * string that value returns.
 */
enum class AnalyticsEvent : StringValues {
    /**
     * First declared entry, so it has ordinal 0 and values()[0] returns it. Its value equals its
     * name in lower case, which holds for many entries but not all of them.
     */
    SP_CATEGORY_GRID_CATEGORIES {
        override fun getValue() = "sp_category_grid_categories"
    },
    SP_CATEGORY_GRID_VIEW_MORE_CLICKED{
        override fun getValue() = "sp_category_grid_view_more_clicked"
    },
    SP_WIDGET_VIEWALL_CLICKED{
        override fun getValue() = "sp_widget_viewall_clicked"
    },
    /**
     * The name starts with SP_ but the value drops that prefix and gives "item_drop_down_clicked".
     * The next four SP_ITEM entries do the same, so grouping events by name prefix gives different
     * groups than grouping by value prefix.
     */
    SP_ITEM_DROP_DOWN_CLICKED{
        override fun getValue() = "item_drop_down_clicked"
    },
    /**
     * Returns "item_image_clicked", while WIDGET_ITEM_IMAGE_CLICKED returns "item_image_click".
     * The two differ only in the final "ed", so only an exact string comparison tells them apart.
     */
    SP_ITEM_IMAGE_CLICKED{
        override fun getValue() = "item_image_clicked"
    },

    /**
     * The value "item_customize_option" shares only its first word with the name. A lookup built
     * from lower-cased constant names would not find this entry.
     */
    SP_ITEM_CUSTOMIZATION_CLICKED{
        override fun getValue() = "item_customize_option"
    },
    /**
     * Returns "item_add_click", while ITEM_ADD_CLICKED further down returns "item_add_clicked". A
     * startsWith("item_add_click") test matches both entries, and equality matches only this one.
     */
    SP_ITEM_ADD_CLICKED{
        override fun getValue() = "item_add_click"
    },
    SP_ITEM_REMOVE_CLICKED{
        override fun getValue() = "item_remove_click"
    },
    /**
     * The value has "categories_viewed" where the name has CATEGORY_VIEWED. It also begins with
     * SP_CATEGORY_GRID_CATEGORIES's value, so prefix matching on "sp_category_grid_categories"
     * also hits this entry and SP_CATEGORY_GRID_CATEGORIES_CLICKED.
     */
    SP_CATEGORY_GRID_CATEGORY_VIEWED{
        override fun getValue() = "sp_category_grid_categories_viewed"
    },
    WIDGET_ITEM_IMAGE_CLICKED{
        override fun getValue() = "item_image_click"
    },
    /**
     * The value starts with "offer_carousel" rather than "sp_", so events named SP_ do not all
     * share a value prefix.
     */
    SP_CAROUSEL_OFFERS_VIEWED{
        override fun getValue() = "offer_carousel_offers_viewed"
    },
    SP_SKU_VIEWED{
        override fun getValue() = "sp_sku_viewed"
    },
    /**
     * These DM_ entries through DM_BRAND_WIDGET_VIEWED, plus DM_PAGE_LOAD, use the
     * "calteria_mall_" prefix. DM_IMAGE_COLLECTION_VIEWED, DM_BRAND_CAROUSEL_CLICKED,
     * DM_TOD_WIDGET_VIEWED and DM_REPEAT_WIDGET_VIEWED do not, so filtering by that prefix misses
     * those four.
     */
    DM_TOD_SWIPE{
        override fun getValue() = "calteria_mall_tod_swipe"
    },
    /**
     * The name says IMAGE_COLLECTION but the value says "brand_carousel". Searching the values for
     * the name's words finds nothing.
     */
    DM_IMAGE_COLLECTION_SWIPE {
        override fun getValue() = "calteria_mall_brand_carousel_swipe"
    },
    DM_REPEAT_SWIPE {
        override fun getValue() = "calteria_mall_repeat_swipe"
    },
    DM_BRAND_SWIPE{
        override fun getValue() = "calteria_mall_brand_swipe"
    },
    DM_BRAND_WIDGET_CLICKED{
        override fun getValue() = "calteria_mall_brand_clicked"
    },
    /**
     * The value uses the plural "brands_viewed" where the name has BRAND_VIEWED. A lookup built
     * from the lower-cased name would not find it.
     */
    DM_BRAND_VIEWED{
        override fun getValue() = "calteria_mall_brands_viewed"
    },
    DM_SKU_VIEWED {
        override fun getValue() = "calteria_mall_sku_viewed"
    },
    DM_BRAND_WIDGET_VIEWED{
        override fun getValue() = "calteria_mall_brand_widget_viewed"
    },

    /**
     * The value has no "calteria_mall_" prefix, unlike DM_IMAGE_COLLECTION_SWIPE above. It uses
     * the same "brand_carousel" wording as DM_BRAND_CAROUSEL_CLICKED next.
     */
    DM_IMAGE_COLLECTION_VIEWED{
        override fun getValue() = "brand_carousel_widget_viewed"
    },
    DM_BRAND_CAROUSEL_CLICKED{
        override fun getValue() = "brand_carousel_clicked"
    },
    DM_PAGE_LOAD {
        override fun getValue() = "calteria_mall_page_load"
    },
    HOME_ELEMENT_CLICKED{
        override fun getValue() = "home_element_clicked"
    },
    HOME_SEARCH_CLICKED {
        override fun getValue() = "home_search_clicked"
    },
    HOME_CURRENT_ORDER_LOAD {
        override fun getValue() = "home_current_order_load"
    },
    HOME_CURRENT_ORDER_CLICKED {
        override fun getValue() = "home_current_order_clicked"
    },
    /**
     * This value and the next two equal their lower-cased names. BANNER_SCROLLED, the fourth
     * banner entry, does not.
     */
    BANNER_LOAD {
        override fun getValue() = "banner_load"
    },
    BANNER_VIEWED {
        override fun getValue() = "banner_viewed"
    },
    BANNER_CLICKED {
        override fun getValue() = "banner_clicked"
    },
    BANNER_SCROLLED {
        override fun getValue() = "banner_scroll"
    },
    HOME_PAGE_SCROLLED_DOWN {
        override fun getValue() = "home_page_scrolled_down"
    },
    /**
     * "store_scroll" shares no leading word with the name, so this is one of the entries whose
     * value cannot be derived from the name.
     */
    HOME_STORE_COLLECTION_ITEMS_SCROLL {
        override fun getValue() = "store_scroll"
    },
    SEARCH_RESULTS_LOADED {
        override fun getValue() = "search_results_loaded"
    },
    /**
     * Returns "search_page_load", the same string as SEARCH_PAGE_LOAD further down. A scan of
     * values() comparing value stops here first because this entry is declared earlier, so such a
     * scan never yields SEARCH_PAGE_LOAD. A map built from value keeps whichever of the two is
     * inserted last.
     */
    SEARCH_LANDING_LOADED {
        override fun getValue() = "search_page_load"
    },
    /**
     * The value uses the plural "recents" where the name has RECENT.
     */
    SEARCH_RECENT_CLICKED {
        override fun getValue() = "search_recents_clicked"
    },
    SEARCH_TRENDING_STORE_CLICKED {
        override fun getValue() = "search_trending_store_clicked"
    },
    SEARCH_TRENDING_SUGGESTION_CLICKED {
        override fun getValue() = "search_trending_suggestion_clicked"
    },
    SEARCH_BANNER_CLICKED {
        override fun getValue() = "search_banner_clicked"
    },
    SEARCH_RESULTS_CLICKED {
        override fun getValue() = "search_results_clicked"
    },
    SEARCH_OTHERS_FLOW_CLICKED {
        override fun getValue() = "search_others_flow_clicked"
    },
    SEARCH_ITEM_ADD_WIDGET_LOAD {
        override fun getValue() = "search_item_add_widget_load"
    },
    SEARCH_RESULTS_TAB_CLICKED {
        override fun getValue() = "search_results_tab_clicked"
    },
    SEARCH_GOOGLE_SEARCH_CLICKED {
        override fun getValue() = "search_google_search_clicked"
    },
    /**
     * This is the unprefixed counterpart of SP_ITEM_ADD_CLICKED. Its value ends in "clicked",
     * while that entry's value ends in "click".
     */
    ITEM_ADD_CLICKED {
        override fun getValue() = "item_add_clicked"
    },
    ITEM_PLUS_CLICKED {
        override fun getValue() = "item_plus_clicked"
    },
    ITEM_MINUS_CLICKED {
        override fun getValue() = "item_minus_clicked"
    },
    CART_ALERT_CLICKED {
        override fun getValue() = "cart_alert_clicked"
    },
    /**
     * The value equals the lower-cased name, unlike SP_ITEM_REMOVE_CLICKED's "item_remove_click".
     */
    ITEM_REMOVED_CART {
        override fun getValue() = "item_removed_cart"
    },
    /**
     * The value shares only "widget_viewed" with the name and has no "calteria_mall_" prefix.
     */
    DM_TOD_WIDGET_VIEWED {
        override fun getValue() = "time_of_day_widget_viewed"
    },
    DM_REPEAT_WIDGET_VIEWED {
        override fun getValue() = "repeat_widget_viewed"
    },
    CP_INVOICE_BREAKUP_CLICKED {
        override fun getValue() = "cp_invoice_breakup_clicked"
    },
    CP_COUPON_FTUE_LOAD {
        override fun getValue() = "cp_coupon_ftue_load"
    },
    CP_COUPON_FTUE_CLICKED {
        override fun getValue() = "cp_coupon_ftue_clicked"
    },
    CP_ADD_PRESCRIPTION_CLICKED {
        override fun getValue() = "cp_add_prescription_clicked"
    },
    /**
     * Neither the name nor the value carries the CP prefix, unlike the prescription entries beside
     * it.
     */
    ADD_PRESCRIPTION_PAGE_DISMISSED {
        override fun getValue() = "add_prescription_page_dismissed"
    },
    CP_REMOVE_PRESCRIPTION_PAGE_LOAD {
        override fun getValue() = "cp_remove_prescription_page_load"
    },
    CP_REMOVE_PRESCRIPTION_DELETE_CLICKED {
        override fun getValue() = "cp_remove_prescription_delete_clicked"
    },
    CP_DELIVERY_STATE_TOOLTIP_CLICKED {
        override fun getValue() = "cp_delivery_state_tooltip_clicked"
    },
    CP_ADD_IMAGE_CLICKED {
        override fun getValue() = "cp_add_image_clicked"
    },
    CP_DELETE_IMAGE_CLICKED {
        override fun getValue() = "cp_delete_image_clicked"
    },
    CP_SELECT_ADDRESS_PAGE_DISMISSED {
        override fun getValue() = "cp_select_address_page_dismissed"
    },
    CP_EU_SELECT_ADDRESS_CLICKED {
        override fun getValue() = "cp_eu_select_address_clicked"
    },
    CP_ADD_NEW_ADDRESS_CLICKED {
        override fun getValue() = "cp_add_new_address_clicked"
    },
    CP_NU_ADD_ADDRESS_CLICKED {
        override fun getValue() = "cp_nu_add_address_clicked"
    },
    CP_INVOICE_LOADED {
        override fun getValue() = "cp_invoice_loaded"
    },
    CP_CONFIRM_CLICKED {
        override fun getValue() = "cp_confirm_clicked"
    },
    CP_SAMPLING_CONFIRM_CLICKED {
        override fun getValue() = "cp_sampling_confirm_clicked"
    },
    /**
     * The value adds the word "button", which the name lacks. Its sibling
     * AGE_VERIFICATION_ERROR_API_BLOCKER_LOAD has "error_api_blocker_load" with no button.
     */
    ERROR_API_BLOCKER_CLICKED {
        override fun getValue() = "error_api_blocker_button_clicked"
    },
    COUPON_ERROR_PAGE_LOAD {
        override fun getValue() = "coupon_error_page_load"
    },
    /**
     * The value uses the plural "instructions" where the name has INSTRUCTION.
     */
    CP_INSTRUCTION_CLICKED {
        override fun getValue() = "cp_instructions_clicked"
    },
    ADD_PRESCRIPTION_PERMISSION_LOAD {
        override fun getValue() = "add_prescription_permission_load"
    },
    /**
     * The value replaces PERMISSION with "button", while the matching load entry above keeps
     * "permission". Filtering on "add_prescription_permission" therefore finds only the load
     * event.
     */
    ADD_PRESCRIPTION_PERMISSION_CLICKED {
        override fun getValue() = "add_prescription_button_clicked"
    },
    CP_RECOMMENDATION_WIDGET_DISPLAYED {
        override fun getValue() = "cp_recommendations_widget_displayed"
    },
    CP_WIDGET_SKU_VIEWED {
        override fun getValue() = "cp_widget_sku_viewed"
    },
    CP_WIDGET_TAB_CLICKED {
        override fun getValue() = "cp_widget_tab_clicked"
    },
    CP_SAMPLING_PAGE_LOAD {
        override fun getValue() = "cp_sampling_page_load"
    },
    CP_PAGE_LOAD {
        override fun getValue() = "cp_page_load"
    },
    CP_PAGE_WARNING_STICKY_LOADED {
        override fun getValue() = "cp_page_warning_sticky_loaded"
    },
    CP_PAGE_WARNING_STICKY_CLICKED {
        override fun getValue() = "cp_page_warning_sticky_clicked"
    },
    ADD_PRESCRIPTION_GALLERY_CLICKED {
        override fun getValue() = "add_prescription_gallery_clicked"
    },
    ADD_PRESCRIPTION_TAKE_PHOTO_CLICKED {
        // The value joins "takephoto" into one word where the name splits TAKE_PHOTO.
        override fun getValue() = "add_prescription_takephoto_clicked"
    },
    CP_DELIVERY_FEE_BANNER_LOAD {
        override fun getValue() = "cp_delivery_fee_banner_load"
    },
    CP_DELIVERY_FEE_BANNER_CLICK {
        override fun getValue() = "cp_delivery_fee_banner_click"
    },
    CP_DELIVERY_FEE_BANNER_DISAPPEAR {
        // The value is spelled "dissapear", and equality checks against it must use that exact
        // spelling. SP_DELIVERY_FEE_WIDGET_DISSAPEAR uses the same spelling in both name and
        // value.
        override fun getValue() = "cp_delivery_fee_banner_dissapear"
    },
    /**
     * The value joins "gohome" where the name has GO_HOME.
     */
    CP_STORE_CLOSED_GO_HOME_CLICKED {
        override fun getValue() = "cp_store_closed_gohome_clicked"
    },
    ERROR_INTERNET_BLOCKER_BUTTON_CLICKED {
        override fun getValue() = "error_internet_blocker_button_clicked"
    },
    SP_SKU_OFFERWIDGET_CLICKED {
        override fun getValue() = "sp_sku_offerwidget_clicked"
    },
    SP_SEARCH_RESULTS_LOADED {
        override fun getValue() = "sp_search_results_loaded"
    },
    SP_CATEGORY_DROP_DOWN_CLICKED {
        override fun getValue() = "sp_category_drop_down_clicked"
    },
    SP_CATEGORY_DROP_DOWN_SCROLLED {
        override fun getValue() = "sp_category_drop_down_scrolled"
    },
    SP_CATEGORY_DROP_UP_SCROLLED {
        override fun getValue() = "sp_category_drop_up_scrolled"
    },
    SP_CATEGORY_PAGE_LOAD {
        override fun getValue() = "sp_category_page_load"
    },
    SP_CATEGORY_CLICKED {
        override fun getValue() = "sp_category_clicked"
    },
    SP_TAB_SCROLLED_LEFT {
        override fun getValue() = "sp_tab_scrolled_left"
    },
    SP_TAB_SCROLLED_RIGHT {
        override fun getValue() = "sp_tab_scrolled_right"
    },
    QUICK_PAY_VIEWED {
        override fun getValue() = "quick_pay_viewed"
    },
    QUICK_PAY_BUTTON_CLICKED {
        override fun getValue() = "quick_pay_button_clicked"
    },
    WIDGET_VIEWED {
        override fun getValue() = "widget_viewed"
    },
    WIDGET_CLICKED {
        override fun getValue() = "widget_clicked"
    },
    APP_ACTION {
        override fun getValue() = "app_action"
    },
    PDP_IMAGE_CLICKED {
        override fun getValue() = "pdp_image_clicked"
    },
    PDP_ADD_ITEM_CLICKED {
        override fun getValue() = "pdp_add_item_clicked"
    },
    PDP_PAGE_LOAD {
        override fun getValue() = "pdp_page_load"
    },
    AGE_VERIFICATION_SUCCESS {
        override fun getValue() = "age_verification_success"
    },
    AGE_VERIFICATION_FAILED {
        override fun getValue() = "age_verification_failed"
    },
    AGE_VERIFICATION_PROFILE_WIDGET_CLICKED {
        override fun getValue() = "age_verification_profile_widget_clicked"
    },
    /**
     * The value drops the AGE_VERIFICATION prefix entirely, so filtering age-verification events
     * by value prefix misses this one.
     */
    AGE_VERIFICATION_ERROR_API_BLOCKER_LOAD {
        override fun getValue() = "error_api_blocker_load"
    },
    AGE_VERIFICATION_PAGE_LOAD {
        override fun getValue() = "verification_page_load"
    },
    /**
     * From here through BELRABEX_FACE_SCREEN_STARTED, the values use their own words, such as
     * "choose_id", "id_tips", "id_upload" and "selfie". None equals its lower-cased name, so only
     * the literals identify these events.
     */
    ID_CARD_PAGE_LOAD {
        override fun getValue() = "choose_id_page_load"
    },
    ID_CARD_SELECTED {
        override fun getValue() = "id_selected"
    },
    ID_INSTRUCTION_PAGE_LOAD {
        override fun getValue() = "id_tips_page_load"
    },
    ID_INSTRUCTION_CONTINUE_CLICKED {
        override fun getValue() = "id_capture_continue_clicked"
    },
    /**
     * Returns "id_upload_page_load". The value does not contain the name's leading word.
     */
    BELRABEX_ID_SCREEN_STARTED {
        override fun getValue() = "id_upload_page_load"
    },
    BELRABEX_ID_CAPTURED {
        override fun getValue() = "id_upload_success"
    },
    FACE_INSTRUCTION_PAGE_LOAD {
        override fun getValue() = "selfie_tips_page_load"
    },
    FACE_INSTRUCTION_CONTINUE_CLICKED {
        override fun getValue() = "selfie_capture_continue_clicked"
    },
    BELRABEX_FACE_SCREEN_STARTED {
        override fun getValue() = "selfie_capture_page_load"
    },
    ADDRESS_VERIFY_WIDGET_VIEWED {
        // The value ends in "_load_cp", putting the cp marker at the end rather than the start as
        // the CP_ entries do.
        override fun getValue() = "address_verify_widget_load_cp"
    },
    SAVING_BANNER_WIDGET_VIEWED {
        // The value is the literal "saving_widget_updtd" and shares only its first words with the
        // name.
        override fun getValue() = "saving_widget_updtd"
    },
    COUPON_PAGE_LOADED {
        override fun getValue() = "coupon_page_loaded"
    },
    COUPON_PAGE_TYPE_SWITCHED {
        override fun getValue() = "coupon_page_type_switched"
    },
    COUPON_APPLY_CLICK {
        override fun getValue() = "coupon_apply_click"
    },
    COUPON_DETAILS_CLICKED {
        override fun getValue() = "coupon_details_clicked"
    },
    COUPON_STATUS_POPUP_VIEWED {
        override fun getValue() = "coupon_status_popup_viewed"
    },
    COUPON_STATUS_POPUP_CLICKED {
        override fun getValue() = "coupon_status_popup_clicked"
    },
    PAGE_SCROLL_EVENT {
        override fun getValue() = "page_scroll_event"
    },
    PAGE_COUPON_BOTTOM_SHEET_VIEWED {
        override fun getValue() = "page_coupon_bottom_sheet_viewed"
    },
    BOTTOM_SHEET_COUPON_ID_COPIED {
        override fun getValue() = "bottom_sheet_coupon_id_copied"
    },
    PAGE_COUPON_BOTTOM_SHEET_DISMISSED {
        override fun getValue() = "page_coupon_bottom_sheet_dismissed"
    },
    TASK_CANCELLATION {
        override fun getValue() = "task_cancellation"
    },
    STOCKOUT {
        override fun getValue() = "stockout"
    },
    PROFILE_DZ_CASH_SHARE_REFERRAL_CODE_COPIED {
        override fun getValue() = "profile_dz_cash_share_referral_code_copied"
    },
    SP_CONTINUE_CLICKED {
        override fun getValue() = "sp_continue_clicked"
    },
    SP_CATEGORY_GRID_CATEGORIES_CLICKED {
        override fun getValue() = "sp_category_grid_categories_clicked"
    },
    SEARCH_BAR_CLICKED {
        override fun getValue() = "search_bar_clicked"
    },
    /**
     * Same value as SEARCH_LANDING_LOADED. The two cannot be told apart by value alone, only by
     * identity, name or ordinal.
     */
    SEARCH_PAGE_LOAD {
        override fun getValue() = "search_page_load"
    },
    SEARCH_PAGE_CLICKED {
        override fun getValue() = "search_page_clicked"
    },
    SEARCH_RESULTS_DISMISSED {
        override fun getValue() = "search_results_dismissed"
    },
    SEARCH_PAGE_LOAD_ERROR {
        override fun getValue() = "search_page_load_error"
    },
    SEARCH_BAR_TYPING {
        override fun getValue() = "search_bar_typing"
    },
    ITEM_REPEAT_VARIANT_BOTTOMSHEET_LOAD {
        override fun getValue() = "item_repeat_variant_bottomsheet_load"
    },
    ITEM_REPEAT_VARIANT_BOTTOMSHEET_DISMISSED {
        override fun getValue() = "item_repeat_variant_bottomsheet_dismissed"
    },
    ITEM_REPEAT_VARIANT_BOTTOMSHEET_REPEAT_SELECTED {
        override fun getValue() = "item_repeat_variant_bottomsheet_repeat_selected"
    },
    ITEM_REPEAT_VARIANT_BOTTOMSHEET_CHOOSE_SELECTED {
        override fun getValue() = "item_repeat_variant_bottomsheet_choose_selected"
    },
    CART_BUTTON_CLICKED {
        override fun getValue() = "cart_button_clicked"
    },
    ITEM_VARIANT_LIST_BOTTOMSHEET_LOAD {
        // The value ends in "loaded" where the name ends in LOAD.
        override fun getValue() = "item_variant_list_bottomsheet_loaded"
    },
    ITEM_VARIANT_LIST_BOTTOMSHEET_DISMISSED {
        override fun getValue() = "item_variant_list_bottomsheet_dismissed"
    },
    /**
     * The name has no LIST, but the value does, and the value runs "itemaddclicked" together as
     * one word.
     */
    ITEM_VARIANT_BOTTOMSHEET_ITEM_ADD_CLICKED {
        override fun getValue() = "item_variant_list_bottomsheet_itemaddclicked"
    },
    ITEM_VARIANT_LIST_BOTTOMSHEET_VARIANT_SELECTED {
        override fun getValue() = "item_variant_list_bottomsheet_variantselected"
    },
    CART_BUTTON_VIEWED {
        override fun getValue() = "cart_button_viewed"
    },
    RETRY_PAYMENT_BOTTOM_SHEET_LOADED {
        override fun getValue() = "retry_payment_bottom_sheet_loaded"
    },
    RETRY_PAYMENT_BOTTOM_SHEET_CLICKED {
        override fun getValue() = "retry_payment_bottom_sheet_clicked"
    },
    PAYMENT_FAILURE_BOTTOM_SHEET_SHOWN {
        // The value "payment_failure_bottom_sheet" omits SHOWN. It is also a prefix of the next
        // entry's value, so startsWith matching on it hits both entries.
        override fun getValue() = "payment_failure_bottom_sheet"
    },
    PAYMENT_FAILURE_BOTTOM_SHEET_CLICK {
        override fun getValue() = "payment_failure_bottom_sheet_clicked"
    },
    /**
     * This is the only value here with upper-case letters and a hyphen. The lower-cased name,
     * "analyze_success_metrics_of_pi_3286", differs from it, and even a case-insensitive
     * comparison fails because the value has a hyphen where the name has an underscore.
     */
    ANALYZE_SUCCESS_METRICS_OF_PI_3286 {
        override fun getValue() = "analyze_success_metrics_of_PI-3286"
    },
    ERROR_API_LOAD {
        override fun getValue() = "error_api_load"
    },
    WIDGET_DISAPPEARED {
        override fun getValue() = "widget_disappeared"
    },
    OOS_VIEWED {
        override fun getValue() = "oos_viewed"
    },
    LOAD_PAYMENT_REQUEST_GPAY {
        override fun getValue() = "load_payment_request_gpay"
    },
    LOAD_PAYMENT_RESPONSE_GPAY {
        override fun getValue() = "load_payment_response_gpay"
    },
    TASK_API_FAILED {
        override fun getValue() = "task_api_failed"
    },
    BOTTOM_SHEET_CLEAR_CART_CLICKED {
        override fun getValue() = "bottom_sheet_clear_cart_clicked"
    },
    CART_ACTION_COMPLETED {
        override fun getValue() = "cart_action_completed"
    },
    /**
     * The value starts with "payment_" where the name starts with a different word.
     */
    PAYTM_APP_FLOW_INVOKE_RESPONSE {
        override fun getValue() = "payment_app_flow_invoke_response"
    },
    OFFER_LABEL_CLICKED {
        override fun getValue() = "offer_label_clicked"
    },
    OFFER_TNC_BOTTOM_SHEET_LOAD {
        override fun getValue() = "offer_tnc_bottom_sheet_load"
    },
    BXGY_STATE_CHANGE {
        override fun getValue() = "bxgy_state_change"
    },
    MEDIA_ACTION_EVENT {
        override fun getValue() = "media_action_event"
    },
    MEDIA_FAIL_FALLBACK_SHOW {
        // The value ends in "shown" where the name ends in SHOW.
        override fun getValue() = "media_fail_fallback_shown"
    },
    INTERRUPT_SHOWN {
        override fun getValue() = "interrupt_shown"
    },
    INTERRUPT_CLICKED {
        override fun getValue() = "interrupt_clicked"
    },
    INTERRUPT_CLOSED {
        override fun getValue() = "interrupt_closed"
    },
    PAYMENT_OTP_PAGE_LOADED {
        override fun getValue() = "payment_otp_page_loaded"
    },
    MOBILE_VERIFICATION_SUCCESSFUL {
        override fun getValue() = "mobile_verification_successful"
    },
    MOBILE_NUMBER_REQUEST_PAGE {
        override fun getValue() = "mobile_number_request_page"
    },
    ADDING_NEW_PAYMENT_DETAIL_ERROR {
        override fun getValue() = "adding_new_payment_detail_error"
    },
    PAYMENT_CONFIRMATION_LOADED {
        override fun getValue() = "payment_confirmation_loaded"
    },
    PAYMENT_CONFIRMATION_CLICKED {
        override fun getValue() = "payment_confirmation_clicked"
    },
    WRONG_OTP_ERROR_VIEWED {
        override fun getValue() = "wrong_otp_error_viewed"
    },
    PAYMENT_FUNNEL_CLICK {
        override fun getValue() = "payment_funnel_click"
    },
    MEDIA_LOAD_COMPLETE {
        override fun getValue() = "media_load_complete"
    },
    QCA_FAB_VIEWED {
        override fun getValue() = "qca_fab_viewed"
    },
    QCA_FAB_CLICKED {
        override fun getValue() = "qca_fab_clicked"
    },
    SP_TAB_CLICKED {
        override fun getValue() = "sp_tab_clicked"
    },
    SP_TAB_SC_SCROLLED {
        override fun getValue() = "sp_tab_sc_scrolled"
    },
    CTA_CLICKED {
        override fun getValue() = "cta_clicked"
    },
    FTUE_ACTION {
        override fun getValue() = "ftue_action"
    },
    FTUE_VIEWED {
        override fun getValue() = "ftue_viewed"
    },
    SNACKBAR_SHOWN {
        // The value splits "snack_bar" where the name has SNACKBAR. The next entry does the same
        // and ends its value in "click" rather than "clicked".
        override fun getValue() = "snack_bar_shown"
    },
    SNACKBAR_BOTTOM_SHEET_CLICKED {
        override fun getValue() = "snack_bar_bottom_sheet_click"
    },
    SP_DELIVERY_FEE_WIDGET_COMPLETE {
        override fun getValue() = "sp_delivery_fee_widget_complete"
    },
    SP_DELIVERY_FEE_WIDGET_DISSAPEAR {
        override fun getValue() = "sp_delivery_fee_widget_dissapear"
    },
    SP_DELIVERY_FEE_WIDGET_LOAD {
        // Two more entries follow on the same line as this closing brace. Kotlin separates entries
        // only by commas, so they take the next ordinals in order, like entries on their own
        // lines.
        override fun getValue() = "sp_delivery_fee_widget_load"
    },BOTTOM_SHEET_LOAD {
        override fun getValue() = "bottom_sheet_load"
    },BOTTOM_SHEET_CLICKED {
        override fun getValue() = "bottom_sheet_clicked"
    },
    POP_UP_VIEWED {
        override fun getValue() = "pop_up_viewed"
    },POP_UP_CLICKED {
        // Kotlin accepts the comma after the last entry. With no semicolon and nothing after it,
        // the enum declares no members besides its constants and their getValue overrides.
        override fun getValue() = "pop_up_clicked"
    },
}
