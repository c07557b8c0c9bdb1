/*
 * Maps drawable resource names to IDs that can be loaded with ContextCompat.getDrawable or set as
 * a view background. Every value starts 0x7f08. The names group the entries into button, chip,
 * input field, navigation and icon drawables, and within each group the IDs rise in name order.
 */
package com.calteria.user.designsystem;

public final class R$drawable {

    public static final int bg_radius_2 = 0x7f0800c2;
    public static final int bottom_nav_shadow = 0x7f0800d2;
    /**
     * Button backgrounds in three variants plus two toggle forms, consecutive from 0x7f0800e2 to
     * 0x7f0800e6.
     */
    public static final int button_destructive = 0x7f0800e2;
    public static final int button_primary = 0x7f0800e3;
    public static final int button_secondary = 0x7f0800e4;
    public static final int button_toggle_active = 0x7f0800e5;
    public static final int button_toggle_inactive = 0x7f0800e6;
    public static final int expand_section_button = 0x7f08020a;
    public static final int fab_add = 0x7f08020b;
    public static final int fab_quantity = 0x7f08020c;
    public static final int ic_cross_green = 0x7f08029d;
    public static final int ic_tick_green = 0x7f080370;
    public static final int ic_tick_grey = 0x7f080371;
    /**
     * The input chip has one drawable per state (default, error, filled, focus), so a caller picks
     * the ID that matches the chip's current state.
     */
    public static final int input_chip_default = 0x7f080396;
    public static final int input_chip_error = 0x7f080397;
    public static final int input_chip_filled = 0x7f080398;
    public static final int input_chip_focus = 0x7f080399;
    public static final int input_field_error = 0x7f08039a;
    public static final int input_field_icon = 0x7f08039b;
    public static final int navigation_background_selector = 0x7f0803f9;
    public static final int scroller_button = 0x7f0804b7;
    public static final int search_field_background = 0x7f0804bf;
    public static final int spy_scroller = 0x7f0804e7;
    public static final int text_button_primary = 0x7f080509;
    public static final int text_button_secondary = 0x7f08050a;
    /**
     * toggle_chip is listed alongside per-state drawables for default, pressed and selected,
     * consecutive at 0x7f080514 to 0x7f080517.
     */
    public static final int toggle_chip = 0x7f080514;
    public static final int toggle_chip_default = 0x7f080515;
    public static final int toggle_chip_pressed = 0x7f080516;
    public static final int toggle_chip_selected = 0x7f080517;
}
