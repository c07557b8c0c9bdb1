/*
 * Holds a balance reply, with the balance kept as text rather than a number.
 */
package com.calteria.payment.http

data class AmazonPayBalanceResponse(val balance: String)
