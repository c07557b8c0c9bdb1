/*
 * Holds a feedback option without a comment field, pairing FeedbackOptionData with optional event
 * metadata, a nullable disabled flag and a view type for Moshi JSON and Android parcels. The
 * parcel layout is the option data, then a metadata flag with a count and key-value pairs, then a
 * disabled flag with its value, then the view type. CREATOR must read exactly what writeToParcel
 * writes, in the same order.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import java.io.Serializable

data class FeedbackOptionWithoutComment(
    @Json(name = "data") override val data: FeedbackOptionData,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE
) : FeedbackOption, Parcelable, Serializable {
    /**
     * Returns a CustomStyling whose arguments are all null.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    companion object {
        // Used as the view type unless the JSON supplies a type value.
        const val TYPE = "app_rating__feedback_option_without_comment"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackOptionWithoutComment> {
            // Keys and values are read as written, nulls included.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): FeedbackOptionWithoutComment {
                // Option data comes first and consumes the id, title and hint before any metadata
                // ints.
                val data = FeedbackOptionData.CREATOR.createFromParcel(parcel)
                var eventMeta: MutableMap<String?, String?>? = null
                if (parcel.readInt() != 0) {
                    eventMeta = LinkedHashMap()
                    repeat(parcel.readInt()) {
                        eventMeta[parcel.readString()] = parcel.readString()
                    }
                }
                // A zero presence flag yields null rather than the constructor default of false,
                // so a null disabled value survives the round trip.
                val disabled = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else null
                // The view type is the last string in the parcel and may be null.
                return FeedbackOptionWithoutComment(
                    data = data,
                    eventMeta = eventMeta as Map<String, String>?,
                    disabled = disabled,
                    viewTypeForBaseAdapter = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FeedbackOptionWithoutComment?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        eventMeta?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.entries.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        } ?: dest.writeInt(0)
        // false is written as 1 then 0, true as 1 then 1, and null as a single 0.
        disabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        dest.writeString(viewTypeForBaseAdapter)
    }
}
