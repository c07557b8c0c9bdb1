package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.pojo.cart.CartItem

// Orders cart items with the most recently updated first.
class StoreCategoryRevampActivityCartSortComparator : Comparator<CartItem> {
    override fun compare(cartItem1: CartItem, cartItem2: CartItem): Int {
        // Arguments are swapped so that larger timestamps sort first.
        return compareValues(cartItem2.updatedTimeStamp, cartItem1.updatedTimeStamp)
    }
}
