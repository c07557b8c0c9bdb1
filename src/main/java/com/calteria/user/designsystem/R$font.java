/*
 * Maps font resource names to IDs that can be loaded with ResourcesCompat.getFont or set as a
 * fontFamily. Each weight of a family has its own ID, starting from gilroy at 0x7f090000.
 */
package com.calteria.user.designsystem;

public final class R$font {

    public static final int gilroy = 0x7f090000;
    public static final int gilroy_bold = 0x7f090001;
    public static final int gilroy_extrabold = 0x7f090002;
    public static final int gilroy_medium = 0x7f090004;
    public static final int gilroy_medium_italic = 0x7f090005;
    public static final int gilroy_semi_bold = 0x7f090007;
    public static final int montserrat_bold = 0x7f090009;
    public static final int montserrat_extrabold = 0x7f09000a;
    public static final int montserrat_semibold = 0x7f09000b;
    public static final int roboto_bold = 0x7f09000c;
    public static final int roboto_medium = 0x7f09000e;
    public static final int sora_bold = 0x7f090011;
    public static final int sora_regular = 0x7f090012;
}
