/*
 * Holds the title and subtitle of the age alert details, parceled as two strings in that order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AgeDetailsDataObj(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
    }

    class AgeDetailsCreator : Parcelable.Creator<AgeDetailsDataObj> {
        /**
         * Reads title then subtitle, matching writeToParcel. A null string in the parcel throws at
         * !!.
         */
        override fun createFromParcel(parcel: Parcel) = AgeDetailsDataObj(
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<out AgeDetailsDataObj?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeDetailsDataObj> = AgeDetailsCreator()
    }
}
