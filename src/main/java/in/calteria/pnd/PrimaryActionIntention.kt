/*
 * A PnD intention for the primary action that carries the isPartnerStockoutShown flag.
 */
package `in`.calteria.pnd

data class PrimaryActionIntention(
    val isPartnerStockoutShown: Boolean
) : PnDIntention()
