/*
 * Wraps a single ActionButton so it can be passed as a Parcelable. Both writing and reading go
 * straight to ActionButton's own writeToParcel and CREATOR, so the parcel holds nothing else.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.ActionButton

data class HeaderWidgetData(
    val actionButton: ActionButton
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written, because actionButton is non-nullable and the reader always
        // reads it.
        actionButton.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderWidgetData> {
            override fun createFromParcel(parcel: Parcel): HeaderWidgetData {
                return HeaderWidgetData(
                    actionButton = ActionButton.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<HeaderWidgetData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
