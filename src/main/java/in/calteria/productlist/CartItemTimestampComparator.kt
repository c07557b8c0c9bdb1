package `in`.calteria.productlist

import com.calteria.pojo.cart.CartItem

/**
 * Sorts newest first by updatedTimeStamp because the arguments are swapped. compareValues treats
 * null as smallest, so items with a null timestamp sort last.
 */
class CartItemTimestampComparator : Comparator<CartItem> {
    override fun compare(o1: CartItem, o2: CartItem): Int {
        return compareValues(o2.updatedTimeStamp, o1.updatedTimeStamp)
    }
}
