package com.calteria.pojo.sku

import com.calteria.pojo.cart.CartItem

/**
* Get Offer Amount
* @return offer amount
*/
fun List<CartItem>?.getOfferAmount(): Int {
    var offerAmount = 0
    // A null list gives 0. updateOfferAmount runs before offerAmount is read, so the sum uses the
    // value after that call; a null offerAmount adds 0.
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
    var amount = 0
    this?.forEach {
        // A null amount adds 0 and a null count counts as one unit, e.g. amount 50, count 3 gives
        // 150.
        amount += (it.amount?.toInt() ?: 0) * (it.count ?: 1)
    }
    return amount
}

fun ProductItem.isSelectedVariantInStock(): Boolean {
    // A missing latest variant or a null availability status is treated as in stock.
    val latestVariant = latestVariant ?: return true
    return latestVariant.availabilityStatus ?: true
}

fun ProductItem.pdpEnabled(): Boolean {
    return isPdpEnabled == true && isSelectedVariantInStock()
}

/**
* toCartItem
* @return CartItem
*/
fun ProductItem.toCartItem(): CartItem {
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
            it.selected = true
            // Only the first variant type's selected list gets the variant, and it is the
            // product's own list.
            val availableVariants = product?.customizationData?.variantTypes?.get(0)?.selectedVariants
            if (availableVariants?.contains(it) == false) {
                val variantList = availableVariants.toMutableList()
                variantList.add(it)
                product?.customizationData?.variantTypes?.get(0)?.selectedVariants = variantList
            }
            if (variants?.contains(it) == false) {
                (variants as ArrayList<AddOn>).add(it)
            }

            // The variant price is added to the unit price, e.g. unitPrice 100 plus variant 20
            // gives 120.
            this.amount = this.amount!! + (it.price ?: 0)
        }
    }
}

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
    return CartItem().apply {
        id = this@toCartItemWithoutVariantsOrAddons.skuId
        skuId = this@toCartItemWithoutVariantsOrAddons.skuId
        dzid = this@toCartItemWithoutVariantsOrAddons.dzid.orEmpty()
        product = this@toCartItemWithoutVariantsOrAddons
        this.count = count
        // Unlike the other builders, amount holds the total for all units, e.g. unitPrice 40,
        // count 3 gives 120.
        amount = this@toCartItemWithoutVariantsOrAddons.unitPrice * count
    }
}
