/*
 * Carries whether items were confirmed, a confirmation state string and an optional
 * HomeScreenWidget read from the JSON key track_data. All three round-trip through a Parcel in
 * that same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget

data class ConfirmItemsData(
    val itemsConfirmed: Boolean,
    val confirmationState: String,
    @Json(name = "track_data")
    val widget: HomeScreenWidget?
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readParcelable<HomeScreenWidget>(ConfirmItemsData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (itemsConfirmed) 1 else 0)
        parcel.writeString(confirmationState)
        parcel.writeParcelable(widget, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmItemsData> {
        override fun createFromParcel(parcel: Parcel): ConfirmItemsData {
            return ConfirmItemsData(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmItemsData?> {
            return arrayOfNulls(size)
        }
    }
}
