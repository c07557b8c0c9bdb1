/*
 * Holds a flat set of public string constants that name keys and a few fixed values, mostly lower
 * snake_case words such as "item_category" or "page_load". There is no behaviour and no mutable
 * state: every field is a static final String fixed at class load, plus one INSTANCE field holding
 * a stateless object. Because each String field is a compile-time constant, Java copies its value
 * into every class that reads it, so changing a value takes effect only after those callers are
 * recompiled. Several names share one value, listed where they occur, so those fields give the
 * same string.
 */
package in.calteria.analytics;

/**
 * Declared final, and the only constructor is private, so the class cannot be subclassed and no
 * code outside it can create objects of it.
 */
public final class AnalyticsAttrConstants {

    /**
     * The body is empty and there are no instance fields, so every object of this class is
     * identical; it exists only to back INSTANCE below.
     */
    private AnalyticsAttrConstants() {
    }

    /**
     * Each constant's value is the exact string produced. The field name is only a Java handle and
     * often differs from the value, so a search for a key should use the quoted text rather than
     * the field name.
     */
    public static final String ITEM_CATEGORY = "item_category";
    public static final String VARIANTS = "variants";
    public static final String STORE_ICON_ID = "store_icon_id";
    public static final String ITEM_SUBCATEGORY = "item_subcategory";
    public static final String ITEM_PRICE = "item_price";
    public static final String VARIANT_SELECTED = "variant_selected";
    public static final String COUPON_CODE = "coupon_code";
    public static final String STORE_POSITION = "store_position";
    public static final String MEDIA_TYPE = "media_type";
    public static final String SOURCE_OFFER_ID = "source_offer_id";
    /**
     * The value, "distance_consent_blocker_shown", is longer than the field name suggests, so
     * renaming the field leaves the emitted text unchanged.
     */
    public static final String DISTANCE_CONSENT = "distance_consent_blocker_shown";
    public static final String BANNER_URL = "banner_url";
    public static final String MEDIA_LENGTH = "media_length";
    public static final String STORE_TYPE = "store_type";
    public static final String BEST_DEAL_LABEL = "best_deal_label";
    public static final String FUNNEL_ID = "funnel_id";
    public static final String TYPE = "type";
    public static final String ITEM_SPECIAL_TAG = "item_special_tag";
    public static final String VIDEO_AUDIO_STATUS = "video_audio_status";
    public static final String CURRENT_VIDEO_TIME_STAMP = "current_video_timestamp";
    /**
     * The value is "store_dzid", not "dzid". It is a different string from USER_ID's "dz_user_id",
     * so the two cannot be swapped.
     */
    public static final String DZID = "store_dzid";
    public static final String OFFER_PERCENTAGE = "total_offer_percentage";
    public static final String ERROR_TITLE = "error_title";
    /**
     * "cart_value_sp" pairs with CART_MRP ("cart_value_mrp") further down; only the suffix differs
     * between them.
     */
    public static final String CART_SP = "cart_value_sp";
    public static final String ORDER_SUBTAG = "order_subtag";
    public static final String STORE_NAME = "store_name";
    public static final String OFFER_LABEL_TEXT = "offer_label_text";
    public static final String BANNER_RANK = "banner_rank";
    public static final String BANNER_ASCPECT_RATIO = "banner_aspect_ratio";
    public static final String IS_BRAND_FLOW = "is_brand_flow";
    public static final String TASK_ID = "task_id";
    public static final String ASPECT_RATIO = "aspect_ratio";
    /**
     * The value is the short generic word "action". It matches no other constant here, and it is
     * distinct from ACTION_TYPE ("action_type").
     */
    public static final String WIDGET_ACTION = "action";
    public static final String CITY_ID = "city_id";
    public static final String PAGE_TYPE = "page_type";
    public static final String VARIANT_ID = "variant_id";
    public static final String RESULT_COUNT = "result_count";
    public static final String BANNER_cta = "banner_cta";
    public static final String ORDER_TAG = "order_tag";
    public static final String ELEMENT_ID = "element_id";
    /**
     * "unmuted" is a value word rather than a key. Its counterpart VIDEO_AUDIO_MUTED ("muted") is
     * declared much later in the file.
     */
    public static final String VIDEO_AUDIO_UN_MUTED = "unmuted";
    public static final String TOTAL_AMOUNT_RECOMMENDATION = "item_total_recommendation";
    public static final String SUBTAG = "subtag";
    public static final String SEARCH_STRING = "search_string";
    public static final String MIN_ELIGIBLE_ITEMS = "min_eligible_items";
    public static final String ITEM_POSITION = "item_position";
    /**
     * "single" is a plain value word. Nearby keys are snake_case pairs, but this one is a bare
     * token.
     */
    public static final String SINGLE = "single";
    /**
     * CART_ITEMS reads as "all_items_in_cart", and CART_VARIANTS further down is
     * "cart_variants_json". The two field names look alike, but their values share no text.
     */
    public static final String CART_ITEMS = "all_items_in_cart";
    public static final String CATEGORY_PAGE_ITEM_OOS_COUNT = "category_page_item_oos_count";
    public static final String IMAGE_URL = "image_url";
    public static final String INVOICE_ID = "invoice_id";
    public static final String LOCALITY = "locality";
    public static final String SEARCH_QUERY = "search_query";
    public static final String ADDRESS = "address";
    public static final String USER_ID = "dz_user_id";
    public static final String MAX_RANK_SC = "max_rank_sc_seen";
    public static final String REFERRAL_CODE = "referral_code";
    public static final String USER_TYPE = "user_type";
    public static final String CHANGE_REASON = "change_reason";
    /**
     * WIDGET_PAGE_LOAD and WIDGET_ACTION_PAGE_LOAD both hold "page_load". Either field produces
     * the same string, so changing only one makes them diverge.
     */
    public static final String WIDGET_PAGE_LOAD = "page_load";
    public static final String CAT_PAGE_NAME = "cat_page_name";
    public static final String SUB_CAT_PAGE_NAME = "sub_cat_page_name";
    public static final String PRICE_PER_UNIT_TAG = "price_per_unit_tag";
    public static final String PAYMENT_METHOD = "payment_method";
    public static final String NAME = "name";
    public static final String SOURCE_PAGE = "source_page";
    public static final String ITEM_MODIFIED = "item_modified";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String RECOMMENDATION_ADDED_VARIANTS = "recommendation_added_variants_json";
    public static final String PAGE_TYPE_VIEWED = "page_type_viewed";
    public static final String ALLOW_NOTIFICATION_ACTION = "allow_notification_action";
    public static final String ITEM_NAME = "item_name";
    public static final String ITEM_DESCRIPTION = "item_description";
    public static final String TOTAL_ITEM_NAME = "total_item_name";
    public static final String PRODUCT_AMOUNT_SP = "product_amount_sp";
    public static final String CTA_TEXT = "cta_text";
    public static final String CART_CHANGE = "cart_change";
    public static final String PAGE_NAME = "page_name";
    public static final String ADDRESS_ID = "address_id";
    public static final String SUB_PAGE_TYPE_NAME = "sub_page_type_name";
    public static final String PRODUCT_AMOUNT_MRP = "product_amount_mrp";
    public static final String SCROLLED_STATE = "scrolled_state";
    /**
     * "ended", like PLAY, BUFFERING, ADDED, REMOVED and CLICKED, is a single lowercase word. None
     * of them contains an underscore.
     */
    public static final String ENDED = "ended";
    public static final String BRAND_NAME = "brand_name";
    public static final String BRAND_CLICK_ACTION = "brandclick";
    public static final String LANDING_PAGE = "landing_page";
    public static final String CATEGORIES_CLICKED = "category_clicked";
    public static final String ADDED = "added";

