/*
 * Carries the arguments that open the order details screen: the task id, the event source and two
 * alcohol bottom-sheet flags. It is parcelled as two strings followed by two booleans stored as
 * ints, and CREATOR reads them back in that order.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailsScreenData(
    val taskId: String,
    val sourcePageEvent: String = "",
    val showAlcoholBottomSheet: Boolean = false,
    val showHelpInAlcoholBottomSheet: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(sourcePageEvent)
        // Booleans are written as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (showAlcoholBottomSheet) 1 else 0)
        parcel.writeInt(if (showHelpInAlcoholBottomSheet) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsScreenData> =
            object : Parcelable.Creator<OrderDetailsScreenData> {
                // Both strings are read with !!, which holds because writeToParcel always writes
                // them from non-null properties.
                override fun createFromParcel(parcel: Parcel) = OrderDetailsScreenData(
                    taskId = parcel.readString()!!,
                    sourcePageEvent = parcel.readString()!!,
                    showAlcoholBottomSheet = parcel.readInt() != 0,
                    showHelpInAlcoholBottomSheet = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<OrderDetailsScreenData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
