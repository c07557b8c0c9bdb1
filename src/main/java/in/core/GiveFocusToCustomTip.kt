/*
 * Wraps a single boolean, giveFocusToCustomTip, as a parcelable screen action, stored in the
 * parcel as one int.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class GiveFocusToCustomTip(val giveFocusToCustomTip: Boolean) : ScreenAction(), Parcelable {
    class GiveFocusToCustomTipCreator : Parcelable.Creator<GiveFocusToCustomTip> {
        override fun createFromParcel(parcel: Parcel) = GiveFocusToCustomTip(parcel.run {
            // Nonzero means true. writeToParcel only emits 1 or 0, so a round trip keeps the flag
            // exactly as it was.
            readInt() != 0
        })

        override fun newArray(size: Int): Array<GiveFocusToCustomTip?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (giveFocusToCustomTip) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiveFocusToCustomTip> = GiveFocusToCustomTipCreator()
    }
}
