/*
 * Holds one home-screen widget (an image URL with its aspect ratio, an optional disabled flag,
 * event metadata, view type and optional styling) and moves it through a Parcel with hand-written
 * code. Moshi fills eventMeta from the JSON key "eventMeta". writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable field except
 * viewTypeForBaseAdapter is preceded by a 0/1 presence int.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class StoreHighlightLabel(val imageUrl: String,
                               val aspectRatio: Float,
                               override var disabled: Boolean?,
                               @Json(name = "eventMeta")
                               override val eventMeta: Map<String, String>? = null,
                               override var viewTypeForBaseAdapter: String? = TYPE,
                               override val styling: CustomStyling?) : HomeScreenWidget {
    companion object {
        const val TYPE = "HIGHLIGHT_LABEL"

        @JvmField
        val CREATOR: Parcelable.Creator<StoreHighlightLabel> = object : Parcelable.Creator<StoreHighlightLabel> {
            override fun createFromParcel(source: Parcel): StoreHighlightLabel {
                val imageUrl = source.readString()!!
                val aspectRatio = source.readFloat()
                // Reads the presence int, then the value int; for example, disabled = false is
                // written as 1, 0 and read back as false.
                val disabled = if (source.readInt() == 0) null else source.readInt() != 0
                val eventMeta = if (source.readInt() == 0) null else {
                    // The entry count comes first, then each key and value string in turn,
                    // matching writeToParcel.
                    val numberOfMapItems = source.readInt()
                    // Entries are kept exactly as read from the parcel
                    val eventMetaMap = LinkedHashMap<String?, String?>(numberOfMapItems)
                    for (i in 0 until numberOfMapItems) {
                        eventMetaMap[source.readString()] = source.readString()
                    }
                    // The cast is unchecked because readString can return null for any key or
                    // value.
                    @Suppress("UNCHECKED_CAST")
                    eventMetaMap as Map<String, String>
                }
                val viewTypeForBaseAdapter = source.readString()
                // CustomStyling.CREATOR must read exactly the data that styling.writeToParcel
                // wrote, or every later read shifts.
                val styling = if (source.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(source)

                return StoreHighlightLabel(imageUrl, aspectRatio, disabled, eventMeta, viewTypeForBaseAdapter, styling)
            }

            override fun newArray(size: Int): Array<StoreHighlightLabel?> = arrayOfNulls(size)
        }
    }

    /**
     * Without styling, a new CustomStyling with all five arguments null is built on each call.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeFloat(aspectRatio)
        dest.writeInt(if (disabled == null) 0 else 1)
        disabled?.apply {
            dest.writeInt(if (this) 1 else 0)
        }
        dest.writeInt(if (eventMeta == null) 0 else 1)
        eventMeta?.apply {
            val numberOfMapItems = eventMeta.size
            dest.writeInt(numberOfMapItems)
            for ((key, value) in eventMeta) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        // No presence int is written here; writeString and readString carry the null themselves.
        dest.writeString(viewTypeForBaseAdapter)
        dest.writeInt(if (styling == null) 0 else 1)
        styling?.writeToParcel(dest, flags)
    }
}
