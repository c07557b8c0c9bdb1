/*
 * Carries one deliver-later flag with the same Parcel layout as SetDeliverLaterAction, but as a
 * separate type. Because equals checks for this exact class, it returns false against a
 * SetDeliverLaterAction even when the flag matches.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

class SetDeliverLaterAndCallCheckoutApiAction(
    val toDeliverLater: Boolean
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // True is written as 1 and false as 0. createFromParcel reads any non-zero value back
            // as true.
            writeInt(if (toDeliverLater) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetDeliverLaterAndCallCheckoutApiAction) return false

        if (toDeliverLater != other.toDeliverLater) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash follows the same 1/0 encoding, so equal flags always give equal hashes.
        return if (toDeliverLater) 1 else 0
    }

    override fun toString(): String {
        return "SetDeliverLaterAndCallCheckoutApiAction(toDeliverLater=$toDeliverLater)"
    }

    companion object CREATOR : Parcelable.Creator<SetDeliverLaterAndCallCheckoutApiAction> {
        override fun createFromParcel(parcel: Parcel): SetDeliverLaterAndCallCheckoutApiAction {
            return with(parcel) {
                SetDeliverLaterAndCallCheckoutApiAction(readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<SetDeliverLaterAndCallCheckoutApiAction?> {
            return arrayOfNulls(size)
        }
    }
}
