/*
 * Screen action carrying no fields; the companion holds one prebuilt instance, and parceling
 * writes only a marker int.
 */
package `in`.core

import android.os.Parcelable
import app.feedback.action.ScreenAction

class UpfrontPaymentAction:ScreenAction(),Parcelable {

    override fun describeContents()  = 0 

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        // Marker only; the creator always hands back the shared instance
        out.writeInt(1)
    }
    companion object {
        @JvmField val instance  = UpfrontPaymentAction()

        @JvmField val CREATOR: Parcelable.Creator<UpfrontPaymentAction> = UpfrontPaymentActionCreator()
    }
    class UpfrontPaymentActionCreator : Parcelable.Creator<UpfrontPaymentAction> {
        override fun createFromParcel(parcel: android.os.Parcel): UpfrontPaymentAction? {
            // The marker is read and dropped so the parcel position moves past what writeToParcel
            // wrote, keeping any following reads aligned.
            parcel.readInt()
            return instance
        }
        override fun newArray(size: Int): Array<UpfrontPaymentAction?> = arrayOfNulls(size)
    }
}
