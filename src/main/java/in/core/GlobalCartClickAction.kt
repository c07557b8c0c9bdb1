/*
 * Parcelable singleton screen action that holds nothing. writeToParcel stores a placeholder int,
 * and the creator reads it back and discards it before returning the one instance, so both sides
 * move through the parcel by the same four bytes.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object GlobalCartClickAction : ScreenAction(), Parcelable {
    class GlobalCartClickActionCreator : Parcelable.Creator<GlobalCartClickAction> {
        override fun createFromParcel(parcel: Parcel) = GlobalCartClickAction.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<GlobalCartClickAction?> {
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
    val CREATOR: Parcelable.Creator<GlobalCartClickAction> = GlobalCartClickActionCreator()
}
