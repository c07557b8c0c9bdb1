package `in`.calteria.couponCode

/**
 * Carries no data, so one shared instance serves every refresh.
 */
object RefreshCouponListingPageEvent : CouponListingEvent()
