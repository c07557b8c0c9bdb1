/*
 * Wraps the chosen first ProductItem as a DominosEvent value.
 */
package `in`.calteria.dominos

import com.calteria.pojo.sku.ProductItem

data class FirstPizzaSelectedEvent(val firstPizza: ProductItem): DominosEvent()
