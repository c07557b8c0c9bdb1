/*
 * Holds a widget with a title text, subtitle, optional icon, button text and a CalteriaAction;
 * kotlinx.serialization reads it under the type name CUSTOM, and it is also written to Android
 * Parcels by hand. writeToParcel and Creator.createFromParcel share one field order: disabled,
 * action, event map, five strings, then styling, with an int presence flag before each nullable
 * flag, map and styling. A change to one side must be mirrored in the other, or every later field
 * is read from the wrong place. styling() substitutes an all-null CustomStyling when none was
 * given.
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
@SerialName("CUSTOM")
data class OtherFlowWidget(
    @SerialName("disable") override val disabled: Boolean?,
    val action: CalteriaAction,
    override val eventMeta: Map<String, String>? = null,
    val text: String,
    val subtitle: String,
    val icon: String?,
    val btnText: String,
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?,
) : CalteriaWidget, Parcelable {

    companion object {
        /**
         * Used as the default viewTypeForBaseAdapter, the same string as the serial name.
         */
        const val TYPE = "CUSTOM"

        @JvmField
        val CREATOR: Parcelable.Creator<OtherFlowWidget> = Creator()
    }

    /**
     * Callers always get a non-null styling; a missing one becomes a CustomStyling built with all
     * five arguments null.
     */
    override fun styling() = styling ?: CustomStyling(
        null,null,null,null,null
    )

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable Boolean takes one or two ints: null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        out.writeInt(if (disabled == null) 0 else 1);
        if (disabled != null) out.writeInt(if (disabled) 1 else 0)

        out.writeParcelable(action, flags);

        val metaDuplicate: Map<String, String>? = eventMeta;
        out.writeInt(if (metaDuplicate == null) 0 else 1);
        if (metaDuplicate != null) {
            // The count comes first so the reader knows how many key/value string pairs follow.
            out.writeInt(metaDuplicate.size);
            for (metaEntry in metaDuplicate.entries) {
                out.writeString(metaEntry.key)
                out.writeString(metaEntry.value);
            }
        }

        out.writeString(text)
        out.writeString(subtitle)
        out.writeString(icon)
        out.writeString(btnText)
        out.writeString(viewTypeForBaseAdapter)

        // After a 1 flag, the styling's own fields follow in CustomStyling's parcel layout.
        out.writeInt(if (styling == null) 0 else 1);
        styling?.writeToParcel(out, flags);
    }

    class Creator : Parcelable.Creator<OtherFlowWidget> {


        override fun createFromParcel(parcel: Parcel): OtherFlowWidget {
            // Mirrors the one-or-two-int layout: a first 0 gives null, otherwise the second int is
            // true when nonzero.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val action: CalteriaAction? = parcel.readParcelable(OtherFlowWidget::class.java.classLoader);

            val metaNullChecker = parcel.readInt();
            val eventMeta: Map<String, String>? = if (metaNullChecker == 0) null else {

                val size = parcel.readInt()

                // LinkedHashMap keeps the entries in the order they were written.
                val metaMap = LinkedHashMap<String?, String?>(size)
                for (index in 0 until size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    metaMap[key] = value;
                }
                // Entries are taken over as read, without null checks
                @Suppress("UNCHECKED_CAST")
                metaMap as Map<String, String>
            }

            val text = parcel.readString();
            val subtitle = parcel.readString();
            val icon = parcel.readString();
            val btnText = parcel.readString();
            // A null read here is passed to the constructor as is, so the TYPE default does not
            // apply.
            val viewType = parcel.readString();

            val stylingNullChecker = parcel.readInt();
            val styling: CustomStyling? =
                if (stylingNullChecker != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null;

            // The non-null asserts throw NullPointerException if action, text, subtitle or btnText
            // was null in the parcel.
            return OtherFlowWidget(
                disabled,
                action!!,
                eventMeta,
                text!!,
                subtitle!!,
                icon,
                btnText!!,
                viewType,
                styling
            )
        }

        /**
         * Returns an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<OtherFlowWidget>(size)
    }

}
