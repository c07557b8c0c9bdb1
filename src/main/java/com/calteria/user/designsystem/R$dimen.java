/*
 * Maps dimension resource names to IDs for lookups such as Resources.getDimensionPixelSize. The
 * declarations are not in ID order, since IDs follow the string order of the names. For example,
 * cr_s (0x7f070074) falls between cr_m (0x7f070073) and cr_xl (0x7f070075), even though it is
 * declared last in its group.
 */
package com.calteria.user.designsystem;

public final class R$dimen {

    public static final int cr_l = 0x7f070072;
    public static final int cr_m = 0x7f070073;
    public static final int cr_xl = 0x7f070075;
    public static final int cr_xs = 0x7f070076;
    public static final int cr_s = 0x7f070074;
    public static final int dp_50 = 0x7f0700ef;
    public static final int dp_28 = 0x7f0700ec;
    public static final int dp_22 = 0x7f0700ea;
    public static final int dp_14 = 0x7f0700e5;
    public static final int dp_32 = 0x7f0700ee;
    public static final int div_l = 0x7f0700da;
    public static final int div_m = 0x7f0700db;
    public static final int div_s = 0x7f0700dc;
    /**
     * Spacing IDs rise in name order (l, m, s, xl, xs, xxl, xxs), from 0x7f0704ad to 0x7f0704b9,
     * not by size.
     */
    public static final int spacing_xxs = 0x7f0704b9;
    public static final int spacing_xxl = 0x7f0704b7;
    public static final int spacing_xl = 0x7f0704b3;
    public static final int spacing_xs = 0x7f0704b5;
    public static final int spacing_l = 0x7f0704ad;
    public static final int spacing_m = 0x7f0704af;
    public static final int spacing_s = 0x7f0704b1;
    public static final int font_normal = 0x7f070141;
}
