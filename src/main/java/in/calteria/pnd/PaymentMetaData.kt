/*
 * Carries a payment's invoice, pricing, delivery and coupon details as an immutable value that can
 * be passed inside an Android Parcel. The three helper methods return modified copies instead of
 * changing the object, so callers must keep the returned instance. writeToParcel and
 * CREATOR.createFromParcel form a pair that writes and reads every field in one fixed order, so
 * adding or reordering a field means changing both in step.
 */
package `in`.calteria.pnd

import android.os.Parcel
import android.os.Parcelable
import com.calteria.payment.v2.http.request.DeliveryPreferences
import `in`.core.checkout.model.QuickPayData
import `in`.calteria.pnd.http.GetPndPricingResponse

data class PaymentMetaData(
    val invoiceId: String,
    val totalAmount: GetPndPricingResponse.TotalAmount?,
    val taskExtraData: TaskExtraData?,
    val isUpfrontPayment: Boolean = false,
    val deliveryTypeRequest: String? = null,
    val deliveryPreferences: DeliveryPreferences? = null,
    val isOtpRequired: Boolean? = null,
    val quickPayData: QuickPayData? = null,
    val isMorePaymentOptionSelected: Boolean = false,
    val couponId: String? = null
) : Parcelable {

    /**
     * Builds a new copy, and the receiver keeps its old invoice id, so ignoring the result has no
     * effect.
     */
    fun setInvoiceId(invoice: String) = copy(invoiceId = invoice)

    fun upfrontPaymentNeeded() = copy(isUpfrontPayment = true)

    fun removeCoupon() = copy(couponId = null)

    // Nullable values are preceded by an int flag: 0 = absent, 1 = present.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(invoiceId)
        if (totalAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            totalAmount.writeToParcel(this, flags)
        }
        if (taskExtraData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            taskExtraData.writeToParcel(this, flags)
        }
        // Non-null Booleans are stored as 1 or 0 with no flag, and reading treats any non-zero
        // value as true.
        writeInt(if (isUpfrontPayment) 1 else 0)
        // writeString accepts null and readString gives it back, so nullable strings need no
        // presence flag.
        writeString(deliveryTypeRequest)
        if (deliveryPreferences == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveryPreferences.writeToParcel(this, flags)
        }
        // A nullable Boolean takes two ints, a presence flag and then the value: false is written
        // as 1, 0 and null as a single 0.
        if (isOtpRequired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isOtpRequired) 1 else 0)
        }
        if (quickPayData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            quickPayData.writeToParcel(this, flags)
        }
        writeInt(if (isMorePaymentOptionSelected) 1 else 0)
        writeString(couponId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMetaData> {
        override fun createFromParcel(parcel: Parcel): PaymentMetaData {
            return PaymentMetaData(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else GetPndPricingResponse.TotalAmount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TaskExtraData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else DeliveryPreferences.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else QuickPayData.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
