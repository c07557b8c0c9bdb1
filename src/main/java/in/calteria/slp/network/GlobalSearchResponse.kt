/*
 * Carries a search result (tabs, a paging flag, widgets, a JSON-named subtag, event metadata,
 * store, offer and discount data) that kotlinx.serialization can decode and Android can pass in a
 * Parcel. writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so any change to one side must be mirrored on the other. Lists
 * and the map write their size before their entries.
 */
package `in`.calteria.slp.network

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GlobalSearchResponse(val tabs: List<SearchTabs>?, val next: Boolean?,
                                val widgets: List<CalteriaWidget>?, @SerialName("flow_subtag") val flowSubtag: String?,
                                val eventMeta: Map<String,String>?,val storeInfo: StoreInfo?,
                                val udfOfferInfo: UDFDiscount?,
                                val context: StoreScreenContext?,
                                val discountOptions: List<DiscountOptions>?) :Parcelable {

    override fun describeContents(): Int {
        // Zero reports no special contents such as file descriptors.
        return 0
    }

    // Every nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader know how many entries follow; two tabs write 1, 2, tab,
            // tab.
            parcel.writeInt(tabs.size)
            for (tab in tabs) {
                tab.writeToParcel(parcel, flags)
            }
        }
        if (next == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints, and the reader treats any non-zero value as true.
            parcel.writeInt(if (next) 1 else 0)
        }
        if (widgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgets.size)
            for (widget in widgets) {
                // Unlike tabs, writeParcelable also records each widget's class, which is why the
                // reader needs a class loader here.
                parcel.writeParcelable(widget, flags)
            }
        }
        // writeString encodes null on its own, so this field has no separate presence flag.
        parcel.writeString(flowSubtag)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            // Each entry is a key string followed by its value string, in the map's iteration
            // order.
            eventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (storeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storeInfo.writeToParcel(parcel, flags)
        }
        if (udfOfferInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            udfOfferInfo.writeToParcel(parcel, flags)
        }
        if (context == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            context.writeToParcel(parcel, flags)
        }
        if (discountOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountOptions.size)
            for (option in discountOptions) {
                option.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalSearchResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GlobalSearchResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GlobalSearchResponse {
            val tabs = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<SearchTabs>(size).also { list ->
                    repeat(size) {
                        // parcelableCreator resolves the SearchTabs creator at runtime, while the
                        // other nested types below use their CREATOR directly.
                        list.add(parcelableCreator<SearchTabs>().createFromParcel(parcel))
                    }
                }
            }
            val next = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val widgets = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // readParcelable returns a nullable value, so the list is built as nullable and
                // cast to the non-null type when the object is constructed.
                ArrayList<CalteriaWidget?>(size).also { list ->
                    repeat(size) {
                        // The class loader of GlobalSearchResponse is used to resolve the widget
                        // class recorded by writeParcelable.
                        list.add(parcel.readParcelable(GlobalSearchResponse::class.java.classLoader))
                    }
                }
            }
            val flowSubtag = parcel.readString()
            val eventMeta = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written; if a key repeats,
                // the later value overwrites the earlier one.
                LinkedHashMap<String?, String?>(size).also { map ->
                    repeat(size) {
                        val key = parcel.readString()
                        val value = parcel.readString()
                        map[key] = value
                    }
                }
            }
            val storeInfo = if (parcel.readInt() == 0) null else StoreInfo.CREATOR.createFromParcel(parcel)
            val udfOfferInfo = if (parcel.readInt() == 0) null else UDFDiscount.CREATOR.createFromParcel(parcel)
            val context = if (parcel.readInt() == 0) null else StoreScreenContext.CREATOR.createFromParcel(parcel)
            val discountOptions = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<DiscountOptions>(size).also { list ->
                    repeat(size) {
                        list.add(DiscountOptions.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // The two casts here are unchecked, which the @Suppress on this method covers.
            return GlobalSearchResponse(
                    tabs,
                    next,
                    widgets as List<CalteriaWidget>?,
                    flowSubtag,
                    eventMeta as Map<String, String>?,
                    storeInfo,
                    udfOfferInfo,
                    context,
                    discountOptions
            )
        }

        override fun newArray(size: Int): Array<GlobalSearchResponse?> {
            // The array holds size null slots for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
