/*
 * Holds a left and right text pair, written to a Parcel as two strings in that order and read back
 * the same way.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BodyData(
    @Json(name = "left")
    val left: String,
    @Json(name = "right")
    val right: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(left)
        parcel.writeString(right)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BodyData> {
            // Each readString is forced with !!, so a null in the parcel throws instead of
            // building the object.
            override fun createFromParcel(parcel: Parcel): BodyData =
                BodyData(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<BodyData?> = arrayOfNulls(size)
        }

    }

}
