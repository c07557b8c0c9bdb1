/*
 * Records whether the order's bottom sheet has already been shown. OrderDetailsModel stores it
 * inside OrderDetailDomainModel and checks it before showing the sheet again.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailsScreenState(
    val bottomSheetShown: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as a single int, where 1 means shown and any non-zero value reads
        // back as true.
        parcel.writeInt(if (bottomSheetShown) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsScreenState> =
            object : Parcelable.Creator<OrderDetailsScreenState> {
                override fun createFromParcel(parcel: Parcel) =
                    OrderDetailsScreenState(bottomSheetShown = parcel.readInt() != 0)

                override fun newArray(size: Int): Array<OrderDetailsScreenState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
