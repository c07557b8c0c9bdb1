/*
 * Turns cart items, sub-categories and add-ons into lists of variant ids or names, strings and
 * counts. Cart helpers accept a null list and record null where an item's product or latest
 * variant is missing. The string results use the List toString form, so an empty result is "[]".
 */
package `in`.calteria.store

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.isSelectedVariantInStock
import `in`.calteria.store.viewModel.storecategoryrevamp.data.SubCategories
import kotlin.math.min

private const val ONE = 1
private const val TWO = 2
private const val THREE = 3
private const val TEN = 10

const val SUB_CATEGORIES = "sub_categories"
const val STORE_CATEGORY_V2 = "category_page_v2"
const val STORE_CATEGORY_V3 = "category_page_v3"
const val RANK = "rank"

/**
 * Always returns three slots holding the first three items' variant ids, with "" left in any slot
 * the cart cannot fill; a two-item cart gives [id0, id1, ""].
 */
fun List<CartItem>?.getCartVariantIds(): List<String?> {
    val cartItems = this
    return MutableList<String?>(THREE) { "" }.apply {
        if (cartItems != null) {
            if (cartItems.isNotEmpty()) {
                this[0] = cartItems[0].product?.latestVariant?.variantId
            }
            if (cartItems.size >= TWO) {
                this[1] = cartItems[1].product?.latestVariant?.variantId
            }
            if (cartItems.size >= THREE) {
                this[2] = cartItems[2].product?.latestVariant?.variantId
            }
        }
    }
}

fun getSubCategoriesList(subCategories: List<SubCategories>): List<String?> {
    return subCategories.map { it.name }
}

fun List<CartItem>?.getTotalItemInCartOOS(): String {
    val cartVariant = mutableListOf<String?>()
    if (this != null) {
        // Only the first TEN items of the cart are reported
        this@getTotalItemInCartOOS.forEachIndexed { index, cartItem ->
            if (index < TEN) {
                // A null product or a null stock result is not counted; only an explicit false
                // adds the id.
                if (cartItem.product?.isSelectedVariantInStock() == false) {
                    cartVariant.add(cartItem.product?.latestVariant?.variantId)
                }
            }
        }
    }
    return cartVariant.toString()
}

fun List<CartItem>?.getItemExtraDataForCart(fromSellingPrice: Boolean = false): String {
    val cartVariant = mutableListOf<String?>()
    if (this != null) {
        // Reversing the list and taking min(10, size - 10) reports up to ten items past the first
        // ten, last item first: 15 items give indices 14 down to 10, 25 give 24 down to 15, and
        // exactly 10 give none. With this flag set, carts under ten give "[]".
        if (fromSellingPrice && this@getItemExtraDataForCart.size >= TEN) {
            this@getItemExtraDataForCart.reversed()
                .subList(0, min(TEN, this@getItemExtraDataForCart.size - TEN)).forEach {
                cartVariant.add(it.product?.latestVariant?.variantId)
            }
        } else
            if (!fromSellingPrice) {
                this@getItemExtraDataForCart.subList(0, min(TEN, this@getItemExtraDataForCart.size))
                    .forEach {
                        cartVariant.add(it.product?.latestVariant?.variantId)
                    }
            }
    }
    return cartVariant.toString()
}

fun List<AddOn>?.getTotalVariantOOS(): Int {
    // Add-ons whose availability is null are not counted, and a null list gives 0.
    return this?.count { it.availabilityStatus == false } ?: 0
}
