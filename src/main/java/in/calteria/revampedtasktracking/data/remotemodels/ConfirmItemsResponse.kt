/*
 * Wraps a single ConfirmItemsData as the response body. It parcels the body by writing the inner
 * object's fields directly, with no marker or class name of its own.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable

data class ConfirmItemsResponse(
    val data: ConfirmItemsData
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ConfirmItemsData.createFromParcel(parcel)
    )

    /**
     * Nothing precedes the inner fields, so the constructor must read them with
     * ConfirmItemsData.createFromParcel. Switching only one side to writeParcelable or
     * readParcelable would break the format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmItemsResponse> {
        override fun createFromParcel(parcel: Parcel): ConfirmItemsResponse {
            return ConfirmItemsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmItemsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
