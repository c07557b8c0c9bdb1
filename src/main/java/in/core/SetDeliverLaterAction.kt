/*
 * Carries a single deliver-later flag as a screen action. The Boolean is parcelled as an int, 1
 * for true and 0 for false, and createFromParcel treats any non-zero int as true. equals and
 * hashCode depend only on the flag, so two instances with the same value act the same as keys.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

class SetDeliverLaterAction(
    val toDeliverLater: Boolean
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (toDeliverLater) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetDeliverLaterAction) return false

        if (toDeliverLater != other.toDeliverLater) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash mirrors the parcel encoding: 1 for true and 0 for false.
        return if (toDeliverLater) 1 else 0
    }

    override fun toString(): String {
        return "SetDeliverLaterAction(toDeliverLater=$toDeliverLater)"
    }

    companion object CREATOR : Parcelable.Creator<SetDeliverLaterAction> {
        override fun createFromParcel(parcel: Parcel): SetDeliverLaterAction {
            return with(parcel) {
                SetDeliverLaterAction(readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<SetDeliverLaterAction?> {
            return arrayOfNulls(size)
        }
    }
}
