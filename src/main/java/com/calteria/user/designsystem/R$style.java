/*
 * Maps style resource names to IDs that are applied as a view's style attribute or, for text
 * attributes, through TextView.setTextAppearance. Every value starts 0x7f15, and IDs rise with the
 * string order of the names. The names group the styles into typography scales, button families,
 * chips, input fields, tab navigation, tipping and variant selectors. Each group usually has a
 * base style next to its variants.
 */
package com.calteria.user.designsystem;

public final class R$style {

    /**
     * The action chip has two styles: one for its label and one for a search bubble.
     */
    public static final int action_chip_label = 0x7f1504fb;
    public static final int action_chip_search_bubble = 0x7f1504fc;
    public static final int active_toggle = 0x7f1504fd;
    /**
     * add_button is the base style, and add_button_add and add_button_qauntity are its two forms,
     * at 0x7f1504fe to 0x7f150500.
     */
    public static final int add_button = 0x7f1504fe;
    public static final int add_button_add = 0x7f1504ff;
    public static final int add_button_qauntity = 0x7f150500;
    /**
     * The body typography steps from 100 to 500, with consecutive IDs 0x7f150506 to 0x7f15050a.
     */
    public static final int body_100 = 0x7f150506;
    public static final int body_200 = 0x7f150507;
    public static final int body_300 = 0x7f150508;
    public static final int body_400 = 0x7f150509;
    public static final int body_500 = 0x7f15050a;
    public static final int bottom_navigation_tab = 0x7f15050d;
    public static final int bottom_navigation_theme = 0x7f15050e;
    /**
     * Button styles come in two naming schemes: numbered 100–300 and sized large, regular and
     * small. Both are consecutive from 0x7f15050f to 0x7f150514.
     */
    public static final int button_100 = 0x7f15050f;
    public static final int button_200 = 0x7f150510;
    public static final int button_300 = 0x7f150511;
    public static final int button_large = 0x7f150512;
    public static final int button_regular = 0x7f150513;
    public static final int button_small = 0x7f150514;
    public static final int button_toggle = 0x7f150515;
    public static final int checkbox = 0x7f150516;
    public static final int coupon_right_text = 0x7f150517;
    public static final int coupon_text = 0x7f150518;
    /**
     * The custom tipping styles have a base entry and separate styles for its edit text, tick
     * image, rupee icon and text.
     */
    public static final int custom_tipping = 0x7f15051c;
    public static final int custom_tipping_edit_text = 0x7f15051d;
    public static final int custom_tipping_image_tick = 0x7f15051e;
    public static final int custom_tipping_rupee_icon = 0x7f15051f;
    public static final int custom_tipping_text = 0x7f150520;
    /**
     * decor1 has four numbered steps and decor2 has two.
     */
    public static final int decor1_100 = 0x7f150521;
    public static final int decor1_200 = 0x7f150522;
    public static final int decor1_300 = 0x7f150523;
    public static final int decor1_400 = 0x7f150524;
    public static final int decor2_100 = 0x7f150525;
    public static final int decor2_200 = 0x7f150526;
    public static final int display_100 = 0x7f150527;
    public static final int display_large = 0x7f150528;
    public static final int expand_section_button = 0x7f150529;
    /**
     * The fab button has a base style and add and quantity forms, which matches the fab_add and
     * fab_quantity drawables.
     */
    public static final int fab_button = 0x7f15052a;
    public static final int fab_button_add = 0x7f15052b;
    public static final int fab_button_quantity = 0x7f15052c;
    /**
     * The fixed_width, flexible and small button families share one shape: a base style followed
     * by destructive, primary and secondary variants.
     */
    public static final int fixed_width_button = 0x7f15052e;
    public static final int fixed_width_button_destructive = 0x7f15052f;
    public static final int fixed_width_button_primary = 0x7f150530;
    public static final int fixed_width_button_secondary = 0x7f150531;
    public static final int flexible_button = 0x7f150532;
    public static final int flexible_button_destructive = 0x7f150533;
    public static final int flexible_button_primary = 0x7f150534;
    public static final int flexible_button_secondary = 0x7f150535;
    /**
     * Headings use both numbered steps (100–600) and named sizes (large, medium, small, xlarge).
     * In string order the named sizes come after heading_600.
     */
    public static final int heading_100 = 0x7f150537;
    public static final int heading_200 = 0x7f150538;
    public static final int heading_300 = 0x7f150539;
    public static final int heading_400 = 0x7f15053a;
    public static final int heading_500 = 0x7f15053c;
    public static final int heading_600 = 0x7f15053d;
    public static final int heading_large = 0x7f15053e;
    public static final int heading_medium = 0x7f15053f;
    public static final int heading_small = 0x7f150540;
    public static final int heading_xlarge = 0x7f150542;
    public static final int inactive_toggle = 0x7f150543;
    /**
     * Input chip styles cover the active, default and error states.
     */
    public static final int input_chip_active = 0x7f150544;
    public static final int input_chip_default = 0x7f150545;
    public static final int input_chip_error = 0x7f150546;
    /**
     * Input field styles: a standard one and a transparent one.
     */
    public static final int input_field = 0x7f150547;
    public static final int input_field_transparent = 0x7f150548;
    /**
     * Label typography steps from 100 to 400, at 0x7f15054a to 0x7f15054d.
     */
    public static final int label_100 = 0x7f15054a;
    public static final int label_200 = 0x7f15054b;
    public static final int label_300 = 0x7f15054c;
    public static final int label_400 = 0x7f15054d;
    /**
     * Large tab navigation is split into base, container, indicator and text styles. The small tab
     * navigation styles below repeat the same four parts.
     */
    public static final int large_tab_navigation = 0x7f15054e;
    public static final int large_tab_navigation_container = 0x7f15054f;
    public static final int large_tab_navigation_indicator = 0x7f150550;
    public static final int large_tab_navigation_text = 0x7f150551;
    public static final int oos_button = 0x7f150552;
    /**
     * Paragraph styles combine a body or label role with a size and a weight. String order places
     * paragraph_body_large_semiBold before paragraph_body_semiBold because 'l' precedes 's'.
     */
    public static final int paragraph_body_large = 0x7f150556;
    public static final int paragraph_body_large_medium = 0x7f150557;
    public static final int paragraph_body_large_semiBold = 0x7f150558;
    public static final int paragraph_body_semiBold = 0x7f150559;
    public static final int paragraph_body_small_medium = 0x7f15055a;
    public static final int paragraph_label_large = 0x7f15055b;
    public static final int paragraph_label_small = 0x7f15055c;
    public static final int radioButton = 0x7f15055f;
    /**
     * scroller_button has a base style and four capitalized variants (Error, Neutral, Offer,
     * Warning), consecutive from 0x7f150561 to 0x7f150565.
     */
    public static final int scroller_button = 0x7f150561;
    public static final int scroller_button_Error = 0x7f150562;
    public static final int scroller_button_Neutral = 0x7f150563;
    public static final int scroller_button_Offer = 0x7f150564;
    public static final int scroller_button_Warning = 0x7f150565;
    /**
     * The search input field is split into container, left icon and right icon styles.
     */
    public static final int search_input_field_container = 0x7f150566;
    public static final int search_input_field_left_icon = 0x7f150567;
    public static final int search_input_field_right_icon = 0x7f150568;
    public static final int small_button = 0x7f15056a;
    public static final int small_button_destructive = 0x7f15056b;
    public static final int small_button_primary = 0x7f15056c;
    public static final int small_button_secondary = 0x7f15056d;
    public static final int small_tab_navigation = 0x7f15056f;
    public static final int small_tab_navigation_container = 0x7f150570;
    public static final int small_tab_navigation_indicator = 0x7f150571;
    public static final int small_tab_navigation_text = 0x7f150572;
    /**
     * Style for a button shown inside a snackbar.
     */
    public static final int snackbar_button = 0x7f150576;
    /**
     * The text buttons have a base style, then primary and secondary variants, each with left and
     * right forms, for seven IDs from 0x7f150579 to 0x7f15057f.
     */
    public static final int text_button = 0x7f150579;
    public static final int text_button_primary = 0x7f15057a;
    public static final int text_button_primary_left = 0x7f15057b;
    public static final int text_button_primary_right = 0x7f15057c;
    public static final int text_button_secondary = 0x7f15057d;
    public static final int text_button_secondary_left = 0x7f15057e;
    public static final int text_button_secondary_right = 0x7f15057f;
    /**
     * Fixed tipping has a base style and separate styles for its image view and text.
     */
    public static final int tipping_fixed = 0x7f150580;
    public static final int tipping_fixed_imageview = 0x7f150581;
    public static final int tipping_fixed_text = 0x7f150582;
    /**
     * Toggle chips have large and small sizes, each with its own label style.
     */
    public static final int toggle_chip_label_large = 0x7f150583;
    public static final int toggle_chip_label_small = 0x7f150584;
    public static final int toggle_chip_large = 0x7f150585;
    public static final int toggle_chip_small = 0x7f150586;
    /**
     * The variant selector styles form a two-by-three grid: multiple or single items, each in
     * checkout, regular and small sizes.
     */
    public static final int variant_selector_multiple_items_checkout = 0x7f150588;
    public static final int variant_selector_multiple_items_regular = 0x7f150589;
    public static final int variant_selector_multiple_items_small = 0x7f15058a;
    public static final int variant_selector_single_item_checkout = 0x7f15058b;
    public static final int variant_selector_single_item_regular = 0x7f15058c;
    public static final int variant_selector_single_item_small = 0x7f15058d;
}
