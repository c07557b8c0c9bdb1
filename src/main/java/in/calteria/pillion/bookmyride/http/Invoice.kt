/*
 * Makes an invoice of a total amount and a pricing parcelable by hand. writeToParcel writes the
 * total amount, then the pricing, and Creator reads them back in that same order.
 */
package `in`.calteria.pillion.bookmyride.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.pillion.network.adapter.PillionPricing
import `in`.calteria.pnd.http.GetPndPricingResponse

data class Invoice(
    val totalAmount: GetPndPricingResponse.TotalAmount,
    val pricing: PillionPricing
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        totalAmount.writeToParcel(out, flags)
        pricing.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            // Reads must follow the write order, total amount first and then pricing; swapping
            // either side misreads the parcel.
            return Invoice(
                totalAmount = GetPndPricingResponse.TotalAmount.CREATOR.createFromParcel(parcel),
                pricing = parcelableCreator<PillionPricing>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = Creator()
    }
}
