package `in`.calteria.pnd.http

/**
 * is_promotion is true when constructed without an argument.
 */
data class DiscountOptions(
    val is_promotion: Boolean = true
)
