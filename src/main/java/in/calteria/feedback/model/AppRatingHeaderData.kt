/*
 * Holds the image URL, title and subtitle shown by the rating header, with field names mapped for
 * both Gson and Moshi. It is parcelled as three strings in a fixed order that writeToParcel and
 * Creator must share.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class AppRatingHeaderData(
    @SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String,

    @SerializedName("title")
    @Json(name = "title")
    val title: String,

    @SerializedName("subtitle")
    @Json(name = "subtitle")
    val subTitle: String
    ) : Parcelable, Serializable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppRatingHeaderData> = Creator()
        }
    class Creator : Parcelable.Creator<AppRatingHeaderData> {
        override fun createFromParcel(parcel: Parcel): AppRatingHeaderData {
            // Reads imageUrl, title and subTitle in write order; the !! assertions throw if a null
            // string is read, since every field is non-null.
            return AppRatingHeaderData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppRatingHeaderData?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(subTitle)
    }
}
