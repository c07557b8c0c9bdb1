/*
 * Holds one popular-store entry that Moshi decodes from JSON and serves it through the
 * PopularStoreWidgetItemInfo getters. It also converts itself to and from a Parcel. The Parcel
 * holds no field names, so CREATOR must read the fields in exactly the order writeToParcel writes
 * them. The nullable map and the nullable boolean are each preceded by an int presence flag.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.popular.interfaces.PopularStoreWidgetItemInfo

/**
 * viewTypeForBaseAdapter falls back to TYPE only when the constructor gets no value for it.
 */
data class PopularStoreWidgetItem(
    @Json(name = "storeImage") val storeImage: String,
    @Json(name = "storeName") val storeName: String,
    @Json(name = "storeLocale") val storeLocale: String,
    @Json(name = "storeOffers") val storeOffers: String?,
    @Json(name = "action") val action: HomeScreenAction,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>?,
    @Json(name = "disable") var disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE
) : Parcelable, PopularStoreWidgetItemInfo {
    /**
     * All five styling values are null.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    override fun enabled(): Boolean {
        // A missing flag counts as enabled: null gives true, false gives true, and true gives
        // false.
        return disabled == null || !disabled!!
    }

    override fun action(): HomeScreenAction = action

    override fun storeImage(): String = storeImage

    override fun storeLocale(): String = storeLocale

    override fun storeName(): String = storeName

    override fun storeOffers(): String? = storeOffers

    override fun eventMeta(): Map<String, String>? = eventMeta

    companion object {
        const val TYPE = "POPULAR_STORE_WIDGET_ITEM"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PopularStoreWidgetItem> {
            // Each readString()!! throws if the parcel holds null there, so storeImage, storeName
            // and storeLocale must never be written as null.
            override fun createFromParcel(parcel: Parcel) = PopularStoreWidgetItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<HomeScreenAction>(
                    PopularStoreWidgetItem::class.java.classLoader
                )!!,
                // A presence flag precedes the entry count
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The LinkedHashMap is presized and filled in read order, so entries keep the
                    // order in which forEach wrote them.
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(
                                parcel.readString()!!,
                                parcel.readString()!!
                            )
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PopularStoreWidgetItem>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            out.writeString(storeImage)
            out.writeString(storeName)
            out.writeString(storeLocale)
            out.writeString(storeOffers)
            writeParcelable(action, flags)
            // Layout is 1, then the size, then key and value pairs; a null map writes only 0. For
            // example, {a=b} writes 1, 1, "a", "b".
            eventMeta?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: writeInt(0)
            // true writes 1, 1; false writes 1, 0; null writes a single 0.
            disabled?.also {
                writeInt(1)
                writeInt(if (it) {
                    1
                } else {
                    0
                })
            } ?: writeInt(0)
            writeString(viewTypeForBaseAdapter)
        }
    }

    override fun describeContents() = 0
}
