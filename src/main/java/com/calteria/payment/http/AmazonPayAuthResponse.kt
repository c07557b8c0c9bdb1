/*
 * Holds an authorization reply whose only field is a boolean status.
 */
package com.calteria.payment.http

data class AmazonPayAuthResponse(val status: Boolean)
