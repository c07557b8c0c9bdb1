package `in`.calteria.globalCart

import `in`.calteria.checkout.pojo.StringValues

/**
 * The kind of cart held in the global cart. Each value matches its constant's name; it is what
 * the global_cart table stores in cart_type.
 */
enum class CartType : StringValues {
    BUY {
        override val value: String
            get() = "BUY"
    },
    PND {
        override val value: String
            get() = "PND"
    },
    OTHERS {
        override val value: String
            get() = "OTHERS"
    },
    NONE {
        override val value: String
            get() = "NONE"
    },
    EMPTY {
        override val value: String
            get() = "EMPTY"
    }
}
