package com.calteria.activities

/**
 * Told when the apply-coupon row of the checkout list is tapped.
 */
interface CouponApplyCallback {
    fun onApplyCouponClicked()
}
