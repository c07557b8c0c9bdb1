/*
 * Maps layout names to the int IDs that Android resource lookups take, so code can name a layout
 * with a compile-time constant instead of a string. Every field is a public static final int with
 * a literal value, so the Java compiler copies each value into any class that reads it. A changed
 * number here therefore only reaches callers that are compiled again. The class is final and holds
 * nothing but these constants.
 */
package com.airbnb.lottie;

public final class R$layout {
    /**
     * The abc_ entries form one unbroken run, each one greater than the last; for example,
     * abc_action_bar_title_item is 2131558402 and abc_action_bar_up_container is 2131558403.
     */
    public static final int abc_action_bar_title_item = 2131558402;
    public static final int abc_action_bar_up_container = 2131558403;
    public static final int abc_action_menu_item_layout = 2131558404;
    public static final int abc_action_menu_layout = 2131558405;
    public static final int abc_action_mode_bar = 2131558406;
    public static final int abc_action_mode_close_item_material = 2131558407;
    public static final int abc_activity_chooser_view = 2131558408;
    public static final int abc_activity_chooser_view_list_item = 2131558409;
    public static final int abc_alert_dialog_button_bar_material = 2131558410;
    public static final int abc_alert_dialog_material = 2131558411;
    public static final int abc_alert_dialog_title_material = 2131558412;
    public static final int abc_cascading_menu_item_layout = 2131558413;
    public static final int abc_dialog_title_material = 2131558414;
    public static final int abc_expanded_menu_layout = 2131558415;
    public static final int abc_list_menu_item_checkbox = 2131558416;
    public static final int abc_list_menu_item_icon = 2131558417;
    public static final int abc_list_menu_item_layout = 2131558418;
    public static final int abc_list_menu_item_radio = 2131558419;
    public static final int abc_popup_menu_header_item_layout = 2131558420;
    public static final int abc_popup_menu_item_layout = 2131558421;
    public static final int abc_screen_content_include = 2131558422;
    public static final int abc_screen_simple = 2131558423;
    public static final int abc_screen_simple_overlay_action_mode = 2131558424;
    public static final int abc_screen_toolbar = 2131558425;
    public static final int abc_search_dropdown_item_icons_2line = 2131558426;
    public static final int abc_search_view = 2131558427;
    public static final int abc_select_dialog_material = 2131558428;
    public static final int abc_tooltip = 2131558429;
    /**
     * After abc_tooltip at 2131558429 the values jump to 2131558680, so these IDs are not
     * contiguous, and no layout's ID can be worked out from another's by adding an offset.
     */
    public static final int custom_dialog = 2131558680;
    public static final int notification_action = 2131559043;
    public static final int notification_action_tombstone = 2131559044;
    public static final int notification_template_custom_big = 2131559055;
    public static final int notification_template_icon_group = 2131559056;
    public static final int notification_template_part_chronometer = 2131559060;
    public static final int notification_template_part_time = 2131559061;
    public static final int select_dialog_item_material = 2131559220;
    public static final int select_dialog_multichoice_material = 2131559221;
    public static final int select_dialog_singlechoice_material = 2131559222;
    public static final int support_simple_spinner_dropdown_item = 2131559301;
}
