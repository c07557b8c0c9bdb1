/*
 * Holds an address id, a location and two flags as a request body, mapped to snake_case JSON keys
 * for both Moshi and Gson and made parcelable through Parcelize.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.checkout.http.RedefinedLocationForCheckout

import kotlinx.parcelize.Parcelize

/**
 * All four properties are nullable but have no defaults, so every constructor call must pass each
 * one, null included.
 */
@Parcelize
data class DropDetailsRequest(

    @Json(name = "address_id")
    @SerializedName("address_id")
    val addressId: String?,
    @Json(name = "location")
    @SerializedName("location")
    val location: RedefinedLocationForCheckout?,
    @Json(name = "is_user_selected")
    @SerializedName("is_user_selected")
    val isUserSelected:Boolean?,
    @Json(name = "is_force_address")
    @SerializedName("is_force_address")
    val isForceAddress:Boolean?


): Parcelable
