/*
 * Snackbar first-time-use settings, carried as a Parcelable. No field is nullable, so the values
 * are written in declaration order without presence flags and read back in that same order.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class SnackbarFtueConfig(
    val textData: SpanText,
    val snackBarBgColor: String,
    val leftIcon: String,
    val rightIcon: String,
    val sessionLimit: Int,
    val durationInSec: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        textData.writeToParcel(parcel, flags)
        parcel.writeString(snackBarBgColor)
        parcel.writeString(leftIcon)
        parcel.writeString(rightIcon)
        parcel.writeInt(sessionLimit)
        parcel.writeInt(durationInSec)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnackbarFtueConfig> {
        override fun createFromParcel(parcel: Parcel): SnackbarFtueConfig {
            return SnackbarFtueConfig(
                SpanText.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SnackbarFtueConfig?> {
            return arrayOfNulls(size)
        }
    }
}
