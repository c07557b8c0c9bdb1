/*
 * Carries a widget id as an event that is both an OrderDetailEvent and a TaskEvent, and writes it
 * to a Parcel as that one string.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

data class PendingPaymentEvent(val widgetId: String) : OrderDetailEvent, TaskEvent {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingPaymentEvent> {
            // Reads back the single string from writeToParcel; the !! throws if that string was
            // null.
            override fun createFromParcel(parcel: Parcel) = PendingPaymentEvent(parcel.readString()!!)

            override fun newArray(size: Int): Array<PendingPaymentEvent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(widgetId)
    }
}
