/*
 * Enum of string keys implementing StringValues, where each constant's getValue returns its own
 * name, apart from UNKNOWN.
 */
package `in`.calteria.globalCart

import `in`.calteria.checkout.pojo.StringValues

enum class StringConstants : StringValues {
    PICKUP {
        override fun getValue(): String = "PICKUP"
    },
    DROP {
        override fun getValue(): String = "DROP"
    },
    TODO_LIST {
        override fun getValue(): String = "TODO_LIST"
    },
    CATEGORY_LIST {
        override fun getValue(): String = "CATEGORY_LIST"
    },
    STARTUP {
        override fun getValue(): String = "STARTUP"
    },
    /**
     * UNKNOWN returns an empty string rather than its name.
     */
    UNKNOWN {
        override fun getValue(): String = ""
    }
}
