package `in`.calteria.globalCart

import `in`.calteria.checkout.pojo.StringValues

/**
 * Each value matches its constant's name, except UNKNOWN, whose value is empty.
 */
enum class StringConstants : StringValues {
    PICKUP {
        override val value: String
            get() = "PICKUP"
    },
    DROP {
        override val value: String
            get() = "DROP"
    },
    TODO_LIST {
        override val value: String
            get() = "TODO_LIST"
    },
    CATEGORY_LIST {
        override val value: String
            get() = "CATEGORY_LIST"
    },
    STARTUP {
        override val value: String
            get() = "STARTUP"
    },
    UNKNOWN {
        override val value: String
            get() = ""
    }
}
