/*
 * A coupon listing effect holding non-null alert data and a page-refresh flag.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponAlertData

data class CouponValidationFailedDialogEffect(
    val dialog: CouponAlertData,
    val shouldRefreshPage: Boolean
) : CouponListingEffect()
