/*
 * Carries an invoice id, task id and order id between Android components as a Parcelable, and
 * defines the string keys used to pass payment data in intents. The three ids are written as
 * strings and read back in one fixed order.
 */
package com.calteria.newpayments.model

import android.os.Parcel
import android.os.Parcelable

data class ConfirmPaymentExtraData(
    val invoiceId: String,
    val taskId: String,
    val orderId: String,

) : Parcelable {

    companion object {
        const val KEY_INTENT_STATUS = "status"
        const val KEY_INTENT_PAYMENT_METHOD = "payment_method"
        const val KEY_INTENT_PAYMENT_TYPE_UPI = "payment_type_upi"
        const val KEY_INTENT_ORDER_ID = "order_id"

        const val KEY_CONFIRM_PAYMENT_EXTRA_DATA = "ConfirmPaymentExtraData"
        const val KEY_PAYMENT_MIGHT_FAILED_EXTRA_DATA = "PaymentMightFailedExtraData"

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPaymentExtraData> = object : Parcelable.Creator<ConfirmPaymentExtraData> {
            override fun newArray(size: Int): Array<ConfirmPaymentExtraData?> = arrayOfNulls(size)
            // Reads the strings in the same order that writeToParcel writes them. Reordering
            // either side would swap the ids, and a null string read here throws because of the
            // non-null assertion.
            override fun createFromParcel(source: Parcel): ConfirmPaymentExtraData =
                ConfirmPaymentExtraData(
                    invoiceId = source.readString()!!,
                    taskId = source.readString()!!,
                    orderId = source.readString()!!,
                )
        }
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invoiceId)
        out.writeString(taskId)
        out.writeString(orderId)
    }
}
