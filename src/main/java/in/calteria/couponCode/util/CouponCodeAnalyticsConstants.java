/*
 * Shared string keys and fixed values for coupon analytics events. Names such as
 * COUPON_FILTER_SHOWN or COUPON_IDS_AVAILABLE are event or property keys, and values such as
 * SCROLL_DIRECTION_TOP_TO_BOTTOM or COUPON_STATUS_TYPE_SUCCESS are what gets sent under them.
 * Every field is a compile-time constant, so the Java compiler inlines its value into callers, and
 * a changed value only reaches code that is compiled again.
 */
package in.calteria.couponCode.util;

import org.jetbrains.annotations.NotNull;

public final class CouponCodeAnalyticsConstants {
   /**
    * Single instance, matching the Kotlin object shape; the fields are static, so it carries no
    * state of its own.
    */
   @NotNull public final static CouponCodeAnalyticsConstants INSTANCE = new CouponCodeAnalyticsConstants();

   @NotNull public final static String ACTION = "action";
   @NotNull public final static String ACTION_TYPE = "action_type";
   @NotNull public final static String TYPE = "type";
   @NotNull public final static String COLLAPSE = "collapse";
   @NotNull public final static String EXPAND = "expand";
   @NotNull public final static String COUPON_FILTER_SHOWN = "coupon_filter_shown";
   @NotNull public final static String COUPON_FILTER_CLICKED = "coupon_filter_clicked";
   @NotNull public final static String COUPON_COUNT_AVAILABLE = "coupon_count_available";
   @NotNull public final static String COUPON_IDS_AVAILABLE = "coupon_ids_available";
   @NotNull public final static String COUPON_COUNT_UNAVAILABLE =
      "coupon_count_unavailable";
   @NotNull public final static String COUPON_IDS_UNAVAILABLE =
      "coupon_ids_unavailable";
   @NotNull public final static String COUPON_TITLE = "coupon_title";
   @NotNull public final static String COUPON_SUBTITLE = "coupon_subtitle";
   @NotNull public final static String COUPON_ID_DETAILS_TEXT =
      "coupon_id_details_text";
   @NotNull public final static String COUPON_WIDGET = "coupon_widget";
   @NotNull public final static String COUPON_ID = "coupon_id";
   @NotNull public final static String COUPON_IDS = "coupon_ids";
   @NotNull public final static String COUPON_NAME = "coupon_name";
   @NotNull public final static String COUPON_POSITION = "coupon_position";
   @NotNull public final static String COUPON_STATUS_TYPE = "coupon_status_type";
   /**
    * The status values are capitalised, unlike the snake_case keys, so anything comparing them
    * must match case exactly.
    */
   @NotNull public final static String COUPON_STATUS_TYPE_SUCCESS = "Success";
   @NotNull public final static String COUPON_STATUS_TYPE_ERROR = "Error";
   @NotNull public final static String INVOICE_ID = "invoice_id";
   /**
    * Several keys repeat the wording of the CustomPageAnalyticsConstant keys; ACTION_TYPE here has
    * the same "action_type" value as KEY_ACTION_TYPE there.
    */
   @NotNull public final static String TASK_ID = "task_id";
   @NotNull public final static String TOTAL_NO_OF_WIDGET = "total_no_of_widget";
   @NotNull public final static String TOTAL_NO_OF_WIDGET_VIEWED =
      "total_no_of_widget_viewed";
   @NotNull public final static String SCROLL_SELECTED = "scroll_selected";
   @NotNull public final static String SCROLL_DIRECTION = "scroll_direction";
   @NotNull public final static String SCROLL_DIRECTION_TOP_TO_BOTTOM =
      "top_to_bottom";
   @NotNull public final static String COUPON_TEXT = "coupon_text";
   @NotNull public final static String WIDGET_TYPE = "widget_type";
   @NotNull public final static String OS_VERSION = "os_version";
   @NotNull public final static String DZID = "dzid";
   /**
    * These three keys use camelCase rather than snake_case, so the key text differs from the style
    * of the rest.
    */
   @NotNull public final static String CITY_ID = "cityId";
   @NotNull public final static String FUNNEL_ID = "funnelId";
   @NotNull public final static String AREA_ID = "areaId";
   @NotNull public final static String COUPON_SECTION = "coupon_section";
   @NotNull public final static String COUPON_EXTRA_INFO =
      "coupon_extra_info";
   @NotNull public final static String SUB_TEXT = "sub_text";
   /**
    * The two refresh values contain spaces and differ in capitalisation ("Tab Refresh" against
    * "Page refresh"), so they are not interchangeable.
    */
   @NotNull public final static String TAB_REFRESH = "Tab Refresh";
   @NotNull public final static String PAGE_REFRESH = "Page refresh";
   @NotNull public final static String MANUALLY_ENTERED = "manually_entered";
   @NotNull public final static String COUPON_CODE = "coupon_code";
   @NotNull public final static String PAGE_LOAD_SOURCE = "page_load_source";
   @NotNull public final static String MODE_OF_COUPON_SELECTION = "mode_of_coupon_selection";
   @NotNull public final static String BUTTON_ACTION_PAGE_REFRESH =
      "button_action_page_refresh";
   @NotNull public final static String COUPON_ID_TYPE = "coupon_id_type";

   /**
    * Private so the only instance is INSTANCE.
    */
   private CouponCodeAnalyticsConstants() {
      super();
   }
}
