/*
 * Describes a prescription widget for the home screen feed, decoded from JSON by Moshi through the
 * @Json names and passed between components as a Parcelable. The Parcel constructor and
 * writeToParcel mirror each other field by field. They handle the nested PrescriptionImageData
 * first, then disabled, type, action, eventMeta and styling. Each nullable value except action and
 * the type string is written after an int flag that is 0 for null.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class PrescriptionImage(
    @Json(name = "data")
    val data: PrescriptionImageData,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "PRESCRIPTIONS",
    @Json(name = "action")
    val action: HomeScreenAction?,
    @Json(name = "event_meta")
    override val eventMeta: MutableMap<String, String>? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    /**
     * Reads must follow the write order in writeToParcel exactly; the nested data comes first
     * because it was written first.
     */
    constructor(parcel: Parcel) : this(
        data = PrescriptionImageData.CREATOR.createFromParcel(parcel),
        disabled = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        viewTypeForBaseAdapter = parcel.readString(),
        action = parcel.readParcelable(PrescriptionImage::class.java.classLoader),
        eventMeta = parcel.readInt().let { if (it == 0) null else {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        } },
        styling = (parcel.readInt().let { if (it != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null })
    )

    /**
     * Callers always get a non-null styling; when none was set, this returns a CustomStyling built
     * with all five arguments null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        disabled.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } }
        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeParcelable(action, flags)
        eventMeta.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            val size = it.size
            parcel.writeInt(size)
            for ((key, value) in it) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } }
        styling.let { if (it == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionImage> {
        override fun createFromParcel(parcel: Parcel): PrescriptionImage {
            return PrescriptionImage(parcel)
        }

        override fun newArray(size: Int): Array<PrescriptionImage?> {
            return arrayOfNulls(size)
        }
    }

}
