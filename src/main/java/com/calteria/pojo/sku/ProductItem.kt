/*
 * Models one catalog SKU that is decoded from JSON, shown in lists as a widget item and passed
 * between Android components through hand-written Parcel code. Top-level helpers turn it into
 * CartItem objects and total a cart. Variant logic reads customizationData.variantTypes, mostly
 * just its first type: assignDefaultVariant fills latestVariant, which toCartItem, the stock check
 * and the header image then read. Identity is skuId alone, so equals and hashCode ignore all other
 * fields. writeToParcel and CREATOR share one field order and null-flag layout, and the two must
 * change together.
 */
package com.calteria.pojo.sku

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Media
import com.calteria.pojo.SpanText
import com.calteria.pojo.cart.CartItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.subjects.BehaviorSubject
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.extensions.hasItems
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.ProductItemOrSkuWidget
import java.io.Serializable

/**
* Get Offer Amount
* @return offer amount
*/
fun List<CartItem>?.getOfferAmount(): Int {
    // A null list gives 0. The sum changes the items: updateOfferAmount runs on each item before
    // its offerAmount is read, and a null offerAmount then adds 0, e.g. offers 20, null and 15
    // give 35.
    var offerAmount = 0
    this?.forEach {
        it.updateOfferAmount()
        offerAmount += it.offerAmount ?: 0
    }
    return offerAmount
}

/**
* Get Selling Amount
* @return selling amount
*/
fun List<CartItem>?.getSellingAmount(): Int {
    // A null or empty list returns 0 without touching any item.
    var amount = 0
    this?.forEach {
        // amount already holds the line total (count times the unit price), so it is summed as
        // it is, e.g. amount 150 for count 3 adds 150. A null amount adds 0.
        amount += it.amount?.toInt() ?: 0
    }
    return amount
}

/**
 * Only an explicit false availabilityStatus on latestVariant counts as out of stock; no
 * latestVariant, or a null status, returns true.
 */
fun ProductItem.isSelectedVariantInStock(): Boolean {
    val latestVariant = latestVariant ?: return true
    return latestVariant.availabilityStatus ?: true
}

/**
 * A null isPdpEnabled counts as false, and a set flag is still overruled when the selected variant
 * is marked out of stock.
 */
fun ProductItem.pdpEnabled(): Boolean {
    return isPdpEnabled == true && isSelectedVariantInStock()
}

/**
* toCartItem
* @return CartItem
*/
fun ProductItem.toCartItem(): CartItem {
    // Builds a one-unit cart item whose amount starts at unitPrice. When latestVariant is set, it
    // is also marked selected and added to the product's first selectedVariants list and to the
    // cart item's variants, and its price is added to amount. Because product is this same
    // ProductItem, the call changes the source item and its latestVariant, not a copy.
    return CartItem().apply {
        id = this@toCartItem.skuId
        dzid = this@toCartItem.dzid.orEmpty()
        skuId = this@toCartItem.skuId
        product = this@toCartItem
        count = 1
        amount = this@toCartItem.unitPrice
        addons = arrayListOf()
        variants = arrayListOf()
        // Mark the latest variant as selected and record it on the product and the cart item
        this@toCartItem.latestVariant?.let {
            it.defaultSelected = false
            it.isSelected = true
            // If selectedVariants is null, the contains check yields null, not false, so nothing
            // is added. Otherwise a missing variant is appended by replacing the list with a new
            // one rather than editing it in place.
            val availableVariants = product?.customizationData?.variantTypes?.get(0)?.selectedVariants
            if (availableVariants?.contains(it) == false) {
                val variantList = availableVariants.toMutableList()
                variantList.add(it)
                product?.customizationData?.variantTypes?.get(0)?.selectedVariants = variantList
            }
            // variants is the ArrayList made just above, which is what lets this cast succeed.
            if (variants?.contains(it) == false) {
                (variants as ArrayList<AddOn>).add(it)
            }

            // amount was set from unitPrice above, so it is not null here; e.g. unitPrice 100 and
            // a variant price of 30 give 130, and a null variant price adds nothing.
            this.amount = this.amount!! + (it.price ?: 0)
        }
    }
}

/**
 * Same base fields as toCartItem, but latestVariant is ignored: amount is unitPrice alone, both
 * lists stay empty, and the product is not changed.
 */
fun ProductItem.toCartItemSimple(): CartItem {
    return CartItem().apply {
        id = this@toCartItemSimple.skuId
        dzid = this@toCartItemSimple.dzid.orEmpty()
        skuId = this@toCartItemSimple.skuId
        product = this@toCartItemSimple
        count = 1
        amount = this@toCartItemSimple.unitPrice
        addons = arrayListOf()
        variants = arrayListOf()
    }
}

