/*
 * Defines a home screen label widget that Moshi fills from JSON and that can also be passed
 * through an Android Parcel. The widget interface methods turn a null version or null styling into
 * defaults, and widget() serializes the object again through the home screen type adapter.
 * writeToParcel and the nested Creator must handle fields in the same order, putting a 0/1 int
 * flag before each nullable value that Parcel cannot mark as null by itself. LabelV2Data uses the
 * same scheme and is written inline within the widget's parcel, with no flag before it.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.action.HomeScreenAction

/**
 * The type field defaults to TYPE and eventMeta defaults to null when the constructor is called
 * without them.
 */
data class LabelV2Widget(
    @Json(name = "id")
    val widgetId: String,
    override val version: Int?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    val data: LabelV2Data,
    @Json(name = "disable")
    override val disabled: Boolean?,
    val action: HomeScreenAction?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, VersionedWidgetInterface {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelV2Widget> = Creator()

        const val TYPE = "LABEL_V2"
    }

    override fun widgetId() = widgetId

    /**
     * A missing version is reported as 0.
     */
    override fun version() = version ?: 0

    override fun widget() = HomeScreenWidgetsTypeAdapter().toJson(this)

    /**
     * Missing styling is replaced by a CustomStyling built from five nulls, so callers get a
     * non-null object.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

    class Creator : Parcelable.Creator<LabelV2Widget> {
        override fun createFromParcel(parcel: Parcel): LabelV2Widget {
            return LabelV2Widget(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                parcel.readString(),
                LabelV2Data.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // After the presence flag, disabled is stored as the int 1 or 0.
                    parcel.readInt() != 0
                },
                parcel.readParcelable(LabelV2Widget::class.java.classLoader),
                if (parcel.readInt() == 0) null
                else {
                    // The entry count comes after the flag. Entries follow as key, value pairs, so
                    // a size of 2 reads four strings. LinkedHashMap keeps them in the order they
                    // were written.
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    // readString returns nullable strings, so the map is built with nullable types
                    // and then cast to the declared type.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                },
                if (parcel.readInt() == 0) null
                else CustomStyling.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LabelV2Widget?> = arrayOfNulls(size)
    }

    /**
     * Fields are written in the order Creator reads them, so any change here must be made there
     * too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(widgetId)
            if (version == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(version)
            }
            writeString(viewTypeForBaseAdapter)
            data.writeToParcel(this, flags)

            if (disabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (disabled) 1 else 0)
            }
            writeParcelable(action, flags)
            if (eventMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            if (styling == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styling.writeToParcel(this, flags)
            }
        }
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds the label content: the title, optional subtitles, icon settings, background color and
     * padding.
     */
    data class LabelV2Data(
        val title: SpanText,
        val subtitle: List<SpanText>?,
        @Json(name = "icon_align")
        val iconAlign: String?,
        @Json(name = "icon_url")
        val iconUrl: String?,
        @Json(name = "background_color")
        val backgroundColor: String?,
        var padding: Int?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LabelV2Data> = Creator()
        }

        class Creator : Parcelable.Creator<LabelV2Data> {
            override fun createFromParcel(parcel: Parcel): LabelV2Data {
                return LabelV2Data(
                    SpanText.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else {
                        (0 until parcel.readInt()).map { SpanText.CREATOR.createFromParcel(parcel) }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LabelV2Data?> = arrayOfNulls(size)
        }

        /**
         * The write order must match LabelV2Data.Creator exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                title.writeToParcel(this, flags)
                if (subtitle == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(subtitle.size)
                    subtitle.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
                writeString(iconAlign)
                writeString(iconUrl)
                writeString(backgroundColor)
                if (padding == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // padding is a var property, so Kotlin will not smart-cast it after the null
                    // check, and !! is needed.
                    writeInt(padding!!)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

}
