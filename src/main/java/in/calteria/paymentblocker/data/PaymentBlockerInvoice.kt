/*
 * Holds a pending invoice's id, amount and state, mapped from JSON and passed as a Parcelable;
 * writeToParcel and the Parcel constructor use the same order of id, amount, state.
 */
package `in`.calteria.paymentblocker.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PaymentBlockerInvoice(
    @Json(name = "invoice_id") @SerializedName("invoice_id") val invoiceId: String,
    @Json(name = "amount") val amount: Double,
    @Json(name = "state") val state: String
) : Parcelable {
    /**
     * Reading must match writing as a string, a double, then a string, because swapping any step
     * shifts every later read; a null id or state throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeDouble(amount)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentBlockerInvoice> {
        override fun createFromParcel(parcel: Parcel): PaymentBlockerInvoice {
            return PaymentBlockerInvoice(parcel)
        }

        override fun newArray(size: Int): Array<PaymentBlockerInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
