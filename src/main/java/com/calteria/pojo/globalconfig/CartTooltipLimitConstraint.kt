/*
 * Bundles cart tooltip settings: excludeDzid strings, two weight and max-item component pairs (one
 * pair excludeDzid-prefixed), plus SkuLimit and PartialOOSSneakyBarComponent.
 */
package com.calteria.pojo.globalconfig

data class CartTooltipLimitConstraint(
    val excludeDzid: List<String>,
    val excludeDzidWeightLimit: CartTooltipLimitComponent,
    val excludeDzidMaxItemLimit: CartTooltipLimitComponent,
    val maxItemLimit: CartTooltipLimitComponent,
    val weightLimit: CartTooltipLimitComponent,
    val skuLimit: SkuLimit,
    val partialOOSConfig: PartialOOSSneakyBarComponent
)
