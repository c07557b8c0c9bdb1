package in.calteria.couponCode.model;

import in.calteria.couponCode.CouponValidateRequest;
import in.calteria.couponCode.CouponValidateResponse;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both paths start with "/", so Retrofit resolves them from the host root and drops any path on
 * the base URL.
 */
public interface CouponListingApi {
    @NotNull
    @POST("/api/gateway/proxy/offer/v1/coupons/search/checkout")
    u_2<CouponListingResponse> getCouponListingPage(@Body @NotNull CouponListingRequest couponListingRequest);

    /**
     * This literal repeats COUPON_VALIDATE_API, so editing one leaves the other unchanged.
     */
    @NotNull
    @POST("/api/gateway/proxy/offer/v1/coupon-code/validate")
    u_2<CouponValidateResponse> fetchValidationStatus(@Body @NotNull CouponValidateRequest couponValidateRequest);
}
