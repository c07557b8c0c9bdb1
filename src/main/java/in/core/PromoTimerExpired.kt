/*
 * Declares a stateless screen action as a Kotlin object that can cross a Parcel. Reading it back
 * yields the same singleton, so code comparing against PromoTimerExpired still matches after
 * unparceling.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object PromoTimerExpired : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // A singleton carries no state; a marker int is written and skipped on read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PromoTimerExpired> = object : Parcelable.Creator<PromoTimerExpired> {
        override fun createFromParcel(parcel: Parcel): PromoTimerExpired {
            parcel.readInt()
            return PromoTimerExpired
        }

        override fun newArray(size: Int): Array<PromoTimerExpired?> {
            return arrayOfNulls(size)
        }
    }
}
