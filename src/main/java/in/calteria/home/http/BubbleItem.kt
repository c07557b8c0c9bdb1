/*
 * Holds one bubble entry of a home-screen widget and makes it Parcelable. writeToParcel writes the
 * fields in declaration order. Each nullable nested object and the map is preceded by an int flag,
 * where 0 means absent and 1 means present. The CREATOR companion reads the fields back in exactly
 * that order, so any change to one side must be mirrored in the other. styling() always gives
 * callers a non-null value.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import `in`.core.SearchBubbleAction

data class BubbleItem(
    val text: String,
    val icon: String?,
    val action: SearchBubbleAction?,
    override val eventMeta: Map<String, String>? = null,
    var bubbleConfigData: BubbleConfigData?,
    override var viewTypeForBaseAdapter: String?,
    override val disabled: Boolean?,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {
    /**
     * Falls back to a CustomStyling built from five nulls when none was supplied.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null,null, null, null , null)
    }

    /**
     * Because the companion is named CREATOR, it acts as the Parcelable creator, and
     * BubbleWidgetData reads nested items through BubbleItem.createFromParcel.
     */
    companion object CREATOR : Parcelable.Creator<BubbleItem> {
        override fun createFromParcel(parcel: Parcel): BubbleItem {
            // Arguments are read in the order writeToParcel writes them. text uses !! because it
            // is always written from a non-null String.
            return BubbleItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else SearchBubbleAction.CREATOR.createFromParcel(parcel) },
                // presence flag, entry count, then key/value pairs
                parcel.run {
                    if (readInt() == 0) null else {
                        val size = readInt()
                        LinkedHashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(parcel.readString(), parcel.readString())
                            }
                        } as Map<String, String>
                    }
                },
                parcel.run { if (readInt() == 0) null else BubbleConfigData.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let {
                    CustomStyling.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<BubbleItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(text)
            writeString(icon)
            // The action is written as a 0 alone, or as a 1 followed by SearchBubbleAction's own
            // parcel layout.
            if (action == null) writeInt(0)
            else {
                writeInt(1)
                action.writeToParcel(out, flags)
            }
            if (eventMeta == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
            if (bubbleConfigData == null) writeInt(0)
            else {
                writeInt(1)
                // A safe call is needed here because bubbleConfigData is a var property, so Kotlin
                // cannot smart-cast it after the null check.
                bubbleConfigData?.writeToParcel(out, flags)
            }
            writeString(viewTypeForBaseAdapter)
            // When disabled is null, the stream gets a single 0. For false it gets 1 then 0, and
            // for true it gets 1 then 1. The reader turns these back into null, false and true.
            if(disabled==null) writeInt(0) else {
                writeInt(1)
                writeInt(if(disabled) 1 else 0)
            }
            // This must stay last, because createFromParcel reads the styling flag after the
            // disabled ints.
            if(styling==null) writeInt(0) else {
                writeInt(1)
                styling.writeToParcel(out, flags)
            }
        }
    }
}
