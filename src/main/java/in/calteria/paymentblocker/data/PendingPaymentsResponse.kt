/*
 * Pairs the blocker header with its content and parcels them back to back with no separator,
 * header first.
 */
package `in`.calteria.paymentblocker.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PendingPaymentsResponse(
    @Json(name = "header") val header: PaymentBlockerHeader,
    @Json(name = "content") val content: PaymentBlockerContent
) : Parcelable {
    /**
     * Each nested CREATOR reads exactly what its own writeToParcel wrote, so reading the header
     * first leaves the parcel at the start of the content; this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        PaymentBlockerHeader.createFromParcel(parcel),
        PaymentBlockerContent.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        header.writeToParcel(parcel, flags)
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingPaymentsResponse> {
        override fun createFromParcel(parcel: Parcel): PendingPaymentsResponse {
            return PendingPaymentsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PendingPaymentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
