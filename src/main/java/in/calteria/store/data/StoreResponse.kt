/*
 * Wraps the store page details read from the JSON key "storePageDetails", which may be null, and
 * can be passed as a Parcelable.
 */
package `in`.calteria.store.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreResponse(
    @SerializedName("storePageDetails")
    @Json(name = "storePageDetails")
    val storePageDetails: StorePageDetails?
) : Parcelable
