/*
 * Carries one boolean flag as a parcelable screen action, stored as an int because the flag is
 * written and read through writeInt and readInt.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class PreferredPaymentToolTipShownAction(val showToolTip: Boolean) : ScreenAction(),
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes true as 1 and false as 0.
        parcel.writeInt(if (showToolTip) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PreferredPaymentToolTipShownAction> {
        override fun createFromParcel(parcel: Parcel): PreferredPaymentToolTipShownAction {
            return PreferredPaymentToolTipShownAction(
                showToolTip = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PreferredPaymentToolTipShownAction?> {
            return arrayOfNulls(size)
        }
    }
}
