/*
 * Carries the inputs of a mall listing request through an Android Parcel and back. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, starting with the
 * nested Location, or every later field is read from the wrong position.
 */
package `in`.calteria.dunzomall.data

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.Location

data class CalteriaMallListingRequest(val location: Location,
                                   val taskId: String,
                                   val userId: String,
                                   val skuMetaString: String,
                                   val funnelId: String,
                                   val supportedWidgetTypes: List<String>,
                                   var filterVeg: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.writeToParcel(parcel, flags)
        parcel.writeString(taskId)
        parcel.writeString(userId)
        parcel.writeString(skuMetaString)
        parcel.writeString(funnelId)
        parcel.writeStringList(supportedWidgetTypes)
        // The Boolean is stored as an int, 1 for true and 0 for false, because the reader uses
        // readInt; any nonzero int is read back as true.
        parcel.writeInt(if (filterVeg) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalteriaMallListingRequest> {
            override fun createFromParcel(parcel: Parcel): CalteriaMallListingRequest {
                // Reads the fields back in the order writeToParcel wrote them. The !! calls throw
                // if a string or the list comes back null, so all four strings and the list must
                // be non-null when written.
                return CalteriaMallListingRequest(Location.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.createStringArrayList()!!,
                        (if (parcel.readInt() != 0) true else false))
            }

            override fun newArray(size: Int): Array<CalteriaMallListingRequest?> {
                return arrayOfNulls(size)
            }

        }
        val CALTERIA_MALL_LISTING_WIDGETS: List<String> = listOf("LABEL", "IMAGE_COLLECTIONS", "STORE_HEADER_GRID_ROW_X", "GRID_ROW_X")
    }
}
