/*
 * Holds integer identifiers for drawable resources as public static int fields, one per name. The
 * class has no instance state and no behavior beyond initialization, so each value is only an
 * identifier to pass on. Most fields are initialized where they are declared. Eight are left blank
 * and set once in the static block at the end, which runs when the class is first initialized.
 * Field values rise with the alphabetical order of their names, and the eight blank ones follow
 * that order too.
 */
package co.belrabex.hypersnapsdk;

/**
 * Declared final, so no subclass can add identifiers. Every member is static, so the type serves
 * only as a namespace for its constants.
 */
public final class R$drawable {
    /**
     * The public no-argument constructor does nothing, and an instance carries no data, since all
     * fields belong to the class rather than to an object.
     */
    public R$drawable() {
    }

    /**
     * An initializer that is a constant expression makes this field a compile-time constant. The
     * Java compiler copies 2131230786 into each class that reads it, so after changing such a
     * value every reader must be recompiled or it keeps the old number. Neighbouring fields here
     * differ by one, e.g. 2131230787 minus 2131230786.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230786;
    public static final int abc_action_bar_item_background_material = 2131230787;
    public static final int abc_btn_borderless_material = 2131230788;
    public static final int abc_btn_check_material = 2131230789;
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
     * Identifiers are not contiguous across all names. The step from
     * abc_spinner_textfield_background_material at 2131230848 to this field at 2131230851 is 3, so
     * no identifier should be derived from another by adding an offset.
     */
    public static final int abc_switch_thumb_material = 2131230851;
    public static final int abc_switch_track_mtrl_alpha = 2131230852;
    public static final int abc_tab_indicator_material = 2131230853;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230854;
    public static final int abc_text_cursor_material = 2131230855;
    /**
     * Another step larger than one: abc_text_cursor_material is 2131230855 and this field is
     * 2131230859, a gap of 4.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230859;
    public static final int abc_textfield_default_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230861;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230862;
    public static final int abc_textfield_search_material = 2131230863;
    public static final int abc_vector_test = 2131230864;
    /**
     * The order holds across prefixes: abc_vector_test at 2131230864 is below avd_hide_password at
     * 2131230888, matching the alphabetical order of the two names.
     */
    public static final int avd_hide_password = 2131230888;
    public static final int avd_show_password = 2131230889;
    /**
     * This field at 2131230938 follows avd_show_password at 2131230889, a jump of 49, so the step
     * between neighbouring names varies widely.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230938;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230939;
    public static final int btn_checkbox_unchecked_mtrl = 2131230940;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230941;
    public static final int btn_radio_off_mtrl = 2131230942;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230943;
    public static final int btn_radio_on_mtrl = 2131230944;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230945;
    /**
     * Declared without an initializer, this blank final must be assigned exactly once in the
     * static block below; dropping that assignment, or adding a second one, is a compile error.
     * Its value 2131230956 sits just under camera_icon_colored_background at 2131230957.
     */
    public static final int camera_disabled;
    public static final int camera_icon_colored_background = 2131230957;
    /**
     * Blank final set in the static block to 2131231028, which keeps it below
     * common_full_open_on_phone at 2131231037 in the ascending sequence.
     */
    public static final int circular_dots;
    public static final int common_full_open_on_phone = 2131231037;
    public static final int common_google_signin_btn_icon_dark = 2131231038;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231039;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231040;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231041;
    public static final int common_google_signin_btn_icon_disabled = 2131231042;
    public static final int common_google_signin_btn_icon_light = 2131231043;
    public static final int common_google_signin_btn_icon_light_focused = 2131231044;
    public static final int common_google_signin_btn_icon_light_normal = 2131231045;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231046;
    public static final int common_google_signin_btn_text_dark = 2131231047;
    public static final int common_google_signin_btn_text_dark_focused = 2131231048;
    public static final int common_google_signin_btn_text_dark_normal = 2131231049;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231050;
    public static final int common_google_signin_btn_text_disabled = 2131231051;
    public static final int common_google_signin_btn_text_light = 2131231052;
    public static final int common_google_signin_btn_text_light_focused = 2131231053;
    public static final int common_google_signin_btn_text_light_normal = 2131231054;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231055;
    public static final int design_fab_background = 2131231113;
    public static final int design_ic_visibility = 2131231114;
    public static final int design_ic_visibility_off = 2131231115;
    public static final int design_password_eye = 2131231116;
    public static final int design_snackbar_background = 2131231117;
    public static final int drawable_rounded_button_border = 2131231141;
    public static final int drawable_rounded_button_solid = 2131231142;
    public static final int drawable_rounded_plain = 2131231143;
    public static final int googleg_disabled_color_18 = 2131231262;
    public static final int googleg_standard_color_18 = 2131231263;
    /**
     * Blank final set in the static block to 2131231282, between googleg_standard_color_18 at
     * 2131231263 and hv_ic_baseline_file_upload_18 at 2131231295.
     */
    public static final int grey_dots;
    public static final int hv_ic_baseline_file_upload_18 = 2131231295;
    public static final int hv_ic_baseline_gpp_good_20 = 2131231296;
    public static final int hv_ic_baseline_lock_20 = 2131231297;
    public static final int hv_ic_baseline_photo_camera_18 = 2131231298;
    public static final int hv_privacy = 2131231299;
    public static final int hv_safety = 2131231300;
    public static final int ic_avoid_glare = 2131231319;
    public static final int ic_baseline_chevron_left_18 = 2131231324;
    public static final int ic_baseline_chevron_right_18 = 2131231325;
    public static final int ic_bright_light = 2131231331;
    /**
     * This field and ic_camera_cross are blank finals given 2131231339 and 2131231340. With
     * ic_camera_flip_svg at 2131231341, the three names take consecutive values.
     */
    public static final int ic_camera_button_svg;
    public static final int ic_camera_cross;
    public static final int ic_camera_flip_svg = 2131231341;
    public static final int ic_camera_focus_white = 2131231342;
    /**
     * Blank final set to 2131231343, one above ic_camera_focus_white at 2131231342. The two names
     * are separate fields with separate values, so one cannot stand in for the other.
     */
    public static final int ic_camera_focus_white_svg;
    public static final int ic_camera_qr = 2131231344;
    public static final int ic_camera_qr_status = 2131231345;
    public static final int ic_clock_black_24dp = 2131231369;
    public static final int ic_do_not_place_outside = 2131231398;
    public static final int ic_doc_sample_instruction = 2131231399;
    public static final int ic_failed = 2131231426;
    public static final int ic_keyboard_black_24dp = 2131231460;
    public static final int ic_matched_cross = 2131231481;
    public static final int ic_matched_tick = 2131231482;
    public static final int ic_mtrl_checked_circle = 2131231486;
    public static final int ic_mtrl_chip_checked_black = 2131231487;
    public static final int ic_mtrl_chip_checked_circle = 2131231488;
    public static final int ic_mtrl_chip_close_circle = 2131231489;
    public static final int ic_no_glasses = 2131231493;
    public static final int ic_no_hat = 2131231494;
    public static final int ic_selfie_image = 2131231574;
    public static final int ic_skip = 2131231580;
    /**
     * This field and ic_torch_on_svg are blank finals set to 2131231603 and 2131231604, which
     * places them between ic_skip at 2131231580 and material_cursor_drawable at 2131231682.
     */
    public static final int ic_torch_off_svg;
    public static final int ic_torch_on_svg;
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
    public static final int tooltip_frame_dark = 2131232025;
    /**
     * This is the last and highest identifier in the class at 2131232026, one above
     * tooltip_frame_dark. Both are compile-time constants like the other initialized fields.
     */
    public static final int tooltip_frame_light = 2131232026;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // The JVM runs these assignments once, when the class is first initialized, before any
        // read of these fields can complete. None of them reads another, so their order does not
        // matter. Because the values are not compile-time constants, they cannot serve as switch
        // case labels or annotation element values, and readers pick up a changed value without
        // being recompiled.
        camera_disabled = 2131230956;
        circular_dots = 2131231028;
        grey_dots = 2131231282;
        ic_camera_button_svg = 2131231339;
        ic_camera_cross = 2131231340;
        ic_camera_focus_white_svg = 2131231343;
        ic_torch_off_svg = 2131231603;
        ic_torch_on_svg = 2131231604;
    }
}
