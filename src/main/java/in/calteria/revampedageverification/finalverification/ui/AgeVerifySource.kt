package `in`.calteria.revampedageverification.finalverification.ui

import `in`.calteria.checkout.pojo.StringValues

/**
 * Each value string matches its constant's name exactly.
 */
enum class AgeVerifySource : StringValues {
    CHECKOUT {
        override val value: String
            get() = "CHECKOUT"
    },
    PROFILE {
        override val value: String
            get() = "PROFILE"
    },
    ANY_OTHER_SOURCE {
        override val value: String
            get() = "ANY_OTHER_SOURCE"
    }
}
