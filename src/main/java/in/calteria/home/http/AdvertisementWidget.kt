/*
 * Models an advertisement entry on the home screen. It is read from JSON with Moshi, where
 * "disable" and "type" map onto disabled and viewTypeForBaseAdapter, and it is written into an
 * Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order: image URL, HTML text, action, colours, disabled, event metadata, view type, styling.
 * Optional values other than plain strings are preceded by an int flag, 1 for present and 0 for
 * absent.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class AdvertisementWidget(
    val imageUrl: String,
    val textHtml: String,
    val action: HomeScreenAction,
    val backgroundColor: String?,
    val arrowColor: String?,
    @Json(name = "disable")
    override val disabled: Boolean?,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null,
) : HomeScreenWidget {
    companion object {
        /**
         * Used as the default for viewTypeForBaseAdapter when the constructor gets no value for
         * it.
         */
        const val TYPE = "ADVERTISEMENT"

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementWidget> = object : Parcelable.Creator<AdvertisementWidget> {

            override fun createFromParcel(parcel: Parcel): AdvertisementWidget {
                val imageUrl = parcel.readString()!!
                val textHtml = parcel.readString()!!
                val action = parcel.readParcelable<HomeScreenAction>(AdvertisementWidget::class.java.classLoader)!!
                val backgroundColor = parcel.readString()
                val arrowColor = parcel.readString()
                // The first int is the presence flag, and a second int is read only when that flag
                // is nonzero. For example, a written true arrives as the ints 1 and 1 and reads
                // back as true.
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Entries are stored as read, without null checks on keys or values.
                @Suppress("UNCHECKED_CAST")
                val map: Map<String, String>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        LinkedHashMap<String?, String?>(count).let {
                            for (i in 0 until count) {
                                it[parcel.readString()] = parcel.readString()
                            }
                            it as Map<String, String>
                        }
                    }
                return AdvertisementWidget(
                    imageUrl = imageUrl,
                    textHtml = textHtml,
                    action = action,
                    backgroundColor = backgroundColor,
                    arrowColor = arrowColor,
                    disabled = disabled,
                    eventMeta = map,
                    viewTypeForBaseAdapter = parcel.readString(),
                    styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<AdvertisementWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(textHtml)
        parcel.writeParcelable(action, flags)
        parcel.writeString(backgroundColor)
        parcel.writeString(arrowColor)
        disabled?.let {
            parcel.writeInt(1)
            // compareTo(false) gives 1 for true and 0 for false.
            parcel.writeInt((it).compareTo(false))
        } ?: parcel.writeInt(0)
        eventMeta?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(viewTypeForBaseAdapter)
        styling?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Callers always get a non-null styling; when none is set, a new CustomStyling with all five
     * arguments null is built on each call.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
