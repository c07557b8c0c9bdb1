/*
 * Parcelable wrapper for a nullable is_linked flag, read by Gson or Moshi. A null value is kept
 * apart from false.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraData(
    @SerializedName("is_linked")
    @Json(name = "is_linked")
    val isLinked: Boolean?,

    ): Parcelable
