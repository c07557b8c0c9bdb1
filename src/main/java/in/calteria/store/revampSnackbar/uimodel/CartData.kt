package `in`.calteria.store.revampSnackbar.uimodel

/**
 * All amounts default to zero, so an instance built without arguments holds no cart value.
 */
data class CartData (
        // total udf value of cart
        val totalUdfCartAmount: Int = 0,
        val ineligibleCartAmount: Int = 0,
        val eligibleCartAmount: Int = 0
)
