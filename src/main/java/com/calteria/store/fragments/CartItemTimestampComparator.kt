package com.calteria.store.fragments

import com.calteria.pojo.cart.CartItem

// Orders cart items with the most recently updated first.
internal class CartItemTimestampComparator<T> : Comparator<T> {
    /**
     * The arguments are swapped to give descending order. A non-CartItem element throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        b.let { it as CartItem }.updatedTimeStamp,
        a.let { it as CartItem }.updatedTimeStamp
    )
}
