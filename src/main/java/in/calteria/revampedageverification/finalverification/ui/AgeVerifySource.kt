/*
 * Lists the places an age check can start from, each returning its own name as its string value.
 */
package `in`.calteria.revampedageverification.finalverification.ui

import `in`.calteria.checkout.pojo.StringValues

enum class AgeVerifySource : StringValues {
    CHECKOUT {
        override fun getValue(): String = "CHECKOUT"
    },
    PROFILE {
        override fun getValue(): String = "PROFILE"
    },
    ANY_OTHER_SOURCE {
        override fun getValue(): String = "ANY_OTHER_SOURCE"
    }
}
