/*
 * Wraps the optional selected slot under the single JSON key selected_slot_info, readable by both
 * Moshi and Gson, and passable between Android components as a Parcelable.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.delayeddelivery.model.Slot
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskScheduleDetails(
    @Json(name = "selected_slot_info") @SerializedName("selected_slot_info")
    val selectedSlotInfo: Slot?
) : Parcelable
