/*
 * Describes a home-screen payment action carrying an invoice, an amount and a task, which Moshi
 * fills from JSON keys such as invoice_id and task_id and which Android can pass between
 * components as a Parcel. writeToParcel and CREATOR must keep the same field order: type,
 * invoiceId, amount, taskId, widgetId.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PayAction(
    val type: String,
    @Json(name = "invoice_id")
    val invoiceId: String,
    val amount: Double,
    @Json(name = "task_id")
    val taskId: String,
    var widgetId: String?
) : HomeScreenAction(), Parcelable {

    companion object {
        const val TYPE = "PAY_ACTION"
        @JvmField
        val CREATOR: Parcelable.Creator<PayAction> = object : Parcelable.Creator<PayAction> {
            override fun createFromParcel(parcel: Parcel): PayAction {
                return PayAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PayAction?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun type(): String {
        return TYPE
    }

    /**
     * widgetId is the only value read back without !!, so it alone may come back null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type)
        writeString(invoiceId)
        writeDouble(amount)
        writeString(taskId)
        writeString(widgetId)
    }
}
