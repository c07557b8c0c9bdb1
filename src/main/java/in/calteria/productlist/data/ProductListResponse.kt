/*
 * Carries a product-list screen payload that Moshi builds from JSON, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order. Each nullable non-string field is
 * preceded by an int flag, 0 for null and 1 for present. The three string fields go through
 * writeString with no flag. Both methods must change together, because any added, dropped or
 * reordered field shifts every later read.
 */
package `in`.calteria.productlist.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo
import `in`.calteria.store.udf.UDFDiscount
data class ProductListResponse(
    val widgets: List<HomeScreenWidget>? = emptyList(),
    val header: ProductListHeader?,
    val context: StoreScreenContext?,
    val storeInfo: StoreInfo?,
    @Json(name = "flow_subtag")
    val flowSubtag: String?,
    val udfOfferInfo: UDFDiscount?,
    val eventMeta: Map<String, String>?,
    @Json(name = "page_identifier")
    val pageIdentifier: String? = null,
    @Json(name = "next_page")
    val containsNextPage: Boolean? = false,
    val bxgyOfferInfo: BxgyOfferInfo?,
    val type: String,
    @Json(name = "offer_details")
    val offerDetails: OfferDetails?,
    @Json(name = "cart_info")
    val cartInfo: CartInfo?,
    @Json(name = "snackBarInfo")
    val revampSnackBarInfo: RevampSnackBarInfo?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ProductListResponse> {
        /**
         * Each argument consumes its part of the stream in constructor order, so the reads line up
         * with the writes only if this order matches writeToParcel exactly.
         */
        override fun createFromParcel(source: Parcel): ProductListResponse = ProductListResponse(
            source.readInt().let { if (it != 0) {
                // A list has the flag first, then a count, then its elements. So flag 1 with count
                // 0 comes back as an empty list, and flag 0 comes back as null.
                val size = source.readInt()
                ArrayList<HomeScreenWidget?>(size).apply {
                    repeat(size) {
                        // readParcelable also consumes the class name that writeParcelable stored
                        // with each element.
                        add(source.readParcelable<HomeScreenWidget>(ProductListResponse::class.java.classLoader))
                    }
                } as List<HomeScreenWidget>
            } else {
                null
            } },
            source.readInt().let { if (it != 0) parcelableCreator<ProductListHeader>().createFromParcel(source) else null },
            source.readInt().let { if (it != 0) parcelableCreator<StoreScreenContext>().createFromParcel(source) else null },
            source.readInt().let { if (it != 0) StoreInfo.CREATOR.createFromParcel(source) else null },
            source.readString(),
            source.readInt().let { if (it != 0) UDFDiscount.CREATOR.createFromParcel(source) else null },
            source.readInt().let { if (it != 0) {
                val size = source.readInt()
                // Keys and values alternate in the stream. LinkedHashMap keeps the order in which
                // the entries were written.
                LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        put(source.readString(), source.readString())
                    }
                } as Map<String, String>
            } else {
                null
            } },
            source.readString(),
            source.readInt().let { if (it != 0) source.readInt() != 0 else null },
            source.readInt().let { if (it != 0) BxgyOfferInfo.CREATOR.createFromParcel(source) else null },
            source.readString()!!,
            source.readInt().let { if (it != 0) parcelableCreator<OfferDetails>().createFromParcel(source) else null },
            source.readInt().let { if (it != 0) parcelableCreator<CartInfo>().createFromParcel(source) else null },
            source.readInt().let { if (it != 0) RevampSnackBarInfo.CREATOR.createFromParcel(source) else null }
        )

        override fun newArray(size: Int): Array<ProductListResponse?> = arrayOfNulls(size)
    }

    /**
     * Returns 0, so no special objects such as file descriptors are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (widgets == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count goes before the elements so the reader knows how many readParcelable calls
            // to make.
            writeInt(widgets.size)
            widgets.forEach {
                writeParcelable(it, flags)
            }
        }
        if (header == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested objects write their fields directly, with no class name. The reader must
            // therefore call the matching creator at this exact position.
            header.writeToParcel(this, flags)
        }
        if (context == null) {
            writeInt(0)
        } else {
            writeInt(1)
            context.writeToParcel(this, flags)
        }
        if (storeInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            storeInfo.writeToParcel(this, flags)
        }
        writeString(flowSubtag)
        if (udfOfferInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            udfOfferInfo.writeToParcel(this, flags)
        }
        if (eventMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eventMeta.size)
            // The entries are written in the map's own iteration order.
            eventMeta.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
        writeString(pageIdentifier)
        if (containsNextPage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Encodes the flag-plus-value pair that createFromParcel decodes with readInt() != 0.
            writeInt(if (containsNextPage) 1 else 0)
        }
        if (bxgyOfferInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            bxgyOfferInfo.writeToParcel(this, flags)
        }
        // Written unconditionally because type is non-null. This pairs with the !! on the read
        // side.
        writeString(type)
        if (offerDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            offerDetails.writeToParcel(this, flags)
        }
        if (cartInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cartInfo.writeToParcel(this, flags)
        }
        if (revampSnackBarInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // This is the last value in the stream. Any new field must be appended after it on
            // both sides.
            revampSnackBarInfo.writeToParcel(this, flags)
        }
    }
}
