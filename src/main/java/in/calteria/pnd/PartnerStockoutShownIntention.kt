/*
 * Intention value carrying whether a partner stockout was shown.
 */
package `in`.calteria.pnd

data class PartnerStockoutShownIntention(
    val isPartnerStockoutShown: Boolean,
) : PnDIntention()
