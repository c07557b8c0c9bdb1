/*
 * Plain VPA validation reply with error text, status text and success flag.
 */
package com.calteria.newpayments.model.base

data class ValidateVpaInfoResponse(
        val error: String,
        val status: String,
        val success: Boolean
)
