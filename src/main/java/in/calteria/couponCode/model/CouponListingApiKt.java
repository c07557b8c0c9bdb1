/*
 * Holds the two coupon endpoint paths as private strings. They repeat the CouponListingApi
 * annotation literals, so the two must be edited together.
 */
package in.calteria.couponCode.model;

import org.jetbrains.annotations.NotNull;

public final class CouponListingApiKt {

    @NotNull
    private static final String COUPON_LISTING_API = "/api/gateway/proxy/offer/v1/coupons/search/checkout";
    @NotNull
    private static final String COUPON_VALIDATE_API = "/api/gateway/proxy/offer/v1/coupon-code/validate";
}
