/*
 * Holds only three private integer constants, 8, 14 and 16.
 */
package in.calteria.couponCode.model;

public final class CouponCodeWidgetsKt {
    private static final int CONST_8 = 8;
    private static final int CONST_14 = 14;
    private static final int CONST_16 = 16;
}
