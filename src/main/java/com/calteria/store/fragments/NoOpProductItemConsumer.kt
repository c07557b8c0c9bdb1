/*
 * Singleton ProductItem callback that ignores the item it receives and returns Unit.
 */
package com.calteria.store.fragments

import com.calteria.pojo.sku.ProductItem

internal object NoOpProductItemConsumer : (ProductItem) -> Unit {
    override fun invoke(productItem: ProductItem) {
    }
}
