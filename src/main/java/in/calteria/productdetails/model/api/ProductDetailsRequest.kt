/*
 * Carries the fields of a product-details request, with Moshi names for the JSON keys and a
 * hand-written Parcelable implementation. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order and the same shapes. Any field added or moved must change both. The
 * companion's campaignMeta builds the nested campaignData map from a ProductItem's variant prices
 * and offers.
 */
package `in`.calteria.productdetails.model.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.store.data.StoreScreenContext

data class ProductDetailsRequest(
    val skuId: String,
    val dzid: String,
    val context: StoreScreenContext,
    val variantId: String?,
    val taskId: String?,
    val currentLocation: HomeScreenRequest.CurrentLocation,
    val subTag: String?,
    @Json(name = "campaign_data") val campaignData: Map<String, Map<String, VariantMeta>>? = null,
    val supportedWidgetTypes: List<String> = ProductDetailsRequestKt.getSUPPORTED_WIDGET_TYPES(),
    @Json(name = "cart_details") val currentItems: List<CartDetails>? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order. The nested objects write themselves inline. Each
     * nullable collection gets a leading 1/0 presence flag so the reader knows whether a body
     * follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skuId)
        dest.writeString(dzid)
        context.writeToParcel(dest, flags)
        dest.writeString(variantId)
        dest.writeString(taskId)
        currentLocation.writeToParcel(dest, flags)
        dest.writeString(subTag)
        // Layout: the flag, then the outer size, then for each outer key the key, the inner size,
        // and then each inner key followed by its VariantMeta. For example, {"sku_offer_map":
        // {"v1": m}} writes 1, 1, "sku_offer_map", 1, "v1", then m's fields.
        when (campaignData) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.let {
                    it.writeInt(campaignData.size)
                    campaignData.entries.forEach { entry ->
                        it.writeString(entry.key)
                        it.writeInt(entry.value.size)
                        entry.value.entries.forEach { variantMeta ->
                            it.writeString(variantMeta.key)
                            variantMeta.value.writeToParcel(it, flags)
                        }
                    }
                }
            }
        }
        dest.writeStringList(supportedWidgetTypes)
        // Layout: the flag, then the size, then each CartDetails in list order. The reader
        // rebuilds the list in the same order.
        when (currentItems) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.let {
                    currentItems.size.also { size ->
                        it.writeInt(size)
                        for (i in 0 until size) {
                            currentItems[i].writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val SKU_OFFER_MAP =
            "sku_offer_map"
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDetailsRequest> {
            // The arguments are read positionally, in exactly the order writeToParcel wrote them.
            // skuId and dzid are non-null asserted, so a parcel holding null in either slot throws
            // a NullPointerException.
            override fun createFromParcel(source: Parcel): ProductDetailsRequest = ProductDetailsRequest(
                source.readString()!!,
                source.readString()!!,
                parcelableCreator<StoreScreenContext>().createFromParcel(source),
                source.readString(),
                source.readString(),
                parcelableCreator<HomeScreenRequest.CurrentLocation>().createFromParcel(source),
                source.readString(),
                when (source.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        source.let {
                            val size = source.readInt()
                            val campaignData = mutableMapOf<String, Map<String, VariantMeta>>()
                            var variantMetaData: MutableMap<String, VariantMeta>
                            for (i in 0 until size) {
                                // A null key read from the parcel becomes "". Two null keys
                                // therefore collapse into one entry, and the later value wins.
                                val key = source.readString()?:""
                                val variantMetaSize = source.readInt()
                                // A new inner map is made for each outer key, so the outer entries
                                // never share one mutable map.
                                variantMetaData = mutableMapOf()
                                for (j in 0 until variantMetaSize) {
                                    variantMetaData[source.readString()?:""] = VariantMeta.CREATOR.createFromParcel(source)
                                }
                                campaignData[key] = variantMetaData
                            }
                            campaignData
                        }
                    }
                },
                source.createStringArrayList()!!,
                when (source.readInt()) {
                    0 -> {
                        null
                    }
                    else -> {
                        source.let {
                            val size = it.readInt()
                            // The list is presized to the count that was written, so adding the
                            // items needs no growth.
                            val currentItems = ArrayList<CartDetails>(size)
                            for (i in 0 until size) {
                                currentItems.add(CartDetails.CREATOR.createFromParcel(source))
                            }
                            currentItems
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<ProductDetailsRequest?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Returns null unless the product has variants or is a combo. Otherwise it returns a
         * one-entry map from SKU_OFFER_MAP to a map of variantId to VariantMeta, built from each
         * variant's highlight text, offer amount and price. Variants with a null id are skipped.
         */
        fun campaignMeta(productItem: ProductItem): Map<String, Map<String, VariantMeta>>? {
            if (productItem.hasVariants() || productItem.isComboFlow()) {
                val finalMap = mutableMapOf<String, Map<String, VariantMeta>>()
                val skuMapOfferMap = mutableMapOf<String, VariantMeta>()
                productItem.customizationData?.variantTypes?.forEach { variantType ->
                    variantType.variants?.forEach { variant ->
                        if(variant.variantId != null) {
                            skuMapOfferMap[variant.variantId!!] =
                                VariantMeta(variant.highlightText, variant.offerAmount, variant.price)
                        }
                    }
                }
                // Combo add-on variants go into the same inner map. An add-on variant whose id
                // matches one of the main product's variants replaces the earlier entry.
                productItem.comboProperties?.items?.forEach { addOn ->
                    addOn.customizationData?.variantTypes?.forEach { variantType ->
                        variantType.variants?.forEach { variant ->
                            if(variant.variantId != null) {
                                skuMapOfferMap[variant.variantId!!] =
                                    VariantMeta(variant.highlightText, variant.offerAmount, variant.price)
                            }
                        }
                    }
                }
                // Even when no variant has an id, the result is a map holding an empty inner map
                // rather than null.
                finalMap[SKU_OFFER_MAP] = skuMapOfferMap
                return finalMap
            } else {
                return null
            }
        }
    }
}
