/*
 * Wraps a nullable list of single-item requests under the "single_items" key for Gson or Moshi
 * serialisation and Parcelable passing.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleItemListDataRequest(

        @Json(name = "single_items")
        @SerializedName("single_items")
        val singleItem: MutableList<SingleItemRequest>?
) : Parcelable
