/*
 * Carries a task id between Android components by writing it as the only Parcel field and reading
 * it back from the same position.
 */
package `in`.calteria.revampedorderdetails.api

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailRequest(val taskId: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailRequest> {
        override fun createFromParcel(parcel: Parcel): OrderDetailRequest {
            // readString yields null when no string is there, and the !! makes such a parcel
            // throw.
            return OrderDetailRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderDetailRequest?> {
            return arrayOfNulls(size)
        }
    }
}