    /**
     * The blank line above starts another run of constants. The grouping has no effect on the
     * values.
     */
    public static final String REASON_OF_STOCKOUT = "reason_of_stockout";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String SPONSORED_FLAG = "sponsored_flag";
    public static final String TOTAL_NO_OF_WIDGET = "total_no_of_widget";
    public static final String TOTAL_NO_OF_WIDGET_VIEWED = "total_no_of_widget_viewed";
    public static final String PLAY = "play";
    public static final String VARIANT_SCORE = "variant_score";
    public static final String DS_TAG = "ds_tag";
    public static final String DELAYED_DELIVERY_SLOT_START = "delayed_delivery_slot_start";
    public static final String DELAYED_DELIVERY_SLOT_END = "delayed_delivery_slot_end";
    public static final String IS_ADDED_TO_CART = "is_added_to_cart";
    public static final String REMOVED = "removed";
    public static final String SUBCATEGORY_LIST_SIZE = "subcategory_tab_list_size";
    public static final String CATEGORY_LIST_SIZE = "category_list_size";
    public static final String PAGE_NUMBER = "page_number";
    public static final String POSITION = "position";
    public static final String PAGE_RELOAD = "page_reload";
    public static final String CART_MRP = "cart_value_mrp";
    public static final String ITEM_ID = "itemID";
    public static final String CAMPAIGN_ID = "campaign_id";
    /**
     * The field is IS_CTA_SHOWN, but the value is just "cta_shown", without an "is_" prefix. This
     * differs from IS_ADDED_TO_CART just above, whose value keeps the prefix.
     */
    public static final String IS_CTA_SHOWN = "cta_shown";
    public static final String ITEM_ID_ARRAY = "item_id_array";
    public static final String INITIAL_MODEL_RANK = "initial_model_rank";
    public static final String KEY_SUB_CATEGORY_NAME = "subcategory_name";
    public static final String KEY_SKU_VIEW_COUNT = "sku_view_count";
    public static final String CATEGORY_TITLE = "category_title";
    public static final String CATEGORY = "category";
    public static final String NOTIFICATION_ACTION_COMPLETED = "notification_action_complete";
    /**
     * This is the only value here that is entirely uppercase with underscores, the same text as
     * its field name. RECOMMENDATION_WIDGET_V2 below follows the same pattern.
     */
    public static final String TURN_ON_NOTIFICATION_ACTION = "TURN_ON_NOTIFICATION_ACTION";
    public static final String REASON_OF_CANCELLATION = "reason_of_cancellation";
    public static final String TITLE = "title";
    public static final String SOURCE_WIDGET_TYPE = "source_widget_type";
    public static final String SOURCE_WIDGET_ID = "source_widget_id";
    public static final String SOURCE_WIDGET_TITLE = "source_widget_title";
    public static final String POP_UP_TYPE = "pop_up_type";
    public static final String LIFECYCLE_OBSERVER_ADDED = "lifecycleObserverAdded";
    public static final String LIFECYCLE_OBSERVER_REMOVED = "lifecycleObserverRemoved";
    public static final String LIFECYCLE_ON_STOP_CALLED = "ON_STOP_called";
    public static final String LIFECYCLE_EVENT = "lifecycle_event";
    /**
     * CATEGORIES_VIEWED_ID holds "category_viewed", and CATEGORIES_CLICKED holds
     * "category_clicked". Neither value contains "id" or a plural.
     */
    public static final String CATEGORIES_VIEWED_ID = "category_viewed";
    /**
     * CATEGORIES_VIEWED_OFFER_LABEL_TEXT and OFFER_LABEL_TEXT both hold "offer_label_text". The
     * two fields are interchangeable in output, and editing one does not change the other.
     */
    public static final String CATEGORIES_VIEWED_OFFER_LABEL_TEXT = "offer_label_text";
    public static final String VARIANT_OFFER_PERC = "viewed_variant_list_offer_perc";
    public static final String CATEGORIES_VIEWED_OOS_FLAG = "oos_flag";
    public static final String SKU_ID = "sku_id";
    /**
     * "New" is capitalised. Unlike the snake_case keys, it is a display-style value word.
     */
    public static final String NEW = "New";
    public static final String OPTIONS = "options";
    public static final String BUFFERING = "buffering";
    public static final String WIDGET_NAME = "widget_name";
    public static final String TOTAL_SC = "total_sc";
    public static final String BXGY_OFFER_ID_VARIANT_LIST = "bxgy_offer_id_variant";
    /**
     * The "JSON" suffix is uppercase in "variant_list_JSON" and "addon_list_JSON", but lowercase
     * in "cart_variants_json" and "recommendation_added_variants_json". Exact matching treats
     * these as different spellings.
     */
    public static final String VARIANT_LIST_JSON = "variant_list_JSON";
    public static final String ADD_ON_LIST_JSON = "addon_list_JSON";
    /**
     * "SKU_json_id" mixes an uppercase prefix with lowercase parts. It does not match SKU_ID's
     * "sku_id".
     */
    public static final String KEY_SKU_JSON_ID = "SKU_json_id";
    public static final String KEY_VIEWED_VARIANT_LIST = "viewed_variant_list";
    public static final String KEY_VIEWED_VARIANT_LIST_NAME = "viewed_variant_list_name";
    public static final String KEY_VIEWED_VARIANT_LIST_MRP = "viewed_variant_list_mrp";
    public static final String KEY_VIEWED_VARIANT_LIST_SUB_CATEGORY = "viewed_variant_list_sub_category";
    public static final String KEY_VIEWED_VARIANT_LIST_CATEGORY = "viewed_variant_list_category";
    public static final String KEY_VIEWED_VARIANT_LIST_UOM = "viewed_variant_list_uom";
    public static final String KEY_VIEWED_VARIANT_LIST_FINAL_PRICE = "viewed_variant_list_final_price";
    public static final String KEY_VIEWED_SKU_IDS = "viewed_sku_ids";
    public static final String KEY_VIEWED_VARIANT_LIST_OOS = "viewed_variant_list_oos";
    public static final String DELIVERY_TYPE = "delivery_type";
    public static final String DELETED_ITEM_DETAILS = "deleted_item_details";
    public static final String ADDED_ITEM_DETAILS = "added_item_details";
    public static final String AMOUNT_ADDED = "amount_added";
    public static final String ITEMS_ADDED = "items_added";
    public static final String AREA_ID = "area_id";
    public static final String CLICKED = "clicked";
    public static final String NO_OF_ITEMS_PER_ROW = "no_of_items_per_row";
    public static final String SMART_LIST_NAME = "smart_list_name";
    public static final String CART_TYPE = "cart_type";
    /**
     * "eventMeta" is camelCase. The related EVENT_META_DATA_ID value, "event_meta_data_id", is
     * snake_case.
     */
    public static final String EVENT_META = "eventMeta";
    public static final String TAG = "tag";
    public static final String SMART_LIST_SIZE_VIEWED = "smart_list_size_viewed";
    public static final String SMART_LIST_SIZE_ACTUAL = "smart_list_size_actual";
    public static final String IS_WIDGET_TYPE = "is_widget_type";
    public static final String WIDGET_LENGTH_VIEWED = "length_widget_viewed";
    public static final String WIDGET_LENGTH_ACTUAL = "length_widget_actual";
    public static final String VIEWED_SKU_LIST = "viewed_sku_list";
    public static final String PAGE_TYPE_NAME = "page_type_name";
    public static final String EXPAND = "expand";
    public static final String EVENT_META_DATA_ID = "event_meta_data_id";
    public static final String AGE_VERIFICATION = "age_verification_cta_shown";
    /**
     * "Allow" and "Don't Allow" are capitalised values with a space and an apostrophe. They are
     * text values rather than keys.
     */
    public static final String ALLOW = "Allow";
    public static final String DONT_ALLOW = "Don't Allow";
    public static final String FLOW = "flow";
    public static final String VIEW_VARIANT_SPONSORED_FLAG = "viewed_variant_sponsored_flag";
    public static final String EVENT_EXTRA_ITEM_DISC_DATA = "event_extra_item_disc_data";
    public static final String WIDGET_INDEX = "widget_index";
    public static final String VARIANT_SPECIAL_TAG = "variant_special_tag";
    public static final String VIEWED_VARIANT_SCORE = "viewed_variant_score";
    public static final String VIEWED_VARIANT_SPECIAL_TAG = "viewed_variant_special_tag";
    public static final String ACTION_TYPE = "action_type";
    public static final String WIDGET_TYPE = "widget_type";
    public static final String WIDGET_ID = "widget_id";
    public static final String Header_CREATIVE_TYPE = "header_creative_type";
    public static final String FAB_CLICK_TYPE = "fab_click_type";
    public static final String VISIBLE_SUBCATEGORY = "visible_subcategories";
    public static final String RECOMMENDATION_FOR_KEY = "recommendation_for";
    public static final String VIDEO_AUDIO_MUTED = "muted";
    public static final String VIDEO_IS_LOOP = "video_is_loop";
    public static final String ITEM_TYPE = "item_type";
    /**
     * SUB_TAG is "subTag", while SUBTAG earlier is "subtag". They differ only in letter case, so
     * they are two distinct strings.
     */
    public static final String SUB_TAG = "subTag";
    /**
     * TAB_TITLE and KEY_TAB_TITLE both hold the camelCase "tabTitle".
     */
    public static final String TAB_TITLE = "tabTitle";

