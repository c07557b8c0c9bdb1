/*
 * Holds one nullable ETA text, written as a single Parcel string. It is read back with readString,
 * which returns null when null was written.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class SetEtaText(
    val etaText: String?
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(etaText)
        }
    }

    companion object CREATOR : Parcelable.Creator<SetEtaText> {
        override fun createFromParcel(parcel: Parcel): SetEtaText {
            return SetEtaText(parcel.readString())
        }

        override fun newArray(size: Int): Array<SetEtaText?> {
            return arrayOfNulls(size)
        }
    }
}
