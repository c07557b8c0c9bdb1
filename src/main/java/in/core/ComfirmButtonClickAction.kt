/*
 * Carries one flag, upfrontPaymentRequired, as a parcelable screen action. The boolean travels as
 * a single int: 1 for true and 0 for false.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class ComfirmButtonClickAction(val upfrontPaymentRequired: Boolean) : ScreenAction(), Parcelable {
    class ComfirmButtonClickActionCreator : Parcelable.Creator<ComfirmButtonClickAction> {
        override fun createFromParcel(parcel: Parcel) =
                ComfirmButtonClickAction(parcel.run {
                    // Any nonzero int reads as true, so 1 gives true and 0 gives false, matching
                    // what writeToParcel emits.
                    readInt() != 0
                })

        override fun newArray(size: Int): Array<ComfirmButtonClickAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (upfrontPaymentRequired) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComfirmButtonClickAction> = ComfirmButtonClickActionCreator()
    }
}
