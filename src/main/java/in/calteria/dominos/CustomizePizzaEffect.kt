/*
 * Effect carrying a product to customize and a flag for the first pizza.
 */
package `in`.calteria.dominos

import com.calteria.pojo.sku.ProductItem

data class CustomizePizzaEffect(
    val item: ProductItem,
    val isFirstPizza: Boolean
) : DominosEffect()
