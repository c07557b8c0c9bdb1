/*
 * Back-press effect carrying both pizza selections, either of which may be null.
 */
package `in`.calteria.dominos

import com.calteria.pojo.sku.ProductItem

data class BackPressedEffect(
    val firstPizza: ProductItem?,
    val secondPizza: ProductItem?
) : DominosEffect()
