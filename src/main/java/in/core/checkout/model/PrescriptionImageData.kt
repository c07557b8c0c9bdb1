/*
 * Holds the content of a prescription image block: an optional title, the maximum number of images
 * allowed and the image URLs. It also carries the shared widget fields for disabled state, type,
 * event metadata and styling. Moshi decodes it, and its Parcel constructor and writeToParcel use
 * the same field order. PrescriptionImage embeds it and parcels it before its own fields.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class PrescriptionImageData(
    val title: String?,
    @Json(name = "max_allowed")
    val maxAllowed: Int,
    @Json(name = "urls")
    val urls: MutableList<String>?,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "PRESCRIPTION_IMAGE",
    override val eventMeta: MutableMap<String, String>? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, BaseCalteriaWidget, Parcelable {
    /**
     * Arguments are positional and read in the exact order that writeToParcel writes them, so
     * adding a field means changing both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                // The non-null assertions hold because the map type allows only non-null keys and
                // values, so writeToParcel never writes a null string here.
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        } },
        (parcel.readInt().let { if (it != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null })
    )

    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(maxAllowed)
        parcel.writeStringList(urls)
        disabled.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } }
        parcel.writeString(viewTypeForBaseAdapter)
        eventMeta.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            val size = it.size
            parcel.writeInt(size)
            for ((key, value) in it) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } }
        // styling is written last, after a presence flag, to match the final read in the Parcel
        // constructor.
        styling.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } }
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionImageData> {
        override fun createFromParcel(parcel: Parcel): PrescriptionImageData {
            return PrescriptionImageData(parcel)
        }

        override fun newArray(size: Int): Array<PrescriptionImageData?> {
            return arrayOfNulls(size)
        }
    }
}
