/*
 * Carries the checkout choices for a payment page (invoice, task, delivery, wallet, card and
 * metadata) between Android components as a Parcelable. writeToParcel writes the fields in one
 * fixed order, and PaymentPageCreator.createFromParcel reads them back in that same order, so the
 * two must change together. Booleans travel as the ints 1 or 0. Each nullable object or Boolean is
 * preceded by an int flag that is 0 when the value is null.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.newpayments.model.changeinvoice.MetaData
import com.calteria.payment.v2.http.request.DeliveryPreferences

class PaymentPageData(
    var invoiceId: String,
    val taskId: String,
    val orderReference: String?,
    val urgent: Boolean,
    val addressId: String?,
    val deliveryPreferences: DeliveryPreferences?,
    val useWallet: Boolean?,
    val saveCard: Boolean,
    val instructions: String?,
    val verified: Boolean,
    var metaData: MetaData?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPageData> = PaymentPageCreator()
    }

    class PaymentPageCreator : Parcelable.Creator<PaymentPageData> {
        override fun createFromParcel(source: Parcel): PaymentPageData {
            // Arguments are read by position, so each read must line up with the matching write in
            // writeToParcel; moving one read shifts every later field without any error.
            return PaymentPageData(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else DeliveryPreferences.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else MetaData.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<out PaymentPageData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(invoiceId)
            writeString(taskId)
            writeString(orderReference)
            writeInt(if (urgent) 1 else 0)
            writeString(addressId)
            if (deliveryPreferences == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryPreferences.writeToParcel(this, flags)
            }
            if (useWallet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (useWallet) 1 else 0)
            }
            writeInt(if (saveCard) 1 else 0)
            writeString(instructions)
            writeInt(if (verified) 1 else 0)
            if (metaData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // metaData is a var, so Kotlin cannot smart-cast it after the null check and the
                // assertion is needed here, unlike the val deliveryPreferences above.
                metaData!!.writeToParcel(this, flags)
            }
        }
    }
}
