/*
 * Bundles an optional sampling cart item with optional SKU and offer ids and writes them into a
 * Parcel by hand. First comes an int flag for the item, then the item's own fields if it is
 * present, then the two strings. createFromParcel reads them back in exactly that order.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.checkout.sampling.SamplingCartItem

data class SamplingAction(
    val samplingData: SamplingCartItem?,
    val skuId: String?,
    val offerId: String?
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The reader tests this flag to decide whether to call SamplingCartItem.CREATOR, so 0
            // must keep meaning null on both sides.
            if (samplingData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                samplingData.writeToParcel(this, flags)
            }
            writeString(skuId)
            writeString(offerId)
        }
    }

    companion object CREATOR : Parcelable.Creator<SamplingAction> {
        override fun createFromParcel(parcel: Parcel): SamplingAction {
            return SamplingAction(
                if (parcel.readInt() == 0) null else SamplingCartItem.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SamplingAction?> {
            return arrayOfNulls(size)
        }
    }
}
