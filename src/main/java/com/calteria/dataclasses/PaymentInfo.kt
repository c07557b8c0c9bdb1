/*
 * Wraps an optional payment display message whose title and subtitle may each be null.
 */
package com.calteria.dataclasses

data class PaymentInfo(
        val displayMessage: PaymentDisplayMessage?
) {
    data class PaymentDisplayMessage(val title: String?, val subTitle: String?)
}
