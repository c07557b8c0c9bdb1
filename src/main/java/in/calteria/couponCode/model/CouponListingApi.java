/*
 * Retrofit interface for two checkout coupon calls. Each method posts its request object as the
 * body and returns an RxJava Single that emits one response or one error.
 */
package in.calteria.couponCode.model;

import in.calteria.couponCode.CouponValidateRequest;
import in.calteria.couponCode.CouponValidateResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponListingApi {
    /**
     * Nothing is sent until the returned Single is subscribed to.
     */
    @NotNull
    @POST("/api/gateway/proxy/offer/v1/coupons/search/checkout")
    Single<CouponListingResponse> getCouponListingPage(@Body @NotNull CouponListingRequest couponListingRequest);

    /**
     * Posts a coupon code to be validated.
     */
    @NotNull
    @POST("/api/gateway/proxy/offer/v1/coupon-code/validate")
    Single<CouponValidateResponse> fetchValidationStatus(@Body @NotNull CouponValidateRequest couponValidateRequest);
}
