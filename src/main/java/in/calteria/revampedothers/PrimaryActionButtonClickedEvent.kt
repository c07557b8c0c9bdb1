/*
 * OthersEvent carrying the single isPartnerStockoutShown flag, with equality comparing that flag.
 */
package `in`.calteria.revampedothers

data class PrimaryActionButtonClickedEvent(val isPartnerStockoutShown: Boolean) : OthersEvent
