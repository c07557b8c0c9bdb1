/*
 * Parcels a singleton screen action that holds no data. writeToParcel writes a single placeholder
 * int, and the creator reads and discards it, then returns the same object, so unparcelling never
 * makes a new instance.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object CheckoutUDFClickEvent : ScreenAction(), Parcelable {
    class CheckoutUDFClickEventCreator : Parcelable.Creator<CheckoutUDFClickEvent> {
        override fun createFromParcel(parcel: Parcel) = CheckoutUDFClickEvent.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<CheckoutUDFClickEvent?> {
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
    val CREATOR: Parcelable.Creator<CheckoutUDFClickEvent> = CheckoutUDFClickEventCreator()
}
