/*
 * Orders cart items newest first, because swapping a and b reverses compareValues' ascending
 * order.
 */
package `in`.calteria.globalSearch

import com.calteria.pojo.cart.CartItem

class CartItemUpdatedTimeComparator<T : CartItem> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(b.updatedTimeStamp, a.updatedTimeStamp)
}
