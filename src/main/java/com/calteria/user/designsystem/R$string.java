/*
 * Holds one string resource ID, resolved with getString into localized text.
 */
package com.calteria.user.designsystem;

public final class R$string {

    public static final int enter_coupon_code = 0x7f1401b9;
}
