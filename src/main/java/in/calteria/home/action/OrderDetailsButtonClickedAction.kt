/*
 * Carries an order-details action, made of a type string and a task id, and lets it be sent as an
 * Android Parcelable. writeToParcel writes the two strings in field order, and CREATOR reads them
 * back in that same order. Any change to one side must be made to the other.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderDetailsButtonClickedAction(

    @Json(name = "type") val type: String,

    @Json(name = "task_id") val taskId: String

) : HomeScreenAction() {

    /**
     * Returns the fixed TYPE constant, not the type property read from JSON, so the two values can
     * differ.
     */
    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type)
            writeString(taskId)
        }
    }

    companion object {
        const val TYPE = "ORDER_DETAILS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetailsButtonClickedAction> {
            override fun createFromParcel(parcel: Parcel): OrderDetailsButtonClickedAction {
                // Both reads use !!, so a parcel holding null in either slot throws a
                // NullPointerException here.
                return OrderDetailsButtonClickedAction(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderDetailsButtonClickedAction>(size)
        }
    }
}
