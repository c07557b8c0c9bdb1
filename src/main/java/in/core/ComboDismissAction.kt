/*
 * Singleton screen action with no fields, parcelled as a lone int. The creator reads that int only
 * to move past it and returns the one shared instance, so identity checks still hold after the
 * action crosses a parcel.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object ComboDismissAction : ScreenAction(), Parcelable {
    class ComboDismissActionCreator : Parcelable.Creator<ComboDismissAction> {
        override fun createFromParcel(parcel: Parcel) =
                ComboDismissAction.apply { parcel.readInt() }

        override fun newArray(size: Int): Array<ComboDismissAction?> {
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
    val CREATOR: Parcelable.Creator<ComboDismissAction> =
            ComboDismissActionCreator()
}
