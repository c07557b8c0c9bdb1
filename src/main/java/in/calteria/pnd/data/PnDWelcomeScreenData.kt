/*
 * Bundles a user id, a task id, optional pickup and delivery addresses and contacts, and a
 * selected location so they can be passed between Android components as a Parcelable.
 * writeToParcel writes fields in a fixed order, and CREATOR reads them back in that same order, so
 * any change to one side must be mirrored in the other.
 */
package `in`.calteria.pnd.data

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Location
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.http.PndContact

data class PnDWelcomeScreenData(
    val userId: String,
    val taskId: String,
    val pickupAddress: RedefinedLocation?,
    val deliveryAddress: RedefinedLocation?,
    val pickupContact: PndContact? = null,
    val deliveryContact: PndContact? = null,
    val selectedLocation: Location?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each nullable parcelable field is prefixed by a presence flag: 0 means null with nothing
     * following, and 1 means the object's own data follows. For example, a null pickup with a set
     * delivery writes 0, then 1 and the delivery data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(userId)
            writeString(taskId)
            if (pickupAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupAddress.writeToParcel(out, flags)
            }
            if (deliveryAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryAddress.writeToParcel(out, flags)
            }

            if (pickupContact == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupContact.writeToParcel(this, flags)
            }

            if (deliveryContact == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryContact.writeToParcel(this, flags)
            }
            // selectedLocation has no flag; it goes through Java serialization and is read back
            // with readSerializable cast to Location?.
            writeSerializable(selectedLocation)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PnDWelcomeScreenData> = object : Parcelable.Creator<PnDWelcomeScreenData> {
            // The two readString results are asserted non-null and throw on null. Each readInt
            // consumes one presence flag right before its matching CREATOR call.
            override fun createFromParcel(parcel: Parcel): PnDWelcomeScreenData {
                return PnDWelcomeScreenData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else RedefinedLocation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RedefinedLocation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else
                        PndContact.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else
                        PndContact.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Location?
                )
            }

            override fun newArray(size: Int): Array<PnDWelcomeScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
