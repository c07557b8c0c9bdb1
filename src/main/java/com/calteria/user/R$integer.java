/*
 * Holds IDs for integer resources. Code reads the number with Resources.getInteger, which throws
 * Resources.NotFoundException for an ID that is missing or not an integer. The number in a name
 * such as integer_1500 or five is not the value; the IDs, all starting with 0x7f0b, are only keys.
 */
package com.calteria.user;

public final class R$integer {
    public static final int character_limit_140 = 0x7f0b0005;
    public static final int default_circle_indicator_orientation = 0x7f0b0007;
    public static final int five = 0x7f0b000d;
    public static final int integer_0 = 0x7f0b0010;
    public static final int integer_1 = 0x7f0b0011;
    public static final int integer_11 = 0x7f0b0012;
    public static final int integer_14 = 0x7f0b0013;
    public static final int integer_1500 = 0x7f0b0014;
    public static final int integer_16 = 0x7f0b0015;
    public static final int integer_2 = 0x7f0b0016;
    public static final int integer_200 = 0x7f0b0017;
    public static final int integer_24 = 0x7f0b0018;
    public static final int integer_3 = 0x7f0b0019;
    public static final int integer_32 = 0x7f0b001a;
    public static final int integer_4 = 0x7f0b001b;
    public static final int integer_8 = 0x7f0b001c;
    public static final int integer_one = 0x7f0b001d;
    public static final int maxLinesFour = 0x7f0b0041;
    public static final int one_hundred = 0x7f0b0057;
    /**
     * A limit such as a maximum text length must come from getInteger before use. Passing the ID
     * straight to setMaxLines or an InputFilter.LengthFilter compiles, but it sets a huge limit.
     */
    public static final int otpEditTextMaxLength = 0x7f0b0058;
    public static final int phoneEditTextMaxLength = 0x7f0b0059;
    public static final int shimmer_duration_1500 = 0x7f0b005c;
    public static final int shimmer_tilt_55 = 0x7f0b005d;
    public static final int shimmer_tilt_neg_45 = 0x7f0b005e;
    public static final int store_revamp_animation_time = 0x7f0b0061;
    public static final int store_sub_category_revamp_animation_time = 0x7f0b0062;
    public static final int ten = 0x7f0b0063;

    public R$integer() {
    }
}
