/*
 * Models the delivery-details widget in the same way as the checkout banner model, with Moshi
 * field names for JSON and a Parcelable form for passing between components. Its parcel layout is
 * nested data, event meta, disabled, view type and styling, with no action field. The read side in
 * CREATOR must follow exactly that order. Nullable fields carry a leading 0/1 flag so that absent
 * values come back as null.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class UserAddressDetails(
    @Json(name = "data")
    val data: UserAddressDetailsData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "DELIVERY_DETAILS",
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    // Falls back to an empty styling when none is set
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // UserAddressDetailsData is written first, without a presence flag, and createFromParcel
        // reads it before anything else.
        data.writeToParcel(dest, flags)
        dest.let {
            if (eventMeta == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1).run {
                    // The size precedes the key/value strings, so an empty map writes 1, 0 and
                    // nothing more.
                    it.writeInt(eventMeta.size).run {
                        eventMeta.forEach { (key, value) ->
                            it.writeString(key)
                            it.writeString(value)
                        }
                    }
                }
            }
        }
        dest.let { // disabled
            if (disabled == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1).run {
                    it.writeInt(if (disabled == true) 1 else 0)
                }
            }
        }
        // writeString accepts null, so the view type needs no separate flag.
        dest.writeString(viewTypeForBaseAdapter)
        dest.let {
            if (styling == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                styling.writeToParcel(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserAddressDetails> {
        override fun createFromParcel(parcel: Parcel): UserAddressDetails {
            val data = UserAddressDetailsData.CREATOR.createFromParcel(parcel)
            var eventMeta: Map<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                eventMeta = LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>
            }

            // As on the write side, 0 means null; otherwise the next int is the value, with
            // non-zero read as true.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val viewTypeForAdapter = parcel.readString()
            val styling = if ((parcel.readInt() == 0)) {
                null
            } else {
                CustomStyling.CREATOR.createFromParcel(parcel)
            }
            // Explicit arguments skip the defaults, so a null view type stays null rather than
            // becoming DELIVERY_DETAILS.
            return UserAddressDetails(data, eventMeta, disabled, viewTypeForAdapter, styling)
        }

        override fun newArray(size: Int): Array<UserAddressDetails?> {
            return arrayOfNulls(size)
        }
    }

}
