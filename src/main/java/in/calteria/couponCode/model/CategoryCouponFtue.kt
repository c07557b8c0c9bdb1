/*
 * Holds media, a display count, a type and sub-text parsed from JSON under Gson or Moshi names.
 * These values are copied through an Android Parcel by writeToParcel and the matching Parcel
 * constructor.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.obvetec.data.Media
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CategoryCouponFtue(
    @SerializedName("media")
    @Json(name = "media")
    val media: Media,
    @SerializedName("display_count")
    @Json(name = "display_count")
    val displayCount: Int,
    @SerializedName("type")
    @Json(name = "type")
    val type: String,
    @SerializedName("sub_text")
    @Json(name = "sub_text")
    val subText: String,
) : Parcelable {
    /**
     * Media goes through readSerializable and is cast back, so it must be read first, as it is
     * written. Both strings must be non-null, or the !! check throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Media,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(media)
        parcel.writeInt(displayCount)
        parcel.writeString(type)
        parcel.writeString(subText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryCouponFtue> {
        override fun createFromParcel(parcel: Parcel): CategoryCouponFtue {
            return CategoryCouponFtue(parcel)
        }

        override fun newArray(size: Int): Array<CategoryCouponFtue?> {
            return arrayOfNulls(size)
        }
    }
}
