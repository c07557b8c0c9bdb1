/*
 * Holds feedback settings: a flag for the native flow, an optional success toast text and the
 * screen data, all readable by Gson or Moshi. For parceling, writeToParcel writes the fields in a
 * fixed order, and createFromParcel reads them back in that same order.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class FeedbackData(
    @field:SerializedName("is_native_flow_enabled")
    @Json(name = "is_native_flow_enabled")
    val isNativeFlowEnabled: Boolean,
    @field:SerializedName("store_rating_success_toast")
    @Json(name = "store_rating_success_toast")
    val playStoreSuccessToast: String?,
    @field:SerializedName("screens")
    @Json(name = "screens")
    val feedbackScreenData: FeedbackScreenData
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (isNativeFlowEnabled) 1 else 0)
        parcel.writeString(playStoreSuccessToast)
        feedbackScreenData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackData> {
        override fun createFromParcel(parcel: Parcel): FeedbackData {
            return FeedbackData(
                parcel.readInt() != 0,
                parcel.readString(),
                FeedbackScreenData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeedbackData?> {
            return arrayOfNulls(size)
        }
    }
}
