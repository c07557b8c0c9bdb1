/*
 * Orders cart items newest first by updatedTimeStamp.
 */
package `in`.calteria.homepage.fragment

import com.calteria.pojo.cart.CartItem

class UpdatedTimeStampDescendingComparator<T> : Comparator<CartItem> {
  override fun compare(a: CartItem, b: CartItem): Int {
    // The swapped arguments reverse natural order: stamps 5 and 9 give 9 before 5.
    return compareValues(b.updatedTimeStamp, a.updatedTimeStamp)
  }
}
