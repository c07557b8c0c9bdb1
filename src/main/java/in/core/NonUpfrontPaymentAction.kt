/*
 * Declares a stateless screen action as a Kotlin object that can pass through a Parcel.
 * Unparceling returns the existing single instance instead of a new one, so identity checks
 * against it still hold after a round trip.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object NonUpfrontPaymentAction : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // A singleton carries no state; a marker int is written and skipped on read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NonUpfrontPaymentAction> = object : Parcelable.Creator<NonUpfrontPaymentAction> {
        override fun createFromParcel(parcel: Parcel): NonUpfrontPaymentAction {
            parcel.readInt()
            return NonUpfrontPaymentAction
        }

        override fun newArray(size: Int): Array<NonUpfrontPaymentAction?> {
            return arrayOfNulls(size)
        }
    }
}
