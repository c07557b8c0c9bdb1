/*
 * Four variant kinds, each returning its own name as its StringValues value, so getValue() equals
 * name.
 */
package app.sku

import `in`.calteria.checkout.pojo.StringValues

enum class VariantType : StringValues {
    TOD {
        override fun getValue(): String = "TOD"
    },
    REPEAT {
        override fun getValue(): String = "REPEAT"
    },
    BRAND {
        override fun getValue(): String = "BRAND"
    },
    OTHER {
        override fun getValue(): String = "OTHER"
    },
}
