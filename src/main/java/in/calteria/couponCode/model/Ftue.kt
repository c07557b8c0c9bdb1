/*
 * Holds a type string and an eligibility flag as a Parcelable, with the same JSON names for Gson
 * and Moshi.
 */
package `in`.calteria.couponCode.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ftue(
    @SerializedName("type")
    @Json(name = "type")
    val type: String,
    @SerializedName("eligibility")
    @Json(name = "eligibility")
    val eligibility: Boolean
) : Parcelable
