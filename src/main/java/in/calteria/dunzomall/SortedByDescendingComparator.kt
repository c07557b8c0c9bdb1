package `in`.calteria.dunzomall

import com.calteria.pojo.cart.CartItem

// Orders cart items by update time, newest first.
class SortedByDescendingComparator<T> : Comparator<CartItem> {



    /**
     * Swapped arguments put newest first. Any null timestamps sort last.
     */
    override fun compare(o1: CartItem, o2: CartItem) = compareValues(o2.updatedTimeStamp, o1.updatedTimeStamp)

}
