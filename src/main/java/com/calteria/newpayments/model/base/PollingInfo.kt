/*
 * Parcelable polling setup that pairs a timer with an optional list of timed warnings, read by
 * Gson or Moshi from the warning_info key.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class PollingInfo(
    var timer: PollingTimer,
    @SerializedName("warning_info")
    @Json(name = "warning_info")
    var warningInfo: List<PollingWarning>?
) : Parcelable
