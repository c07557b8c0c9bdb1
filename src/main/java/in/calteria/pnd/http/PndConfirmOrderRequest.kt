/*
 * Bundles invoice and task ids, chosen categories, a meta string, an optional parent task id and
 * two optional nested payloads. Moshi serialises it to JSON, and it travels between Android
 * components as a Parcelable. It satisfies UpfrontPaymentRequest but supplies no location values.
 * Creator.createFromParcel must read the fields in the same sequence writeToParcel writes them,
 * including the presence flag before each nested object.
 */
package `in`.calteria.pnd.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.payment.http.UpfrontPaymentRequest
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.squareup.moshi.Json

data class PndConfirmOrderRequest(
    @Json(name = "invoice_id")
    val invoiceId: String,
    @Json(name = "task_reference_id")
    val taskId: String,
    val selectedCategories: List<String>,
    val metaString: String,
    val parentTaskId: String? = null,
    @Json(name = "non_critical_task_data")
    val nonCriticalTaskData: NonCriticalTaskData?,
    @Json(name = "delivery_preferences")
    val deliveryPreferences: DeliveryPreferences?
) : UpfrontPaymentRequest, Parcelable {

    /**
     * All three location lookups of UpfrontPaymentRequest return null, since this request holds no
     * area, city or dzid.
     */
    override fun areaId(): Int? = null

    override fun cityId(): Int? = null

    override fun dzid(): String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeString(taskId)
        // writeStringList pairs with createStringArrayList on the read side.
        parcel.writeStringList(selectedCategories)
        parcel.writeString(metaString)
        parcel.writeString(parentTaskId)
        // Each nested object is written inline after a presence int: 0 alone for null, or 1
        // followed by the object's own fields.
        if (nonCriticalTaskData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nonCriticalTaskData.writeToParcel(parcel, flags)
        }
        if (deliveryPreferences == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPreferences.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PndConfirmOrderRequest> {
        override fun createFromParcel(parcel: Parcel): PndConfirmOrderRequest {
            val invoiceId = parcel.readString()
            val taskId = parcel.readString()
            val selectedCategories = parcel.createStringArrayList()
            val metaString = parcel.readString()
            val parentTaskId = parcel.readString()
            // The flag int is read before the object, so the two nested values must stay in this
            // order. NonCriticalTaskData comes through the parcelize creator, while
            // DeliveryPreferences comes through its own CREATOR field.
            val nonCriticalTaskData =
                if (parcel.readInt() == 0) null else parcelableCreator<NonCriticalTaskData>().createFromParcel(
                    parcel
                )
            val deliveryPreferences =
                if (parcel.readInt() == 0) null else DeliveryPreferences.CREATOR.createFromParcel(
                    parcel
                )
            // The non-nullable constructor parameters are asserted with !!, so a null read for any
            // of them throws here rather than producing a half-built request.
            return PndConfirmOrderRequest(
                invoiceId = invoiceId!!,
                taskId = taskId!!,
                selectedCategories = selectedCategories!!,
                metaString = metaString!!,
                parentTaskId = parentTaskId,
                nonCriticalTaskData = nonCriticalTaskData,
                deliveryPreferences = deliveryPreferences
            )
        }

        override fun newArray(size: Int): Array<PndConfirmOrderRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PndConfirmOrderRequest> = Creator()
    }
}
