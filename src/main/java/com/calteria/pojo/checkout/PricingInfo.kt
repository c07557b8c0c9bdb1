/*
 * Holds three optional, mutable strings and is Java-serializable.
 */
package com.calteria.pojo.checkout

import java.io.Serializable

class PricingInfo(
        var type : String? = null,
        var text1 : String? = null,
        var text2 : String? = null
): Serializable
