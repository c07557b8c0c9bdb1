/*
 * Models one cart line: a product with its chosen variants and addons, a quantity, and money
 * totals worked out from them. The per-unit price is the product price plus every variant and
 * addon price, and the increment and update methods multiply it by count to keep `amount` and
 * `offerAmount` current. Store tag, sub-tag and dzid are read from `storeDetailsData`, which is
 * parsed again on each access. Equality and hashing use only `id`, and `writeToParcel` and the
 * private Parcel constructor must keep the same field order.
 */
package com.calteria.pojo.cart

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull

import com.calteria.pojo.Meta
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.requests.Product
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson

import `in`.calteria.extensions.hasItems
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty

import java.io.Serializable

/**
 * Because `equals` and `hashCode` are overridden below, two items with the same `id` but different
 * addons, count or amounts count as equal in sets and maps.
 */
data class CartItem(
    @NonNull var id: String = "",
    var dzid: String = "",
    var skuId: String? = null,
    var product: ProductItem? = null,
    var count: Int? = 0,
    var amount: Int? = 0,
    var offerAmount: Int? = 0,
    var order: Int? = 0,
    var variants: List<AddOn>? = null,
    var addons: List<AddOn>? = null,
    var productHash: Int = 0,
    var isInRepeatMode: Boolean = false,
    var updatedTimeStamp: Long? = 0L,
    var isNonCatalogue: Boolean? = false,
    var comboTitle: String? = null,
    var comboSubtitle: String? = null,
    var externalItemId: String? = null,
    var rank: Int? = 0

) : Serializable, Cloneable, Parcelable {

    /**
     * A tag is returned only when the product carries store details, and the JSON is parsed on
     * every read.
     */
    val cartTag: String?
        get() {
            if (product?.storeDetailsData.isNotNull())
                return storeDetailsData()?.tag
            return null
        }

    /**
     * The product's own dzid comes first, then the parsed store-details dzid, and then this item's
     * `dzid`; if store details exist but have no dzid, the result is null rather than `dzid`.
     */
    val cartDzid: String?
        get() = if (product?.dzid.isNotNull()) {
            product?.dzid
        } else if (product?.storeDetailsData.isNotNull()) {
            storeDetailsData()?.dzid
        } else dzid
    /**
     * Store details win even when their subTag is null, so the product's `subTag` is used only
     * when the product has no store details at all.
     */
    val cartSubTag: String?
        get() = if (product?.storeDetailsData.isNotNull()) {
            storeDetailsData()?.subTag
        } else if (product?.subTag.isNotNullAndNotEmpty()) {
            product?.subTag
        } else null
    /**
     * For example, a unit price of 120 with count 3 renders the symbol followed by " 360"; `count`
     * must not be null here.
     */
    val amountToRender: String
        get() {
            // In repeat mode with no amount yet, a placeholder is shown instead of a computed
            // price.
            if (isInRepeatMode && (amount == null || amount == 0)) {
                return CalteriaUtils.getRupeeSymbol() + " --"
            }
            return CalteriaUtils.getRupeeSymbol() + " " + unitAmount() * count!!
        }
    /**
     * Builds a new request `Product` on each access, copying only id, title and count.
     */
    val productItem: Product
        get() {
            val productItem = Product().apply {
                id = this@CartItem.id
                product = this@CartItem.product?.title
                quantity = this@CartItem.count
            }
            return productItem
        }
    /**
     * Lists variant titles before addon titles, skips null or empty ones and joins them with ", ",
     * so it gives for example "Large, Extra cheese", or "" when none are present.
     */
    val addonVariantDescription: String
        get() {
            val allAddons = ArrayList<String>()
            variants?.forEach { variant ->
                if (variant.title.isNotNullAndNotEmpty())
                    allAddons.add(variant.title!!)
            }
            addons?.forEach { addon ->
                if (addon.title.isNotNullAndNotEmpty())
                    allAddons.add(addon.title!!)
            }
            return allAddons.joinToString()
        }

    fun getTaskListItem(meta: Meta?): TaskListItem {
        val tmpTaskListItem = TaskListItem()
        // Falls back to the cart `id` when `skuId` is null or empty.
        tmpTaskListItem.id = if (skuId.isNullOrEmpty()) id else skuId!!
        tmpTaskListItem.skuId = skuId
        tmpTaskListItem.meta = meta
        tmpTaskListItem.name = product?.title
        tmpTaskListItem.quantity = count.toString()
        tmpTaskListItem.unitPrice = product?.unitPrice
        tmpTaskListItem.unitPriceText = product?.unitPriceText
        tmpTaskListItem.customizationData = product?.customizationData
        tmpTaskListItem.foodType = product?.foodType
        tmpTaskListItem.prescriptionRequired = product?.prescriptionRequired
        tmpTaskListItem.isAgeRestricted = product?.isAgeRestricted
        tmpTaskListItem.isCalteriaCashExemptedSku = product?.isCalteriaCashExemptedSku
        tmpTaskListItem.isOfferExemptedSku = product?.isOfferExemptedSku
        tmpTaskListItem.extraMetaSkuInformation = product?.extraMetaSkuInformation
        tmpTaskListItem.imageUrl = product?.imageUrl
        tmpTaskListItem.external_item_id = externalItemId
        // Selection, type, offer and eligibility data are copied only for freebie products.
        if (product != null && product!!.isFreebie()) {
            tmpTaskListItem.selected = product?.selected
            tmpTaskListItem.type = product?.type
            tmpTaskListItem.offerInfo = product?.offerInfo
            tmpTaskListItem.eligibility = product?.eligibility
        }
        return tmpTaskListItem
    }

    /**
     * `Object.clone` makes a shallow copy, so the clone shares `product` and the variant and addon
     * lists with this item.
     */
    val clonedObject: CartItem
        get() {
            return this.clone() as CartItem
        }

    /**
     * Parses on each call and nothing is cached, which is why the getters above may parse more
     * than once per read.
     */
    fun storeDetailsData(): StoreDetailsResponse? =
        AppHelpers.parseStoreDetails(product?.storeDetailsData)

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * A null offer amount on the product, a variant or an addon counts as 0.
     */
    private fun unitOfferAmount(): Int {
        return ((product?.offerAmount ?: 0) + (variants?.map { variant ->
            variant.offerAmount ?: 0
        }?.sum() ?: 0) + (addons?.map { addon -> addon.offerAmount ?: 0 }?.sum() ?: 0))
    }

    fun updateOfferAmount() {
        // For example, count 2, a product offer of 50 and one variant offer of 10 give 2 × 60 =
        // 120.
        offerAmount = (count ?: 0).times(unitOfferAmount())
    }


    /**
     * The result is 0 with no selections, the variants list hash with variants only, and `hash ×
     * 31 + addons hash` when addons are present; with addons only, this reduces to the addons
     * hash.
     */
    fun updateAddonsHash() {
        productHash = 0
        if (variants.isNotNullAndNotEmpty()) productHash = variants.hashCode()
        if (addons.isNotNullAndNotEmpty()) productHash = productHash.times(31).plus(addons.hashCode())
    }

    /**
     * For example, unit price 100, one variant at 20 and addons at 15 and 5 give 140, and missing
     * prices count as 0.
     */
    fun unitAmount(): Int {
        return ((product?.unitPrice ?: 0) + (variants?.map { variant ->
            variant.price ?: 0
        }?.sum() ?: 0) + (addons?.map { addon -> addon.price ?: 0 }?.sum() ?: 0))
    }


    fun updateAmount() {
        amount = unitAmount().times(count ?: 0)
    }

    fun increment() {
        incrementBy(1)
    }

    /**
     * A null count is treated as 1, so it becomes 0; nothing here keeps the count from going below
     * zero.
     */
    fun decrement() {
        count = (count ?: 1).minus(1)
        amount = count!!.times(unitAmount())
    }

    /**
     * Recomputes `amount` from the whole new count; `offerAmount` is left unchanged until
     * `updateOfferAmount` runs.
     */
    fun incrementBy(int: Int) {
        count = (count ?: 0) + int
        amount = count!!.times(unitAmount())
    }

    /**
     * Resets both the cart's lists and the selection counts in the product's customization data,
     * so the two stay consistent.
     */
    fun clearAddonsAndVariants() {
        addons = emptyList()
        variants = emptyList()
        product?.customizationData?.addOnTypes?.forEach { addonType ->
            addonType?.count = 0
            addonType?.selectedAddOns = emptyList()
        }
        product?.customizationData?.variantTypes?.forEach { variantType ->
            variantType?.count = 0
            variantType?.selectedVariants =
                emptyList()
        }
    }

    /**
     * A short form with a few product fields, used by `toString` when `isUnderTest` is set.
     */
    fun testToString(): String {
        val sb = StringBuilder()
        sb.append("CartItem(")
        sb.append("skuId='$skuId', ")
        sb.append("dzid=$dzid, ")
        sb.append("product=")
        sb.append("ProductItem(")
        sb.append("skuId=${product?.skuId}, ")
        sb.append("dzId=${product?.dzid}, ")
        sb.append("maxedOut=${product?.maxedOut}, ")
        sb.append("isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView=${product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView})")
        sb.append(")")
        return sb.toString()
    }

    override fun toString(): String {
        return if (isUnderTest) {
            testToString()
        } else {
            // Outside tests, the whole object is serialized to JSON with Gson on each call.
            Gson().toJson(this)
        }
    }

    /**
     * Variant types are checked before addon types, and any group below its `min` returns true;
     * each group must have a non-null `min`.
     */
    fun minAddonsSelected(): Boolean {
        product?.customizationData?.variantTypes?.forEach { data ->
            if (data.count < data.min!!) return true
        }

        product?.customizationData?.addOnTypes?.forEach { data ->
            if (data.count < data.min!!) return true
        }

        return false
    }

    override fun equals(other: Any?): Boolean {
        val otherCartItem = other as? CartItem ?: return false
        return otherCartItem.id == id
    }

    // Only a subset of the fields takes part in the hash.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Mirrors `minAddonsSelected` against each group's `max`, which must be non-null.
     */
    public fun moreThanMaxAddonsSelected(): Boolean {
        product?.customizationData?.variantTypes?.forEach { data ->
            if (data.count > data.max!!) return true
        }
        product?.customizationData?.addOnTypes?.forEach { data ->
            if (data.count > data.max!!) return true
        }
        return false
    }

    fun minErrorString(): String? {
        // Uses the first addon type's message when addon types exist; if that message is null or
        // there are no addon types, it falls back to the first variant type's message.
        return product?.customizationData?.takeIf { false == it.addOnTypes?.isEmpty() }?.let {
            it.addOnTypes!![0]?.errorText?.minError
        } ?: product?.customizationData?.takeIf {
            false == it.variantTypes?.isEmpty()
        }?.let { it.variantTypes!![0]?.errorText?.minError }
    }

    fun maxErrorString(): String? {
        // Uses the same fallback order as `minErrorString`, applied to `maxError`.
        return product?.customizationData?.takeIf { false == it.addOnTypes?.isEmpty() }?.let {
            it.addOnTypes!![0]?.errorText?.maxError
        } ?: product?.customizationData?.takeIf {
            false == it.variantTypes?.isEmpty()
        }?.let { it.variantTypes!![0]?.errorText?.maxError }
    }

    fun hasFlattenedData() = hasItems(product?.flatVariants)

    fun hasNoVariantsAndAddons() = addons.isNullOrEmpty() && variants.isNullOrEmpty()

    /**
     * Each nullable field is written after a 0/1 presence flag, and booleans are written as ints;
     * the Parcel constructor reads them back in exactly this order, so any change must be made in
     * both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(dzid)
        out.writeString(skuId)
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product?.writeToParcel(out, flags)
        }
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count!!)
        }
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amount!!)
        }
        if (offerAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(offerAmount!!)
        }
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order!!)
        }
        if (variants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the elements so the reader knows how many `AddOn` entries
            // to rebuild.
            out.writeInt(variants!!.size)
            variants?.forEach { variantsElement ->
                variantsElement?.writeToParcel(out, flags)
            }
        }
        if (addons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(addons!!.size)
            addons?.forEach { addonsElement ->
                addonsElement?.writeToParcel(out, flags)
            }
        }
        // The stored hash is written as it is and not recomputed from the lists.
        out.writeInt(productHash)
        val localisRepeat = if (isInRepeatMode) 1 else 0
        out.writeInt(localisRepeat)
        if (updatedTimeStamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(updatedTimeStamp!!)
        }

        if (isNonCatalogue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNonCatalogue!!) 1 else 0)
        }
        out.writeString(comboTitle)
        out.writeString(comboSubtitle)
        out.writeString(externalItemId)
        if (rank == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rank!!)
        }
    }

    override fun describeContents() = 0

    /**
     * Delegates to the private Parcel constructor; `newArray` returns an array of nulls of the
     * requested size.
     */
    class Creator : Parcelable.Creator<CartItem> {
        override fun createFromParcel(source: Parcel): CartItem {
            return CartItem(source)
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }

    // Reads the fields in the order written by writeToParcel.
    private constructor(src: Parcel) : this(
        id = src.readString()!!,
        dzid = src.readString()!!,
        skuId = src.readString(),
        product = if (src.readInt() == 0) null else ProductItem.CREATOR.createFromParcel(src),
        count = if (src.readInt() == 0) null else src.readInt(),
        amount = if (src.readInt() == 0) null else src.readInt(),
        offerAmount = if (src.readInt() == 0) null else src.readInt(),
        order = if (src.readInt() == 0) null else src.readInt(),
        variants = if (src.readInt() == 0) null else {
            // The count is read only after the presence flag was 1, matching the order of the
            // writer.
            val size = src.readInt()
            ArrayList<AddOn>(size).apply {
                repeat(size) { add(AddOn.CREATOR.createFromParcel(src)) }
            }
        },
        addons = if (src.readInt() == 0) null else {
            // Same layout as the variants block: a flag, then a size, then each `AddOn`.
            val size = src.readInt()
            ArrayList<AddOn>(size).apply {
                repeat(size) { add(AddOn.CREATOR.createFromParcel(src)) }
            }
        },
        productHash = src.readInt(),
        isInRepeatMode = 0 != src.readInt(),
        updatedTimeStamp = if (src.readInt() == 0) null else src.readLong(),
        isNonCatalogue = if (src.readInt() == 0) null else 0 != src.readInt(),
        comboTitle = src.readString(),
        comboSubtitle = src.readString(),
        externalItemId = src.readString(),
        rank = if (src.readInt() == 0) null else src.readInt()
    )

    companion object {
        var isUnderTest: Boolean = false

        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = Creator()
    }
}
