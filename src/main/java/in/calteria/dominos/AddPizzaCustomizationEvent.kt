/*
 * Event carrying a product to customize and whether it is the first pizza.
 */
package `in`.calteria.dominos

import com.calteria.pojo.sku.ProductItem

data class AddPizzaCustomizationEvent(
    val item: ProductItem,
    val isFirstPizza: Boolean
) : DominosEvent()
