/*
 * Carries the title and subtitle of the age details section as read by Gson, and writes them to a
 * Parcel as two strings, title first.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AgeDetailsData(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int  = 0

    companion object CREATOR : Parcelable.Creator<AgeDetailsData> {
        /**
         * Reads the two strings back in write order, and a null string here fails the non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): AgeDetailsData {
            return AgeDetailsData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AgeDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
