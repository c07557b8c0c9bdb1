/*
 * Holds the fields of a payment request, mapped to snake_case JSON keys by Moshi, and lets it be
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. CREATOR builds instances through that
 * constructor. paymentMethod has no @Json annotation, so its JSON key is the property name itself.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PaymentDataRequest(
    @Json(name = "payment_type")
    var paymentType: String? = null,

    @Json(name = "upi_vpa")
    var upiVpa: String? = null,

    @Json(name = "to_store_vpa_upi")
    var toStoreVpaUpi: Boolean? = null,

    @Json(name = "is_vpa_upi_payment_instrument")
    var isVpaUpiPaymentInstrument: Boolean? = null,

    var paymentMethod: String? = null,

    @Json(name = "payment_method_type")
    val paymentMethodType: String? = null,

    @Json(name = "dortarix")
    var dortarix: Dortarix? = null,

    @Json(name = "is_money_flow_ready_to_pay")
    var isGPayMoneyFlowReadyToPay: Boolean? = null,

    @Json(name = "user_supported_upi_apps")
    var userSupportedUpiApps: List<String>? = null

) : Parcelable {
    // Nullable values are stored as a presence flag followed by the value.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Dortarix.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.createStringArrayList()
    )

    /**
     * Fields are written in exactly the order the private constructor reads them. Reordering,
     * adding or removing a field on only one side misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType)
        parcel.writeString(upiVpa)
        // For example, false writes 1 then 0, true writes 1 then 1, and null writes only 0. The
        // reader takes the second int only when the flag is nonzero.
        toStoreVpaUpi.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        isVpaUpiPaymentInstrument.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        parcel.writeString(paymentMethod)
        parcel.writeString(paymentMethodType)
        // Dortarix gets the same presence flag, then writes its own fields inline.
        dortarix.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        isGPayMoneyFlowReadyToPay.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        // writeStringList marks a null list apart from an empty one, and createStringArrayList
        // reads that mark back as null, so null and empty stay distinct.
        parcel.writeStringList(userSupportedUpiApps)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the platform can find it as the static Parcelable creator
     * when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<PaymentDataRequest> {
        override fun createFromParcel(parcel: Parcel): PaymentDataRequest {
            return PaymentDataRequest(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDataRequest?> {
            return arrayOfNulls(size)
        }
    }
}
