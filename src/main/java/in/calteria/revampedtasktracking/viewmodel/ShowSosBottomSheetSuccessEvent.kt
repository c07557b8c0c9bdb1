/*
 * Carries an SOS bottom-sheet payload (task id, phone, icon URL, source and an OrderListing) as a
 * TaskEvent that can cross a Parcel.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class ShowSosBottomSheetSuccessEvent(
    val taskId: String,
    val phoneNumber: String,
    val iconUrl: String,
    val source: String,
    val orderListing: OrderListing
) : TaskEvent {
    /**
     * Reads fields in writeToParcel's exact order, with the listing last, taken from the same
     * parcel position by OrderListing.CREATOR; each !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        OrderListing.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(phoneNumber)
        parcel.writeString(iconUrl)
        parcel.writeString(source)
        // Writes the listing inline, with no class name, so the reader must already know its type.
        orderListing.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowSosBottomSheetSuccessEvent> {
        override fun createFromParcel(parcel: Parcel): ShowSosBottomSheetSuccessEvent {
            return ShowSosBottomSheetSuccessEvent(parcel)
        }

        override fun newArray(size: Int): Array<ShowSosBottomSheetSuccessEvent?> {
            return arrayOfNulls(size)
        }
    }
}
