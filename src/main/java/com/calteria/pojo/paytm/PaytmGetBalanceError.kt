/*
 * Holds the error kind reported for a failed Paytm balance lookup.
 */
package com.calteria.pojo.paytm

data class PaytmGetBalanceError(
    val type: String
)