    /**
     * Another blank-line group begins here. Position in the file carries no meaning.
     */
    public static final String SCREEN_NAME = "screen_name";
    public static final String VARIANT_BOTTOM_SHEET_FLOW = "variant_bottom_sheet_flow";
    public static final String WIDGET_LOAD_TYPE = "widget_load_type";
    public static final String ITEM_RANKING_TYPE = "item_ranking_type";
    public static final String RECOMMENDED_OOS_SKUID = "recommended_oos_skuid";

    /**
     * The value "no_of_items_in_cart_recommendation" orders its words differently from the field
     * name RECOMMENDATION_CART_ITEMS_NO.
     */
    public static final String RECOMMENDATION_CART_ITEMS_NO = "no_of_items_in_cart_recommendation";
    public static final String RECOMMENDATION_ITEM_COUNT = "recommendation_item_count";
    public static final String RECOMMENDATION_TYPE_KEY = "recommendation_type";
    /**
     * The value is uppercase and identical to the field name, like TURN_ON_NOTIFICATION_ACTION.
     */
    public static final String RECOMMENDATION_WIDGET_V2 = "RECOMMENDATION_WIDGET_V2";
    public static final String WIDGET_TITLE = "widget_title";
    public static final String FAB_NUDGE_VIEWED = "fab_nudge_viewed";
    public static final String RECOMMENDATION_LOAD = "recommendation_load";
    public static final String KEY_TAB_TITLE = "tabTitle";
    public static final String KEY_HORIZONTAL_SCROLL = "horizontal_scroll";
    public static final String WIDGET_VIEWED = "widget_viewed";
    public static final String CART_VARIANTS = "cart_variants_json";

