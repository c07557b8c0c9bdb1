/*
 * Product holds an id, a product string and a quantity, with a custom Parceler and companion
 * helpers. The helpers build products from strings, assign fresh session ids and convert products
 * into CartItem objects.
 */
package com.calteria.pojo.sku.requests

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.CalteriaUtils
import java.io.Serializable
import java.util.ArrayList
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    var id: String? = null, var product: String? = null, var quantity: Int? = null
) : Serializable, Parcelable {
    companion object : Parceler<Product> {
        /**
         * Reads fields in the same order write emits them; quantity comes back as a plain Int, so
         * a null quantity, written as 1, is restored as 1.
         */
        override fun create(parcel: Parcel): Product = Product().apply {
            id = parcel.readString()
            product = parcel.readString()
            quantity = parcel.readInt()
        }

        override fun Product.write(dest: Parcel, flags: Int) = dest.run {
            writeString(id)
            writeString(product)
            writeInt(quantity ?: 1)
        }

        /**
         * Mutates the given list in place, replacing every id with a new session id, and returns
         * that same list.
         */
        fun setProductsWithMID(products: MutableList<Product>): MutableList<Product> = products.apply {
            forEach { it.id = CalteriaUtils.generateSessionId() }
        }

        fun parseToProduct(
            todos: List<String>, isDummyMid: Boolean = false
        ): MutableList<Product> = todos.mapTo(ArrayList<Product>()) {
            Product().apply {
                // With isDummyMid set, every product gets the same literal id instead of a
                // generated one.
                id = if (isDummyMid) "dummy_mid" else CalteriaUtils.generateSessionId()
                quantity = 1
                product = it
            }
        }

        fun parseListProductToArrayListCartItem(products: List<Product>): ArrayList<CartItem> = products.mapTo(ArrayList<CartItem>()) { parseToCartItem(it) }

        private fun parseToCartItem(todo: Product): CartItem {
            val cartItem = CartItem().apply {
                // A null id becomes an empty string, and the product string is stored as the item
                // title.
                id = todo.id ?: ""
                product = ProductItem().apply { title = todo.product }
                count = todo.quantity
            }
            return cartItem
        }

        fun getEmptyObject(): Product = Product().apply {
            product = ""
            quantity = 1
        }
    }
}
