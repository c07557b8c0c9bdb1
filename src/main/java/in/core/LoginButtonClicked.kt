/*
 * Singleton screen action with no payload, parcelled as one int of 1. Reading consumes that int
 * and returns the existing object, so unparcelling never builds a second LoginButtonClicked.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object LoginButtonClicked : ScreenAction(), Parcelable {
    class LoginButtonClickedCreator : Parcelable.Creator<LoginButtonClicked> {
        override fun createFromParcel(parcel: Parcel) = LoginButtonClicked.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<LoginButtonClicked?> {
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
    val CREATOR: Parcelable.Creator<LoginButtonClicked> = LoginButtonClickedCreator()
}
