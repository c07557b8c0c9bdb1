/*
 * The image address, title and subtitle of the feedback form header, named for JSON by both Gson
 * and Moshi annotations and parceled as three strings.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class FeedbackFormHeaderData(
    @field:SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String,
    @field:SerializedName("title")
    @Json(name = "title")
    val title: String,
    @field:SerializedName("subtitle")
    @Json(name = "subtitle")
    val subTitle: String
) : Parcelable, Serializable {

    /**
     * This order must match the order in which createFromParcel reads, because a parcel carries no
     * field names. Each read there also requires a non-null string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackFormHeaderData> {
        override fun createFromParcel(parcel: Parcel): FeedbackFormHeaderData {
            return FeedbackFormHeaderData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedbackFormHeaderData?> {
            return arrayOfNulls(size)
        }
    }
}
