/*
 * Holds an action's type string, task id and optional funnel id, with Moshi @Json names mapping
 * them to the JSON keys type, task_id and funnel_id. It is also Parcelable: writeToParcel writes
 * the three strings and CREATOR reads them back in the same order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class EmailInvoiceAction(

    @Json(name = Fields.Type)
    val type: String,

    @Json(name = Fields.TaskId)
    val taskId: String,

    @Json(name = Fields.FunnelId)
    val funnelId: String?
) : HomeScreenAction() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the fixed TYPE constant, not the type field read from JSON or a Parcel.
     */
    override fun type() = TYPE

    /**
     * The write order must match the read order in createFromParcel, which applies !! to the first
     * two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(taskId)
        parcel.writeString(funnelId)
    }

    private object Fields {
        const val Type = "type"
        const val TaskId = "task_id"
        const val FunnelId = "funnel_id"
    }

    companion object {

        const val TYPE = "EMAIL_INVOICE"

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailInvoiceAction> {

            override fun createFromParcel(parcel: Parcel): EmailInvoiceAction {
                return EmailInvoiceAction(
                    type = parcel.readString()!!,
                    taskId = parcel.readString()!!,
                    funnelId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EmailInvoiceAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
