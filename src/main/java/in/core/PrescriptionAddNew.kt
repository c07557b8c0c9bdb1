/*
 * Declares a stateless screen action as a Kotlin object that survives parceling. Unparceling
 * returns the same object rather than building a copy, so comparisons by identity still work after
 * a round trip.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object PrescriptionAddNew : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // A singleton carries no state; a marker int is written and skipped on read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PrescriptionAddNew> = object : Parcelable.Creator<PrescriptionAddNew> {
        override fun createFromParcel(parcel: Parcel): PrescriptionAddNew {
            parcel.readInt()
            return PrescriptionAddNew
        }

        override fun newArray(size: Int): Array<PrescriptionAddNew?> {
            return arrayOfNulls(size)
        }
    }
}
