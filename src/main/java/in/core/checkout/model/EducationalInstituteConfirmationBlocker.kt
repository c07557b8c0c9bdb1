/*
 * Wraps the educational institute confirmation data as a HomeScreenWidget and adds event metadata,
 * a disabled flag, styling and the view type read from the JSON "type" key. The parcel holds the
 * data block first, then each nullable field behind an int presence flag, then the view type.
 * createFromParcel reads that same sequence back.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class EducationalInstituteConfirmationBlocker(
    @Json(name = "data")
    val data: EducationalInstituteConfirmationBlockerData,

    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,

    override val disabled: Boolean?,
    override val styling: CustomStyling?,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?
) : HomeScreenWidget, Parcelable {
    companion object CREATOR : Parcelable.Creator<EducationalInstituteConfirmationBlocker> {
        override fun createFromParcel(parcel: Parcel): EducationalInstituteConfirmationBlocker {
            // The map is rebuilt as a LinkedHashMap, which keeps the order in which writeToParcel
            // emitted the entries. Keys and values are read with !! because the map type allows
            // only non-null strings, so the writer never emits a null.
            return EducationalInstituteConfirmationBlocker(
                data = EducationalInstituteConfirmationBlockerData.CREATOR.createFromParcel(parcel),

                eventMeta = if (parcel.readInt() == 0) null else parcel.readInt().let { size -> LinkedHashMap<String, String>(size).apply { repeat(times = size) { put(parcel.readString()!!, parcel.readString()!!) } } },
                disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                styling = parcel.readInt().let { if (it == 0) null else CustomStyling.CREATOR.createFromParcel(parcel) },
                viewTypeForBaseAdapter = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EducationalInstituteConfirmationBlocker?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Never returns null: when no styling was supplied, it falls back to a CustomStyling built
     * with all five arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // The map layout is a presence flag, an entry count, then alternating keys and values. For
        // example, {"a":"b"} writes 1, 1, "a", "b", and a null map writes just 0.
        if (eventMeta == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
        }

        if (disabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }

        if (styling == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }

        parcel.writeString(viewTypeForBaseAdapter)
    }
}
