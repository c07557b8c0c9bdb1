/*
 * Holds a foreground and background color pair mapped from the JSON keys foregroundColor and
 * backgroundColor, and makes it Parcelable by hand. Both colors are nullable strings written in a
 * fixed order.
 */
package `in`.calteria.productlist.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BackGroundForeGroundConfig(
    @Json(name = "foregroundColor")
    val foreGroundColor: String?,
    @Json(name = "backgroundColor")
    val backGroundColor: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(foreGroundColor)
            writeString(backGroundColor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackGroundForeGroundConfig> {
        override fun createFromParcel(parcel: Parcel): BackGroundForeGroundConfig {
            // The reads must match the write order, foreground then background; swapping them
            // would swap the two colors.
            return BackGroundForeGroundConfig(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BackGroundForeGroundConfig?> {
            return arrayOfNulls(size)
        }
    }

}
