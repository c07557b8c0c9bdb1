/*
 * Holds a banner's image address, aspect ratio and dismiss icon, filled from JSON under either the
 * Gson or the Moshi field names, and copies them through an Android Parcel. The Parcel constructor
 * and writeToParcel must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CancellableBannerData(
    @SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String,
    @SerializedName("aspect_ratio")
    @Json(name = "aspect_ratio")
    val aspectRatio: Float,
    @SerializedName("dismiss_icon")
    @Json(name = "dismiss_icon")
    val dismissIcon: String,
) : Parcelable {
    /**
     * Reads a string, a float and a string, in the order writeToParcel writes them; a null string
     * fails the !! check and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeFloat(aspectRatio)
        parcel.writeString(dismissIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellableBannerData> {
        override fun createFromParcel(parcel: Parcel): CancellableBannerData {
            return CancellableBannerData(parcel)
        }

        override fun newArray(size: Int): Array<CancellableBannerData?> {
            return arrayOfNulls(size)
        }
    }
}
