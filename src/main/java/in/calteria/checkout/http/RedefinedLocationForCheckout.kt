/*
 * Holds a checkout delivery location (coordinates, address parts, instructions and an optional
 * contact) and moves it between Android components as a Parcel; Java Serializable is also
 * declared, and floorNumber is renamed to floor_number for both Gson and Moshi. writeToParcel
 * writes the fields in constructor order, and CREATOR reads them back in that same order, so the
 * two sequences must always change together.
 */
package `in`.calteria.checkout.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.pnd.http.PndContact
import java.io.Serializable

/**
 * lat, lng and address_line are the only non-null Strings, so they are the fields the parcel
 * reader forces with !!. addedBy defaults to "user" only when a caller omits it.
 */
data class RedefinedLocationForCheckout(val tag: String?, val id: String?,
                                        val placeId: String?,
                                        val lat: String,
                                        val lng: String,
                                        val address_line: String,
                                        val apartment_address: String?,
                                        val street_address: String?,
                                        val landmark: String?,
                                        val type: String?,
                                        val addedBy: String? = "user",
                                        val geo_address: String?,
                                        val is_save: Boolean?,
                                        val dzid: String? = null,
                                        val samplingImageUrl: String? = null,
                                        val buildingName: String? = null,
                                        val locationInstructions: String? = null,
                                        val user_edited_address: String? = null,
                                        val contactData: PndContact? = null,
                                        val completeAddress: String?,
                                        val completeInstruction: String?,
                                        @SerializedName("floor_number") @Json(name = "floor_number") val floorNumber: String?) : Parcelable, Serializable {

  // Parcel has no field names, so each write here is matched purely by position with a read in
  // createFromParcel; adding, removing or reordering a field on one side only shifts every later
  // value.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(tag)
    parcel.writeString(id)
    parcel.writeString(placeId)
    parcel.writeString(lat)
    parcel.writeString(lng)
    parcel.writeString(address_line)
    parcel.writeString(apartment_address)
    parcel.writeString(street_address)
    parcel.writeString(landmark)
    parcel.writeString(type)
    parcel.writeString(addedBy)
    parcel.writeString(geo_address)
    // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
    is_save?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    parcel.writeString(dzid)
    parcel.writeString(samplingImageUrl)
    parcel.writeString(buildingName)
    parcel.writeString(locationInstructions)
    parcel.writeString(user_edited_address)
    // After the flag, PndContact writes its own fields inline, so the reader must hand the same
    // parcel to PndContact.CREATOR at exactly this point.
    contactData?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    parcel.writeString(completeAddress)
    parcel.writeString(completeInstruction)
    parcel.writeString(floorNumber)
  }

  // Returns 0 because no field is a file descriptor.
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<RedefinedLocationForCheckout> {
      override fun createFromParcel(parcel: Parcel): RedefinedLocationForCheckout {
        // Arguments are positional. For is_save, a written false arrives as flag 1 then 0, so it
        // reads back as false; null arrives as a single 0, and the second int is not read. A null
        // in lat, lng or address_line throws a NullPointerException here.
        return RedefinedLocationForCheckout(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) PndContact.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
      }

      // Returns an array of the requested size with every slot null.
      override fun newArray(size: Int): Array<RedefinedLocationForCheckout?> {
        return arrayOfNulls(size)
      }
    }
  }
}
