/*
 * Holds a home-screen store widget decoded by Moshi, with the JSON keys "disable" and "type"
 * mapped onto the disabled and view-type properties, and carries it across an Android Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so adding or
 * moving a field means changing both together. Each nullable value is preceded by a presence int,
 * 0 for null and 1 for present.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class GoogleStoreWidget(
    val title: String,
    @Json(name = "disable") override val disabled: Boolean?,
    val action: HomeScreenAction,
    val displayAddress: String,
    val locality: String,
    val latitude: String,
    val longitude: String,
    override val eventMeta: Map<String, String>? = null,
    var showGooglePoweredHeader: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget {
    companion object {

        /**
         * Default for viewTypeForBaseAdapter, so a widget constructed without a type argument
         * still carries this tag.
         */
        const val TYPE = "GOOGLE_STORE"
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleStoreWidget> = object : Parcelable.Creator<GoogleStoreWidget> {
            override fun createFromParcel(source: Parcel): GoogleStoreWidget = GoogleStoreWidget(source)
            override fun newArray(size: Int): Array<GoogleStoreWidget?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel) : this(
        title = source.readString()!!,
        disabled = source.readInt().let {
            // A zero flag means null and no value int follows; otherwise the next int is the
            // boolean, so the pair 1,0 reads back as false.
            if (it == 0) null
            else source.readInt() != 0
        },
        action = source.readParcelable<HomeScreenAction>(GoogleStoreWidget::class.java.classLoader)!!,
        displayAddress = source.readString()!!,
        locality = source.readString()!!,
        latitude = source.readString()!!,
        longitude = source.readString()!!,
        eventMeta = source.readInt().let {
            // Map layout is the flag, then the entry count, then alternating key and value
            // strings; LinkedHashMap keeps the entries in their written order.
            if (it != 0) {
                val count = source.readInt()
                LinkedHashMap<String, String>(count).apply {
                    repeat(count) {
                        this[source.readString()!!] = source.readString()!!
                    }
                }
            } else null
        },
        showGooglePoweredHeader = source.readInt().let {
            if (it == 0) null
            else source.readInt() != 0
        },
        viewTypeForBaseAdapter = source.readString(),
        styling = source.readInt().let {
            if (it != 0) {
                // Styling is read inline from the same parcel, so it must consume exactly what its
                // own writeToParcel wrote, or every later read shifts.
                CustomStyling.CREATOR.createFromParcel(source)
            } else null
        }
    )

    override fun describeContents() = 0

    /**
     * Never returns null: a missing styling becomes a CustomStyling built with all five arguments
     * null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        // Writes 0 for null, or 1 followed by 1 for true or 0 for false, matching the two-step
        // read in the constructor.
        disabled.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            }
        }
        writeParcelable(action, flags)
        writeString(displayAddress)
        writeString(locality)
        writeString(latitude)
        writeString(longitude)
        eventMeta.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
        showGooglePoweredHeader.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            }
        }
        writeString(viewTypeForBaseAdapter)
        styling.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                // Inside run the receiver is the CustomStyling, so this call is its own
                // writeToParcel, writing into the same dest rather than recursing into the widget.
                writeToParcel(dest, flags)
            }
        }
    }
}
