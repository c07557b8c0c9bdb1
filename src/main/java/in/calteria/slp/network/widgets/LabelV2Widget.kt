/*
 * Describes a label widget that kotlinx.serialization decodes under the type name LABEL_V2 and
 * that Android passes between components as a Parcelable. The outer class holds the id, version,
 * disabled flag, action, event metadata and styling, and nests LabelV2Data for the visible
 * content. In both classes, writeToParcel and the Parcel constructor must keep the same field
 * order, because each read takes the next value written. Nullable numbers, lists, maps and styling
 * are preceded by an int presence flag: 0 means null and 1 means a value follows.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.slp.network.CustomStyling
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.actions.CalteriaAction
import `in`.calteria.slp.network.widgets.base.SpanText
import `in`.core.welvozo.intefaces.VersionedWidgetInterface

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName uses TYPE, so one constant names both the serialized type and the
 * default viewTypeForBaseAdapter.
 */
@Serializable
@SerialName(LabelV2Widget.TYPE)
data class LabelV2Widget(@SerialName("id")
                         val widgetId: String,
                         override val version: Int?,
                         override var viewTypeForBaseAdapter: String? = TYPE,
                         val data: LabelV2Data,
                         @SerialName("disable")
                         override val disabled: Boolean?,
                         val action: CalteriaAction?,
                         @SerialName("event_meta")
                         override val eventMeta: Map<String, String>? = null,
                         override val styling: CustomStyling?) :
    CalteriaWidget, VersionedWidgetInterface, Parcelable {
    override fun widget(): String {
        TODO()
    }

    override fun widgetId(): String = widgetId

    /**
     * When styling is absent, this builds a new CustomStyling with all five arguments null, so
     * callers never get null, though each call returns a fresh instance.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null,
                                                                     null,
                                                                     null,
                                                                     null,
                                                                     null)

    /**
     * A missing version is reported as 0.
     */
    override fun version(): Int = version ?: 0

    @Serializable
    data class LabelV2Data(val title: SpanText,
                           val subtitle: List<SpanText>?,
                           @SerialName("icon_align")
                           val iconAlign: String?,
                           @SerialName("icon_url")
                           val iconUrl: String?,
                           @SerialName("background_color")
                           val backgroundColor: String?,
                           var padding: Int?,) :
        Parcelable {
        /**
         * Reads in the order writeToParcel writes. The title must be present or the !! throws. For
         * padding, a flag of 0 gives null; otherwise the next int is the value.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<SpanText>(LabelV2Data::class.java.classLoader)!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<SpanText>(size)
                repeat(size) {
                    list.add(parcel.readParcelable<SpanText>(LabelV2Data::class.java.classLoader)!!)
                }
                list
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
                                          ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(title, flags)
            // Nullable list: presence flag, then size and items
            if (subtitle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subtitle.size)
                subtitle.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
            parcel.writeString(iconAlign)
            parcel.writeString(iconUrl)
            parcel.writeString(backgroundColor)
            // Copying the var into a local lets the compiler smart-cast it to Int. For example,
            // padding 12 writes 1 then 12, while null writes only 0.
            val padding = this.padding
            if (padding == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(padding)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<LabelV2Data> {
            override fun createFromParcel(parcel: Parcel): LabelV2Data {
                return LabelV2Data(parcel)
            }

            override fun newArray(size: Int): Array<LabelV2Data?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField makes CREATOR a static Java field, which is where Android looks up a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<LabelV2Data> = Creator()
        }
    }

    /**
     * Reads in write order: the id, which must be non-null, then the version flag and value, the
     * view type, the nested data, the disabled flag and value, the action, the event metadata and
     * the styling. For disabled, flag 1 followed by 1 gives true, flag 1 followed by 0 gives
     * false, and flag 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() !!, if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
        LabelV2Data.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(LabelV2Widget::class.java.classLoader), if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written. Every key and value
            // must be non-null or the !! throws.
            val map = LinkedHashMap<String, String>(size)
            repeat(size) {
                map[parcel.readString() !!] = parcel.readString() !!
            }
            map
        }, if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
          ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetId)
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // The data is written inline with no presence flag, so the reader calls
        // LabelV2Data.CREATOR directly rather than readParcelable.
        data.writeToParcel(parcel, flags)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans go into the parcel as ints: 1 for true, 0 for false.
            parcel.writeInt(if (disabled == true) 1 else 0)
        }
        // Written with writeParcelable, so the reader must use readParcelable at the same
        // position.
        parcel.writeParcelable(action, flags)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        // Styling is written inline after its flag, and the reader checks that flag before calling
        // CustomStyling.CREATOR.
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabelV2Widget> {
        override fun createFromParcel(parcel: Parcel): LabelV2Widget {
            return LabelV2Widget(parcel)
        }

        override fun newArray(size: Int): Array<LabelV2Widget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE = "LABEL_V2"

        @JvmField
        val CREATOR: Parcelable.Creator<LabelV2Widget> = Creator()
    }

}
