/*
 * Carries optional QuickPayData plus a required button text as a parcelable screen action. The
 * parcel holds a presence flag, then the inline QuickPayData fields if the data is present, then
 * the text.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.core.checkout.model.QuickPayData

data class QuickPayPaymentAction(
    val quickPayData: QuickPayData?,
    val buttonText: String
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading int tells the reader whether QuickPayData fields follow; without it, a null
        // value could not be told apart from present data.
        if (quickPayData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quickPayData.writeToParcel(parcel, flags)
        }
        parcel.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<QuickPayPaymentAction> {
        override fun createFromParcel(parcel: Parcel): QuickPayPaymentAction {
            return QuickPayPaymentAction(
                if (parcel.readInt() == 0) null else QuickPayData.CREATOR.createFromParcel(
                    parcel
                ), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuickPayPaymentAction?> {
            return arrayOfNulls(size)
        }
    }
}
