/*
 * Holds the fields of an authorization request; Gson writes each one under its snake_case name,
 * such as auth_code.
 */
package com.calteria.payment.http

import com.google.gson.annotations.SerializedName

data class AmazonPayAuthRequest(
    @SerializedName("auth_code") val authCode: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("code_verifier") val codeVerifier: String,
    @SerializedName("redirect_uri") val redirectUri: String
)
