/*
 * Wraps a FeedbackOptionData with optional event metadata, a nullable disabled flag and a
 * view-type string, which Moshi reads from JSON and which can move through parcels. writeToParcel
 * and CREATOR share one layout: the option data, then a metadata presence flag with an entry count
 * and key-value pairs, then a disabled presence flag with its value, then the view type. A change
 * on either side must be matched on the other.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import java.io.Serializable

data class FeedbackOptionWithComment(
    @Json(name = "data") override val data: FeedbackOptionData,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE
) : FeedbackOption, Parcelable, Serializable {
    /**
     * Styling is fixed: every CustomStyling argument is null.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    companion object {
        // Default for viewTypeForBaseAdapter when the JSON gives no type.
        const val TYPE = "app_rating__feedback_option_with_comment"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackOptionWithComment> {
            // Keys and values are read as written, nulls included.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FeedbackOptionWithComment {
                val data = FeedbackOptionData.CREATOR.createFromParcel(parcel)
                var eventMeta: MutableMap<String?, String?>? = null
                // A leading 0 means the map was null; otherwise the next int is the entry count.
                if (parcel.readInt() != 0) {
                    eventMeta = LinkedHashMap()
                    repeat(parcel.readInt()) {
                        eventMeta[parcel.readString()] = parcel.readString()
                    }
                }
                // Two ints encode the Boolean: a lone 0 gives null, 1 then 1 gives true, and 1
                // then 0 gives false.
                val disabled = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else null
                return FeedbackOptionWithComment(
                    data = data,
                    eventMeta = eventMeta as Map<String, String>?,
                    disabled = disabled,
                    viewTypeForBaseAdapter = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FeedbackOptionWithComment?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        // For example, mapOf("a" to "b") writes 1, 1, "a", "b", while a null map writes just 0.
        eventMeta?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.entries.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        } ?: dest.writeInt(0)
        disabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(viewTypeForBaseAdapter)
    }
}
