/*
 * Carries the store page payload, bound to JSON keys through paired Moshi and Gson annotations,
 * and lets it cross Android component boundaries as a Parcelable. writeToParcel writes the fields
 * in one fixed order and Creator.createFromParcel reads them back in that same order, so any
 * added, removed or reordered field must change in both. A nullable field is preceded by a
 * presence int, 0 for null and 1 for a value. Lists and maps also write their size before their
 * entries.
 */
package `in`.calteria.store.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.udf.UDFDiscount

/**
 * The JSON key "tncUrl" fills tinyUrl, and "showVneFilter" fills vegFilterEnabled. cityId defaults
 * to 0 only when a Kotlin caller leaves it out. The Creator always passes the value it read, so a
 * null cityId comes back as null.
 */
data class StorePageDetails(
    @Json(name = "ab_context")
    @SerializedName("ab_context")
    val abContext: AbContext?, @Json(name = "discountOptions")
    @SerializedName("discountOptions")
    val discountOptions: List<DiscountOptions>?, @Json(
        name = "eventMeta"
    )
    @SerializedName("eventMeta")
    val eventMeta: Map<String?, String?>?, @Json(name = "flow_subtag")
    @SerializedName("flow_subtag")
    val flowSubtag: String?, @Json(name = "meta_string_hash")
    @SerializedName("meta_string_hash")
    val metaStringHash: Map<String?, String?>?, @Json(name = "storeInfo")
    @SerializedName("storeInfo")
    val storeInfo: StoreInfo?, @Json(name = "widgets")
    @SerializedName("widgets")
    val widgets: kotlin.collections.List<HomeScreenWidget>?, @Json(name = "rating")
    @SerializedName("rating")
    val rating: String?,
    @Json(name = "cityId")
    @SerializedName("cityId")
    val cityId: Int? = 0,
    @Json(name = "tncUrl")
    @SerializedName("tncUrl")
    val tinyUrl: String?,
    @Json(name = "showVneFilter")
    @SerializedName("showVneFilter")
    val vegFilterEnabled:Boolean?,
    val udfOfferInfo: UDFDiscount?,
    @Json(name = "context")
    @SerializedName("context")
    val context: StoreScreenContext?
) : Parcelable {
    /**
     * Returning 0 means the parcel flags no file descriptors among these contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example trace: with abContext null and two discountOptions, the parcel begins 0, then 1, 2,
     * then the two DiscountOptions bodies.
     */
    override fun writeToParcel(
        out: Parcel, flags: Int
    ) {
        if (abContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            abContext.writeToParcel(out, flags)
        }
        if (discountOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discountOptions.size)
            for (v in discountOptions) {
                v.writeToParcel(out, flags)
            }
        }
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        // Parcel.writeString records null itself, so plain string fields need no presence flag,
        // and readString returns that null.
        out.writeString(flowSubtag)
        if (metaStringHash == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(metaStringHash.size)
            for (entry in metaStringHash.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        if (storeInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            storeInfo.writeToParcel(out, flags)
        }
        if (widgets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(widgets.size)
            for (v in widgets) {
                out.writeParcelable(v, flags)
            }
        }
        out.writeString(rating)
        if (cityId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cityId)
        }
        out.writeString(tinyUrl)
        if (vegFilterEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Each boolean takes up to two ints. Null writes 0. True writes 1, 1. False writes 1,
            // 0.
            out.writeInt(if (vegFilterEnabled) 1 else 0)
        }
        if (udfOfferInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            udfOfferInfo.writeToParcel(out, flags)
        }
        if (context == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            context.writeToParcel(out, flags)
        }
    }

    /**
     * Every read mirrors one write in writeToParcel, in the same order. A mismatch shifts every
     * later field and misreads the rest of the parcel.
     */
    class Creator : Parcelable.Creator<StorePageDetails> {
        override fun createFromParcel(parcel: Parcel): StorePageDetails {
            val abContext: AbContext?
            if (parcel.readInt() == 0) {
                abContext = null
            } else {
                abContext = AbContext.CREATOR.createFromParcel(parcel)
            }
            val discountOptions: MutableList<DiscountOptions>?
            if (parcel.readInt() == 0) {
                discountOptions = null
            } else {
                val discountOptionsVal: Int
                discountOptionsVal = parcel.readInt()
                // The size read just before is used as the initial capacity. The loop then runs
                // exactly that many times, so a size of 0 yields an empty list, not null.
                discountOptions = ArrayList(discountOptionsVal)
                for (i in 0..<discountOptionsVal) {
                    discountOptions.add(parcelableCreator<DiscountOptions>().createFromParcel(
                        parcel))
                }
            }
            val eventMeta: MutableMap<String?, String?>?
            if (parcel.readInt() == 0) {
                eventMeta = null
            } else {
                val eventMetaVal: Int
                eventMetaVal = parcel.readInt()
                // LinkedHashMap rebuilds the entries in the order they were written. Keys come
                // from a map, so no key repeats.
                eventMeta = LinkedHashMap<String?, String?>(eventMetaVal)
                for (i in 0..<eventMetaVal) {
                    eventMeta.put(parcel.readString(), parcel.readString())
                }
            }
            val flowSubtag: String?
            flowSubtag = parcel.readString()
            val metaStringHash: MutableMap<String?, String?>?
            if (parcel.readInt() == 0) {
                metaStringHash = null
            } else {
                val metaStringHashVal: Int
                metaStringHashVal = parcel.readInt()
                metaStringHash = LinkedHashMap<String?, String?>(metaStringHashVal)
                for (i in 0..<metaStringHashVal) {
                    metaStringHash.put(parcel.readString(), parcel.readString())
                }
            }
            val storeInfo: StoreInfo?
            if (parcel.readInt() == 0) {
                storeInfo = null
            } else {
                storeInfo = StoreInfo.CREATOR.createFromParcel(parcel)
            }
            val widgets: MutableList<HomeScreenWidget?>?
            if (parcel.readInt() == 0) {
                widgets = null
            } else {
                val widgetsVal: Int
                widgetsVal = parcel.readInt()
                widgets = ArrayList(widgetsVal)
                for (i in 0..<widgetsVal) {
                    // readParcelable reads the stored class name and resolves it with this class's
                    // loader. It may return null for an entry, which is why the list is typed with
                    // nullable elements.
                    widgets.add(parcel.readParcelable<HomeScreenWidget>(
                        StorePageDetails::class.java.getClassLoader()))
                }
            }
            val rating: String?
            rating = parcel.readString()
            val cityId: Int?
            if (parcel.readInt() == 0) {
                cityId = null
            } else {
                cityId = parcel.readInt()
            }
            val tinyUrl: String?
            tinyUrl = parcel.readString()
            val showVegFilter:Boolean?
            if (parcel.readInt() == 0) {
                showVegFilter = null
            } else {
                showVegFilter = parcel.readInt() != 0
            }
            val udfOfferInfo: UDFDiscount?
            if (parcel.readInt() == 0) {
                udfOfferInfo = null
            } else {
                udfOfferInfo = UDFDiscount.CREATOR.createFromParcel(parcel)
            }

            val context: StoreScreenContext?
            if (parcel.readInt() == 0) {
                context = null
            } else {
                context = parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
            }

            // The cast is unchecked because element types are erased at runtime, so the list built
            // above is passed through as read.
            @Suppress("UNCHECKED_CAST")
            return StorePageDetails(
                abContext,
                discountOptions,
                eventMeta,
                flowSubtag,
                metaStringHash,
                storeInfo,
                widgets as List<HomeScreenWidget>?,
                rating,
                cityId,
                tinyUrl,
                showVegFilter,
                udfOfferInfo,
                context
            )
        }

        /**
         * Android calls this when it needs a typed array, for example when unparcelling an array
         * of these objects. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<StorePageDetails?> {
            return arrayOfNulls<StorePageDetails>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePageDetails> = Creator()
    }
}
