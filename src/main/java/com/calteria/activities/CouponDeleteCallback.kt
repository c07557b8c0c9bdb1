package com.calteria.activities

/**
 * Told when the remove-coupon control of the checkout list is tapped.
 */
interface CouponDeleteCallback {
    fun onDeleteCouponClicked()
}
