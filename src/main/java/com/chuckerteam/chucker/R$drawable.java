/*
 * Declares integer constants that name drawable resources, so that Android code can refer to an
 * image, shape or animation by a symbolic name instead of a raw number. Each constant is a `public
 * static final int` with a literal value. Java therefore inlines it into any class that reads it
 * at compile time, and a class compiled against one set of values keeps those values until it is
 * recompiled. The constants share no state and have no call order: a caller passes one to an
 * Android resource API such as `Resources.getDrawable` or `ImageView.setImageResource`, which
 * resolves the number to the actual drawable.
 */
package com.chuckerteam.chucker;

/**
 * The class is final and has no instance members, so it works only as a namespace of constants.
 * Callers read the fields statically as `R$drawable.name` and never create an instance.
 */
public final class R$drawable {
    /**
     * Values rise strictly in declaration order, which is also alphabetical name order. For
     * example, this entry is 2131230786 and the next is 2131230787, one higher. A value is
     * meaningful only as a key into the packaged resource table, so code should use the field name
     * and never copy the number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230786;
    public static final int abc_action_bar_item_background_material = 2131230787;
    public static final int abc_btn_borderless_material = 2131230788;
    public static final int abc_btn_check_material = 2131230789;
    /**
     * The suffixed entries here and below are separate resources with their own values, not
     * variants derived from the base entry. `abc_btn_check_material` is 2131230789 and
     * `abc_btn_check_material_anim` is 2131230790, so each must be looked up by its own constant.
     */
    public static final int abc_btn_check_material_anim = 2131230790;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230791;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230792;
    public static final int abc_btn_colored_material = 2131230793;
    public static final int abc_btn_default_mtrl_shape = 2131230794;
    public static final int abc_btn_radio_material = 2131230795;
    public static final int abc_btn_radio_material_anim = 2131230796;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230797;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230798;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230799;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230800;
    public static final int abc_cab_background_internal_bg = 2131230801;
    public static final int abc_cab_background_top_material = 2131230802;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230803;
    public static final int abc_control_background_material = 2131230804;
    public static final int abc_dialog_material_background = 2131230805;
    public static final int abc_edit_text_material = 2131230806;
    public static final int abc_ic_ab_back_material = 2131230807;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230808;
    public static final int abc_ic_clear_material = 2131230809;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230810;
    public static final int abc_ic_go_search_api_material = 2131230811;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230812;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230813;
    public static final int abc_ic_menu_overflow_material = 2131230814;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230815;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230816;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230817;
    public static final int abc_ic_search_api_material = 2131230818;
    public static final int abc_ic_voice_search_api_material = 2131230819;
    public static final int abc_item_background_holo_dark = 2131230820;
    public static final int abc_item_background_holo_light = 2131230821;
    public static final int abc_list_divider_material = 2131230822;
    public static final int abc_list_divider_mtrl_alpha = 2131230823;
    public static final int abc_list_focused_holo = 2131230824;
    public static final int abc_list_longpressed_holo = 2131230825;
    public static final int abc_list_pressed_holo_dark = 2131230826;
    public static final int abc_list_pressed_holo_light = 2131230827;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230828;
    public static final int abc_list_selector_background_transition_holo_light = 2131230829;
    public static final int abc_list_selector_disabled_holo_dark = 2131230830;
    public static final int abc_list_selector_disabled_holo_light = 2131230831;
    public static final int abc_list_selector_holo_dark = 2131230832;
    public static final int abc_list_selector_holo_light = 2131230833;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230834;
    public static final int abc_popup_background_mtrl_mult = 2131230835;
    public static final int abc_ratingbar_indicator_material = 2131230836;
    public static final int abc_ratingbar_material = 2131230837;
    public static final int abc_ratingbar_small_material = 2131230838;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230839;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230840;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230841;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230842;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230843;
    public static final int abc_seekbar_thumb_material = 2131230844;
    public static final int abc_seekbar_tick_mark_material = 2131230845;
    public static final int abc_seekbar_track_material = 2131230846;
    public static final int abc_spinner_mtrl_am_alpha = 2131230847;
    public static final int abc_spinner_textfield_background_material = 2131230848;
    /**
     * Consecutive values in this class do not always differ by one. This entry is 2131230851,
     * while the one above it is 2131230848. Code must not compute a neighbouring drawable's ID by
     * adding or subtracting from another constant.
     */
    public static final int abc_switch_thumb_material = 2131230851;
    public static final int abc_switch_track_mtrl_alpha = 2131230852;
    public static final int abc_tab_indicator_material = 2131230853;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230854;
    public static final int abc_text_cursor_material = 2131230855;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230859;
    public static final int abc_textfield_default_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230861;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230862;
    public static final int abc_textfield_search_material = 2131230863;
    public static final int abc_vector_test = 2131230864;
    /**
     * From here the prefixes change, but the values keep rising with the names. This entry is
     * 2131230888, above the last `abc_` entry's 2131230864, so the whole class stays sorted by
     * both name and value.
     */
    public static final int avd_hide_password = 2131230888;
    public static final int avd_show_password = 2131230889;
    public static final int btn_checkbox_checked_mtrl = 2131230938;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230939;
    public static final int btn_checkbox_unchecked_mtrl = 2131230940;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230941;
    public static final int btn_radio_off_mtrl = 2131230942;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230943;
    public static final int btn_radio_on_mtrl = 2131230944;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230945;
    /**
     * The `chucker_` entries take consecutive values from 2131231013 to 2131231023. Passing one of
     * these to a drawable-loading call returns the image registered under that name in this
     * package's resources.
     */
    public static final int chucker_empty_payload = 2131231013;
    public static final int chucker_ic_decoded_url_white = 2131231014;
    public static final int chucker_ic_delete_white = 2131231015;
    public static final int chucker_ic_encoded_url_white = 2131231016;
    public static final int chucker_ic_error_notifications = 2131231017;
    public static final int chucker_ic_http = 2131231018;
    public static final int chucker_ic_https = 2131231019;
    public static final int chucker_ic_save_white = 2131231020;
    public static final int chucker_ic_search_white = 2131231021;
    public static final int chucker_ic_share_white = 2131231022;
    public static final int chucker_ic_transaction_notification = 2131231023;
    /**
     * Each constant is an `int` within Java's signed 32-bit range. The largest value in the class,
     * 2131232026, is still below `Integer.MAX_VALUE` (2147483647), so all of them fit without
     * overflow.
     */
    public static final int design_fab_background = 2131231113;
    public static final int design_ic_visibility = 2131231114;
    public static final int design_ic_visibility_off = 2131231115;
    public static final int design_password_eye = 2131231116;
    public static final int design_snackbar_background = 2131231117;
    /**
     * Jumps between neighbours can be large. This entry is 2131231369, and the one below is
     * 2131231460, a difference of 91. The spacing of the numbers carries no meaning for callers.
     */
    public static final int ic_clock_black_24dp = 2131231369;
    public static final int ic_keyboard_black_24dp = 2131231460;
    public static final int ic_mtrl_checked_circle = 2131231486;
    public static final int ic_mtrl_chip_checked_black = 2131231487;
    public static final int ic_mtrl_chip_checked_circle = 2131231488;
    public static final int ic_mtrl_chip_close_circle = 2131231489;
    /**
     * These names share a prefix and run in consecutive values from 2131231682 to 2131231691. A
     * caller still passes each constant individually to the resource API rather than iterating
     * over a numeric range.
     */
    public static final int material_cursor_drawable = 2131231682;
    public static final int material_ic_calendar_black_24dp = 2131231683;
    public static final int material_ic_clear_black_24dp = 2131231684;
    public static final int material_ic_edit_black_24dp = 2131231685;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231686;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231687;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231688;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231689;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231690;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231691;
    public static final int mtrl_dialog_background = 2131231710;
    public static final int mtrl_dropdown_arrow = 2131231711;
    public static final int mtrl_ic_arrow_drop_down = 2131231712;
    public static final int mtrl_ic_arrow_drop_up = 2131231713;
    public static final int mtrl_ic_cancel = 2131231714;
    public static final int mtrl_ic_error = 2131231718;
    public static final int mtrl_navigation_bar_item_background = 2131231720;
    public static final int mtrl_popupmenu_background = 2131231721;
    public static final int mtrl_tabs_default_indicator = 2131231735;
    public static final int navigation_empty_icon = 2131231738;
    /**
     * Some notification entries are consecutive and some are not. For example, 2131231745 is
     * followed by 2131231747, and 2131231752 by 2131231755, so the same rule holds of always using
     * the named field.
     */
    public static final int notification_action_background = 2131231745;
    public static final int notification_bg = 2131231747;
    public static final int notification_bg_low = 2131231748;
    public static final int notification_bg_low_normal = 2131231749;
    public static final int notification_bg_low_pressed = 2131231750;
    public static final int notification_bg_normal = 2131231751;
    public static final int notification_bg_normal_pressed = 2131231752;
    public static final int notification_icon_background = 2131231755;
    public static final int notification_template_icon_bg = 2131231756;
    public static final int notification_template_icon_low_bg = 2131231757;
    public static final int notification_tile_bg = 2131231758;
    public static final int notify_panel_notification_icon_bg = 2131231760;
    /**
     * These last two entries, 2131232025 and 2131232026, hold the highest values in the class.
     * Like every field here, they are read-only, so any change to a drawable's ID takes effect in
     * callers only after they are recompiled.
     */
    public static final int tooltip_frame_dark = 2131232025;
    public static final int tooltip_frame_light = 2131232026;
}
