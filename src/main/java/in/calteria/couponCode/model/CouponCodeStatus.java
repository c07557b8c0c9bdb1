/*
 * Three outcomes a coupon code can have, with no data attached.
 */
package in.calteria.couponCode.model;

public enum CouponCodeStatus {
    APPLIED, NOT_APPLICABLE, NOT_APPLIED
}
