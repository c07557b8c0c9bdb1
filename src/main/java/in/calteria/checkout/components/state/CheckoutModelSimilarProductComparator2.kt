/*
 * Orders cart items newest first by comparing updatedTimeStamp with the two arguments swapped.
 */
package `in`.calteria.checkout.components.state

import com.calteria.pojo.cart.CartItem

public class CheckoutModelSimilarProductComparator2 : Comparator<CartItem> {
    override fun compare(o1: CartItem, o2: CartItem): Int {
        return compareValues(o2.updatedTimeStamp, o1.updatedTimeStamp)
    }
}
