/*
 * Parcelable request for a combo group, holding a group id and its item requests, so it can be
 * passed between Android components.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComboItemRequest(
    @SerializedName("group_id") @Json(name="group_id") val groupId: String,
    @SerializedName("items") @Json(name="items") val items: List<SingleItemRequest>
) : Parcelable
