/*
 * Holds the integer IDs of the app's dimension resources, one static final constant per entry.
 * Code passes an ID to a Resources lookup such as getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, which returns the size in pixels for the current screen density and
 * configuration. The size itself is not stored here, so the number inside a field name is not a
 * value code can rely on. No field depends on another and no call order is needed; each ID is only
 * a key into the app's resource table.
 */
package com.calteria.user;

/**
 * Every field is a static final int set from a literal, so Java treats it as a compile-time
 * constant: callers copy the number into their own class files rather than reading the field at
 * run time. That lets an ID serve as a switch case label, but a changed ID only reaches callers
 * once they are recompiled. All IDs in this class start with 0x7f07; under the platform's resource
 * ID layout, the top byte 0x7f marks an application resource and the next byte is the resource
 * type, shared here by every dimension.
 */
public final class R$dimen {
    /**
     * An ID must be resolved before use. getDimension returns an unrounded float, and
     * getDimensionPixelOffset truncates it toward zero. getDimensionPixelSize rounds to the
     * nearest pixel and turns any non-zero value that would round to 0 into 1. For a size of 1.5
     * px the offset call gives 1 and the size call gives 2; for 0.3 px they give 0 and 1. The size
     * form keeps small widths and heights visible.
     */
    public static final int activity_horizontal_margin = 0x7f070051;
    public static final int activity_vertical_margin = 0x7f070052;
    public static final int alcohol_subtitle_size = 0x7f070053;
    public static final int alcohol_title_size = 0x7f070054;
    public static final int bookmyride_cta_green_padding_height = 0x7f070056;
    public static final int card_no_spacing = 0x7f070059;
    public static final int category_grid_tile_padding = 0x7f07005d;
    public static final int chat_custom_update_padding_left = 0x7f07005e;
    public static final int chat_custom_update_padding_right = 0x7f07005f;
    public static final int chat_image_circular_radius = 0x7f070060;
    public static final int chat_profile_pics_size = 0x7f070061;
    public static final int chat_user_name_initial_size = 0x7f070062;
    public static final int confirm_order_button_width = 0x7f070071;
    public static final int cta = 0x7f070077;
    public static final int cta_height = 0x7f070078;
    /**
     * Stroke widths go to Paint.setStrokeWidth, which takes pixels as a float. A width that
     * resolves to 0 draws a one-pixel hairline rather than nothing, so an outline cannot be hidden
     * by shrinking this value to zero.
     */
    public static final int default_circle_indicator_radius = 0x7f07007a;
    public static final int default_circle_indicator_stroke_width = 0x7f07007b;
    public static final int description = 0x7f07007c;
    /**
     * Fields are listed in lexicographic order of their names, with IDs rising in the same order,
     * which is why dimen2 and dimen208 come after dimen16. Neighbouring IDs are unrelated entries,
     * so arithmetic on an ID, such as adding one to reach the next size, finds some other resource
     * or none.
     */
    public static final int dimen10 = 0x7f0700ad;
    public static final int dimen12 = 0x7f0700ae;
    public static final int dimen16 = 0x7f0700af;
    public static final int dimen2 = 0x7f0700b0;
    public static final int dimen208 = 0x7f0700b1;
    public static final int dimen4 = 0x7f0700b2;
    public static final int dimen8 = 0x7f0700b3;
    public static final int dimen9 = 0x7f0700b4;
    public static final int dimen_101 = 0x7f0700b5;
    public static final int dimen_104 = 0x7f0700b6;
    public static final int dimen_113 = 0x7f0700b7;
    public static final int dimen_118 = 0x7f0700b8;
    public static final int dimen_159 = 0x7f0700ba;
    public static final int dimen_172 = 0x7f0700bb;
    public static final int dimen_190 = 0x7f0700bd;
    public static final int dimen_224 = 0x7f0700be;
    public static final int dimen_256 = 0x7f0700c1;
    public static final int dimen_258 = 0x7f0700c2;
    public static final int dimen_328 = 0x7f0700c6;
    public static final int dimen_43 = 0x7f0700c7;
    public static final int dimen_45 = 0x7f0700c8;
    public static final int dimen_54 = 0x7f0700cb;
    public static final int dimen_66 = 0x7f0700cd;
    public static final int dimen_68 = 0x7f0700ce;
    public static final int dimen_69 = 0x7f0700cf;
    public static final int dimen_70 = 0x7f0700d1;
    public static final int dimen_74 = 0x7f0700d2;
    public static final int dimen_75 = 0x7f0700d3;
    public static final int dimen_85 = 0x7f0700d4;
    public static final int dimen_97 = 0x7f0700d6;
    public static final int display_five_and_half_category = 0x7f0700d9;
    /**
     * A resource whose name says zero still has a non-zero ID, like every ID here. Passing the
     * constant itself where pixels are expected, for example setPadding(R.dimen.dp_0, ...),
     * compiles because both are int, but it applies a huge pixel count instead of the resolved
     * size.
     */
    public static final int dp_0 = 0x7f0700de;
    public static final int dp_1 = 0x7f0700df;
    public static final int dp_104 = 0x7f0700e0;
    public static final int dp_12 = 0x7f0700e1;
    public static final int dp_121 = 0x7f0700e2;
    public static final int dp_126 = 0x7f0700e3;
    public static final int dp_137 = 0x7f0700e4;
    public static final int dp_140 = 0x7f0700e6;
    public static final int dp_16 = 0x7f0700e7;
    public static final int dp_169 = 0x7f0700e8;
    public static final int dp_189 = 0x7f0700e9;
    public static final int dp_228 = 0x7f0700eb;
    public static final int dp_31 = 0x7f0700ed;
    public static final int dp_500 = 0x7f0700f0;
    public static final int dp_52 = 0x7f0700f1;
    public static final int dp_55 = 0x7f0700f2;
    public static final int dp_63 = 0x7f0700f3;
    public static final int dp_88 = 0x7f0700f4;
    public static final int dp_95 = 0x7f0700f5;
    public static final int dp_96 = 0x7f0700f6;
    public static final int eight_dp = 0x7f0700f7;
    public static final int eighteen_dp = 0x7f0700f8;
    public static final int eighty_dp = 0x7f0700f9;
    public static final int eighty_two_dp = 0x7f0700fa;
    /**
     * View.setElevation takes pixels as a float, so elevation IDs are resolved with getDimension.
     * Elevation also decides drawing order among siblings: of two overlapping views, the one with
     * the higher resolved elevation draws on top.
     */
    public static final int elevation_1 = 0x7f0700fb;
    public static final int elevation_10 = 0x7f0700fc;
    public static final int elevation_3 = 0x7f0700fd;
    public static final int elevation_36 = 0x7f0700fe;
    public static final int elevation_4 = 0x7f0700ff;
    public static final int elevation_5 = 0x7f070100;
    public static final int elevation_6 = 0x7f070101;
    public static final int elevation_8 = 0x7f070102;
    public static final int eleven_dp = 0x7f070103;
    public static final int fifteen_dp = 0x7f07012d;
    public static final int fifty_dp = 0x7f07012e;
    public static final int five_dp = 0x7f07012f;
    /**
     * Text-size IDs need care because TextView.setTextSize(float) treats its argument as sp, while
     * getDimension already returns pixels with density and font scale applied. Call
     * setTextSize(TypedValue.COMPLEX_UNIT_PX, value) instead. For a 14sp size at a combined scale
     * of 2.0, getDimension gives 28, and passing 28 to the plain overload shows 56 px text.
     */
    public static final int font_11 = 0x7f070130;
    public static final int font_12 = 0x7f070131;
    public static final int font_13 = 0x7f070132;
    public static final int font_14 = 0x7f070133;
    public static final int font_15 = 0x7f070134;
    public static final int font_16 = 0x7f070135;
    public static final int font_18 = 0x7f070136;
    public static final int font_20 = 0x7f070137;
    public static final int font_24 = 0x7f070138;
    public static final int font_3 = 0x7f070139;
    public static final int font_4 = 0x7f07013a;
    public static final int font_40 = 0x7f07013b;
    public static final int font_9 = 0x7f07013c;
    /**
     * Names such as font_small, font_normal and font_large only suggest an order. Nothing in this
     * class ties one size to another, so editing one resource does not move the others, and their
     * order holds only while the resource values keep it.
     */
    public static final int font_large = 0x7f070140;
    public static final int font_normal = 0x7f070141;
    public static final int font_one = 0x7f070142;
    public static final int font_small = 0x7f070143;
    public static final int font_two = 0x7f070146;
    public static final int font_xlarge = 0x7f070147;
    public static final int font_xnormal = 0x7f070148;
    public static final int font_xsmall = 0x7f070149;
    public static final int forty_dp = 0x7f07014a;
    public static final int forty_eight_dp = 0x7f07014b;
    public static final int forty_five_dp = 0x7f07014c;
    public static final int forty_four_dp = 0x7f07014d;
    public static final int forty_two_dp = 0x7f07014e;
    public static final int four_dp = 0x7f07014f;
    public static final int four_twenty_dp = 0x7f070150;
    public static final int fourteen_dp = 0x7f070151;
    public static final int header_view_end_margin_left = 0x7f070152;
    public static final int header_view_end_margin_right = 0x7f070153;
    public static final int header_view_start_margin_bottom = 0x7f070154;
    public static final int header_view_start_margin_left = 0x7f070155;
    public static final int heading = 0x7f070156;
    /**
     * A height or width placed into ViewGroup.LayoutParams needs whole pixels, which
     * getDimensionPixelSize supplies. A dimension defined as 8dp resolves to 16 px on a screen
     * with density 2.0 and to 24 px at density 3.0 from the same ID. The caller must not scale the
     * result again.
     */
    public static final int height_0 = 0x7f070157;
    public static final int height_1 = 0x7f070158;
    public static final int height_100 = 0x7f070159;
    public static final int height_105_dp = 0x7f07015a;
    public static final int height_108 = 0x7f07015b;
    public static final int height_11 = 0x7f07015c;
    public static final int height_112 = 0x7f07015d;
    public static final int height_118 = 0x7f07015e;
    public static final int height_12 = 0x7f07015f;
    public static final int height_132 = 0x7f070160;
    public static final int height_14 = 0x7f070161;
    public static final int height_16 = 0x7f070162;
    public static final int height_17 = 0x7f070163;
    public static final int height_18 = 0x7f070164;
    public static final int height_185 = 0x7f070165;
    public static final int height_2 = 0x7f070166;
    public static final int height_204 = 0x7f070167;
    public static final int height_206 = 0x7f070168;
    public static final int height_214 = 0x7f070169;
    public static final int height_22 = 0x7f07016a;
    public static final int height_24 = 0x7f07016b;
    public static final int height_292 = 0x7f07016c;
    public static final int height_300 = 0x7f07016d;
    public static final int height_32 = 0x7f07016e;
    public static final int height_34 = 0x7f07016f;
    public static final int height_36 = 0x7f070170;
    public static final int height_37 = 0x7f070171;
    public static final int height_39 = 0x7f070172;
    public static final int height_4 = 0x7f070173;
    public static final int height_40 = 0x7f070174;
    public static final int height_42 = 0x7f070175;
    public static final int height_44 = 0x7f070176;
    public static final int height_440 = 0x7f070177;
    public static final int height_46 = 0x7f070178;
    public static final int height_48 = 0x7f070179;
    public static final int height_50 = 0x7f07017a;
    public static final int height_53 = 0x7f07017b;
    public static final int height_56 = 0x7f07017c;
    public static final int height_58 = 0x7f07017d;
    public static final int height_6 = 0x7f07017e;
    public static final int height_64 = 0x7f07017f;
    public static final int height_66 = 0x7f070180;
    public static final int height_70 = 0x7f070181;
    public static final int height_72 = 0x7f070182;
    public static final int height_73 = 0x7f070183;
    public static final int height_76 = 0x7f070184;
    public static final int height_8 = 0x7f070185;
    public static final int height_80 = 0x7f070186;
    public static final int height_88 = 0x7f070187;
    public static final int height_90 = 0x7f070188;
    /**
     * Resolved pixels depend on the configuration in effect when they were read. A value cached in
     * a field goes stale after a density, orientation or font-scale change that is handled without
     * recreating the view, so in that case read it again from the updated Resources.
     */
    public static final int height_advertisement_right_icon_widget_layout = 0x7f070189;
    public static final int height_advertisement_widget_layout = 0x7f07018a;
    public static final int height_banner_widget_item = 0x7f07018b;
    public static final int height_grid_4_columns_item_image = 0x7f07018c;
    public static final int height_grid_item_image = 0x7f07018d;
    public static final int hundred_dp = 0x7f070195;
    public static final int icon_14dp = 0x7f070196;
    public static final int icon_28dp = 0x7f070197;
    public static final int icon_32dp = 0x7f070198;
    public static final int icon_xsmall = 0x7f070199;
    public static final int keyboard_row_marginT = 0x7f0701a1;
    public static final int line_spacing_2 = 0x7f0701a2;
    public static final int location_field_hint = 0x7f0701a3;
    public static final int location_field_text = 0x7f0701a4;
    /**
     * Margins go into ViewGroup.MarginLayoutParams in pixels and take effect only after the view's
     * layout is requested again, for example by setting the params back on the view.
     * setMarginStart and setMarginEnd follow the layout direction, so in a right-to-left layout a
     * start margin lands on the right.
     */
    public static final int margin_10 = 0x7f07030f;
    public static final int margin_12 = 0x7f070310;
    public static final int margin_120 = 0x7f070311;
    public static final int margin_13 = 0x7f070312;
    public static final int margin_14 = 0x7f070313;
    public static final int margin_15 = 0x7f070314;
    public static final int margin_16 = 0x7f070315;
    public static final int margin_17 = 0x7f070316;
    public static final int margin_18 = 0x7f070317;
    public static final int margin_1dp = 0x7f070318;
    public static final int margin_2 = 0x7f070319;
    public static final int margin_20 = 0x7f07031a;
    public static final int margin_22 = 0x7f07031b;
    public static final int margin_24 = 0x7f07031c;
    public static final int margin_25 = 0x7f07031d;
    public static final int margin_26 = 0x7f07031e;
    public static final int margin_28 = 0x7f07031f;
    public static final int margin_29 = 0x7f070320;
    public static final int margin_3 = 0x7f070321;
    public static final int margin_30 = 0x7f070322;
    public static final int margin_32 = 0x7f070323;
    public static final int margin_33 = 0x7f070324;
    public static final int margin_36 = 0x7f070325;
    public static final int margin_38 = 0x7f070326;
    public static final int margin_4 = 0x7f070327;
    public static final int margin_40 = 0x7f070328;
    public static final int margin_48 = 0x7f070329;
    public static final int margin_5 = 0x7f07032a;
    public static final int margin_50 = 0x7f07032b;
    public static final int margin_54 = 0x7f07032c;
    public static final int margin_56 = 0x7f07032d;
    public static final int margin_57 = 0x7f07032e;
    public static final int margin_6 = 0x7f07032f;
    public static final int margin_60 = 0x7f070330;
    /**
     * margin_60_dp and margin_60 are separate entries with their own IDs. Swapping one for the
     * other picks a different resource even if both resolve to the same size, and editing one
     * leaves the other unchanged.
     */
    public static final int margin_60_dp = 0x7f070331;
    public static final int margin_62 = 0x7f070332;
    public static final int margin_64 = 0x7f070333;
    public static final int margin_7 = 0x7f070334;
    public static final int margin_72 = 0x7f070335;
    public static final int margin_8 = 0x7f070336;
    public static final int margin_9 = 0x7f070337;
    public static final int margin_94 = 0x7f070338;
    public static final int margin_96 = 0x7f070339;
    public static final int margin_default = 0x7f07033a;
    public static final int margin_default_half = 0x7f07033b;
    public static final int margin_top_grid_item_subtitle = 0x7f07034a;
    public static final int margin_top_grid_item_title = 0x7f07034b;
    /**
     * If the resource behind a name like minus_16 is negative, getDimensionPixelSize rounds away
     * from zero and getDimensionPixelOffset truncates toward zero, so -1.5 px gives -2 and -1
     * respectively. A negative margin lets a view overlap its neighbour. As a LayoutParams width
     * or height, however, -1 and -2 mean MATCH_PARENT and WRAP_CONTENT, so a negative dimension
     * must not go there.
     */
    public static final int minus_16 = 0x7f070371;
    public static final int minus_8 = 0x7f070372;
    public static final int nine_dp = 0x7f070437;
    public static final int nineteen_dp = 0x7f070438;
    public static final int offer_banner_item_height = 0x7f070448;
    public static final int offer_banner_item_width = 0x7f070449;
    public static final int offer_timer_shimmer_layout_width = 0x7f07044a;
    public static final int one_dp = 0x7f07044b;
    public static final int one_eighty_dp = 0x7f07044c;
    public static final int one_fifty_dp = 0x7f07044d;
    public static final int one_fifty_six_dp = 0x7f07044e;
    /**
     * one_hundred_and_six and the two similar one_hundred names are distinct resources with
     * distinct IDs. Code using one is unaffected by edits to another.
     */
    public static final int one_hundred_and_six = 0x7f07044f;
    public static final int one_hundred_and_twenty_seven = 0x7f070450;
    public static final int one_hundred_twenty_seven = 0x7f070451;
    public static final int one_sixty_dp = 0x7f070452;
    public static final int one_sixty_four_dp = 0x7f070453;
    /**
     * View.setPadding takes whole pixels for left, top, right and bottom, and setPaddingRelative
     * takes start and end instead. Padding sits inside the view's bounds, so it reduces the room
     * left for its content or children, unlike a margin, which sits outside them.
     */
    public static final int padding_1 = 0x7f070455;
    public static final int padding_10 = 0x7f070456;
    public static final int padding_12 = 0x7f070457;
    public static final int padding_14 = 0x7f070458;
    public static final int padding_15 = 0x7f070459;
    public static final int padding_150 = 0x7f07045a;
    public static final int padding_16 = 0x7f07045b;
    public static final int padding_2 = 0x7f07045c;
    public static final int padding_20 = 0x7f07045d;
    public static final int padding_21 = 0x7f07045e;
    public static final int padding_22 = 0x7f07045f;
    public static final int padding_24 = 0x7f070460;
    public static final int padding_25 = 0x7f070461;
    public static final int padding_28 = 0x7f070462;
    public static final int padding_30 = 0x7f070463;
    public static final int padding_32 = 0x7f070464;
    public static final int padding_36 = 0x7f070465;
    public static final int padding_4 = 0x7f070466;
    public static final int padding_40 = 0x7f070467;
    public static final int padding_5 = 0x7f070468;
    public static final int padding_6 = 0x7f070469;
    public static final int padding_68 = 0x7f07046a;
    public static final int padding_7 = 0x7f07046b;
    public static final int padding_8 = 0x7f07046c;
    public static final int padding_default_half = 0x7f07046d;
    public static final int padding_default_xhalf = 0x7f07046e;
    public static final int padding_grid_item = 0x7f07046f;
    public static final int padding_left_listing_item = 0x7f070470;
    public static final int past_order_price_width = 0x7f070471;
    public static final int past_order_tile_width = 0x7f070472;
    public static final int payment_lottie_pending_padding = 0x7f070473;
    public static final int payment_lottie_status_padding = 0x7f070474;
    public static final int pnd_font_12 = 0x7f070475;
    public static final int pnd_font_14 = 0x7f070476;
    public static final int pnd_margin_13 = 0x7f070477;
    public static final int pnd_margin_16 = 0x7f070478;
    public static final int pnd_margin_17 = 0x7f070479;
    public static final int pnd_margin_4 = 0x7f07047a;
    public static final int prescription_text_size = 0x7f070486;
    /**
     * Corner radii, as taken by GradientDrawable.setCornerRadius, are floats in pixels, so
     * getDimension keeps a value like 10.5 instead of rounding it to 11.
     */
    public static final int radius_12 = 0x7f070487;
    public static final int radius_20 = 0x7f070488;
    public static final int radius_4 = 0x7f070489;
    public static final int radius_6 = 0x7f07048a;
    public static final int radius_8dp = 0x7f07048b;
    /**
     * A spacing value applied through RecyclerView.ItemDecoration.getItemOffsets is written into
     * the Rect in whole pixels around each item. Two adjacent items that each add it show twice
     * that gap between them.
     */
    public static final int recycler_view_item_offset = 0x7f07048c;
    public static final int ribbon_tile_widget_item_height = 0x7f070490;
    public static final int ribbon_tile_widget_item_width = 0x7f070491;
    public static final int search_subtitle = 0x7f070494;
    public static final int search_title = 0x7f070495;
    public static final int seven_dp = 0x7f070496;
    public static final int seventeen_dp = 0x7f070497;
    public static final int seventy_dp = 0x7f070498;
    public static final int seventy_eight_dp = 0x7f070499;
    public static final int seventy_five_dp = 0x7f07049a;
    public static final int seventy_one_dp = 0x7f07049b;
    public static final int seventy_seven_dp = 0x7f07049c;
    public static final int seventy_two_dp = 0x7f07049d;
    public static final int six_dp = 0x7f07049e;
    public static final int sixteen_dp = 0x7f07049f;
    public static final int sixty_dp = 0x7f0704a0;
    public static final int sixty_six_dp = 0x7f0704a1;
    public static final int sixty_two_dp = 0x7f0704a2;
    /**
     * Spacing IDs from spacing_0dp to spacing_xxlarge share nothing but the name prefix. Each
     * value is looked up on its own and may have different alternatives per screen size.
     */
    public static final int spacing_0dp = 0x7f0704a4;
    public static final int spacing_10dp = 0x7f0704a5;
    public static final int spacing_14dp = 0x7f0704a6;
    public static final int spacing_18dp = 0x7f0704a7;
    public static final int spacing_27dp = 0x7f0704a8;
    public static final int spacing_2dp = 0x7f0704a9;
    public static final int spacing_32dp = 0x7f0704aa;
    public static final int spacing_6dp = 0x7f0704ab;
    public static final int spacing_72dp = 0x7f0704ac;
    public static final int spacing_large = 0x7f0704ae;
    public static final int spacing_medium = 0x7f0704b0;
    public static final int spacing_small = 0x7f0704b2;
    public static final int spacing_xlarge = 0x7f0704b4;
    public static final int spacing_xsmall = 0x7f0704b6;
    public static final int spacing_xxlarge = 0x7f0704b8;
    public static final int store_header_view_end_margin_right = 0x7f0704c2;
    public static final int store_margin_start_for_title = 0x7f0704c5;
    public static final int store_veg_icon_size = 0x7f0704c6;
    public static final int subtitle = 0x7f0704c7;
    public static final int subtitlepillion = 0x7f0704c8;
    public static final int successful_signin_circle_size = 0x7f0704c9;
    public static final int successful_signin_stroke_width = 0x7f0704ca;
    public static final int task_chat_bottom_margin = 0x7f0704cb;
    public static final int task_chat_side_margin = 0x7f0704cc;
    public static final int ten_dp = 0x7f0704cd;
    /**
     * A dimension declared in sp scales with the user's font size setting as well as with density.
     * The same ID can therefore resolve to different pixels on two devices of equal density, so
     * layout that depends on text height should measure the text rather than assume a fixed
     * height.
     */
    public static final int text_10sp = 0x7f0704ce;
    public static final int text_11sp = 0x7f0704cf;
    public static final int text_13sp = 0x7f0704d0;
    public static final int text_14sp = 0x7f0704d1;
    public static final int text_15sp = 0x7f0704d2;
    public static final int text_2sp = 0x7f0704d3;
    public static final int text_3sp = 0x7f0704d4;
    public static final int text_6sp = 0x7f0704d5;
    public static final int text_9sp = 0x7f0704d6;
    /**
     * The text_size_ and text_ IDs follow the same rule as the font_ ones: resolve them with
     * getDimension and pass the result with COMPLEX_UNIT_PX, or the size is scaled twice.
     */
    public static final int text_size_10 = 0x7f0704d7;
    public static final int text_size_11 = 0x7f0704d8;
    public static final int text_size_12 = 0x7f0704d9;
    public static final int text_size_14 = 0x7f0704da;
    public static final int text_size_16 = 0x7f0704dc;
    public static final int text_size_18 = 0x7f0704dd;
    public static final int text_size_20 = 0x7f0704de;
    public static final int text_size_24 = 0x7f0704df;
    public static final int text_small = 0x7f0704e0;
    public static final int text_xsmall = 0x7f0704e1;
    public static final int thirteen_dp = 0x7f0704e2;
    public static final int thirtyTwo_dp = 0x7f0704e3;
    public static final int thirty_dp = 0x7f0704e4;
    public static final int thirty_four_dp = 0x7f0704e5;
    public static final int thirty_six_dp = 0x7f0704e6;
    public static final int thirty_three_dp = 0x7f0704e7;
    public static final int thirty_two_dp = 0x7f0704e8;
    public static final int three_dp = 0x7f0704e9;
    public static final int title = 0x7f0704ea;
    /**
     * View.setTranslationZ takes pixels as a float and adds to the elevation, so the drawn depth
     * is the sum. A resolved elevation of 4 px plus a translation of 6 px places the view at 10
     * px.
     */
    public static final int translate_z_36dp = 0x7f0704f3;
    public static final int translationZ_3 = 0x7f0704f4;
    public static final int twelve_dp = 0x7f0704f5;
    public static final int twenty_dp = 0x7f0704f6;
    public static final int twenty_eight_dp = 0x7f0704f7;
    public static final int twenty_five_dp = 0x7f0704f8;
    public static final int twenty_four_dp = 0x7f0704f9;
    public static final int twenty_one_dp = 0x7f0704fa;
    public static final int twenty_seven_dp = 0x7f0704fb;
    public static final int twenty_six_dp = 0x7f0704fc;
    public static final int twenty_two_dp = 0x7f0704fd;
    public static final int two_dp = 0x7f0704fe;
    public static final int two_eighteen_dp = 0x7f0704ff;
    public static final int two_fifty_dp = 0x7f070500;
    public static final int two_fifty_seven_dp = 0x7f070501;
    public static final int two_hundred_and_eighty = 0x7f070502;
    public static final int two_ninety_two = 0x7f070503;
    /**
     * A width of 0 px combined with a layout_weight in a horizontal LinearLayout leaves the share
     * of space to the weight. Without a weight, a zero width leaves the view no room for its
     * content.
     */
    public static final int width_0 = 0x7f07050d;
    public static final int width_1 = 0x7f07050e;
    public static final int width_100 = 0x7f07050f;
    public static final int width_108 = 0x7f070510;
    public static final int width_114 = 0x7f070511;
    public static final int width_118 = 0x7f070512;
    public static final int width_12 = 0x7f070513;
    public static final int width_128 = 0x7f070514;
    public static final int width_130 = 0x7f070515;
    public static final int width_14 = 0x7f070516;
    public static final int width_140 = 0x7f070517;
    public static final int width_144 = 0x7f070518;
    public static final int width_150 = 0x7f070519;
    public static final int width_158 = 0x7f07051a;
    public static final int width_16 = 0x7f07051b;
    public static final int width_160 = 0x7f07051c;
    public static final int width_164 = 0x7f07051d;
    public static final int width_170 = 0x7f07051e;
    public static final int width_18 = 0x7f07051f;
    public static final int width_194 = 0x7f070520;
    public static final int width_2 = 0x7f070521;
    public static final int width_22 = 0x7f070522;
    public static final int width_230 = 0x7f070523;
    public static final int width_236 = 0x7f070524;
    public static final int width_24 = 0x7f070525;
    public static final int width_30 = 0x7f070526;
    public static final int width_32 = 0x7f070527;
    public static final int width_328 = 0x7f070528;
    public static final int width_33 = 0x7f070529;
    public static final int width_34 = 0x7f07052a;
    public static final int width_36 = 0x7f07052b;
    public static final int width_38 = 0x7f07052c;
    public static final int width_40 = 0x7f07052d;
    public static final int width_44 = 0x7f07052e;
    public static final int width_45 = 0x7f07052f;
    public static final int width_48 = 0x7f070530;
    public static final int width_50 = 0x7f070531;
    public static final int width_54 = 0x7f070532;
    public static final int width_56 = 0x7f070533;
    public static final int width_62 = 0x7f070534;
    public static final int width_64 = 0x7f070535;
    public static final int width_68 = 0x7f070536;
    public static final int width_70 = 0x7f070537;
    public static final int width_72 = 0x7f070538;
    public static final int width_76 = 0x7f070539;
    public static final int width_80 = 0x7f07053a;
    public static final int width_86 = 0x7f07053b;
    public static final int width_90 = 0x7f07053c;
    public static final int width_96 = 0x7f07053d;
    /**
     * Sizes for repeated items such as banner or grid tiles feed the layout of each item, so one
     * change resizes all of them at once. Change width and height together if the image inside
     * must keep its aspect ratio.
     */
    public static final int width_banner_widget_item = 0x7f07053e;
    public static final int width_grid_item_image = 0x7f07053f;

    /**
     * The constructor has an empty body and every member is static, so an instance holds no state;
     * code reads the constants through the class name.
     */
    public R$dimen() {
    }
}
