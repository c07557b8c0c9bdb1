/*
 * Carries the pickup address, page type and AB context between screens, with hand-written
 * Parcelable support. writeToParcel and the Parcel constructor must keep the same field order,
 * because parcels are read by position. Enums travel as their names and are restored with valueOf.
 * Each nullable field is preceded by an int flag, 1 for present and 0 for absent.
 */
package `in`.calteria.homepage.viewModel

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.homepage.components.state.HomeAbContextChangeType
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.network.api.HomeScreenABContext

data class SharedData(
    val pickupAddress: Addresses?,
    val isChangeInAddress: Boolean,
    val currentPageType: HomePageType,
    val abContext: HomeScreenABContext?,
    val isContextChanged: Boolean,
    val abContextChangeType: HomeAbContextChangeType? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SharedData::class.java.classLoader),
        parcel.readInt() != 0,
        HomePageType.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) {
            // Read through CREATOR directly, matching the direct writeToParcel call on the write
            // side, which writes no class name.
            HomeScreenABContext.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) HomeAbContextChangeType.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pickupAddress, flags)
        parcel.writeInt(if (isChangeInAddress) 1 else 0)
        parcel.writeString(currentPageType.name)
        if (abContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            abContext.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isContextChanged) 1 else 0)
        if (abContextChangeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(abContextChangeType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedData> {
            override fun createFromParcel(parcel: Parcel): SharedData {
                return SharedData(parcel)
            }

            override fun newArray(size: Int): Array<SharedData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
