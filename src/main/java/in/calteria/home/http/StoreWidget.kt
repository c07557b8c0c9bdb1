/*
 * StoreWidget holds the display data for one store entry on the home screen, implements
 * HomeScreenWidget, and can be written into an Android Parcel and rebuilt from one. writeToParcel
 * writes the fields in constructor order and createFromParcel reads them back in exactly that
 * order, so the two must change together whenever a field is added, removed or moved. Nullable
 * booleans, ints, nested objects, lists and the map are preceded by an int flag, while plain
 * strings go through writeString/readString, which carry null themselves. The nested ImageDetails
 * and Banner classes follow the same write-then-read-in-order scheme.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Meta
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import quasatro.StoreStatus

/**
 * The JSON key "disable" maps to disabled and "type" maps to viewTypeForBaseAdapter, which
 * defaults to TYPE ("STORE") when absent. The three var properties can be reassigned after
 * construction, and writeToParcel writes whatever values they hold at that moment.
 */
data class StoreWidget(
    val title: String?,
    val status: StoreStatus?,
    val statusText: String?,
    val servicabilityText: String?,
    val speciality: String?,
    val displayAddress: String?,
    val etaDeliveryText: String?,
    val distanceText: String?,
    val ratingText: String?,
    val etaText: String?,
    val deliveryText: String?,
    val closedStatusText: String?,
    val isFreeDelivery: Boolean? = false,
    val imgUrl: String?,
    val imageDetails: ImageDetails?,
    val offerInfo: List<OfferInfo>?,
    val dzid: String?,
    val offerText: String?,
    val hasListing: Boolean? = false,
    val hasAutoSuggest: Boolean? = false,
    val hasSuggestions: Boolean? = false,
    val searchType: String?,
    val searchIndex: Int?,
    val metaString: String?,
    val tag: String? = "",
    val subTag: String? = "",
    val meta: Meta?,
    val skuMetaString: String?,
    var showClosedHeader: Boolean? = false,
    var showCalteriaVerifiedStoreHeader: Boolean? = false,
    var storeHighlightLabels: List<StoreHighlightLabel>?,
    @Json(name = "disable")
    override val disabled: Boolean?,
    val action: HomeScreenAction,
    @Json(name = "event_meta") @SerializedName("event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget {

    /**
     * Callers get a non-null value: the supplied styling, or otherwise a CustomStyling built from
     * five nulls.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    /**
     * Image data for the store, with an optional Banner that is parcelled behind a presence flag.
     */
    data class ImageDetails(
        val url: String?,
        val banner: Banner?,
        val labelImageUrl: String?
    ) : Parcelable {

        // The write order is url, banner flag, banner fields (only when present), then
        // labelImageUrl, and createFromParcel reads in that same order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            // The reader checks for this 0 before calling Banner.CREATOR, so a missing banner
            // consumes only the flag int.
            if (banner == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                banner.writeToParcel(parcel, flags)
            }
            parcel.writeString(labelImageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR exposes it as the static CREATOR field that the Android
        // Parcelable mechanism looks up.
        companion object CREATOR : Parcelable.Creator<ImageDetails> {
            override fun createFromParcel(parcel: Parcel): ImageDetails {
                return ImageDetails(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ImageDetails?> {
                return arrayOfNulls(size)
            }
        }

        // Three optional strings, written and read in the order bgcolor, textColor, text; swapping
        // any two lines on one side would silently swap the values.
        data class Banner(
            val bgcolor: String?,
            val textColor: String?,
            val text: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(bgcolor)
                parcel.writeString(textColor)
                parcel.writeString(text)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Banner> {
                override fun createFromParcel(parcel: Parcel): Banner {
                    return Banner(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Banner?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The enum travels as its constant name and is restored with valueOf, which throws if the
        // name is not a StoreStatus constant.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(statusText)
        parcel.writeString(servicabilityText)
        parcel.writeString(speciality)
        parcel.writeString(displayAddress)
        parcel.writeString(etaDeliveryText)
        parcel.writeString(distanceText)
        parcel.writeString(ratingText)
        parcel.writeString(etaText)
        parcel.writeString(deliveryText)
        parcel.writeString(closedStatusText)
        // Each nullable Boolean takes one or two ints. Null writes just 0, false writes 1 then 0,
        // and true writes 1 then 1. The reader turns the second int back with != 0.
        if (isFreeDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFreeDelivery) 1 else 0)
        }
        parcel.writeString(imgUrl)
        if (imageDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageDetails.writeToParcel(parcel, flags)
        }
        // A list writes a flag, then its size, then each element. Two offers write 1, 2 and then
        // two OfferInfo records. An empty list writes 1, 0 and reads back as an empty list, not as
        // null.
        if (offerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offerInfo.size)
            for (info in offerInfo) {
                info.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(dzid)
        parcel.writeString(offerText)
        if (hasListing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasListing) 1 else 0)
        }
        if (hasAutoSuggest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasAutoSuggest) 1 else 0)
        }
        if (hasSuggestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSuggestions) 1 else 0)
        }
        parcel.writeString(searchType)
        // searchIndex has no default and is read back as a boxed Int only when the flag is
        // non-zero.
        if (searchIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchIndex)
        }
        parcel.writeString(metaString)
        parcel.writeString(tag)
        parcel.writeString(subTag)
        // Meta is written with writeSerializable, so it has to be Serializable. It is read back
        // with readSerializable and a cast to Meta?.
        parcel.writeSerializable(meta)
        parcel.writeString(skuMetaString)
        // The mutable properties are copied to locals because Kotlin does not smart-cast a var
        // property after a null check.
        val closedHeader = this.showClosedHeader
        if (closedHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (closedHeader) 1 else 0)
        }
        val verifiedStoreHeader = this.showCalteriaVerifiedStoreHeader
        if (verifiedStoreHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (verifiedStoreHeader) 1 else 0)
        }
        val highlightLabels = this.storeHighlightLabels
        if (highlightLabels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(highlightLabels.size)
            for (label in highlightLabels) {
                label.writeToParcel(parcel, flags)
            }
        }
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        // action is non-null and written as a Parcelable without a flag. The reader applies !! to
        // it, so a null here would fail when the widget is rebuilt.
        parcel.writeParcelable(action, flags)
        // The map writes a flag, its size, and then alternating key and value strings.
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // styling is the last field written, and it must stay the last one read.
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

    companion object CREATOR : Parcelable.Creator<StoreWidget> {
        /**
         * TYPE is the default viewTypeForBaseAdapter for this widget type.
         */
        const val TYPE = "STORE"

        /**
         * The constructor arguments are positional and match the write order one for one. Every
         * readInt() == 0 test consumes the presence flag before the value itself is read.
         */
        override fun createFromParcel(parcel: Parcel): StoreWidget {
            return StoreWidget(
                parcel.readString(),
                if (parcel.readInt() == 0) null else StoreStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImageDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size read here was written just before the elements and is used as the
                    // initial capacity.
                    val size = parcel.readInt()
                    val list = ArrayList<OfferInfo>(size)
                    for (i in 0 until size) {
                        list.add(OfferInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Meta?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This mirrors the offerInfo branch: the count is read first, then that many
                    // StoreHighlightLabel records.
                    val size = parcel.readInt()
                    val list = ArrayList<StoreHighlightLabel>(size)
                    for (i in 0 until size) {
                        list.add(StoreHighlightLabel.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable<HomeScreenAction>(StoreWidget::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written. Each key and
                    // value is read with !!, so a null string inside the map fails on read.
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                    map
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * newArray returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<StoreWidget?> {
            return arrayOfNulls(size)
        }
    }
}
