package `in`.calteria.productlist

import com.calteria.pojo.cart.CartItem

class CartItemTimestampComparator : Comparator<CartItem> {
    override fun compare(p0: CartItem, p1: CartItem): Int {
        // Arguments are reversed so newer timestamps sort first.
        return compareValues(p1.updatedTimeStamp, p0.updatedTimeStamp)
    }
}
