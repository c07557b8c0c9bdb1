/*
 * Parcelable event wrapping the HomeScreenAction of a clicked button, stored as a nested
 * Parcelable.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.home.action.HomeScreenAction

data class ButtonClickEvent(val buttonAction: HomeScreenAction) : TaskEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(buttonAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<ButtonClickEvent> {
        override fun createFromParcel(parcel: Parcel): ButtonClickEvent {
            // The action is read with this class's loader; the !! throws if the parcel holds null,
            // which the non-null property keeps writeToParcel from producing.
            return ButtonClickEvent(parcel.readParcelable(ButtonClickEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ButtonClickEvent?> {
            return arrayOfNulls(size)
        }
    }
}
