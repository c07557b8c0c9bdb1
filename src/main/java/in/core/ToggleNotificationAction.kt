/*
 * Screen action for a notification toggle: an identifier, a title, a description and the toggle
 * state, parceled as three strings and then an int.
 */
package `in`.core

import android.os.Parcelable
import app.feedback.action.ScreenAction

data class ToggleNotificationAction(
    val identifier: String,
    val title : String,
    val description: String,
    val toggleValue : Boolean
) : ScreenAction(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(description)
        out.writeInt(if(toggleValue) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ToggleNotificationAction> = ToggleNotificationActionCreator()
    }

    class ToggleNotificationActionCreator : Parcelable.Creator<ToggleNotificationAction> {
        /**
         * Strings are read in the order written, and the !! makes a null string throw because all
         * three fields are non-null; the last int becomes the toggle through a nonzero test.
         */
        override fun createFromParcel(parcel: android.os.Parcel): ToggleNotificationAction? = ToggleNotificationAction(parcel.readString()!!,
                parcel.readString()!!,  parcel.readString()!!, parcel.readInt() !=0)
        override fun newArray(size: Int): Array<ToggleNotificationAction?> = arrayOfNulls(size)
    }
}
