/*
 * Singleton screen action without data, made parcelable for Android. Its parcel form is just the
 * int 1. createFromParcel reads that int to keep reads aligned with writes and returns the
 * existing object rather than a fresh one.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object FABCategoryClickAction : ScreenAction(), Parcelable {
    class FABCategoryClickActionCreator : Parcelable.Creator<FABCategoryClickAction> {
        override fun createFromParcel(parcel: Parcel) = FABCategoryClickAction.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<FABCategoryClickAction?> {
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
    val CREATOR: Parcelable.Creator<FABCategoryClickAction> = FABCategoryClickActionCreator()
}
