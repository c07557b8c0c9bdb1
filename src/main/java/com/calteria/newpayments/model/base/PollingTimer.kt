/*
 * Parcelable polling timer settings read by Gson or Moshi, where total_time maps to totalTime and
 * calls holds a list of integers.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class PollingTimer(
    @SerializedName("total_time")
    @Json(name = "total_time")
    var totalTime: Int,
    var text: String?,
    var calls: List<Int>
) : Parcelable