fun ProductItem.toCartItemWithoutVariantsOrAddons(count: Int = 1): CartItem {
    // Unlike the two builders above, addons and variants are not set here, so they keep whatever
    // CartItem starts with, and count comes from the caller.
    return CartItem().apply {
        id = this@toCartItemWithoutVariantsOrAddons.skuId
        skuId = this@toCartItemWithoutVariantsOrAddons.skuId
        dzid = this@toCartItemWithoutVariantsOrAddons.dzid.orEmpty()
        product = this@toCartItemWithoutVariantsOrAddons
        this.count = count
        // amount holds the total for all units, e.g. unitPrice 40, count 3 gives 120.
        amount = this@toCartItemWithoutVariantsOrAddons.unitPrice * count
    }
}

@JsonClass(generateAdapter = true)
data class ProductItem(
    @Json(name = "skuId") var skuId: String,
    var name: String? = null,
    var title: String? = null,
    var dzid: String? = null,
    var subTag: String? = null,
    var category: String? = null,
    var subCategory: String? = null,
    var variantPriceCalcType: String? = null,
    var addOnPriceCalcType: String? = null,
    var subcategoryHeaderVisible: Boolean? = true,
    var itemPackagingType: String? = null,
    var itemIsSpicy: String? = null,
    var preparationStyle: String? = null,
    @SerializedName("isRecommended")
    @Json(name = "isRecommended")
    var recommended: String? = null,
    var defaultQuantity: Int? = 0,
    var subTitle: String? = null,
    var quantity: Int = 0,
    var unitPrice: Int = 0,
    var offerAmount: Int? = 0,
    var unitQuantity: String? = null,
    var quantityUnitName: String? = null,
    var searchLabel: String? = null,
    var unitPriceText: String? = null,
    var itemHeader: String? = null,
    var foodType: String? = null,
    var imageUrl: String? = null,
    var categoryImageUrl: String? = null,
    @Json(name = "skuTagImageUrl")
    var skuTagImageUrl: String? = null,
    var showPlaceholderThumbnail: Boolean? = null,
    var hasDefaultVariant: Boolean? = null,
    var prescriptionRequired: Boolean? = null,
    var isAgeRestricted: Boolean? = null,
    var screenTag: String? = null,
    var idx: String? = null,
    var sourceString: String? = null,
    var customizationData: CustomizationData? = null,
    var latestVariant: AddOn? = null,
    var maxQuantityAllowed: Int? = 100,
    var showDetail: Boolean? = false,
    var itemInStock: Boolean? = true,
    var detailsJson: ProductDetails? = null,
    var layoutType: String? = "LIST",
    @SerializedName("itemType")
    @Json(name = "itemType")
    var productType: String? = TYPE_SINGLE_ITEM,
    var originalPrice: Int? = null,
    var originalPriceText: String? = null,
    var selectDefaultCustomization: Boolean? = true,
    var flatVariants: List<AddOnType>? = null,
    var flatAddons: List<AddOnType>? = null,
    var uiCategory: String? = "",
    var highlightText: String? = "",
    var marketPrice: Int? = null,
    var sellingPrice: Int? = null,
    var discountOptions: List<DiscountOptions>? = null,
    var isCalteriaCashExemptedSku: Boolean? = false,
    var isOfferExemptedSku: Boolean? = false,
    var extraMetaSkuInformation: ExtraMetaSkuInformation? = null,
    var type: String? = TYPE_SINGLE_ITEM,
    var selected: Boolean? = true,
    var eligibility: Boolean? = true,
    var offerInfo: CalteriaRichText? = null,
    var currentStoreName: String? = null,
    var storeDetailsData: String? = null,
    var currentWidgetType: String? = null,
    var currentWidgetName: String? = null,
    var comboProperties: ComboProperties? = null,
    var storePosition: String? = null,
    var isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView: Boolean? = false,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "isPdpEnabled")
    @SerializedName("isPdpEnabled")
    var isPdpEnabled: Boolean? = null,
    var isAddToCartDisabled: Boolean? = null,
    var alertInfo: SpanText? = null,
    override val styling: CustomStyling? = null,
    @Json(name = "promotional_label")
    var promotionalLabelData: List<SponsoredData>? = null,
    @Json(name = "isSeparatorEnabled")
    var isSeparatorEnabled: Boolean? = null,
    @Json(name = "media")
    var mediaData: Media? = null,
    @Json(name = "tagline")
    var tagline: String? = null
) : Serializable, Cloneable, ProductItemOrSkuWidget {
    // Properties declared in the body are not written by writeToParcel, so an item rebuilt from a
    // Parcel gets these defaults back; none of them affect equals or hashCode.
    var tabName: String = ""
    var invisibleDiscountOptions = false
    var invisibleItemImage = true
    var invisibleVariant = false
    var isMaxItemErrorVisible: Boolean = false
    var maxedOut = false
    // Starts as the same string widgetType returns, but unlike widgetType it can be reassigned.
    override var viewTypeForBaseAdapter: String? = "CALTERIA_SKU_LIST_ITEM"
    // A val set to false at construction; nothing in this class changes it.
    override val disabled: Boolean? = false

    // Whether the product's view is fully on screen, for whoever tracks it. Not serialized: after
    // deserialization a fresh subject is made on first use. It has no initial value, so a
    // subscriber hears only real changes.
    @Transient
    private var fullyVisibleSubject: BehaviorSubject<Boolean>? = null
    // clone copies this backing field, so a clone made after first use shares the same subject as
    // its original, and a value pushed on one reaches the other's subscribers.
    val isFullyVisible: BehaviorSubject<Boolean>
        get() = fullyVisibleSubject ?: BehaviorSubject.create<Boolean>().also { fullyVisibleSubject = it }

    // Every item built with this constructor has an empty skuId, so all of them are equal to one
    // another under equals.
    constructor() : this("")

    // Runs only when hasDefaultVariant is true and there is at least one variant type; otherwise
    // latestVariant is left as it is.
    fun assignDefaultVariant() {
        if (shouldAssignDefaultVariant()) {
            var hasVariant = false
            val variantTypes = customizationData?.variantTypes
            if (variantTypes != null) {
                variantTypes.forEach { variantType ->
                    val variants = variantType.variants
                    if (variants != null) {
                        for (variant in variants) {
                            // Every type and every variant is visited without stopping, so when
                            // several variants are marked defaultSelected, the last one met wins.
                            if (variant.defaultSelected == true) {
                                latestVariant = variant
                                hasVariant = true
                            }
                        }
                    }
                }
            }
            // With no default marked, takes the first variant of the first type and descends
            // through its nested first variants to the deepest one, e.g. first variant A whose
            // nested first variant is B, which has no customizationData, gives B.
            if (!hasVariant && hasVariants()) {
                val variants =
                    customizationData?.variantTypes?.get(0)?.variants
                if (variants.isNotNullAndNotEmpty()) {
                    latestVariant =
                        getLeafNodeVariant(customizationData?.variantTypes?.get(0)?.variants?.get(0))
                }
            }
        }
    }

    // Object.clone makes a shallow copy: lists, customizationData, latestVariant and the other
    // objects are shared with the copy, which also equals the original by skuId.
    override fun clone(): Any = super.clone()

    // Gathers the variants of every variant type, not the add-on types, and keeps only those with
    // a non-null variantBottomSheet; null customizationData or variantTypes gives an empty list.
    fun getAddOnList(): List<AddOn> {
        return customizationData?.variantTypes?.let { it ->
            val listOfVariants = mutableListOf<AddOn>()
            it.forEach { type ->
                listOfVariants.addAll(type.variants.orEmpty())
            }
            listOfVariants.filter { variant -> variant.variantBottomSheet != null }
        }.orEmpty()
    }

    // Reads flatVariants and flatAddons, not customizationData. Returns unitPrice plus the prices
    // of every selected variant and selected add-on, a null price adding 0; e.g. unitPrice 200,
    // one selected variant at 50 and add-ons at 20 and 10 give 280.
    fun getAmountForNestedProduct(): Int {
        var variantPrice = 0
        var addonPrice = 0
        flatVariants?.let { listOfVariantTypes ->
            val variantList = mutableListOf<AddOn>()
            listOfVariantTypes.forEach { variantType ->
                variantType.variants?.let { listOfVariants ->
                    variantList.addAll(listOfVariants.filter { it.isSelected })
                }
            }
            variantList.forEach { variant ->
                variantPrice += variant.price ?: 0
            }
        }

        flatAddons?.let { listOfAddonTypes ->
            val addonList = mutableListOf<AddOn>()
            listOfAddonTypes.forEach { addonType ->
                addonType.addOns?.let { listOfVariants ->
                    addonList.addAll(listOfVariants.filter { it.isSelected })
                }
            }
            addonList.forEach { addon ->
                addonPrice += addon.price ?: 0
            }
        }

        return unitPrice + variantPrice + addonPrice
    }
    // Returns the extra information only when showDisclaimerText holds; when it does not, null is
    // returned even if extraMetaSkuInformation is set.
    fun getDisclaimerTextIfApplicable(): ExtraMetaSkuInformation? {
        return if (showDisclaimerText() && extraMetaSkuInformation.isNotNull()) {
            extraMetaSkuInformation
        } else {
            null
        }
    }

    // When the first variant type has a non-empty selectedVariants list, the result is the first
    // selected variant's price alone, without unitPrice, e.g. 150. Otherwise it falls back to
    // getAmountForNestedProduct, which does include unitPrice.
    val selectedVariantPrice: Int get() {
        val variantTypes = customizationData?.variantTypes
        if (variantTypes.isNotNullAndNotEmpty()) {
            variantTypes?.get(0)?.selectedVariants?.let {
                if (it.isNotNullAndNotEmpty()) {
                    return it[0].price ?: 0
                }
            }
        }
        return getAmountForNestedProduct()
    }

    // The latest variant's first image wins over the item's own imageUrl, which is tried next;
    // with neither present the result is null.
    fun getSkuHeaderImageUrl(): String? {
        latestVariant?.let { v ->
            if (v.imageUrls.isNotNullAndNotEmpty()) {
                return latestVariant?.imageUrls?.get(0)
            }
        }
        if (imageUrl.isNotNullAndNotEmpty()) {
            return imageUrl
        }
        return null
    }

    // Counts the direct variants of all variant types together, e.g. types with 2 and 3 variants
    // give 5; variants nested inside a variant are not counted, and no data gives 0.
    fun getVariantCount(): Int {
        return customizationData?.variantTypes?.let { it ->
            val listOfVariants = mutableListOf<AddOn>()
            it.forEach { type ->
                listOfVariants.addAll(type.variants.orEmpty())
            }
            listOfVariants.size
        } ?: 0
    }

    // True when some variant type offers more than one variant, e.g. types with 1 and 3 variants
    // give true, while two types with 1 each give false. A null variant list counts as 0, and no
    // types gives false.
    fun hasMoreVariants(): Boolean {
        customizationData?.variantTypes?.let { variants ->
            if (variants.size > 1) { // NESTED VARIANTS
                return variants.any { it.variants?.size ?: 0 > 1 }
            } else if (variants.isNotEmpty()) {
                return variants[0].variants?.size ?: 0 > 1
            }
        }

        return false
    }

    // The returned hash depends on skuId alone, matching equals, so items equal by skuId share a
    // hash whatever their other fields hold.
    override fun hashCode(): Int {
        return skuId.hashCode()
    }
    // With hasDefaultVariant true, only hasMoreVariants decides and add-ons are ignored. Otherwise
    // any non-empty addOnTypes or variantTypes in customizationData is enough.
    fun isCustomizationAvailable(): Boolean {
        if (hasDefaultVariant == true) {
            return hasMoreVariants() // SKU has default variant
        }
        if (customizationData != null && hasVariantsOrAddons(data = customizationData!!)) {
            return true
        }
        return false
    }

    // isUnderTest switches every instance to the full field dump. Otherwise the title is shown,
    // and a null or empty title falls back to Any's default class-name-and-hash text.
    override fun toString(): String {
        if (isUnderTest) return testToString()
        return if (isNullOrEmpty(title)) {
            super.toString()
        } else {
            title!!
        }
    }

    // Copies maxAddLimitReached onto each cart variant from the product variant with the same
    // variantId in the first variant type. Cart variants with no id or no match are left
    // unchanged, unlike the two update methods below, which clear their field in that case.
    fun updateMaxAddLimitReached(cartItems: List<CartItem>) {
        val firstVariantType =
            customizationData?.variantTypes?.getOrNull(index = 0)?.let { type -> type.variants }

        val availableVariants = getAvailableVariants(firstVariantType)

        cartItems.forEach { cartItem ->
            cartItem.variants?.forEach { variant ->
                val variantId = variant.variantId
                // getAvailableVariants maps id to position, e.g. ids a and b in the first type
                // give a at 0 and b at 1, so a cart variant with id b copies from the second
                // product variant; -1 marks no match.
                val existingVariantIndex = if (variantId != null && availableVariants.containsKey(variantId)) {
                    availableVariants.getOrDefault(variantId, -1)
                } else -1

                if (existingVariantIndex != -1) {
                    val matchingVariant = firstVariantType?.getOrNull(existingVariantIndex)
                    variant.maxAddLimitReached = matchingVariant?.maxAddLimitReached
                }
            }
        }
    }

    // Same lookup as updateMaxAddLimitReached, copying variantBottomSheet instead; a cart variant
    // without a match has its variantBottomSheet set to null.
    fun updateVariantBottomSheetData(cartItems: List<CartItem>) {
        val firstVariantType =
            customizationData?.variantTypes?.getOrNull(index = 0)?.let { type -> type.variants }

        val availableVariants = getAvailableVariants(firstVariantType)

        cartItems.forEach { cartItem ->
            cartItem.variants?.forEach { variant ->
                val variantId = variant.variantId
                val existingVariantIndex = if (variantId != null && availableVariants.containsKey(variantId)) {
                    availableVariants.getOrDefault(variantId, -1)
                } else -1

                if (existingVariantIndex != -1) {
                    val matchingVariant = firstVariantType?.getOrNull(existingVariantIndex)
                    variant.variantBottomSheet = matchingVariant?.variantBottomSheet
                } else {
                    variant.variantBottomSheet = null
                }
            }
        }
    }

    // Same lookup again for offerLabel; unmatched cart variants lose their offerLabel.
    fun updateVariantOfferLabelData(cartItems: List<CartItem>) {
        val firstVariantType =
            customizationData?.variantTypes?.getOrNull(index = 0)?.let { type -> type.variants }
        val availableVariants = getAvailableVariants(firstVariantType)
        cartItems.forEach { cartItem ->
            cartItem.variants?.forEach { variant ->
                val variantId = variant.variantId

                val existingVariantIndex = if (variantId != null && availableVariants.containsKey(variantId)) {
                    availableVariants.getOrDefault(variantId, -1)
                } else -1

                if (existingVariantIndex != -1) {
                    val matchingVariant = firstVariantType?.getOrNull(existingVariantIndex)
                    variant.offerLabel = matchingVariant?.offerLabel
                } else {
                    variant.offerLabel = null
                }
            }
        }
    }

    // True only when every level holds exactly one variant type with exactly one variant, down to
    // a variant with no customizationData; e.g. one type holding one variant whose
    // customizationData is null gives true, while one type with two variants gives false. Null
    // data or null variantTypes at any level gives false.
    private fun checkForNestedVariants(data: CustomizationData?): Boolean {
        data?.variantTypes?.let { variantTypes ->
            if (variantTypes.size == 1 && variantTypes[0].variants?.size ?: 0 == 1) {
                // The size check above guarantees that variants is non-null with one element here.
                val nestedData = variantTypes[0].variants!![0].customizationData
                return nestedData == null || checkForNestedVariants(nestedData)
            }
        }
        return false
    }

    // Maps each variantId to its position in the list, skipping variants without an id; a repeated
    // id keeps its last position, e.g. ids a, b, a give a to 2 and b to 1.
    private fun getAvailableVariants(firstVariantType: List<AddOn>?): Map<String, Int> {
        val availableVariants: MutableMap<String, Int> = LinkedHashMap()
        firstVariantType?.let { variants ->
            variants.forEachIndexed { index, variant ->
                variant.variantId?.let { id ->
                    availableVariants[id] = index
                }
            }
        }
        return availableVariants
    }

    // Follows the first variant of the first type downward for as long as the current variant has
    // customizationData and hasItems accepts that level's lists. Returns the last variant reached,
    // or the argument itself when there is nothing below it.
    private fun getLeafNodeVariant(firstVariant: AddOn?): AddOn? {
        var finalVariant = firstVariant
        firstVariant?.customizationData?.variantTypes?.let { variantType ->
            if (hasItems(variantType)) {
                variantType[0].variants?.let { variant ->
                    if (hasItems(variant)) {
                        finalVariant = variant[0]
                        if (finalVariant?.customizationData != null) {
                            finalVariant = getLeafNodeVariant(finalVariant)
                        }
                    }
                }
            }
        }
        return finalVariant
    }

    // Only skuId is compared, matching hashCode; two items with different prices or variants but
    // the same skuId are equal, e.g. in contains checks or as map keys.
    override fun equals(other: Any?): Boolean {
        if (other !is ProductItem) return false
        return skuId == other.skuId
    }

    // Returns the image URLs of the first defaultSelected variant of the first type; null when
    // there are no variant types or none is marked default.
    fun defaultSelectedVariantImages(): List<String>? {
        if (hasVariants()) {
            val variantTypes = customizationData?.variantTypes
            return variantTypes!![0].variants?.firstOrNull {
                it.defaultSelected == true
            }?.imageUrls
        }
        return null
    }

    // Each read makes a new shallow clone, so two reads give two distinct objects that share their
    // nested data.
    val clonedObject: ProductItem
        get() = clone() as ProductItem

    // Always true, whatever the other fields hold; the enabled property below instead returns the
    // interface's own default.
    override fun enabled(): Boolean {
        return true
    }

    override val enabled: Boolean
        get() = super.enabled

    // A null flag reads as false.
    override fun getIfSeparatorIsEnabled(): Boolean {
        return isSeparatorEnabled ?: false
    }

    override fun getProduct(): ProductItem {
        return this
    }

    // hasOneVariant is false for an item with no customization data at all, so such an item is
    // reported as variants, not single.
    fun getVariantItemType(): String {
        return if (hasOneVariant()) "single" else "variants"
    }

    // True when addOnTypes is a non-empty list.
    fun hasAddons(): Boolean {
        val addonTypes = customizationData?.addOnTypes
        return addonTypes != null && addonTypes.isNotEmpty()
    }

    fun hasMoreThanOneAddons(): Boolean {
        val totalAddons = customizationData?.addOnTypes
        return (totalAddons != null && totalAddons.isNotEmpty() && customizationData?.addOnTypes?.size ?: 0 >= 1)
    }

    // True only for an empty variantTypes list; a null customizationData or null variantTypes
    // gives false, so this is not simply the opposite of hasVariants.
    fun hasNoVariants(): Boolean {
        return customizationData?.variantTypes?.isEmpty() ?: false
    }

    // See checkForNestedVariants for the one-variant-per-level rule.
    fun hasOneVariant(): Boolean = checkForNestedVariants(customizationData)

    fun hasVariants(): Boolean {
        return customizationData?.variantTypes?.isNotEmpty() ?: false
    }

    override fun hashKey(): String {
        return super.hashKey()
    }

    // With showDetail true, returns itemInStock, a null counting as in stock; otherwise always
    // true.
    fun hideStockOut(): Boolean {
        return if (showDetail == true) itemInStock ?: true;else true
    }

    // Matches TYPE_COMBO_ITEM2 only, not TYPE_COMBO_ITEM; any non-null comboProperties also makes
    // it a combo.
    fun isComboFlow(): Boolean {
        return productType == TYPE_COMBO_ITEM2 || comboProperties.isNotNull()
    }

    // Compares type, not productType, which is read from the JSON key itemType.
    fun isFreebie(): Boolean = type == TYPE_FREEBIE

    // True only when there is nothing to customize and hasDefaultVariant is not true; a null
    // hasDefaultVariant counts as not true.
    fun shouldAddToCartDirectly(): Boolean {
        return !isCustomizationAvailable() && hasDefaultVariant != true
    }

    // Needs both the flag set to true and a latestVariant, which assignDefaultVariant may fill.
    fun showDefaultVariant() : Boolean {
        return hasDefaultVariant == true && latestVariant != null
    }
    // True when isCalteriaCashExemptedSku and isOfferExemptedSku are both true, or when the item
    // is age restricted or needs a prescription; null flags count as false.
    fun showDisclaimerText(): Boolean {
        return if (isCalteriaCashExemptedSku == true && isOfferExemptedSku == true) {
            true
        } else {
            isAgeRestricted == true || prescriptionRequired == true
        }
    }

    // Without styling from the data, a new CustomStyling with all five arguments null is built on
    // every call.
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    // Used by toString when isUnderTest is set; prints constructor and body fields by name.
    fun testToString(): String {
        return "ProductItem(skuId='$skuId', name=$name, title=$title, dzid=$dzid, subTag=$subTag, category=$category, subCategory=$subCategory, variantPriceCalcType=$variantPriceCalcType, addOnPriceCalcType=$addOnPriceCalcType, subcategoryHeaderVisible=$subcategoryHeaderVisible, itemPackagingType=$itemPackagingType, itemIsSpicy=$itemIsSpicy, preparationStyle=$preparationStyle, recommended=$recommended, defaultQuantity=$defaultQuantity, subTitle=$subTitle, quantity=$quantity, unitPrice=$unitPrice, offerAmount=$offerAmount, unitQuantity=$unitQuantity, quantityUnitName=$quantityUnitName, searchLabel=$searchLabel, unitPriceText=$unitPriceText, itemHeader=$itemHeader, foodType=$foodType, imageUrl=$imageUrl, categoryImageUrl=$categoryImageUrl, skuTagImageUrl=$skuTagImageUrl, showPlaceholderThumbnail=$showPlaceholderThumbnail, hasDefaultVariant=$hasDefaultVariant, prescriptionRequired=$prescriptionRequired, isAgeRestricted=$isAgeRestricted, screenTag=$screenTag, idx=$idx, sourceString=$sourceString, customizationData=$customizationData, latestVariant=$latestVariant, maxQuantityAllowed=$maxQuantityAllowed, showDetail=$showDetail, itemInStock=$itemInStock, detailsJson=$detailsJson, layoutType=$layoutType, productType=$productType, originalPrice=$originalPrice, originalPriceText=$originalPriceText, selectDefaultCustomization=$selectDefaultCustomization, flatVariants=$flatVariants, flatAddons=$flatAddons, uiCategory=$uiCategory, highlightText=$highlightText, marketPrice=$marketPrice, sellingPrice=$sellingPrice, discountOptions=$discountOptions, isCalteriaCashExemptedSku=$isCalteriaCashExemptedSku, isOfferExemptedSku=$isOfferExemptedSku, extraMetaSkuInformation=$extraMetaSkuInformation, type=$type, selected=$selected, eligibility=$eligibility, offerInfo=$offerInfo, currentStoreName=$currentStoreName, storeDetailsData=$storeDetailsData, currentWidgetType=$currentWidgetType, currentWidgetName=$currentWidgetName, comboProperties=$comboProperties, storePosition=$storePosition, isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView=$isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView, eventMeta=$eventMeta, isPdpEnabled=$isPdpEnabled, isAddToCartDisabled=$isAddToCartDisabled, alertInfo=$alertInfo, styling=$styling, tabName='$tabName', invisibleDiscountOptions=$invisibleDiscountOptions, invisibleItemImage=$invisibleItemImage, invisibleVariant=$invisibleVariant, isMaxItemErrorVisible=$isMaxItemErrorVisible, maxedOut=$maxedOut, viewTypeForBaseAdapter=$viewTypeForBaseAdapter, disabled=$disabled)"
    }

    override fun type(): ComponentType {
        return super.type()
    }

    override fun widgetType(): String {
        return "CALTERIA_SKU_LIST_ITEM"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Layout shared with CREATOR: strings go straight through writeString, while a nullable
    // number, boolean or object first writes a flag, 0 for null or 1 followed by the value, with
    // booleans as 1 or 0. E.g. defaultQuantity null writes 0, while 5 writes 1 then 5. Lists write
    // the flag, the size, then each element. Any field added here must be read at the same point
    // in CREATOR.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(skuId)
        writeString(name)
        writeString(title)
        writeString(dzid)
        writeString(subTag)
        writeString(category)
        writeString(subCategory)
        writeString(variantPriceCalcType)
        writeString(addOnPriceCalcType)
        // Copying the var into a local lets Kotlin smart-cast it to non-null inside the else
        // branch; the same pattern repeats for every nullable field below.
        val subcategoryHeaderVisible = subcategoryHeaderVisible
        if (subcategoryHeaderVisible == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (subcategoryHeaderVisible) 1 else 0))
        }
        writeString(itemPackagingType)
        writeString(itemIsSpicy)
        writeString(preparationStyle)
        writeString(recommended)
        val defaultQuantity = defaultQuantity
        if (defaultQuantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(defaultQuantity)
        }
        writeString(subTitle)
        writeInt(quantity)
        writeInt(unitPrice)
        val offerAmount = offerAmount
        if (offerAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(offerAmount)
        }
        writeString(unitQuantity)
        writeString(quantityUnitName)
        writeString(searchLabel)
        writeString(unitPriceText)
        writeString(itemHeader)
        writeString(foodType)
        writeString(imageUrl)
        writeString(categoryImageUrl)
        writeString(skuTagImageUrl)
        val showPlaceholderThumbnail = showPlaceholderThumbnail
        if (showPlaceholderThumbnail == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (showPlaceholderThumbnail) 1 else 0))
        }
        val hasDefaultVariant = hasDefaultVariant
        if (hasDefaultVariant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (hasDefaultVariant) 1 else 0))
        }
        val prescriptionRequired = prescriptionRequired
        if (prescriptionRequired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (prescriptionRequired) 1 else 0))
        }
        val isAgeRestricted = isAgeRestricted
        if (isAgeRestricted == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isAgeRestricted) 1 else 0))
        }
        writeString(screenTag)
        writeString(idx)
        writeString(sourceString)
        val customizationData = customizationData
        if (customizationData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested objects write their own fields straight into this Parcel, so CREATOR must
            // call the matching creator at the same point.
            customizationData.writeToParcel(this, flags)
        }
        val latestVariant = latestVariant
        if (latestVariant == null) {
            writeInt(0)
        } else {
            writeInt(1)
            latestVariant.writeToParcel(this, flags)
        }
        val maxQuantityAllowed = maxQuantityAllowed
        if (maxQuantityAllowed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maxQuantityAllowed)
        }
        val showDetail = showDetail
        if (showDetail == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (showDetail) 1 else 0))
        }
        val itemInStock = itemInStock
        if (itemInStock == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (itemInStock) 1 else 0))
        }
        // detailsJson goes through Java serialization, with nulls handled by Parcel itself, so no
        // flag is written before it; the same holds for extraMetaSkuInformation, offerInfo and
        // comboProperties.
        writeSerializable(detailsJson)
        writeString(layoutType)
        writeString(productType)
        val originalPrice = originalPrice
        if (originalPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(originalPrice)
        }
        writeString(originalPriceText)
        val selectDefaultCustomization = selectDefaultCustomization
        if (selectDefaultCustomization == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (selectDefaultCustomization) 1 else 0))
        }
        val flatVariants = flatVariants
        if (flatVariants == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size tells CREATOR how many AddOnType entries to read back.
            writeInt(flatVariants.size)
            flatVariants.forEach {
                it.writeToParcel(this, flags)
            }
        }
        val flatAddons = flatAddons
        if (flatAddons == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(flatAddons.size)
            flatAddons.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeString(uiCategory)
        writeString(highlightText)
        val marketPrice = marketPrice
        if (marketPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(marketPrice)
        }
        val sellingPrice = sellingPrice
        if (sellingPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sellingPrice)
        }
        val discountOptions = discountOptions
        if (discountOptions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(discountOptions.size)
            discountOptions.forEach {
                it.writeToParcel(this, flags)
            }
        }
        val isCalteriaCashExemptedSku = isCalteriaCashExemptedSku
        if (isCalteriaCashExemptedSku == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isCalteriaCashExemptedSku) 1 else 0))
        }
        val isOfferExemptedSku = isOfferExemptedSku
        if (isOfferExemptedSku == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isOfferExemptedSku) 1 else 0))
        }
        writeSerializable(extraMetaSkuInformation)
        // Qualified so it reads this item's type field inside the with(out) block.
        writeString(this@ProductItem.type)
        val selected = selected
        if (selected == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (selected) 1 else 0))
        }
        val eligibility = eligibility
        if (eligibility == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (eligibility) 1 else 0))
        }
        writeSerializable(offerInfo)
        writeString(currentStoreName)
        writeString(storeDetailsData)
        writeString(currentWidgetType)
        writeString(currentWidgetName)
        writeSerializable(comboProperties)
        writeString(storePosition)
        val isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView
        if (isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView) 1 else 0))
        }
        val eventMeta = eventMeta
        if (eventMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // After the count, entries are written as key then value strings; CREATOR rebuilds
            // them into a LinkedHashMap in the same order.
            writeInt(eventMeta.size)
            eventMeta.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }
        val isPdpEnabled = isPdpEnabled
        if (isPdpEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isPdpEnabled) 1 else 0))
        }
        val isAddToCartDisabled = isAddToCartDisabled
        if (isAddToCartDisabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isAddToCartDisabled) 1 else 0))
        }
        val alertInfo = alertInfo
        if (alertInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            alertInfo.writeToParcel(this, flags)
        }
        val styling = styling
        if (styling == null) {
            writeInt(0)
        } else {
            writeInt(1)
            styling.writeToParcel(this, flags)
        }
        val promotionalLabelData = promotionalLabelData
        if (promotionalLabelData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(promotionalLabelData.size)
            promotionalLabelData.forEach {
                it.writeToParcel(this, flags)
            }
        }
        val isSeparatorEnabled = isSeparatorEnabled
        if (isSeparatorEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isSeparatorEnabled) 1 else 0))
        }
        val mediaData = mediaData
        if (mediaData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            mediaData.writeToParcel(this, flags)
        }
        // tagline is the last field; CREATOR's final readString reads it.
        writeString(tagline)
    }

    // Add-on types are checked first, but either list being present and non-empty gives true.
    private fun hasVariantsOrAddons(data: CustomizationData): Boolean {
        val addOnTypes = data.addOnTypes
        val variantTypes = data.variantTypes

        return when {
            addOnTypes != null && !isNullOrEmpty(addOnTypes) -> true
            variantTypes != null && !isNullOrEmpty(variantTypes) -> true
            else -> false
        }
    }

    private fun shouldAssignDefaultVariant(): Boolean {
        return hasDefaultVariant == true && hasVariants()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductItem> {
            override fun createFromParcel(parcel: Parcel): ProductItem {
                // Arguments are positional, so they must follow both the constructor's parameter
                // order and the write order; one misplaced read shifts every later field. skuId
                // uses !! because writeToParcel always writes it from a non-null String.
                return ProductItem(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// subcategoryHeaderVisible
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),// defaultQuantity
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),// offerAmount
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// showPlaceholderThumbnail
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// hasDefaultVariant
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// prescriptionRequired
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isAgeRestricted
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CustomizationData.CREATOR.createFromParcel(parcel),// customizationData
                    if (parcel.readInt() == 0) null else AddOn.CREATOR.createFromParcel(parcel),// latestVariant
                    if (parcel.readInt() == 0) null else parcel.readInt(),// maxQuantityAllowed
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// showDetail
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// itemInStock
                    parcel.readSerializable() as ProductDetails?,// detailsJson
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),// originalPrice
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// selectDefaultCustomization
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The list is presized from the count written by writeToParcel and filled
                        // by reading that many AddOnType entries.
                        val size = parcel.readInt()
                        ArrayList<AddOnType>(size).apply {
                            for (i in 0 until size) {
                                add(AddOnType.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },// flatVariants
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<AddOnType>(size).apply {
                            for (i in 0 until size) {
                                add(AddOnType.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },// flatAddons
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),// marketPrice
                    if (parcel.readInt() == 0) null else parcel.readInt(),// sellingPrice
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<DiscountOptions>(size).apply {
                            for (i in 0 until size) {
                                // DiscountOptions is created through parcelize's parcelableCreator
                                // lookup instead of a CREATOR field reference.
                                add(parcelableCreator<DiscountOptions>().createFromParcel(parcel))
                            }
                        }
                    },// discountOptions
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isCalteriaCashExemptedSku
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isOfferExemptedSku
                    parcel.readSerializable() as ExtraMetaSkuInformation?,// extraMetaSkuInformation
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// selected
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// eligibility
                    parcel.readSerializable() as CalteriaRichText?,// offerInfo
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as ComboProperties?,// comboProperties
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Key and value are read with !! since writeToParcel writes them from a
                        // Map of non-null strings.
                        LinkedHashMap<String, String>(size).apply {
                            repeat(size) {
                                put(
                                    parcel.readString()!!,
                                    parcel.readString()!!
                                )
                            }
                        }
                    },// eventMeta
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isPdpEnabled
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isAddToCartDisabled
                    if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),// alertInfo
                    if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel),// styling
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<SponsoredData>(size).apply {
                            for (i in 0 until size) {
                                add(SponsoredData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },// promotionalLabelData
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,// isSeparatorEnabled
                    if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel),// mediaData
                    parcel.readString()
                )
            }

            // Required by Parcelable.Creator; gives an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<ProductItem?> {
                return arrayOfNulls(size)
            }
        }

        const val TABLE_NAME = "product_item"
        const val TYPE_FREEBIE = "FREEBIE"
        const val TYPE_SAMPLING = "SAMPLING"
        /**
         * Default for both productType and type.
         */
        const val TYPE_SINGLE_ITEM = "SINGLE_ITEM"
        const val TYPE_COMBO_ITEM = "COMBO_ITEM"
        /**
         * The value isComboFlow checks against productType.
         */
        const val TYPE_COMBO_ITEM2 = "COMBO"
        /**
         * A single flag for the whole process; setting it changes toString for every ProductItem.
         */
        var isUnderTest = false
    }
}
