/*
 * Parcelable reply holding a single nullable client auth token, mapped from client_auth_token for
 * both Gson and Moshi, so callers must handle null.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CredClientAuthTokenResponse(
    @SerializedName("client_auth_token")
    @Json(name = "client_auth_token")
    val clientAuthToken: String?,
) : Parcelable
