/*
 * Carries a task id and a list of component ids, named for JSON by Moshi. It is parcelled as the
 * id string followed by the string list, and ComponentsRequestCreator reads them back in that
 * order.
 */
package `in`.core.welvozo.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ComponentsRequest(
    @Json(name = "task_id") val taskId: String,
    @Json(name = "component_ids") val componentIds: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComponentsRequest> =
            ComponentsRequestCreator()

        /**
         * Builds a request whose only component id is the fixed pre-pillion entry.
         */
        fun createPrePillionRequest(taskId: String): ComponentsRequest {
            return ComponentsRequest(
                taskId = taskId,
                componentIds = listOf("PRE_PILLION_TASK_DATA")
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeStringList(componentIds)
    }

    class ComponentsRequestCreator : Parcelable.Creator<ComponentsRequest> {

        /**
         * Throws if the parcel holds a null where the id or the list should be.
         */
        override fun createFromParcel(parcel: Parcel) =
            ComponentsRequest(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
            )

        override fun newArray(size: Int): Array<ComponentsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
