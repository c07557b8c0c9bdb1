/*
 * Carries map tracking data, pickup and drop locations and an optional last known partner
 * location, and flattens them into an Android Parcel. writeToParcel and createFromParcel must
 * handle the fields in the same order (tracker data, pickup list, drop list, then partner
 * location) because a Parcel is read back sequentially with no field names.
 */
package `in`.calteria.revampedtasktracking.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation

data class MapData(
    val trackingData: MapTrackingData,
    val pickupLocations: List<ListingLocation>,
    val dropLocations: List<ListingLocation>,
    val lastKnownPartnerLocation: ListingLocation?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MapData> {
        override fun createFromParcel(parcel: Parcel): MapData {
            // Each list is read as a count followed by that many ListingLocation records, as
            // writeToParcel writes it; for example, a count of 2 is followed by exactly two
            // records.
            return MapData(
                MapTrackingData.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size ->
                    ArrayList<ListingLocation>(size).also { list ->
                        repeat(size) {
                            list.add(ListingLocation.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<ListingLocation>(size).also { list ->
                        repeat(size) {
                            list.add(ListingLocation.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                run {
                    // A leading 0 means no partner location was written; any other value means a
                    // ListingLocation record follows.
                    val flag = parcel.readInt()
                    if(flag == 0) {
                        null
                    } else {
                        ListingLocation.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MapData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        trackingData.writeToParcel(parcel, flags)
        // The size goes before the elements so the reader knows how many records to consume before
        // the next field.
        parcel.writeInt(pickupLocations.size)
        pickupLocations.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(dropLocations.size)
        dropLocations.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Presence flag: writes 0 for null, or 1 followed by the location's own data, matching the
        // flag check in createFromParcel.
        lastKnownPartnerLocation.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
