/*
 * Holds an announcement home-screen widget that Moshi decodes from JSON, with the "disable" and
 * "type" keys mapped onto disabled and viewTypeForBaseAdapter, and exposes its fields through the
 * AnnouncementWidgetInfo accessors. Parcelable support is written by hand: writeToParcel emits the
 * fields in constructor order and CREATOR reads them back in that same order, so the two must
 * change together. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.widgets.categorytiles.interfaces.AnnouncementWidgetInfo

data class AnnouncementWidget(
    @Json(name = "disable") override val disabled: Boolean?,
    val imageUrl: String?,
    val messageHtml: String,
    val subtitle: String?,
    val bgColor: String,
    override val eventMeta: MutableMap<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget, AnnouncementWidgetInfo {
    override fun imageUrl(): String? = imageUrl
    override fun subTitle(): String? = subtitle
    /**
     * The HTML message serves as the title, since the widget has no separate title field.
     */
    override fun title(): String = messageHtml
    /**
     * When the JSON carried no styling, callers get an all-null CustomStyling rather than null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        const val TYPE = "ANNOUNCEMENT"
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnouncementWidget> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AnnouncementWidget {
                return AnnouncementWidget(
                    disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    imageUrl = parcel.readString(),
                    messageHtml = parcel.readString()!!,
                    subtitle = parcel.readString(),
                    bgColor = parcel.readString()!!,
                    eventMeta = if (parcel.readInt() == 0)
                        null else
                        (0 until parcel.readInt()).associateTo(
                        mutableMapOf<String?, String?>()) {
                        parcel.readString() to parcel.readString()
                    } as MutableMap<String, String>,
                    viewTypeForBaseAdapter = parcel.readString(),
                    styling = if (parcel.readInt() == 0)
                        null else
                        CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<out AnnouncementWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        disabled.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (this) 1 else 0)
            }
        }
        dest.writeString(imageUrl)
        dest.writeString(messageHtml)
        dest.writeString(subtitle)
        dest.writeString(bgColor)
        eventMeta.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(size)
                for (entry in entries) {
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            }
        }
        dest.writeString(viewTypeForBaseAdapter)
        styling.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
