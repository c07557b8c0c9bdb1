/*
 * Maps each font resource name to an int ID that code passes to ResourcesCompat.getFont or, from
 * API 26, to Resources.getFont to get a Typeface; the font data itself is not in this class. Each
 * field is a compile-time constant that is copied into callers.
 */
package com.calteria.user;

public final class R$font {
    public static final int gilroy_bold = 0x7f090001;
    public static final int gilroy_extrabold = 0x7f090002;
    public static final int gilroy_font = 0x7f090003;
    public static final int gilroy_medium = 0x7f090004;
    public static final int gilroy_medium_italic = 0x7f090005;
    public static final int gilroy_regular = 0x7f090006;
    public static final int gilroy_semi_bold = 0x7f090007;
    public static final int montserrat_bold = 0x7f090009;
    public static final int montserrat_extrabold = 0x7f09000a;
    public static final int roboto_bold = 0x7f09000c;
    public static final int roboto_medium = 0x7f09000e;
    public static final int sora_bold = 0x7f090011;
    public static final int sora_regular = 0x7f090012;

    public R$font() {
    }
}
