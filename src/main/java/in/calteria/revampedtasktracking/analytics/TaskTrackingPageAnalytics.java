/*
 * Collects the analytics event names and property keys for the task-tracking page, plus one helper
 * that builds widget-view properties. Event names sit on the outer class, and property keys are
 * grouped in nested holder classes. Every holder is a final class with a private constructor and a
 * single INSTANCE set in a static block. addWidgetViewedProps copies the caller's map and adds the
 * three keys that WidgetViewedProps names, leaving the caller's map unchanged.
 */
package in.calteria.revampedtasktracking.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class TaskTrackingPageAnalytics {

    /**
     * Constant names and their string values don't always match. For example, PAY_BUTTON_VIEWED
     * sends payment_card_viewed and OTP_WIDGET_VIEWED sends otp_widget_load_track_order. The value
     * is what gets sent, so search by value when matching recorded events.
     */
    public static final String PAY_BUTTON_VIEWED = "payment_card_viewed";
    public static final String ANIMATION_VIEWED = "animation_viewed";
    public static final String WIDGET_VIEWED = "widget_viewed";
    public static final String WIDGET_ELEMENT_CLICKED = "widget_element_clicked";
    public static final String BOTTOM_SHEET_STATE_CHANGED = "bottom_sheet_state_changed";
    public static final String MESSAGE_TEXT = "message_text";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String DELAY_MESSAGE_LOAD = "delay_message_load";
    public static final String OTP_WIDGET_VIEWED = "otp_widget_load_track_order";
    public static final String TRACK_ORDER_TOP_BANNER_VIEWED = "track_order_top_banner_viewed";
    public static final String VERACITY_WIDGET_LOAD_ORDER_DETAILS = "veracity_widget_load_order_details";
    public static final String CALTERIA_GYAN_WIDGET_CLICKED = "calteria_gyan_widget_clicked";
    public static final String SUPPORT_BUTTON_CLICKED = "support_button_clicked";
    public static final String APP_ACTION = "app_action";
    public static final String CHAT_COPY_VIEWED = "chat_copy_viewed";
    public static final String MAP_VIEWED = "map_viewed";
    public static final String MAP_ANIMATION_TOGGLE_CLICKED = "map_animation_toggle_clicked";
    public static final String VERACITY_WIDGET_CLICKED = "veracity_widget_clicked";
    public static final String VERACITY_WIDGET_LOAD_TRACK_ORDER = "veracity_widget_load_track_order";
    public static final String ITEM_CONFIRMATION_VIEWED = "partner_item_images_confirmation_viewed";
    public static final String NOTIFICATION_PERMISSION = "notification_permission";
    /**
     * Unlike the other values, this one contains spaces, so any lookup keyed on it must use the
     * exact text.
     */
    public static final String GET_INSTANT_ORDER_UPDATES = "get instant order updates";
    public static final String DDD_INFO_CLICKED = "ddd_info_click";
    /**
     * The only instance, created in the static block below; the private constructor prevents any
     * other instance.
     */
    public static final TaskTrackingPageAnalytics INSTANCE;

    @NotNull
    public final Map<String, String> addWidgetViewedProps(String widgetId, String widgetType, int index, Map<String, String> params) {
        // toMutableMap returns a new LinkedHashMap, so adding keys never changes params, and the
        // caller's entries keep their order ahead of the new ones. A null params starts from an
        // empty map.
        Map<String, String> result = params != null ? MapsKt.toMutableMap(params) : new LinkedHashMap<>();
        // These puts overwrite any widget_id, widget_index or widget_type already in params. For
        // example, params {task_id=7} with widgetId w1, widgetType banner and index 2 gives
        // {task_id=7, widget_id=w1, widget_index=2, widget_type=banner}.
        result.put("widget_id", widgetId);
        // The index is stored as text because the map holds only strings.
        result.put("widget_index", String.valueOf(index));
        result.put("widget_type", widgetType);

        return result;
    }

    private TaskTrackingPageAnalytics() {
    }

    static {
        INSTANCE = new TaskTrackingPageAnalytics();
    }

    public static final class AnimationViewedProps {

        public static final String YES = "yes";
        public static final String NO = "no";
        public static final String ANIMATION_LOAD_SUCCESS = "animation_load_success";
        public static final String ANIMATION_URL = "url";
        public static final String ANIMATION_LOAD_FAILURE_MESSAGE = "animation_load_failure_message";
        public static final AnimationViewedProps INSTANCE;

        private AnimationViewedProps() {
        }

        static {
            INSTANCE = new AnimationViewedProps();
        }
    }

    public static final class DDDInfoClickedProps {

        public static final String TITLE = "title";
        public static final String SUBTITLE = "subtitle";
        public static final String ACTION_TEXT = "action_text";
        public static final DDDInfoClickedProps INSTANCE;

        private DDDInfoClickedProps() {
        }

        static {
            INSTANCE = new DDDInfoClickedProps();
        }
    }

    public static final class GlobalProps {

        public static final String TASK_ID = "task_id";
        public static final String ORDER_TAG = "order_tag";
        public static final String ORDER_STATE = "order_state";
        public static final String PAYMENT_INVOICE_ID = "payment_invoice_id";
        public static final String ORDER_SUBTAG = "order_subtag";
        public static final String PAYMENT_STATUS = "payment_status";
        public static final String RUNNER_ID = "runner_id";
        public static final String RUNNER_STATE = "runner_state";
        public static final GlobalProps INSTANCE;

        private GlobalProps() {
        }

        static {
            INSTANCE = new GlobalProps();
        }
    }

    public static final class MapToggleProps {

        public static final String INITIAL_TOGGLE_STATE = "initial_toggle_state";
        public static final String FINAL_TOGGLE_STATE = "final_toggle_state";
        public static final MapToggleProps INSTANCE;

        private MapToggleProps() {
        }

        static {
            INSTANCE = new MapToggleProps();
        }
    }

    public static final class PartnerWidgetProps {

        public static final String WIDGET_TEXT = "widget_text";
        public static final PartnerWidgetProps INSTANCE;

        private PartnerWidgetProps() {
        }

        static {
            INSTANCE = new PartnerWidgetProps();
        }
    }

    /**
     * These values must stay identical to the literal keys written by addWidgetViewedProps, which
     * does not use these constants.
     */
    public static final class WidgetViewedProps {

        public static final String WIDGET_ID = "widget_id";
        public static final String WIDGET_INDEX = "widget_index";
        public static final String WIDGET_TYPE = "widget_type";
        public static final WidgetViewedProps INSTANCE;

        private WidgetViewedProps() {
        }

        static {
            INSTANCE = new WidgetViewedProps();
        }
    }
}
