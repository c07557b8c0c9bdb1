/*
 * String keys and values for custom-page and media analytics events. They are held as compile-time
 * constants on a class whose only instance is INSTANCE.
 */
package in.calteria.customPage.analytics;

import org.jetbrains.annotations.NotNull;

public final class CustomPageAnalyticsConstant {
   @NotNull public final static CustomPageAnalyticsConstant INSTANCE = new CustomPageAnalyticsConstant();

   /**
    * The value is spelt "backclicked" with no separator, so the sent key does not match the
    * constant name.
    */
   @NotNull public final static String CUSTOM_PAGE_BACK_CLICKED =
      "custom_page_backclicked";
   @NotNull public final static String CUSTOM_PAGE_LOAD = "custom_page_load";
   @NotNull public final static String CUSTOM_PAGE_ID = "custom_page_id";
   @NotNull public final static String SOURCE_PAGE = "source_page";
   @NotNull public final static String LANDING_PAGE = "landing_page";
   @NotNull public final static String LOAD_TIME = "load_time";
   @NotNull public final static String CUSTOM_PAGE_HEADER =
      "custom_page_header";
   @NotNull public final static String WIDGET_LIST_ARRAY = "widget_list_array";
   @NotNull public final static String HEADER_CREATIVE_TYPE =
      "header_creative_type";
   @NotNull public final static String VIDEO_IS_LOOP = "video_is_loop";
   @NotNull public final static String VALUE_BUFFERING = "buffering";
   @NotNull public final static String VALUE_PLAY = "play";
   @NotNull public final static String EVENT_NAME_MEDIA_FAIL_FALLBACK_SHOWN =
      "media_fail_fallback_shown";
   @NotNull public final static String EVENT_NAME_MEDIA_ACTION_EVENT =
      "media_action_event";
   @NotNull public final static String KEY_CURRENT_TIMESTAMP =
      "current_video_timestamp";
   /**
    * Same value as ACTION_TYPE in CouponCodeAnalyticsConstants.
    */
   @NotNull public final static String KEY_ACTION_TYPE = "action_type";
   @NotNull public final static String KEY_MEDIA_TYPE = "media_type";
   @NotNull public final static String KEY_MEDIA_LENGTH = "media_length";
   /**
    * Kept as the String "-1", so it is sent and compared as text, not as an integer.
    */
   @NotNull public final static String WIDGET_RANK_VERTICAL = "-1";

   /**
    * Private so the only instance is INSTANCE.
    */
   private CustomPageAnalyticsConstant() {
      super();
   }
}
