package `in`.calteria.customPage

import com.calteria.pojo.cart.CartItem

// Orders cart items by update time, newest first.
class CartItemUpdatedTimeComparator<T> : Comparator<CartItem> {
    /**
     * Swapping a and b reverses the natural order; timestamps 5 and 9 sort 9 first.
     */
    override fun compare(a: CartItem, b: CartItem): Int =
        compareValues(b.updatedTimeStamp, a.updatedTimeStamp)
}
