/*
 * Turns cart and task-list models into the item request objects sent at checkout: non-catalogue
 * items, sampling items, combos, freebies and single catalogue items. Each function works on its
 * own and takes a nullable list. A null list always gives null, and sampling also gives null for
 * an empty list. Combo and single items are picked out by their type string, and both build the
 * same nested variant-type, variant and addon requests from a product's customization data.
 */
package `in`.calteria.checkout.wrapper

import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.NonSkuCartItem
import `in`.core.checkout.model.FreeBieCartItem
import `in`.calteria.checkout.pojo.AddonRequest
import `in`.calteria.checkout.pojo.AddonTypeRequest
import `in`.calteria.checkout.pojo.ComboItemRequest
import `in`.calteria.checkout.pojo.FreebieItemRequest
import `in`.calteria.checkout.pojo.SamplingItemRequest
import `in`.calteria.checkout.pojo.SingleItemRequest
import `in`.calteria.checkout.pojo.VariantRequest
import `in`.calteria.checkout.pojo.VariantTypeRequest
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.extensions.hasItems

object TaskListToSkuRequestConverter {

    /**
     * Each non-SKU item becomes a NON_CATALOGUE request that uses its id as skuId and its product
     * as name, with price 0, an empty external id and no customization. An empty list gives an
     * empty list.
     */
    fun getSingleItemNonSku(if_sku_tasklist_exist: ArrayList<NonSkuCartItem>?): List<SingleItemRequest>? = if_sku_tasklist_exist?.map {
        SingleItemRequest(
            itemType = "NON_CATALOGUE",
            skuId = it.id,
            quantity = it.quantity,
            variantType = null,
            addonType = null,
            externalItemId = "",
            name = it.product,
            price = 0
        )
    }

    fun convertSamplingItemsToSmaplingRequest(selectedSamplingItems: List<SamplingCartItem>?): List<SamplingItemRequest>? {
        // Null and empty both give null, so callers never see an empty sampling list.
        return if (selectedSamplingItems.isNullOrEmpty()) {
            null
        } else {
            // isNullOrEmpty lets the compiler treat the list as non-null here.
            selectedSamplingItems.map {
                // A missing isUnSelected becomes false and a missing quantity becomes 1; the other
                // fields are copied as they are.
                SamplingItemRequest(
                    isUnSelected = it.isUnSelected ?: false,
                    name = it.name,
                    skuId = it.skuId,
                    itemType = it.itemType,
                    quantity = it.quantity ?: 1,
                    externalItemId = it.externalItemId,
                    offerId = it.offerId,
                )
            }
        }
    }

    /**
     * Only COMBO_ITEM entries with at least one group are kept, which the groups!! calls below
     * rely on. The combo sku comes from the first group. Each group sends the product selected in
     * it, the first one it holds, with the combo's quantity and external id.
     */
    fun getComboTypeItems(comboItemList: List<TaskListItem>?): List<ComboItemRequest>? =
        comboItemList?.filter {
            // Any other type, or a combo without groups, is dropped without notice.
            it.type == "COMBO_ITEM" && hasItems(it.groups)
        }?.map {
            ComboItemRequest(
                groupId = it.groups!![0].skuId,
                // one request per group, each built from the product selected in that group
                items = it.groups!!.map { group ->
                    val product = group.products.first()
                    // first() throws if a group has no products. Inside this lambda, it still
                    // means the combo item, because the group lambda is named. So quantity and
                    // external id come from the combo: quantity is converted with toInt, and a
                    // null quantity is sent as 1.
                    SingleItemRequest(
                        itemType = CheckoutWrapper.ITEM_TYPE_CATALOGUE,
                        skuId = product.skuId,
                        quantity = it.quantity?.toInt() ?: 1,
                        variantType = product.customizationData?.variantTypes?.map {
                            // Every variant type, variant and addon must carry its id, because
                            // each !! throws a NullPointerException when one is missing. Addons
                            // selected under a variant type are nested here, apart from those
                            // under the addon types below.
                            VariantTypeRequest(
                                id = it.variantTypeId!!,
                                variants = it.selectedVariants.map {
                                    VariantRequest(
                                        id = it.variantId!!,
                                        price = it.price
                                    )
                                },
                                addons = it.selectedAddOns.map {
                                    AddonRequest(
                                        id = it.addOnId!!,
                                        price = it.price
                                    )
                                }
                            )
                        },
                        addonType = product.customizationData?.addOnTypes?.map {
                            // Null customization data or a null addOnTypes list leaves addonType
                            // null rather than empty.
                            AddonTypeRequest(
                                id = it.addOnTypeId!!,
                                addons = it.selectedAddOns.map {
                                    AddonRequest(
                                        id = it.addOnId!!,
                                        price = it.price
                                    )
                                }
                            )
                        },
                        externalItemId = it.external_item_id ?: "",
                        name = null,
                        price = product.unitPrice
                    )
                }
            )
        }

    /**
     * There is no type filter: every freebie is kept and tagged FREEBIE, with its other fields
     * copied unchanged.
     */
    fun getFreebieTypeItems(freeBieCartItems: List<FreeBieCartItem>?): List<FreebieItemRequest>? = freeBieCartItems?.map {
        FreebieItemRequest(
            isUnSelected = it.isUnSelected,
            name = it.name,
            skuId = it.skuId,
            itemType = CheckoutWrapper.ITEM_TYPE_FREEBIE,
            quantity = it.quantity,
            oldResponse = it.oldResponse,
            imageUrl = it.imageUrl,
            variantTypes = it.variantTypes,
            addonTypes = it.addonTypes,
            freebieText = it.freebieText
        )
    }

    fun getSingleTypeItems(singleTypeTaskList: List<TaskListItem>?): List<SingleItemRequest>? =
        singleTypeTaskList?.filter {
            // Only SINGLE_ITEM entries pass. A null quantity becomes 1, and the price is the
            // item's unitPrice.
            it.type == "SINGLE_ITEM"
        }?.map {
            SingleItemRequest(
                itemType = CheckoutWrapper.ITEM_TYPE_CATALOGUE,
                skuId = it.skuId,
                quantity = it.quantity?.toInt() ?: 1,
                variantType = it.customizationData?.variantTypes?.map {
                    // The mapping is the same as for combos, but it reads the task item's own
                    // customization data. A null variantTypes list leaves variantType null.
                    VariantTypeRequest(
                        id = it.variantTypeId!!,
                        variants = it.selectedVariants.map {
                            VariantRequest(
                                id = it.variantId!!,
                                price = it.price
                            )
                        },
                        addons = it.selectedAddOns.map {
                            AddonRequest(
                                id = it.addOnId!!,
                                price = it.price
                            )
                        }
                    )

                },
                addonType = it.customizationData?.addOnTypes?.map {
                    AddonTypeRequest(
                        id = it.addOnTypeId!!,
                        addons = it.selectedAddOns.map {
                            AddonRequest(
                                id = it.addOnId!!,
                                price = it.price
                            )
                        }
                    )
                },
                externalItemId = it.external_item_id ?: "",
                name = null,
                price = it.unitPrice
            )
        }

}
