/*
 * A label list item holding text, subtext, an icon with its alignment, colours, an optional
 * action, padding, event metadata and styling. kotlinx.serialization decodes it under the "LABEL"
 * discriminator, and it is also passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. Each nullable
 * non-string value is preceded by an int flag: 0 for null, 1 for present. styling() always gives
 * callers a non-null styling.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.CustomStyling
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.actions.CalteriaAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LABEL")
data class LabelWidget(
    val text: String?,
    val textColor: String?,
    val iconAlign: String?,
    val icon: String?,
    @SerialName("disable")
    override val disabled: Boolean?,
    override var viewTypeForBaseAdapter: String? = "LABEL",
    val subText: String?,
    val subTextColor: String?,
    val action: CalteriaAction?,
    var padding: Int? = null,
    @SerialName("event_meta")
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : CalteriaWidget, Parcelable {
    companion object {
        /**
         * Equals both the serial name and the default viewTypeForBaseAdapter.
         */
        const val TYPE = "LABEL"

        @JvmField
        val CREATOR: Parcelable.Creator<LabelWidget> = object : Parcelable.Creator<LabelWidget> {
            override fun createFromParcel(parcel: Parcel): LabelWidget {
                return LabelWidget(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(LabelWidget::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // The entry count written before the pairs. Keys and values are asserted
                        // non-null because only a Map<String, String> is written.
                        val count = parcel.readInt()
                        // Keeps entries in the order they were written.
                        val metadata = LinkedHashMap<String, String>(count)
                        var i = 0
                        while (i < count) {
                            metadata[parcel.readString()!!] = parcel.readString()!!
                            i++
                        }
                        metadata
                    },
                    if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LabelWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Falls back to an empty styling when none was supplied
    override fun styling(): CustomStyling {
        // A fresh all-null CustomStyling is built on each call rather than cached.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(iconAlign)
        parcel.writeString(icon)
        if (disabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeString(subText)
        parcel.writeString(subTextColor)
        // No flag is written here, because writeParcelable records null itself and readParcelable
        // reads it back.
        parcel.writeParcelable(action, flags)
        // The local copy allows a smart cast to Int, which the mutable property would not permit.
        val padding = this.padding
        if (padding != null) {
            parcel.writeInt(1)
            parcel.writeInt(padding)
        } else {
            parcel.writeInt(0)
        }
        if (eventMeta != null) {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } else {
            parcel.writeInt(0)
        }
        if (styling != null) {
            parcel.writeInt(1)
            // The styling is written inline without a class name, so the reader calls
            // CustomStyling.CREATOR directly after the flag.
            styling.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }
}
