/*
 * Holds one entry of an auto-scrolling carousel: image, media, title, subtitle, event metadata,
 * action, optional promo timer and a disabled flag, and makes it Parcelable by hand. writeToParcel
 * and createFromParcel must handle the fields in exactly the same order. Each nullable object, map
 * or Boolean is preceded by an int flag, 0 for null and 1 for present. The JSON key "disable" maps
 * to disabled for both Gson and Moshi.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Media
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class AutoScrollCarouselWidgetItem(
    val imageUrl: String?,
    val media: Media?,
    val title: String?,
    val subtitle: String?,
    val eventMeta : Map<String, String>? = null,
    val action: HomeScreenAction,
    val promoTimerData: PromoTimerData? = null,
    @SerializedName("disable")
    @Json(name = "disable")
    val disabled: Boolean? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        // The reader checks this flag before calling Media.CREATOR, so media's own data is written
        // only when the flag is 1.
        out.writeInt(if (media == null) 0 else 1)
        media?.let {
            it.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(subtitle)
        // The map is written as a flag, then a count, then key and value strings in iteration
        // order; for example, {"a":"1"} writes 1, 1, "a", "1".
        out.writeInt(if(eventMeta == null) 0 else 1)
        eventMeta?.let {
            out.writeInt(it.size)
            it.entries.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        out.writeParcelable(action, flags)
        out.writeInt(if (promoTimerData == null) 0 else 1)
        promoTimerData?.let {
            it.writeToParcel(out, flags)
        }
        // Two ints keep null, false and true distinct: null writes 0, false writes 1, 0, and true
        // writes 1, 1.
        out.writeInt(if (disabled == null) 0 else 1)
        disabled?.let {
            out.writeInt(if (it) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AutoScrollCarouselWidgetItem> {

            override fun createFromParcel(parcel: Parcel): AutoScrollCarouselWidgetItem {
                val imageUrl = parcel.readString()
                val media = if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel)
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A LinkedHashMap keeps the entries in the order they were written.
                    val data = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        data.put(key, value)
                    }
                    @Suppress("UNCHECKED_CAST")
                    data as Map<String, String>
                }
                val action = parcel.readParcelable<HomeScreenAction>(AutoScrollCarouselWidgetItem::class.java.classLoader)
                val promoTimerData = if(parcel.readInt() == 0) null else PromoTimerData.CREATOR.createFromParcel(parcel)
                val disabled = if(parcel.readInt() == 0) null else parcel.readInt() != 0
                // action!! throws if the parcel held a null action, because the constructor
                // requires a non-null action.
                return AutoScrollCarouselWidgetItem(imageUrl, media, title, subtitle, eventMeta, action!!, promoTimerData, disabled)
            }

            override fun newArray(size: Int): Array<AutoScrollCarouselWidgetItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
