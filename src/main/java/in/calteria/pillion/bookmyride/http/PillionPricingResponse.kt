/*
 * Carries a ride pricing result whose fields are mapped from JSON keys through Gson and Moshi
 * annotations, and passes it between Android components as a Parcelable. A Parcel stores no field
 * names, so the private parcel constructor must read each value in exactly the order writeToParcel
 * writes it. Nullable fields and the descriptor list are each preceded by an int, so the reader
 * knows whether a value or how many records follow.
 */
package `in`.calteria.pillion.bookmyride.http

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor
import `in`.calteria.pnd.http.GetPndPricingResponse

data class PillionPricingResponse(
        @Json(name = "task_reference_id") @SerializedName("task_reference_id") val taskId: String,
        @Json(name = "invoice_id") @SerializedName("invoice_id") val invoiceId: String,
        val invoice: Invoice,
        @Json(name = "checkout_screen_data") @SerializedName("checkout_screen_data") val checkoutScreenData: GetPndPricingResponse.CheckoutScreenData?,
        val tag: String,
        @Json(name = "sub_tag") val subtag: String,
        @SerializedName("payment_methods") val paymentDescriptors: List<PaymentDescriptor>,
        val etaRefreshTtl: Long,
        @SerializedName("seconds") val initialEtaInSeconds: Long?
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Invoice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {  null } else { GetPndPricingResponse.CheckoutScreenData.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.run {
            // The count written by writeToParcel says how many descriptor records follow. For
            // example, 2 means two records are read back in their written order.
            val size = readInt()
            ArrayList<PaymentDescriptor>(size).also { array ->
                for (i in 0 until size) {
                    array.add(PaymentDescriptor.CREATOR.createFromParcel(this))
                }
            }
        },
        parcel.readLong(),
        if (parcel.readInt() == 0) {  null } else { parcel.readLong() },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeString(invoiceId)
        invoice.writeToParcel(dest, flags)
        // A 0 marks a null checkout block, and nothing else is written for it. A 1 is followed by
        // the block's own parcel data.
        if (checkoutScreenData == null) {  dest.writeInt(0) } else { dest.writeInt(1); checkoutScreenData.writeToParcel(dest, flags) }
        dest.writeString(tag)
        dest.writeString(subtag)
        // The also block runs after the size is written, so the count always comes before the
        // descriptors it counts.
        dest.writeInt(paymentDescriptors.size).also {
            for (desc in paymentDescriptors) {
                desc.writeToParcel(dest, flags)
            }
        }
        dest.writeLong(etaRefreshTtl)
        // This uses the same 0/1 flag as the checkout data, so a null ETA writes no long at all.
        if (initialEtaInSeconds == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeLong(initialEtaInSeconds) }
    }

    class Creator : Parcelable.Creator<PillionPricingResponse> {
        override fun createFromParcel(parcel: Parcel): PillionPricingResponse {
            return PillionPricingResponse(parcel)
        }

        override fun newArray(size: Int): Array<PillionPricingResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android looks up by that name when it
         * rebuilds this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PillionPricingResponse> = Creator()
    }
}