    /**
     * The constants from here to the end appear in alphabetical order by field name, unlike the
     * earlier groups.
     */
    public static final String ADDED_ITEM_RECOMMENDATION = "added_item_recommendation";
    public static final String BUTTON_TEXT = "button_text";
    public static final String CATEGORY_LIST_TAG = "category_list_tag";
    public static final String CATEGORY_TILE_WIDGET_ID = "category_tile_widget_id";
    public static final String CLICKED_BANNER_INDEX = "clicked_banner_index";
    public static final String DEMAND_SHAPE = "demand_shape";
    public static final String ETA_MESSAGE = "eta_message";
    public static final String GLOBAL_TAG = "global_tag";
    /**
     * KEY_WIDGET_NAME holds "widget_name", the same value as WIDGET_NAME declared earlier.
     */
    public static final String KEY_WIDGET_NAME = "widget_name";
    public static final String KEY_WIDGET_TYPE_KEY = "widget_type_key";
    public static final String OS_VERSION = "os_version";
    /**
     * The field name is capitalised camelCase, unlike the rest. Its value,
     * "event_meta_data_offer_text", differs from OFFER_LABEL_TEXT's "offer_label_text".
     */
    public static final String OfferLabelText = "event_meta_data_offer_text";
    public static final String SESSION_ID = "session_id";
    public static final String SUB_CATEGORY_LIST_TAG = "subcategory_list_tag";
    public static final String TEXT = "text";
    public static final String TYPE_OF_DELIVERY_SELECTED = "type_of_delivery_selected";
    public static final String VIEWED_VARIANT_RANK = "viewed_variant_rank";
    public static final String WIDGETS_VIEWED_LIST = "widgets_viewed_list";
    /**
     * WIDGET_ACTION_PAGE_LOAD repeats "page_load" from WIDGET_PAGE_LOAD. The next two constants
     * add the scroll variants "page_scroll" and "widget_scroll".
     */
    public static final String WIDGET_ACTION_PAGE_LOAD = "page_load";
    public static final String WIDGET_ACTION_PAGE_SCROLL = "page_scroll";
    public static final String WIDGET_ACTION_WIDGET_SCROLL = "widget_scroll";
    public static final String WIDGET_EVENT_META_VISIBLE_ITEMS = "event_meta_data_visible_items";

    /**
     * INSTANCE is created once, while the class initialises, through the private constructor. It
     * carries no state and no methods, so the constants can equally be read as static fields
     * through the class name.
     */
    public static final AnalyticsAttrConstants INSTANCE = new AnalyticsAttrConstants();

}
