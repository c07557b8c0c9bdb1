/*
 * Models a parcelable home-screen carousel widget and its nested item type. The widget holds a
 * title, an optional subtitle, a URL and an optional disabled flag read from the JSON key
 * "disable". It reports the constant TYPE as its adapter view type, and it reports no event meta
 * and no styling. Each item is enabled unless its operational status is CLOSED. Both types parcel
 * themselves by hand, so each writeToParcel and its matching createFromParcel must keep the same
 * field order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import java.util.LinkedHashMap

data class NotSoSquareCarouselWidget(
    val title: String,
    val subtitle: String?,
    val url: String,
    @Json(name = "disable") override val disabled: Boolean?
) : HomeScreenWidget, Parcelable {
    companion object {
        const val TYPE = "SQUARE_CAROUSEL"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotSoSquareCarouselWidget> {
            // Reads the fields in the order writeToParcel writes them. Title and url must be
            // non-null. Disabled is rebuilt from a presence int and then a value int: for example,
            // 1,0 gives false and a lone 0 gives null.
            override fun createFromParcel(parcel: Parcel): NotSoSquareCarouselWidget = NotSoSquareCarouselWidget(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int): Array<NotSoSquareCarouselWidget?> = arrayOfNulls(size)
        }
    }

    data class NotSoSquareCarouselWidgetItem(
        val imageUrl: String,
        val action: HomeScreenAction,
        val operationalStatus: String?,
        val eventMeta: Map<String, String>?
    ) : Parcelable {
        companion object {
            const val OPERATIONAL_STATUS_OPEN = "OPEN"
            const val OPERATIONAL_STATUS_CLOSED = "CLOSED"

            @JvmField
            val CREATOR = object : Parcelable.Creator<NotSoSquareCarouselWidgetItem> {
                override fun createFromParcel(parcel: Parcel): NotSoSquareCarouselWidgetItem {
                    val imageUrl = parcel.readString()!!
                    // The item class's classloader is passed so the action's concrete Parcelable
                    // class can be found; a missing action fails the non-null assertion.
                    val action = parcel.readParcelable<HomeScreenAction>(
                        NotSoSquareCarouselWidgetItem::class.java.classLoader
                    )!!
                    val operationalStatus = parcel.readString()
                    // Mirrors writeToParcel: a presence int, then a count, then alternating key
                    // and value strings. LinkedHashMap keeps the written entry order.
                    val eventMeta = if (parcel.readInt() != 0) {
                        val count = parcel.readInt()
                        val map = LinkedHashMap<String?, String?>(count)
                        repeat(count) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        map as Map<String, String>
                    } else {
                        null
                    }
                    return NotSoSquareCarouselWidgetItem(
                        imageUrl,
                        action,
                        operationalStatus,
                        eventMeta
                    )
                }

                override fun newArray(size: Int): Array<NotSoSquareCarouselWidgetItem?> =
                    arrayOfNulls(size)
            }
        }

        /**
         * Any status other than CLOSED counts as enabled, including null and OPEN; for example,
         * null gives true and "CLOSED" gives false.
         */
        val enabled: Boolean
            get() = operationalStatus != OPERATIONAL_STATUS_CLOSED

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imageUrl)
            dest.writeParcelable(action, flags)
            dest.writeString(operationalStatus)
            // A null map writes only 0. Otherwise it writes 1, the size and each pair, so {a=b}
            // writes 1, 1, "a", "b".
            if (eventMeta == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(eventMeta.size)
                eventMeta.forEach {
                    dest.writeString(it.key)
                    dest.writeString(it.value)
                }
            }
        }
    }

    override val enabled: Boolean
        get() = super.enabled

    // The JSON carries no event meta, type or styling for this widget.
    override val eventMeta: Map<String, String>?
        get() = null

    override val viewTypeForBaseAdapter: String?
        get() = TYPE

    override val styling: CustomStyling?
        get() = null

    /**
     * Unlike the styling property, this returns a non-null CustomStyling with every field null.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    override fun describeContents(): Int = 0

    /**
     * The order of title, subtitle, url and then the disabled flag must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(url)
        // A presence flag precedes the value; null writes only the flag
        if (disabled != null) {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }
}
