/*
 * Holds a listing's address text and coordinates. lat and lng are kept as the strings received and
 * are parsed only when a LatLng or NeoAddress is requested. Parceling writes and reads the four
 * strings in one fixed order.
 */
package `in`.calteria.revampedorderlisting.data.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation

data class ListingLocation(@Json(name = "address_line") val addressLine: String = "",
                           @Json(name = "name") val name: String = "",
                           @Json(name = "lat") val lat: String,
                           @Json(name = "lng") val lng: String) : Parcelable {

    /**
     * Parsed again on every access. Any failure, such as lat "12.97" with lng "abc", is printed
     * and yields null instead of throwing.
     */
    val latLngObject: LatLng? get() = try {
        LatLng(lat.toDouble(), lng.toDouble())
    } catch (e : Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Unlike latLngObject, this throws NumberFormatException when lat or lng cannot be parsed.
     */
    fun toNeoAddress(): NeoAddress {
        return NeoAddress(NeoLocation(lat.toDouble(), lng.toDouble()),
                name, addressLine)
    }

    /** boilerplate code ahead, you don't really have to read **/

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // All four fields are non-null, so the Creator's !! reads succeed as long as it reads them
        // back in this same order.
        out.writeString(addressLine)
        out.writeString(name)
        out.writeString(lat)
        out.writeString(lng)
    }

    class Creator : Parcelable.Creator<ListingLocation> {
        override fun createFromParcel(parcel: Parcel): ListingLocation {
            return ListingLocation(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ListingLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ListingLocation> = Creator()
    }
}
