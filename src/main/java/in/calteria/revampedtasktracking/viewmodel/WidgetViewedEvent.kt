/*
 * An event that names a viewed widget by its id, stored in a Parcel as a single string.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class WidgetViewedEvent(val widgetId: String) : TaskEvent, Parcelable {
    /**
     * Reads the one string written by writeToParcel; the !! throws if that slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(widgetId)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetViewedEvent> {
        override fun createFromParcel(parcel: Parcel) = WidgetViewedEvent(parcel)
        override fun newArray(size: Int): Array<WidgetViewedEvent?> = arrayOfNulls(size)
    }
}
