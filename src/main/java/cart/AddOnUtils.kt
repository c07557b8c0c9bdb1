package cart

import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.offerlabels.model.OfferLabel

/*
 *
 * Apply images to addOns & variants
 *
 * */

fun applyImagesToVariants(
    addOnType: AddOnType,
    mapOfVariantIdAndVariantImageUrl: Map<String, Pair<String?, OfferLabel?>>,
): ArrayList<AddOn> {
    val variantsWithImageUrl = ArrayList<AddOn>()
    // A null variants list gives an empty result. Variants not in the map lose offerLabel and
    // variantBottomSheet. Mapped variants take their image and label from the map.
    addOnType.variants?.forEach { addOn ->
        if (!mapOfVariantIdAndVariantImageUrl.containsKey(addOn.variantId)) {
            variantsWithImageUrl.add(addOn.copy(offerLabel = null, variantBottomSheet = null))
        } else {
            // Saved before copy() and set again on the result, so the copy keeps the original's
            // selection, level, index and customization.
            val isSelected = addOn.isSelected
            val level = addOn.level
            val index = addOn.index
            val customizationData = addOn.customizationData
            addOn.copy(
                variantImageUrl = mapOfVariantIdAndVariantImageUrl[addOn.variantId]?.first,
                offerLabel = mapOfVariantIdAndVariantImageUrl[addOn.variantId]?.second
            ).apply {
                this.isSelected = isSelected
                this.level = level
                this.index = index
                this.customizationData = customizationData
            }.let { variant -> variantsWithImageUrl.add(variant) }
        }
    }
    return variantsWithImageUrl
}

/**
 * Null ids are skipped. A later variant with the same id overwrites an earlier one. A null list
 * gives an empty map.
 */
fun collectVariantImages(list: List<AddOnType>?): Map<String, Pair<String?, OfferLabel?>> {
    val data: MutableMap<String, Pair<String?, OfferLabel?>> = linkedMapOf()
    list?.let {
        list.forEach {
            it.variants?.forEach { variant ->
                if (variant.variantId != null) {
                    data[variant.variantId!!] = Pair(variant.variantImageUrl, variant.offerLabel)
                }
            }
        }
    }
    return data
}

fun applyImagesToAddOns(
    addOnType: AddOnType,
    mapOfAddonVariantIdAndVariantImageUrl: Map<String, Pair<String?, OfferLabel?>>
): ArrayList<AddOn> {
    val addOnsWithImageUrl = ArrayList<AddOn>()
    addOnType.addOns?.forEach {
        // Unlike variants, add-ons missing from the map are kept unchanged, labels included.
        if (!mapOfAddonVariantIdAndVariantImageUrl.containsKey(it.variantId)) {
            addOnsWithImageUrl.add(it)
        } else {
            val isSelected = it.isSelected
            val level = it.level
            val index = it.index
            val customizationData = it.customizationData
            it.copy(
                variantImageUrl = mapOfAddonVariantIdAndVariantImageUrl[it.variantId]?.first,
                offerLabel = mapOfAddonVariantIdAndVariantImageUrl[it.variantId]?.second
            ).apply {
                this.isSelected = isSelected
                this.level = level
                this.index = index
                this.customizationData = customizationData
            }.let { addon -> addOnsWithImageUrl.add(addon) }
        }
    }
    return addOnsWithImageUrl
}

fun collectAddOnImages(list: List<AddOnType>?): Map<String, Pair<String?, OfferLabel?>> {
    val data: MutableMap<String, Pair<String?, OfferLabel?>> = linkedMapOf()
    list?.let {
        list.forEach {
            it.addOns?.forEach { addOn ->
                if (addOn.variantId != null && addOn.variantImageUrl != null) {
                    data[addOn.variantId!!] = Pair(addOn.variantImageUrl, addOn.offerLabel)
                }
            }
        }
    }
    return data
}

/**
 * Searches the variantTypes in order and copies image, label, bxgy label and bottom sheet from the
 * first variant whose id matches. With no match or no variantTypes, labels are cleared. A null
 * addOn always gives null.
 */
fun withVariantImageOf(model: ProductItem, addOn: AddOn?): AddOn? {
    return model.customizationData?.variantTypes?.let { list ->
        list.forEach {
            it.variants?.let { list ->
                val updatedAddon = list.filter {
                    if (it.variantId == addOn?.variantId) {
                        true
                    } else {
                        false
                    }
                }
                if (updatedAddon.isNotEmpty()) {
                    val copyVariant = updatedAddon.first()
                    // The showBxgyLabel flag of model.latestVariant wins. The matched variant's
                    // own flag is only the fallback.
                    val bxgyLabel = model.latestVariant?.bxgyLabel?.showBxgyLabel
                        ?: copyVariant.bxgyLabel?.showBxgyLabel
                    return addOn?.copy(
                        variantImageUrl = copyVariant.variantImageUrl, offerLabel = copyVariant.offerLabel,
                        bxgyLabel = copyVariant.bxgyLabel?.copy(showBxgyLabel = bxgyLabel),
                        variantBottomSheet = copyVariant.variantBottomSheet
                    )
                }
            }
        }
        return addOn?.copy(offerLabel = null, variantBottomSheet = null)
    } ?: return addOn?.copy(offerLabel = null, variantBottomSheet = null)

}

/**
 * Carries a sku's variant and add-on selections over to a cart line's customization: the
 * selections are keyed by id, and each of the line's options is replaced by the selection with
 * its id, if there is one.
 */
object AddOnUtils {

    /**
     * The variants of all the types, by variant id; variants without an id are left out.
     */
    fun toVariantMap(variantTypes: List<AddOnType>?): Map<String, AddOn> {
        val map = LinkedHashMap<String, AddOn>()
        variantTypes?.forEach { type ->
            type.variants?.forEach { variant -> variant.variantId?.let { map[it] = variant } }
        }
        return map
    }

    /**
     * The add-ons of all the types, by add-on id; add-ons without an id are left out.
     */
    fun toAddOnMap(addOnTypes: List<AddOnType>?): Map<String, AddOn> {
        val map = LinkedHashMap<String, AddOn>()
        addOnTypes?.forEach { type ->
            type.addOns?.forEach { addOn -> addOn.addOnId?.let { map[it] = addOn } }
        }
        return map
    }

    /**
     * The type's variants, each replaced by the variant of the same id in the map; null when the
     * type has no variants.
     */
    fun mergeVariants(variantType: AddOnType, variants: Map<String, AddOn>): MutableList<AddOn>? =
        variantType.variants?.map { variants[it.variantId] ?: it }?.toMutableList()

    /**
     * The type's add-ons, each replaced by the add-on of the same id in the map; null when the
     * type has no add-ons.
     */
    fun mergeAddOns(addOnType: AddOnType, addOns: Map<String, AddOn>): MutableList<AddOn>? =
        addOnType.addOns?.map { addOns[it.addOnId] ?: it }?.toMutableList()
}
