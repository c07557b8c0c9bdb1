/*
 * Maps a wallet details JSON payload with amount, currency, status and owner fields into a Kotlin
 * value via Moshi.
 */
package com.calteria.pojo.paytm

import com.squareup.moshi.Json

data class Response(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "status")
    val status: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "ownerGuid")
    val ownerGuid: String,
    @Json(name = "walletType")
    val walletType: String,
    @Json(name = "ssoId")
    val ssoId: Int,
    @Json(name = "txnPinRequired")
    val txnPinRequired: Boolean,
    @Json(name = "otpPinRequired")
    val otpPinRequired: Boolean,
    @Json(name = "walletGrade")
    val walletGrade: String
)
