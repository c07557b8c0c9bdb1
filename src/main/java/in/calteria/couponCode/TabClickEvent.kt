/*
 * Event recording which tab was clicked, by its tag and its position.
 */
package `in`.calteria.couponCode

internal data class TabClickEvent(
    val tag: String,
    val position: Int
): CouponListingEvent()
