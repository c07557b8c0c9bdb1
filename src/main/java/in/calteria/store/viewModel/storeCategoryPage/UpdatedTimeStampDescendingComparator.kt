package `in`.calteria.store.viewModel.storeCategoryPage

import com.calteria.pojo.cart.CartItem

// Orders cart items with the most recently updated first.
internal class UpdatedTimeStampDescendingComparator<T> : Comparator<CartItem> {
  /**
   * Arguments are swapped for descending order, and compareValues sorts null timestamps last.
   */
  override fun compare(a: CartItem, b: CartItem): Int = compareValues(b.updatedTimeStamp, a.updatedTimeStamp)
}
