/*
 * Response holding one verification flag, false when constructed without arguments.
 */
package com.calteria.pojo

data class LazyPayOtpResponse(
    var isVerified: Boolean = false
)
