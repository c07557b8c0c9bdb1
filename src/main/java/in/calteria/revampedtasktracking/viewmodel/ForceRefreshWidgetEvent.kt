/*
 * Event with a widget id and a task id, usable in both task and order-detail flows; both strings
 * are parceled in order.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.revampedorderdetails.model.OrderDetailEvent

data class ForceRefreshWidgetEvent(
    val widgetId: String,
    val taskId: String
) : TaskEvent, OrderDetailEvent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(widgetId)
        dest.writeString(taskId)
    }

    companion object CREATOR : Parcelable.Creator<ForceRefreshWidgetEvent> {
        override fun createFromParcel(source: Parcel): ForceRefreshWidgetEvent {
            // Arguments are evaluated left to right, so the first read gets widgetId and the
            // second taskId, matching writeToParcel; !! throws if either string was read as null.
            return ForceRefreshWidgetEvent(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ForceRefreshWidgetEvent?> {
            return arrayOfNulls(size)
        }
    }
}
