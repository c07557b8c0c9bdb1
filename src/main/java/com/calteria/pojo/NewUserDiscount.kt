/*
 * Serializable holder for optional styled expiry and offer texts.
 */
package com.calteria.pojo

import java.io.Serializable

data class NewUserDiscount(
    val expiry: TextWithSpan?,
    val offer: TextWithSpan?,
    val buttonText: String? = null
) : Serializable
