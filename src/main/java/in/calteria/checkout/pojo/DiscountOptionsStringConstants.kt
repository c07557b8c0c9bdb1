/*
 * An enum whose single constant, COUPON_CODE, returns its own name as its StringValues value.
 */
package `in`.calteria.checkout.pojo

enum class DiscountOptionsStringConstants:StringValues{
    COUPON_CODE{
        override fun getValue() = "COUPON_CODE"

    }
}
