/*
 * Thin pass-through from the coupon listing API to callers: one method fetches a listing page and
 * one checks a coupon code, each returning the API's Single unchanged.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponListingApi
import `in`.calteria.couponCode.model.CouponListingRequest
import `in`.calteria.couponCode.model.CouponListingResponse
import io.reactivex.Single

class CouponListingRepository(private val api: CouponListingApi) {

    fun fetchCouponListingPage(request: CouponListingRequest): Single<CouponListingResponse> {
        return api.getCouponListingPage(request)
    }

    fun fetchValidationStatus(request: CouponValidateRequest): Single<CouponValidateResponse> {
        return api.fetchValidationStatus(request)
    }
}
