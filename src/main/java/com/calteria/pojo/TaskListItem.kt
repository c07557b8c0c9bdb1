/*
 * Holds one cart or task entry with mostly nullable fields, filled by Jackson or by code, and
 * turns it into a CartItem whose amount is computed from its unit price and selected options.
 * Equality and hashing look only at product and quantity, and ordering looks at product. The name
 * and product setters keep those two fields equal. The object crosses Android component boundaries
 * through a hand-written Parcel format, so writeToParcel and Creator.createFromParcel must read
 * and write the same fields in the same order with the same null markers.
 */
package com.calteria.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ComboProperties
import com.calteria.pojo.sku.CustomizationData
import com.calteria.pojo.sku.CalteriaRichText
import com.calteria.pojo.sku.ExtraMetaSkuInformation
import com.calteria.pojo.sku.ProductItem
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import `in`.core.ui.CalteriaSpanWithBackground
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.dominos.http.ComboGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import java.io.Serializable
import java.util.ArrayList

/**
 * Because equals, hashCode and toString are written out below, the data class does not generate
 * them; copy and componentN are still generated from all primary constructor fields. quantity
 * defaults to "1", and productType and type default to "SINGLE_ITEM".
 */
@JsonDeserialize
data class TaskListItem(
    var id: String? = null,
    var skuId: String? = null,
    internal var product: String? = null,
    internal var name: String? = null,
    var quantity: String? = "1",
    var meta: Meta? = null,
    var customizationData: CustomizationData? = null,
    var customizationDesc: String? = null,
    var unitPrice: Int? = null,
    var unitPriceText: String? = null,
    var imageUrl: String? = null,
    var foodType: String? = null,
    var prescriptionRequired: Boolean? = null,
    var isAgeRestricted: Boolean? = null,
    var isNonCatalogue: Boolean? = false,
    var isCalteriaCashExemptedSku: Boolean? = false,
    var isOfferExemptedSku: Boolean? = false,
    var extraMetaSkuInformation: ExtraMetaSkuInformation? = null,
    var groups: List<ComboGroup>? = null,
    var productType: String = "SINGLE_ITEM",
    var edvSubtitle: String? = null,
    var type: String? = "SINGLE_ITEM",
    var selected: Boolean? = true,
    var eligibility: Boolean? = true,
    var offerInfo: CalteriaRichText? = null,
    var external_item_id: String? = null,
    var info: List<ErrorData>? = null,
    var tags: List<CalteriaSpanWithBackground>? = null,
    var comboProperties: ComboProperties? = null,
    var hasDefaultVariant: Boolean? = null
) : Serializable, Comparable<TaskListItem>, Parcelable {

/**
 * Assigns only name and leaves product null, so equals and hashCode see this item as having no
 * product until setProduct or setName is called.
 */
constructor(name: String) : this() {
    this.name = name
    }

    /**
     * Copies only id, quantity and product; every other field keeps its default. The copy still
     * equals the source because equality uses only product and quantity.
     */
    constructor(item: TaskListItem) : this() {
        this.id = item.id
        this.quantity = item.quantity
        this.product = item.product
    }

    /**
     * Two items are equal when product and quantity both match, with null matching null. id, skuId
     * and prices are ignored, so ("Milk","2") with id "a" equals ("Milk","2") with id "b".
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val taskListItem = o as TaskListItem
        if (product != null) {
            if (product != taskListItem.product) return false
        } else if (taskListItem.product != null) return false
        return if (quantity != null) quantity == taskListItem.quantity else taskListItem.quantity == null
    }

    /**
     * Builds a new CartItem and ProductItem from this item's fields. amount = count × (unitPrice +
     * prices of all selected variants + prices of all selected add-ons), with null prices counted
     * as 0. For example, unitPrice 100, one variant at 20, one add-on at 15 and quantity "2" give
     * 2 × 135 = 270.
     */
    fun getCartItem(dzid: String, category: String): CartItem {
        val item = CartItem(dzid = dzid)
        item.id = id ?: ""
        item.skuId = skuId
        val product = ProductItem()
        product.skuId = skuId ?: ""
        product.dzid = dzid
        product.category = category
        product.hasDefaultVariant = hasDefaultVariant
        product.comboProperties = comboProperties
        product.customizationData = customizationData
        // A null unitPrice becomes 0 here, so the `!!` when itemPrice is read below always has a
        // value.
        product.unitPrice = if (unitPrice != null) unitPrice!! else 0
        product.unitPriceText = unitPriceText
        // The title comes from the product field, not name; the two differ only when they were
        // assigned apart from the setters.
        product.title = this.product
        product.foodType = foodType
        product.imageUrl = imageUrl
        product.prescriptionRequired = prescriptionRequired
        product.isAgeRestricted = isAgeRestricted
        product.isOfferExemptedSku = isOfferExemptedSku
        product.isCalteriaCashExemptedSku = isCalteriaCashExemptedSku
        product.extraMetaSkuInformation = extraMetaSkuInformation
        item.product = product
        // Parses through Double and then truncates, so "2.7" gives 2, and a non-numeric quantity
        // throws NumberFormatException. A null quantity gives a count of 0 and so an amount of 0.
        item.count = if (quantity != null) quantity?.toDouble()?.toInt() else 0
        var itemPrice = if (item.product != null) item.product?.unitPrice!! else 0
        item.variants = ArrayList()
        // product.customizationData is the same object as this item's customizationData, so
        // setting each variant type's count also changes this TaskListItem. Selected variants are
        // appended to item.variants and their prices are added to itemPrice.
        item.product?.customizationData?.variantTypes?.forEach { variantType ->
            variantType.count = variantType.selectedVariants.size
            (item.variants as ArrayList<AddOn>).addAll(variantType.selectedVariants)
            variantType.selectedVariants.forEach { variant ->
                itemPrice += if (variant.price != null) variant.price!! else 0
            }
        }
        item.addons = ArrayList()
        // Works like the variant loop: sets each add-on type's count, appends the selected add-ons
        // and adds their prices.
        item.product?.customizationData?.addOnTypes?.forEach { addonType ->
            addonType.count = addonType.selectedAddOns.size
            (item.addons as ArrayList<AddOn>).addAll(addonType.selectedAddOns)
            addonType.selectedAddOns.forEach { addOn ->
                itemPrice += if (addOn.price != null) addOn.price!! else 0
            }
        }
        item.amount = item.count!! * itemPrice
        item.isNonCatalogue = isNonCatalogue
        // Called only after the variant and add-on lists are filled.
        item.updateAddonsHash()
        return item
    }

    /**
     * Returns the title of the first variant of the first variant type, or null when either list
     * is null or empty. The quantity field is not read.
     */
    fun getItemQuantity(): String? {
        var quantity: String? = null
        if (customizationData?.variantTypes.isNotNullAndNotEmpty() &&
            customizationData?.variantTypes?.get(0)?.variants.isNotNullAndNotEmpty()) {
            quantity = customizationData?.variantTypes?.get(0)?.variants?.get(0)?.title
        }
        return quantity
    }

    /**
     * Uses the same two fields as equals, so equal items hash alike: hash = 31 × hash(product) +
     * hash(quantity), with 0 for a null field.
     */
    override fun hashCode(): Int {
        var result = if (product != null) product.hashCode() else 0
        result = 31 * result + if (quantity != null) quantity.hashCode() else 0
        return result
    }

    /**
     * Mirrors the value into product, so the two setters keep name and product identical. The
     * constructors assign them separately, so they can differ there.
     */
    fun setName(name: String?) {
        this.name = name
        product = this.name
    }

    fun setProduct(product: String?) {
        this.product = product
        this.name = this.product
    }

    fun getName(): String? {
        return name
    }

    fun getProduct(): String? {
        return product
    }

    /**
     * Compares by product only when this product, the other product and the other quantity are
     * all non-null. Every other case returns 1, so the order is not symmetric.
     */
    override fun compareTo(other: TaskListItem): Int {
        return if (other.quantity != null && product != null && other.product != null)
            product!!.compareTo(other.product!!)
        else 1
    }

    /**
     * Prints every field, unlike equals and hashCode.
     */
    override fun toString(): String {
        return "TaskListItem(id=$id, skuId=$skuId, product=$product, name=$name, quantity=$quantity, meta=$meta, customizationData=$customizationData, customizationDesc=$customizationDesc, unitPrice=$unitPrice, unitPriceText=$unitPriceText, imageUrl=$imageUrl, foodType=$foodType, prescriptionRequired=$prescriptionRequired, isAgeRestricted=$isAgeRestricted, isNonCatalogue=$isNonCatalogue, isCalteriaCashExemptedSku=$isCalteriaCashExemptedSku, isOfferExemptedSku=$isOfferExemptedSku, extraMetaSkuInformation=$extraMetaSkuInformation, groups=$groups, productType=$productType, edvSubtitle=$edvSubtitle, type=$type, selected=$selected, eligibility=$eligibility, offerInfo=$offerInfo, external_item_id=$external_item_id, info=$info, tags=$tags, comboProperties=$comboProperties, hasDefaultVariant=$hasDefaultVariant)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The wire format has these rules. Strings are written directly. A nullable Int, Boolean or
     * nested parcelable is a marker int, 0 for null or 1 followed by its data. Each Boolean is
     * then written as 1 or 0. Each list is a marker, its size, then each element. meta,
     * extraMetaSkuInformation, offerInfo and comboProperties go through Java serialization. Any
     * change to the order here must be made in createFromParcel too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(skuId)
        out.writeString(product)
        out.writeString(name)
        out.writeString(quantity)
        out.writeSerializable(meta)
        // A null customizationData writes [0] only; otherwise [1] is followed by that object's own
        // parcel data.
        if (customizationData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customizationData?.writeToParcel(out, flags)
        }
        out.writeString(customizationDesc)
        if (unitPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unitPrice!!)
        }
        out.writeString(unitPriceText)
        out.writeString(imageUrl)
        out.writeString(foodType)
        if (prescriptionRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (prescriptionRequired == true) 1 else 0)
        }
        if (isAgeRestricted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAgeRestricted == true) 1 else 0)
        }
        if (isNonCatalogue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNonCatalogue == true) 1 else 0)
        }
        if (isCalteriaCashExemptedSku == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCalteriaCashExemptedSku == true) 1 else 0)
        }
        if (isOfferExemptedSku == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isOfferExemptedSku == true) 1 else 0)
        }
        out.writeSerializable(extraMetaSkuInformation)
        if (groups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes first so the reader knows how many ComboGroup records follow.
            out.writeInt(groups?.size!!)
            groups?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // productType is non-null, so it is written with no marker, and the reader relies on that
        // with `!!`.
        out.writeString(productType)
        out.writeString(edvSubtitle)
        out.writeString(type)
        if (selected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selected == true) 1 else 0)
        }
        if (eligibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (eligibility == true) 1 else 0)
        }
        out.writeSerializable(offerInfo)
        out.writeString(external_item_id)
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(info?.size!!)
            info?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags?.size!!)
            tags?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeSerializable(comboProperties)
        if (hasDefaultVariant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasDefaultVariant == true) 1 else 0)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading one field out of
     * place shifts every read after it.
     */
    class Creator : Parcelable.Creator<TaskListItem> {
        override fun createFromParcel(pin: Parcel): TaskListItem {
            val id = pin.readString()
            val skuId = pin.readString()
            val product = pin.readString()
            val name = pin.readString()
            val quantity = pin.readString()
            // The cast is to a nullable type, so a null written by writeSerializable reads back as
            // null.
            val meta = pin.readSerializable() as Meta?
            val customizationData = if (pin.readInt() == 0) null else CustomizationData.CREATOR.createFromParcel(pin)
            val customizationDesc = pin.readString()
            // The marker is read first, and the value int is read only when the marker is
            // non-zero. [0] gives null, and [1, 250] gives 250.
            val unitPrice = if (pin.readInt() == 0) null else pin.readInt()
            val unitPriceText = pin.readString()
            val imageUrl = pin.readString()
            val foodType = pin.readString()
            // A marker of 1 followed by 1 gives true; a marker of 1 followed by 0 gives false; a
            // marker of 0 alone gives null.
            val prescriptionRequired = if (pin.readInt() == 0) null else pin.readInt() != 0
            val isAgeRestricted = if (pin.readInt() == 0) null else pin.readInt() != 0
            val isNonCatalogue = if (pin.readInt() == 0) null else pin.readInt() != 0
            val isCalteriaCashExemptedSku = if (pin.readInt() == 0) null else pin.readInt() != 0
            val isOfferExemptedSku = if (pin.readInt() == 0) null else pin.readInt() != 0
            val extraMetaSkuInformation = pin.readSerializable() as ExtraMetaSkuInformation?
            val groups = if (pin.readInt() == 0) null else {
                val groupSize = pin.readInt()
                val groupsList : MutableList<ComboGroup> = mutableListOf()
                // (0 until n).count() is n for n ≥ 0 and 0 for a negative n, so this runs
                // groupSize times.
                repeat((0 until groupSize).count()) {
                    groupsList.add(ComboGroup.CREATOR.createFromParcel(pin))
                }
                groupsList
            }
            val productType = pin.readString()!!
            val edvSubtitle = pin.readString()
            val type = pin.readString()
            val selected = if (pin.readInt() == 0) null else pin.readInt() != 0
            val eligibility = if (pin.readInt() == 0) null else pin.readInt() != 0
            val calteriaRichText = pin.readSerializable() as CalteriaRichText?
            val externalItemId = pin.readString()
            val infoData = if (pin.readInt() == 0) null else {
                val infoSize = pin.readInt()
                val infoList : MutableList<ErrorData> = mutableListOf()
                repeat((0 until infoSize).count()) {
                    // parcelableCreator from kotlinx.parcelize looks up ErrorData's CREATOR,
                    // matching the writeToParcel call on each element.
                    infoList.add(parcelableCreator<ErrorData>().createFromParcel(pin))
                }
                infoList
            }
            val tags = if (pin.readInt() == 0) null else {
                val tagsSize = pin.readInt()
                val tagsList : MutableList<CalteriaSpanWithBackground> = mutableListOf()
                repeat((0 until tagsSize).count()) {
                    tagsList.add(CalteriaSpanWithBackground.CREATOR.createFromParcel(pin))
                }
                tagsList
            }
            val comboProperties = pin.readSerializable() as ComboProperties?
            val hasVariant = if (pin.readInt() == 0) null else pin.readInt() != 0
            // The arguments are positional and follow the primary constructor order:
            // calteriaRichText fills offerInfo, externalItemId fills external_item_id, and
            // hasVariant fills hasDefaultVariant.
            return TaskListItem(id, skuId, product, name, quantity,
                meta, customizationData, customizationDesc,
                unitPrice, unitPriceText, imageUrl, foodType,
                prescriptionRequired, isAgeRestricted, isNonCatalogue,
                isCalteriaCashExemptedSku, isOfferExemptedSku, extraMetaSkuInformation, groups,
                productType, edvSubtitle, type, selected,
                eligibility, calteriaRichText, externalItemId, infoData,
                tags, comboProperties, hasVariant)
        }

        override fun newArray(size: Int): Array<TaskListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskListItem> = Creator()
    }
}
