/*
 * RedefinedLocation holds one address: its coordinates, the address text and optional extras such
 * as contact, floor, city and area ids. The companion object converts it from and to the Addresses
 * model, and also into the checkout-specific RedefinedLocationForCheckout. Instances cross Android
 * component boundaries through a hand-written Parcelable pair, in which writeToParcel and the
 * private constructor must handle the same fields in the same order. The formatting methods join
 * the non-empty parts into display text as plain strings, a bold-tag SpannableString or an HTML
 * string.
 */
package `in`.calteria.others

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.calteria.pojo.Addresses
import com.calteria.pojo.Location
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.http.RedefinedLocationForCheckout
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.pnd.http.PndContact
import java.io.Serializable

/**
 * address_line is the only non-nullable String, so every path that builds an instance replaces a
 * missing address line with "".
 */
data class RedefinedLocation(
    val tag: String?,
    val id: String?,
    val placeId: String?,
    val lat: Double,
    val lng: Double,
    val address_line: String,
    val apartment_address: String?,
    val street_address: String?,
    val landmark: String?,
    val type: String?,
    val addedBy: String? = null,
    val geo_address: String?,
    val is_save: Boolean?,
    val dzid: String? = null,
    val samplingImageUrl: String? = null,
    val buildingName :String? = null,
    val locationInstructions : String? = null,
    val user_edited_address: String? = null,
    val contactData: PndContact? = null,
    val completeAddress: String? = null,
    val completeInstruction: String? = null,
    val cityId :Int? = null,
    val areaId :Int? = null,
    @SerializedName("floor_number")
    @Json(name = "floor_number")
    val floorNumber: String? = null,
) : Parcelable, Serializable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Boolean, Int or
     * PndContact is preceded by a presence int, where 0 means null. For example, is_save=false is
     * written as 1 then 0, so the first readInt() is non-zero and the second gives false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // The contact is parsed only when its flag is non-zero, and PndContact's CREATOR must
            // consume exactly what contactData.writeToParcel wrote, or every later field is
            // misread.
            if (it == 0) null else PndContact.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )


    companion object {

        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks it up.
        @JvmField
        val CREATOR: Parcelable.Creator<RedefinedLocation> = Creator()

        fun locationRedefinedParserForCheckout(address: Addresses): RedefinedLocationForCheckout =
            RedefinedLocationForCheckout(
                address.getTag(),
                address.getId(),
                address.getPlaceId(),
                address.getLat(),
                address.getLng(),
                address.getAddress_line() ?: "",
                address.getApartment_address() ?: "",
                address.getStreet_address() ?: "",
                address.getLandmark(),
                address.getType(),
                address.getAddedBy(),
                address.getGeo_address(),
                address.is_save(),
                address.getDzid(),
                address.getSamplingImageUrl(),
                address.getBuildingName(),
                address.getLocationInstructions(),
                address.getUser_edited_address(),
                address.phone_number?.let { PndContact(it, address.contact_name) },
                address.getCompleteAddress(),
                address.getCompleteInstructions(),
                address.getFloorNumber()
            )

        // Although the return type is nullable, this always constructs an instance. Null text
        // fields are defaulted exactly as in the checkout mapping.
        fun locationRedefinedParser(address: Addresses): RedefinedLocation? = RedefinedLocation(
            address.getTag(),
            address.getId(),
            address.getPlaceId(),
            address.getLat().toDouble(),
            address.getLng().toDouble(),
            address.getAddress_line() ?: "",
            address.getApartment_address() ?: "",
            address.getStreet_address() ?: "",
            address.getLandmark(),
            address.getType(),
            address.getAddedBy(),
            address.getGeo_address(),
            address.is_save(),
            address.getDzid(),
            address.getSamplingImageUrl(),
            address.getBuildingName(),
            address.getLocationInstructions(),
            address.getUser_edited_address(),
            address.phone_number?.let { PndContact(it, address.contact_name) },
            address.getCompleteAddress(),
            address.getCompleteInstructions(),
            address.getCityId(),
            address.getAreaId(),
            address.getFloorNumber()
        )

        // Reverse mapping. A null location still yields an Addresses whose address line, apartment
        // and street are "", is_save is false, city and area ids are 0, floor is "" and the
        // remaining fields are null. Coordinates become strings, so 12.5 becomes "12.5".
        fun locationAddressParser(location: RedefinedLocation?): Addresses = Addresses().apply {
            tag = location?.tag
            id = location?.id
            placeId = location?.placeId
            lat = location?.lat?.toString()
            lng = location?.lng?.toString()
            address_line = location?.address_line ?: ""
            apartment_address = location?.apartment_address ?: ""
            street_address = location?.street_address ?: ""
            landmark = location?.landmark
            type = location?.type
            addedBy = location?.addedBy
            geo_address = location?.geo_address
            setIs_save(location?.is_save ?: false)
            dzid = location?.dzid
            samplingImageUrl = location?.samplingImageUrl
            buildingName = location?.buildingName
            locationInstructions = location?.locationInstructions
            user_edited_address = location?.user_edited_address
            phone_number = location?.contactData?.phoneNo
            contact_name = location?.contactData?.name
            completeAddress = location?.completeAddress
            completeInstructions = location?.completeInstruction
            cityId = location?.cityId ?: 0
            areaId = location?.areaId ?: 0
            floorNumber = location?.floorNumber ?: ""
        }

        // Prefers the stored copy found by id and reparses it into a new instance. If nothing is
        // found, the argument is returned unchanged, including null.
        fun updateLocationFromDb(context: Context, location: RedefinedLocation?): RedefinedLocation? {
            return LocationChooserActivity.getSavedLocationFromID(
                context,
                location?.id
            )?.let { locationRedefinedParser(it) } ?: location
        }

    }

    class Creator : Parcelable.Creator<RedefinedLocation> {
        override fun createFromParcel(parcel: Parcel): RedefinedLocation {
            return RedefinedLocation(parcel)
        }

        override fun newArray(size: Int): Array<RedefinedLocation?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Each part is followed by ", " when present, and the address line ends the string. For tag
     * "Home", apartment "12A", a null building, landmark "-" and address line "MG Road", the
     * result is "Home, 12A, MG Road". Floor and instruction are not included.
     */
    fun getTagPlusFullAddress(): String {
        return getAddressString(tag) + getAddressString(apartment_address) + getAddressString(buildingName) + getAddressString(landmark) + getAddressline()
    }

    /**
     * The bold black span covers only the tag's characters. With tag "Work" it spans 0 to 4. With
     * a null tag, the text starts with a space and the span range is empty (0 to 0).
     */
    fun getSpannableLocation(): SpannableString {
        val location = "${tag ?: ""} ${getFullAddress()}"
        val locationSS = SpannableString(location)
        locationSS.setSpan(ForegroundColorSpan(Color.parseColor("#000000")),
            0,
            tag?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        locationSS.setSpan(StyleSpan(Typeface.BOLD),
            0,
            tag?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return locationSS
    }

    /**
     * Part order is apartment, floor, building, optional instruction, then the address line. Only
     * the final part has no trailing comma.
     */
    fun getFullAddress(isIncludeInstruction: Boolean = true): String {
        return getAddressString(apartment_address) + getFormattedFloorNumber(appendComma = true) +
                getAddressString(buildingName) + addInstructionIfRequired(isIncludeInstruction) +
                getAddressline()
    }

    /**
     * Returns a Location carrying only the coordinates, converted to strings.
     */
    fun getLocation() = Location().apply {
        lat = this@RedefinedLocation.lat.toString()
        lng = this@RedefinedLocation.lng.toString()
    }

    /**
     * Field order here defines the parcel layout that the private constructor reads back. Changing
     * one side without the other corrupts every following field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(id)
        parcel.writeString(placeId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(address_line)
        parcel.writeString(apartment_address)
        parcel.writeString(street_address)
        parcel.writeString(landmark)
        parcel.writeString(type)
        parcel.writeString(addedBy)
        parcel.writeString(geo_address)
        if (is_save == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_save) 1 else 0)
        }
        parcel.writeString(dzid)
        parcel.writeString(samplingImageUrl)
        parcel.writeString(buildingName)
        parcel.writeString(locationInstructions)
        parcel.writeString(user_edited_address)
        if (contactData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            contactData.writeToParcel(parcel, flags)
        }
        parcel.writeString(completeAddress)
        parcel.writeString(completeInstruction)
        if (cityId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
        if (areaId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(areaId)
        }

        parcel.writeString(floorNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Skips null, empty and "-" values. Otherwise it appends ", ", so "12A" becomes "12A, ".
     */
    private fun getAddressString(addressString: String?): String {
        return if (!addressString.isNullOrEmpty() && addressString != "-") "$addressString, " else ""
    }

    /**
     * A non-empty user_edited_address takes precedence over address_line.
     */
    private fun getAddressline(): String {
        return if (!user_edited_address.isNullOrEmpty())
            "$user_edited_address"
        else {
            "$address_line"
        }
    }

    /**
     * The display form comes from AddressFloorNumberHelper. When it returns an empty string,
     * nothing is added, not even the comma.
     */
    fun getFormattedFloorNumber(appendComma: Boolean = false): String {
        val formattedFloor = AddressFloorNumberHelper.getFloorNumber(floorNumber)
        return if (formattedFloor.isEmpty()) "" else if (appendComma) "$formattedFloor, " else formattedFloor
    }

    /**
     * When a tag is present it is wrapped in <b>, and paraTag (default "<br>") separates it from
     * the full address, instruction included. Without a tag, only the address is returned.
     */
    fun getLocationStringHTML(paraTag: String = "<br>") = getFullAddress().let {
        if (tag.isNotNullAndNotEmpty() ) "<b>$tag</b>$paraTag$it"
        else it
    }

    /**
     * The instruction text is taken from completeInstruction, not from locationInstructions.
     */
    private fun addInstructionIfRequired(isIncludeInstruction: Boolean) =
        if (isIncludeInstruction) getAddressString(completeInstruction) else ""
}
