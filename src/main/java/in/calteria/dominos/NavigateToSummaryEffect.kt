/*
 * Carries both ProductItems, the combo title and subtitle, and each pizza's group id as a
 * DominosEffect.
 */
package `in`.calteria.dominos

import com.calteria.pojo.sku.ProductItem

data class NavigateToSummaryEffect(val firstPizza: ProductItem, val secondPizza: ProductItem, val comboTitle: String, val comboSubtitle: String, val firstPizzaGroupId: String, val secondPizzaGroupId: String): DominosEffect()
