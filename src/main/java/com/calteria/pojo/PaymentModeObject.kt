/*
 * Mutable, Serializable record of a payment mode with an optional message, amount and visibility
 * status.
 */
package com.calteria.pojo

import java.io.Serializable

data class PaymentModeObject(var paymentMode: String? = null, var success_message: String? = null, var amount: Double? = null, var visibility_status: String? = null) : Serializable {
    /**
     * Builds a record from mode and visibility alone, leaving the message and amount null.
     */
    constructor(paymentMode: String, visibility_status: String) : this(paymentMode, null, null, visibility_status)
}
