/*
 * Holds the fields of a payment-creation request, with Moshi JSON names on the fields that have
 * annotations, and copies the request through an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel must handle fields in the same positional order: five strings, then
 * three nullable nested objects, then intent. Each nested object is preceded by an int flag so the
 * reader knows whether to read it.
 */
package com.calteria.newpayments.model.base

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.squareup.moshi.Json

data class CreatePaymentRequest(
    @Json(name = "request_id")
    var requestId: String? = null,
    @Json(name = "invoice_id")
    var invoiceId: String? = null,
    @Json(name = "task_reference_id")
    var taskReferenceId: String? = null,
    var provider: String? = null,
    @Json(name = "payment_method")
    var paymentMethod: String? = null,
    @Json(name = "payment_data")
    var paymentData: PaymentDataRequest? = null,
    @Json(name = "delivery_preferences")
    var deliveryPreferences: DeliveryPreferences? = null,
    @Json(name = "non_critical_task_data")
    var nonCriticalTaskData: NonCriticalTaskData? = null,
    @Json(name = "intent")
    var intent: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestId)
        out.writeString(invoiceId)
        out.writeString(taskReferenceId)
        out.writeString(provider)
        out.writeString(paymentMethod)
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null for
        // the nested write call.
        val paymentData = this.paymentData
        if (paymentData == null) {
            // A 0 flag alone means null, and 1 means the object's own fields follow. For example,
            // null paymentData and set deliveryPreferences write 0, then 1 and the preferences
            // fields.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentData.writeToParcel(out, flags)
        }
        val deliveryPreferences = this.deliveryPreferences
        if (deliveryPreferences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryPreferences.writeToParcel(out, flags)
        }
        val nonCriticalTaskData = this.nonCriticalTaskData
        if (nonCriticalTaskData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nonCriticalTaskData.writeToParcel(out, flags)
        }
        // Written after the three flagged blocks, so the reader must take it last.
        out.writeString(intent)
    }

    /**
     * Zero means the CONTENTS_FILE_DESCRIPTOR bit is not reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreatePaymentRequest> {
        /**
         * Constructor arguments are positional, so their order must stay the same as the writes.
         */
        override fun createFromParcel(parcel: Parcel): CreatePaymentRequest {
            return CreatePaymentRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    PaymentDataRequest.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    DeliveryPreferences.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // This creator comes from parcelize's parcelableCreator instead of a CREATOR
                    // field.
                    parcelableCreator<NonCriticalTaskData>().createFromParcel(parcel)
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreatePaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePaymentRequest> = Creator()
    }
}
