/*
 * The feedback form header as a HomeScreenWidget: its header data, optional event metadata, a
 * disabled flag, a view type string that defaults to TYPE, and optional styling. Only Moshi
 * annotations name its JSON keys. writeToParcel and CREATOR must keep the same field order, and
 * each nullable field other than the view type is preceded by an int marker. styling() gives
 * callers a non-null value even when no styling was supplied.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.io.Serializable

data class FeedbackFormHeader(
    @Json(name = "data")

    val data: FeedbackFormHeaderData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Map layout: marker 1, then the entry count, then key and value pairs in the map's
        // iteration order, so {a=b} writes 1, 1, a, b.
        if (eventMeta == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // When present, the nullable Boolean takes two ints, marker 1 and then 1 or 0. When null,
        // it takes a single int 0.
        if (disabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (styling == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    companion object {
        const val TYPE = "feedback_form__header"

        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackFormHeader> = object : Parcelable.Creator<FeedbackFormHeader> {
            override fun createFromParcel(parcel: Parcel): FeedbackFormHeader {
                val data = FeedbackFormHeaderData.CREATOR.createFromParcel(parcel)
                // A leading 0 marks a null map, otherwise the entry count and the entries follow
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        // A null key or value read here fails, which the writer's non-null String
                        // map type rules out.
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                    map
                }
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val viewTypeForBaseAdapter = parcel.readString()
                val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
                return FeedbackFormHeader(data, eventMeta, disabled, viewTypeForBaseAdapter, styling)
            }

            override fun newArray(size: Int): Array<FeedbackFormHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
