/*
 * Describes a cancel-order home-screen action whose fields Moshi maps from JSON keys and which is
 * moved across Android Parcels. writeToParcel writes the six properties as strings in declaration
 * order, and Creator.createFromParcel reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both methods together.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CancelTaskAction(
    @Json(name = "tag")
    val tag: String?,
    @Json(name = "subTag")
    val subTag: String?,
    @Json(name = "funnelId")
    val funnelId: String?,
    @Json(name = FLOW_TYPE)
    val flowType: String?,
    val type: String,
    @Json(name = TASK_ID)
    val taskId: String
) : HomeScreenAction() {
    /**
     * Returns the fixed CANCEL_ORDER constant, not the type property, which may hold any string.
     */
    override fun type(): String = TYPE
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(flowType)
        out.writeString(type)
        out.writeString(taskId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelTaskAction> = CancelTaskAction.Creator()
        const val TYPE: String = "CANCEL_ORDER"
        private const val TASK_ID: String = "task_id"
        private const val FLOW_TYPE: String = "flow_type"
    }

    internal class Creator : Parcelable.Creator<CancelTaskAction> {
        /**
         * Reads must follow the write order. type and taskId use !!, so a parcel holding null for
         * either of them throws.
         */
        override fun createFromParcel(parcel: Parcel): CancelTaskAction =
            CancelTaskAction(
                tag = parcel.readString(),
                subTag = parcel.readString(),
                funnelId = parcel.readString(),
                flowType = parcel.readString(),
                type = parcel.readString()!!,
                taskId = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<CancelTaskAction?> =
            arrayOfNulls(size)
    }
}
