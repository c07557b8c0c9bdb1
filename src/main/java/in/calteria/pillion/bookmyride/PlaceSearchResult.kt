/*
 * Carries the outcome of a place search for one location field: an optional search term, the
 * address suggestions and an error flag. The defaults give an empty, non-error result. Parceling
 * writes the field, the term, the suggestion count, each suggestion inline and then the flag as an
 * int, and createFromParcel reads them back in exactly that order.
 */
package `in`.calteria.pillion.bookmyride

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.pillion.base.AddressSuggestion

data class PlaceSearchResult(
    val locationField: LocationField,
    val searchTerm: String? = null,
    val addressSuggestions: List<AddressSuggestion> = emptyList(),
    val error: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(locationField, flags)
        parcel.writeString(searchTerm)
        // The count tells the reader how many inline suggestions follow; for example, 3
        // suggestions write 3 and then three suggestion bodies.
        parcel.writeInt(addressSuggestions.size)
        addressSuggestions.forEach { it.writeToParcel(parcel, flags) }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (error) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlaceSearchResult> {
        override fun createFromParcel(parcel: Parcel): PlaceSearchResult {
            val locationField = parcel.readParcelable<LocationField>(PlaceSearchResult::class.java.classLoader)
            val searchText = parcel.readString()
            val suggestionCount = parcel.readInt()
            val addressSuggestions = mutableListOf<AddressSuggestion>()
            for (i: Int in 0 until suggestionCount) {
                // Each suggestion is read with its creator and no class header, to match the
                // inline writes.
                addressSuggestions.add(parcelableCreator<AddressSuggestion>().createFromParcel(parcel))
            }
            val error = parcel.readInt() != 0
            // Only locationField is asserted non-null, because searchText may be null, as
            // searchTerm allows.
            return PlaceSearchResult(locationField!!, searchText, addressSuggestions, error)
        }

        override fun newArray(size: Int): Array<PlaceSearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
