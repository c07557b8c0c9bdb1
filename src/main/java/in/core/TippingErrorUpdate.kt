/*
 * Screen action with one flag telling whether a tipping error should show, parceled as a single
 * int.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class TippingErrorUpdate(val showError: Boolean) : ScreenAction() , Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // true becomes 1 and false 0; on reading, any value other than 0 counts as true.
        out.writeInt(if (showError) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TippingErrorUpdate> = TippingErrorUpdateCreator()
    }

    class TippingErrorUpdateCreator : Parcelable.Creator<TippingErrorUpdate> {

        override fun createFromParcel(parcel: Parcel): TippingErrorUpdate? =
            TippingErrorUpdate(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<TippingErrorUpdate?> = arrayOfNulls(size)
    }
}
