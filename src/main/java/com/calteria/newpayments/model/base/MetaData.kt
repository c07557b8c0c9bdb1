/*
 * Holds payment-session metadata whose JSON keys map through Moshi's @Json names, and carries it
 * between Android components as a Parcelable. writeToParcel writes every field in declaration
 * order, and CREATOR.createFromParcel reads them back as positional constructor arguments, so the
 * two sequences must stay in lockstep. Nullable numbers, booleans and nested objects are preceded
 * by an int presence flag. Strings and the string list record null themselves. Adding or
 * reordering a property needs the same change in both methods.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Every property is nullable, but only payUBizCallBackUrl lacks a null default, so it must be
 * passed explicitly when constructing by hand.
 */
data class MetaData(
    val amount: Int? = null,
    val hash: String? = null,
    val merchantKey: String? = null,
    @Json(name = "order_id")
    val orderId: String? = null,
    val payUBizCallBackUrl: String?,
    val status: String? = null,
    val type: String? = null,
    val upiHash: String? = null,
    val var1: String? = null,
    val dortaRixClientAuthToken: String? = null,
    val endUrls: List<String>? = null,
    val merchantId: String? = null,
    val email: String? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "product_info")
    val productInfo: String? = null,
    @Json(name = "payment_method_type")
    val paymentMethodTypeForUpi: String? = null,
    @Json(name = "upi_id")
    val upiId: String? = null,
    @Json(name = "is_vpa_upi_payment_instrument")
    val isVpaUpiPaymentInstrument: Boolean? = null,
    @Json(name = "dortarix_data")
    val dortarixExtraData: DortarixExtraData? = null,
    @Json(name = "gpay_data")
    val gpayData: GPayExtraData? = null,
    @Json(name = "flow_type")
    val flowType: FlowType? = null,
    @Json(name = "txn_token")
    val txnToken: String? = null,
    @Json(name = "mid")
    val mid: String? = null
) : Parcelable {
    /**
     * Zero declares that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The presence flag comes first. Null writes only 0, while amount 500 writes 1 then 500,
        // so the reader takes a second int only after a nonzero flag.
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amount)
        }
        out.writeString(hash)
        out.writeString(merchantKey)
        out.writeString(orderId)
        out.writeString(payUBizCallBackUrl)
        out.writeString(status)
        out.writeString(type)
        out.writeString(upiHash)
        out.writeString(var1)
        out.writeString(dortaRixClientAuthToken)
        // writeStringList records a null list itself, and createStringArrayList returns null for
        // it on read.
        out.writeStringList(endUrls)
        out.writeString(merchantId)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(productInfo)
        out.writeString(paymentMethodTypeForUpi)
        out.writeString(upiId)
        // Three states fit in at most two ints: null writes 0, true writes 1,1 and false writes
        // 1,0.
        if (isVpaUpiPaymentInstrument == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isVpaUpiPaymentInstrument) 1 else 0)
        }
        // After the flag, the nested object writes its own fields into this same parcel, and the
        // reader hands the parcel to that type's CREATOR at the same position.
        if (dortarixExtraData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dortarixExtraData.writeToParcel(out, flags)
        }
        if (gpayData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gpayData.writeToParcel(out, flags)
        }
        if (flowType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            flowType.writeToParcel(out, flags)
        }
        out.writeString(txnToken)
        out.writeString(mid)
    }


    companion object CREATOR : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            val data: MetaData
            // Kotlin evaluates these arguments left to right, so each read lands on the parameter
            // in the same position as its matching write.
            data = MetaData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DortarixExtraData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GPayExtraData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FlowType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
            return data
        }

        /**
         * Returns an all-null array of the requested length, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }
}
