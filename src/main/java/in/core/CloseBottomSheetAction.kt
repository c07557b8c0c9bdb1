/*
 * A data-free singleton screen action made parcelable. One int of 1 is the whole payload;
 * createFromParcel consumes that int to keep the parcel position aligned and hands back the
 * existing object instead of building a copy.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object CloseBottomSheetAction : ScreenAction(), Parcelable {
    class CloseBottomSheetActionCreator : Parcelable.Creator<CloseBottomSheetAction> {
        override fun createFromParcel(parcel: Parcel) = CloseBottomSheetAction.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<CloseBottomSheetAction?> {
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
    val CREATOR: Parcelable.Creator<CloseBottomSheetAction> = CloseBottomSheetActionCreator()
}
