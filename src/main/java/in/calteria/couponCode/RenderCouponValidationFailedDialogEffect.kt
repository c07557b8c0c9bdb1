/*
 * A CouponListingViewEffect that holds a CouponAlertData dialog and a flag saying whether to
 * refresh the page.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponAlertData

data class RenderCouponValidationFailedDialogEffect(
        val dialog: CouponAlertData,
        val shouldRefreshPage: Boolean) : CouponListingViewEffect()
