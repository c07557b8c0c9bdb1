/*
 * Parcelable singleton screen action carrying no data. writeToParcel emits the int 1 as its whole
 * content. The creator reads that int so the parcel position matches what was written, ignores it,
 * and returns the same object.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object MultipleAddressClicked : ScreenAction(), Parcelable {
    class MultipleAddressClickedCreator : Parcelable.Creator<MultipleAddressClicked> {
        override fun createFromParcel(parcel: Parcel) = MultipleAddressClicked.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<MultipleAddressClicked?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(1)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MultipleAddressClicked> = MultipleAddressClickedCreator()
}
