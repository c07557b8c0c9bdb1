/*
 * A parcelable tooltip built from the home screen response's tooltip data, so it can be passed
 * where Parcelable is required. writeToParcel and CREATOR.createFromParcel must handle fields in
 * one fixed order: ttl, title, description, button1, then button2 and eventMeta, each behind a
 * presence flag. The map is written as a count followed by key and value pairs. from copies each
 * response field across unchanged.
 */
package `in`.calteria.home

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.homepage.network.api.HomeScreenResponse

data class ServerTooltip(
    override val ttlInMillis: Long,
    val title: String,
    val description: String,
    override val button1: HomeScreenResponse.ToolTipData.TooltipButton,
    val button2: HomeScreenResponse.ToolTipData.TooltipButton?,
    val eventMeta: Map<String, String>?
) : Tooltip(ttlInMillis, button1) {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel exactly, so any new field
     * has to go in the same position in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(ttlInMillis)
        out.writeString(title)
        out.writeString(description)
        // button1 is non-null, so it gets no presence flag, and the reader calls the TooltipButton
        // CREATOR directly.
        button1.writeToParcel(out, flags)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (button2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            button2.writeToParcel(out, flags)
        }
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes first so the reader knows how many pairs follow; for example, two
            // entries are written as 1, 2, k1, v1, k2, v2.
            out.writeInt(eventMeta.size)
            eventMeta.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServerTooltip> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ServerTooltip {
                return ServerTooltip(
                    ttlInMillis = parcel.readLong(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    button1 = HomeScreenResponse.ToolTipData.TooltipButton.CREATOR.createFromParcel(parcel),
                    button2 = when (parcel.readInt()) {
                        // Only 0 means absent; the reader treats any other flag value as present.
                        0 -> null
                        else -> HomeScreenResponse.ToolTipData.TooltipButton.CREATOR.createFromParcel(parcel)
                    },
                    eventMeta = when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            // readString returns a nullable String, so the map is built with
                            // nullable types and then cast, which is what the suppression above
                            // covers; LinkedHashMap keeps the parcel's entry order.
                            LinkedHashMap<String?, String?>(size).also {
                                for (i in 0 until size) {
                                    it[parcel.readString()] = parcel.readString()
                                }
                            } as Map<String, String>
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ServerTooltip?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Takes the response fields as they are, so nullable button2 and eventMeta stay null when
         * the response has none.
         */
        fun from(toolTipData: HomeScreenResponse.ToolTipData): ServerTooltip {
            return with(toolTipData) {
                ServerTooltip(
                    ttlInMillis = ttlInMillis,
                    title = title,
                    description = description,
                    button1 = button1,
                    button2 = button2,
                    eventMeta = eventMeta
                )
            }
        }
    }
}
