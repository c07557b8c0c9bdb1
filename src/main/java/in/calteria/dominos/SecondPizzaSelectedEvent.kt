/*
 * Data class event carrying the ProductItem chosen as second pizza.
 */
package `in`.calteria.dominos

import com.calteria.pojo.sku.ProductItem

data class SecondPizzaSelectedEvent(val secondPizza:ProductItem) : DominosEvent()
