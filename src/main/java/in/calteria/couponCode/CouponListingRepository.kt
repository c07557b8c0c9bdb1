package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponListingApi
import `in`.calteria.couponCode.model.CouponListingRequest
import `in`.calteria.couponCode.model.CouponListingResponse
import pf.u_2

/**
 * Passes requests straight to the API with no caching or retry, so callers handle errors.
 */
class CouponListingRepository(private val api: CouponListingApi) {

    fun fetchCouponListingPage(request: CouponListingRequest): u_2<CouponListingResponse> {
        return api.getCouponListingPage(request)
    }

    fun fetchValidationStatus(request: CouponValidateRequest): u_2<CouponValidateResponse> {
        return api.fetchValidationStatus(request)
    }
}
