/*
 * Pairs an optional balance with an optional error from a balance lookup.
 */
package com.calteria.pojo.paytm

import java.io.Serializable

data class PaytmGetBalanceResponse(
    val balance: Double?,
    val error: PaytmGetBalanceError?
) : Serializable
