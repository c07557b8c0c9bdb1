/*
 * Carries a snap flag and up to three drop locations. Moshi and Gson read them under the same
 * keys, and the class can be passed between Android components as a Parcelable.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.checkout.pojo.DropDetailsRequest

import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so constructing it with no arguments gives shouldSnap false and
 * all three locations null.
 */
@Parcelize
data class SnappingDeciderLocations(
        @Json(name = "should_snap")
        @SerializedName("should_snap")
        val shouldSnap: Boolean = false,
        @Json(name = "first_cart_item")
        @SerializedName("first_cart_item")
        val firstCartItemLocation: DropDetailsRequest? = null,
        @Json(name = "last_cart_item")
        @SerializedName("last_cart_item")
        val lastCartItemLocation: DropDetailsRequest? = null,
        @Json(name = "home_page")
        @SerializedName("home_page")
        val homePageLocation: DropDetailsRequest? = null
): Parcelable
