/*
 * A request body that carries only the OTP string to verify.
 */
package com.calteria.useronboarding.updateprofile.network.api

data class OtpVerifyRequest(
    val otp: String
)
