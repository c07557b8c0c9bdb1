/*
 * Parcelable holder for one required flow type, read by Moshi from flow_type.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cred(
    @Json(name = "flow_type")
    val flowType: String,

    ): Parcelable
