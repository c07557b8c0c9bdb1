package app.sku

import `in`.calteria.checkout.pojo.StringValues

/**
 * Each constant's value equals its own name, e.g. TOD gives "TOD".
 */
enum class VariantType : StringValues {
    TOD {
        override val value: String
            get() = "TOD"
    },
    REPEAT {
        override val value: String
            get() = "REPEAT"
    },
    BRAND {
        override val value: String
            get() = "BRAND"
    },
    OTHER {
        override val value: String
            get() = "OTHER"
    },
}
