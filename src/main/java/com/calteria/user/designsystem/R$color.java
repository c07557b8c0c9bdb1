/*
 * Maps each color resource name to its integer resource ID, for lookups such as
 * ContextCompat.getColor or, where the resource is a state list, getColorStateList. Every value
 * begins 0x7f06: the package byte 0x7f, then the type byte that all color resources here share.
 * Within each name group the IDs rise in the string order of the names. Each field is a constant
 * int, so Java copies its value into every class that reads it, and a changed ID reaches callers
 * only after they are recompiled.
 */
package com.calteria.user.designsystem;

public final class R$color {

    public static final int add_button_text_color = 0x7f06001d;
    /**
     * These background colors are named by role rather than by hue. Their IDs run 0x7f06002b,
     * 0x7f06002e, 0x7f06002f and 0x7f060030 in name order: inverse, overlay, primary, secondary.
     */
    public static final int background_inverse = 0x7f06002b;
    public static final int background_overlay = 0x7f06002e;
    public static final int background_primary = 0x7f06002f;
    public static final int background_secondary = 0x7f060030;
    /**
     * Each hue scale has ten steps, named 50 and 100 through 900. IDs follow the string order of
     * the names, not numeric order. blue_50 is 0x7f060043, after blue_400 (0x7f060042) and before
     * blue_500 (0x7f060044), so sorting these fields by ID does not give ascending step order.
     */
    public static final int blue_100 = 0x7f06003f;
    public static final int blue_200 = 0x7f060040;
    public static final int blue_300 = 0x7f060041;
    public static final int blue_400 = 0x7f060042;
    public static final int blue_50 = 0x7f060043;
    public static final int blue_500 = 0x7f060044;
    public static final int blue_600 = 0x7f060045;
    public static final int blue_700 = 0x7f060046;
    public static final int blue_800 = 0x7f060047;
    public static final int blue_900 = 0x7f060048;
    public static final int border_dark = 0x7f060049;
    public static final int border_light = 0x7f06004a;
    /**
     * The brand color comes as a base ID plus _dark and _light IDs, consecutive from 0x7f060053 to
     * 0x7f060055.
     */
    public static final int brand_primary = 0x7f060053;
    public static final int brand_primary_dark = 0x7f060054;
    public static final int brand_primary_light = 0x7f060055;
    /**
     * Tint color for checkboxes, read by ID like any other color here.
     */
    public static final int checkbox_tint = 0x7f06008b;
    /**
     * Button colors are split by part (bg or text) and by variant. Destructive, primary and
     * secondary each have a separate _pressed ID, while disabled and inactive have one ID each.
     * The IDs are consecutive from 0x7f0600ba to 0x7f0600c4.
     */
    public static final int component_button_bg_destructive = 0x7f0600ba;
    public static final int component_button_bg_destructive_pressed = 0x7f0600bb;
    public static final int component_button_bg_disabled = 0x7f0600bc;
    public static final int component_button_bg_inactive = 0x7f0600bd;
    public static final int component_button_bg_primary = 0x7f0600be;
    public static final int component_button_bg_primary_pressed = 0x7f0600bf;
    public static final int component_button_bg_secondary = 0x7f0600c0;
    public static final int component_button_bg_secondary_pressed = 0x7f0600c1;
    public static final int component_button_text = 0x7f0600c2;
    public static final int component_button_text_inactive = 0x7f0600c3;
    public static final int component_button_text_inverse = 0x7f0600c4;
    /**
     * Cyan uses the same ten-step layout as blue. cyan_50 (0x7f0600d6) again sits between the 400
     * and 500 IDs.
     */
    public static final int cyan_100 = 0x7f0600d2;
    public static final int cyan_200 = 0x7f0600d3;
    public static final int cyan_300 = 0x7f0600d4;
    public static final int cyan_400 = 0x7f0600d5;
    public static final int cyan_50 = 0x7f0600d6;
    public static final int cyan_500 = 0x7f0600d7;
    public static final int cyan_600 = 0x7f0600d8;
    public static final int cyan_700 = 0x7f0600d9;
    public static final int cyan_800 = 0x7f0600da;
    public static final int cyan_900 = 0x7f0600db;
    /**
     * Green follows the same layout: green_50 (0x7f06015b) lies between green_400 (0x7f06015a) and
     * green_500 (0x7f06015c).
     */
    public static final int green_100 = 0x7f060157;
    public static final int green_200 = 0x7f060158;
    public static final int green_300 = 0x7f060159;
    public static final int green_400 = 0x7f06015a;
    public static final int green_50 = 0x7f06015b;
    public static final int green_500 = 0x7f06015c;
    public static final int green_600 = 0x7f06015d;
    public static final int green_700 = 0x7f06015e;
    public static final int green_800 = 0x7f06015f;
    public static final int green_900 = 0x7f060160;
    /**
     * Indigo has the same ten steps, at 0x7f060173 through 0x7f06017c.
     */
    public static final int indigo_100 = 0x7f060173;
    public static final int indigo_200 = 0x7f060174;
    public static final int indigo_300 = 0x7f060175;
    public static final int indigo_400 = 0x7f060176;
    public static final int indigo_50 = 0x7f060177;
    public static final int indigo_500 = 0x7f060178;
    public static final int indigo_600 = 0x7f060179;
    public static final int indigo_700 = 0x7f06017a;
    public static final int indigo_800 = 0x7f06017b;
    public static final int indigo_900 = 0x7f06017c;
    /**
     * Text color for input fields, looked up by ID like the palette entries.
     */
    public static final int input_field_text_color = 0x7f06017e;
    /**
     * light_blue sorts after input_field_text_color because 'l' follows 'i', so its scale starts
     * at 0x7f060184. The 50 step still falls between 400 and 500.
     */
    public static final int light_blue_100 = 0x7f060184;
    public static final int light_blue_200 = 0x7f060185;
    public static final int light_blue_300 = 0x7f060186;
    public static final int light_blue_400 = 0x7f060187;
    public static final int light_blue_50 = 0x7f060188;
    public static final int light_blue_500 = 0x7f060189;
    public static final int light_blue_600 = 0x7f06018a;
    public static final int light_blue_700 = 0x7f06018b;
    public static final int light_blue_800 = 0x7f06018c;
    public static final int light_blue_900 = 0x7f06018d;
    /**
     * Lime keeps the ten-step pattern, with IDs 0x7f060193 to 0x7f06019c.
     */
    public static final int lime_100 = 0x7f060193;
    public static final int lime_200 = 0x7f060194;
    public static final int lime_300 = 0x7f060195;
    public static final int lime_400 = 0x7f060196;
    public static final int lime_50 = 0x7f060197;
    public static final int lime_500 = 0x7f060198;
    public static final int lime_600 = 0x7f060199;
    public static final int lime_700 = 0x7f06019a;
    public static final int lime_800 = 0x7f06019b;
    public static final int lime_900 = 0x7f06019c;
    /**
     * If this resource is a state list, Resources.getColor returns only its default color, so a
     * view that must change color with its state needs getColorStateList.
     */
    public static final int navigation_text_selector = 0x7f060416;
    /**
     * The neutral scale has twelve steps, adding neutral_0 and neutral_1000 to the usual ten.
     * String order puts neutral_0 first at 0x7f060417 and neutral_1000 (0x7f060419) between
     * neutral_100 (0x7f060418) and neutral_200 (0x7f06041a). neutral_50 lands after neutral_400.
     */
    public static final int neutral_0 = 0x7f060417;
    public static final int neutral_100 = 0x7f060418;
    public static final int neutral_1000 = 0x7f060419;
    public static final int neutral_200 = 0x7f06041a;
    public static final int neutral_300 = 0x7f06041b;
    public static final int neutral_400 = 0x7f06041c;
    public static final int neutral_50 = 0x7f06041d;
    public static final int neutral_500 = 0x7f06041e;
    public static final int neutral_600 = 0x7f06041f;
    public static final int neutral_700 = 0x7f060420;
    public static final int neutral_800 = 0x7f060421;
    public static final int neutral_900 = 0x7f060422;
    /**
     * Orange repeats the ten-step pattern, at 0x7f060433 to 0x7f06043c.
     */
    public static final int orange_100 = 0x7f060433;
    public static final int orange_200 = 0x7f060434;
    public static final int orange_300 = 0x7f060435;
    public static final int orange_400 = 0x7f060436;
    public static final int orange_50 = 0x7f060437;
    public static final int orange_500 = 0x7f060438;
    public static final int orange_600 = 0x7f060439;
    public static final int orange_700 = 0x7f06043a;
    public static final int orange_800 = 0x7f06043b;
    public static final int orange_900 = 0x7f06043c;
    /**
     * Pink repeats the ten-step pattern, at 0x7f06045c to 0x7f060465.
     */
    public static final int pink_100 = 0x7f06045c;
    public static final int pink_200 = 0x7f06045d;
    public static final int pink_300 = 0x7f06045e;
    public static final int pink_400 = 0x7f06045f;
    public static final int pink_50 = 0x7f060460;
    public static final int pink_500 = 0x7f060461;
    public static final int pink_600 = 0x7f060462;
    public static final int pink_700 = 0x7f060463;
    public static final int pink_800 = 0x7f060464;
    public static final int pink_900 = 0x7f060465;
    /**
     * Purple repeats the ten-step pattern, at 0x7f06047e to 0x7f060487.
     */
    public static final int purple_100 = 0x7f06047e;
    public static final int purple_200 = 0x7f06047f;
    public static final int purple_300 = 0x7f060480;
    public static final int purple_400 = 0x7f060481;
    public static final int purple_50 = 0x7f060482;
    public static final int purple_500 = 0x7f060483;
    public static final int purple_600 = 0x7f060484;
    public static final int purple_700 = 0x7f060485;
    public static final int purple_800 = 0x7f060486;
    public static final int purple_900 = 0x7f060487;
    /**
     * Tint color for radio buttons, the counterpart of checkbox_tint.
     */
    public static final int radiobutton_tint = 0x7f060489;
    /**
     * Red repeats the ten-step pattern, at 0x7f06048e to 0x7f060497.
     */
    public static final int red_100 = 0x7f06048e;
    public static final int red_200 = 0x7f06048f;
    public static final int red_300 = 0x7f060490;
    public static final int red_400 = 0x7f060491;
    public static final int red_50 = 0x7f060492;
    public static final int red_500 = 0x7f060493;
    public static final int red_600 = 0x7f060494;
    public static final int red_700 = 0x7f060495;
    public static final int red_800 = 0x7f060496;
    public static final int red_900 = 0x7f060497;
    /**
     * Supportive colors fall into three sets: bg and border IDs for pink, purple and yellow; base
     * pink, purple and yellow; and nine text IDs. The camel-case bgPink sorts before borderPink
     * because 'g' precedes 'o', which gives 0x7f0604ca before 0x7f0604cd.
     */
    public static final int supportive_bgPink = 0x7f0604ca;
    public static final int supportive_bgPurple = 0x7f0604cb;
    public static final int supportive_bgYellow = 0x7f0604cc;
    public static final int supportive_borderPink = 0x7f0604cd;
    public static final int supportive_borderPurple = 0x7f0604ce;
    public static final int supportive_borderYellow = 0x7f0604cf;
    /**
     * Base supportive colors have no text_ prefix, so supportive_pink and supportive_purple sort
     * before the text group and supportive_yellow sorts after it, at 0x7f0604db.
     */
    public static final int supportive_pink = 0x7f0604d0;
    public static final int supportive_purple = 0x7f0604d1;
    /**
     * Text colors for the supportive set, consecutive from 0x7f0604d2 (cyan) to 0x7f0604da
     * (yellow), including translucent and white.
     */
    public static final int supportive_text_cyan = 0x7f0604d2;
    public static final int supportive_text_lime = 0x7f0604d3;
    public static final int supportive_text_orange = 0x7f0604d4;
    public static final int supportive_text_pink = 0x7f0604d5;
    public static final int supportive_text_purple = 0x7f0604d6;
    public static final int supportive_text_red = 0x7f0604d7;
    public static final int supportive_text_translucent = 0x7f0604d8;
    public static final int supportive_text_white = 0x7f0604d9;
    public static final int supportive_text_yellow = 0x7f0604da;
    public static final int supportive_yellow = 0x7f0604db;
    /**
     * Text button colors, one each for the primary and secondary variants.
     */
    public static final int text_button_text_color_primary = 0x7f0604ec;
    public static final int text_button_text_color_secondary = 0x7f0604ed;
    /**
     * General text colors: disabled, primary, secondary and tertiary, with _inverse forms for
     * primary and secondary only.
     */
    public static final int text_disabled = 0x7f0604f3;
    public static final int text_primary = 0x7f0604f6;
    public static final int text_primary_inverse = 0x7f0604f7;
    public static final int text_secondary = 0x7f0604f9;
    public static final int text_secondary_inverse = 0x7f0604fa;
    public static final int text_tertiary = 0x7f0604fb;
    /**
     * The translucent scales carry a suffix from a05 to a90. Black and white each have ten
     * consecutive IDs (0x7f060507–0x7f060510 and 0x7f060512–0x7f06051b), and the single
     * translucent_green_a40 sits between them at 0x7f060511.
     */
    public static final int translucent_black_a05 = 0x7f060507;
    public static final int translucent_black_a10 = 0x7f060508;
    public static final int translucent_black_a20 = 0x7f060509;
    public static final int translucent_black_a30 = 0x7f06050a;
    public static final int translucent_black_a40 = 0x7f06050b;
    public static final int translucent_black_a50 = 0x7f06050c;
    public static final int translucent_black_a60 = 0x7f06050d;
    public static final int translucent_black_a70 = 0x7f06050e;
    public static final int translucent_black_a80 = 0x7f06050f;
    public static final int translucent_black_a90 = 0x7f060510;
    public static final int translucent_green_a40 = 0x7f060511;
    public static final int translucent_white_a05 = 0x7f060512;
    public static final int translucent_white_a10 = 0x7f060513;
    public static final int translucent_white_a20 = 0x7f060514;
    public static final int translucent_white_a30 = 0x7f060515;
    public static final int translucent_white_a40 = 0x7f060516;
    public static final int translucent_white_a50 = 0x7f060517;
    public static final int translucent_white_a60 = 0x7f060518;
    public static final int translucent_white_a70 = 0x7f060519;
    public static final int translucent_white_a80 = 0x7f06051a;
    public static final int translucent_white_a90 = 0x7f06051b;
    /**
     * Utility colors cover four states (info, negative, positive and warning), each with bg,
     * border, base and text forms. That makes sixteen consecutive IDs from 0x7f060529 to
     * 0x7f060538.
     */
    public static final int utility_bgInfo = 0x7f060529;
    public static final int utility_bgNegative = 0x7f06052a;
    public static final int utility_bgPositive = 0x7f06052b;
    public static final int utility_bgWarning = 0x7f06052c;
    public static final int utility_border_info = 0x7f06052d;
    public static final int utility_border_negative = 0x7f06052e;
    public static final int utility_border_positive = 0x7f06052f;
    public static final int utility_border_warning = 0x7f060530;
    public static final int utility_info = 0x7f060531;
    public static final int utility_negative = 0x7f060532;
    public static final int utility_positive = 0x7f060533;
    public static final int utility_text_info = 0x7f060534;
    public static final int utility_text_negative = 0x7f060535;
    public static final int utility_text_positive = 0x7f060536;
    public static final int utility_text_warning = 0x7f060537;
    public static final int utility_warning = 0x7f060538;
    /**
     * Three variant_selector colors, named for the checkout, multiple-item and single-item cases.
     */
    public static final int variant_selector_checkout = 0x7f060539;
    public static final int variant_selector_multiple_items = 0x7f06053a;
    public static final int variant_selector_single_item = 0x7f06053b;
    /**
     * Yellow closes the palette with the usual ten steps. yellow_50 (0x7f060554) comes between
     * yellow_400 and yellow_500.
     */
    public static final int yellow_100 = 0x7f060550;
    public static final int yellow_200 = 0x7f060551;
    public static final int yellow_300 = 0x7f060552;
    public static final int yellow_400 = 0x7f060553;
    public static final int yellow_50 = 0x7f060554;
    public static final int yellow_500 = 0x7f060555;
    public static final int yellow_600 = 0x7f060556;
    public static final int yellow_700 = 0x7f060557;
    public static final int yellow_800 = 0x7f060558;
    public static final int yellow_900 = 0x7f060559;
}
