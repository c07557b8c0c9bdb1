/*
 * A parcelable cart info reply in which every field is nullable. Only action lacks a default
 * value, so Kotlin callers must always supply it.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.StaleCartBottomSheetAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartInfoResponseData(
    val iconUrl: String? = null,
    val animationText: String? = null,
    @SerializedName("addressIdsForStaleCart")
    @Json(name = "addressIdsForStaleCart")
    val addressesIdsForStaleCart: List<String>? = null,
    val action: StaleCartBottomSheetAction?
) : Parcelable
