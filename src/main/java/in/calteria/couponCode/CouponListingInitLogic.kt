/*
 * Starts the coupon listing loop by moving the incoming model into its fetching state and issuing
 * one page fetch effect, built from its request and its first-fetch flag.
 */
package `in`.calteria.couponCode

import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.couponCode.viewmodel.CouponListingModel

object CouponListingInitLogic : Init<CouponListingModel, CouponListingEffect> {
    override fun init(model: CouponListingModel): First<CouponListingModel, CouponListingEffect> {
        return First.first(
            model.fetchCouponListingPage(),
            setOf(
                FetchCouponListingPageEffect(
                    model.getCouponListingRequest(),
                    model.isPageFirstTimeFetched
                )
            )
        )
    }
}
